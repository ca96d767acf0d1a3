/*
 * Immutable row holding a ReminderType, its display name and an isLast flag.
 */
package com.seltafen.fitness.modules.reminder

import com.seltafen.repository.data.ReminderType

data class ReminderTypeCell(
    val reminderType: ReminderType,
    val typeName:String,
    val isLast:Boolean
):ReminderCell {
}
