/*
 * Time row that also carries a ModeKey and an integer interval value.
 */
package com.seltafen.fitness.modules.reminder

import com.seltafen.repository.data.ModeKey

class DayIntervalCell(
    name: String,
    value: String,
    notation:String,
    val mode: ModeKey,
    val intervalValue: Int
) : ReminderTimeCell(name, value, notation) {
}
