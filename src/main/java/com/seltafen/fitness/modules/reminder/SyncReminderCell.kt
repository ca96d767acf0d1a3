/*
 * Immutable row holding a single checked state for the sync option.
 */
package com.seltafen.fitness.modules.reminder

data class SyncReminderCell(val isChecked:Boolean):ReminderCell {
}
