/*
 * Immutable row pairing a ModeKey with a ReminderType. toString returns only the name, so anything
 * rendering the object as text shows just that name.
 */
package com.seltafen.fitness.modules.reminder

import com.seltafen.repository.data.ModeKey
import com.seltafen.repository.data.ReminderType

data class ReminderPickerCell(
    val name:String,
    val mode: ModeKey,
    val reminderType: ReminderType):ReminderCell {

    override fun toString(): String {
        return name
    }
}
