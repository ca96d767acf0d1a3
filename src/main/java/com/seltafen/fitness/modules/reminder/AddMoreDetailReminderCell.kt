/*
 * Immutable data row holding a display name and its ReminderType.
 */
package com.seltafen.fitness.modules.reminder

import com.seltafen.repository.data.ReminderType

data class AddMoreDetailReminderCell(
    val name:String,
    val type: ReminderType):ReminderCell{
}
