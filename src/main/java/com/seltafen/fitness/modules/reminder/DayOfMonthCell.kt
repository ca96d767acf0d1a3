/*
 * Time row that adds an integer dayIndex to name, value and notation.
 */
package com.seltafen.fitness.modules.reminder

class DayOfMonthCell(
    name: String,
    value: String,
    notation: String,
    val dayIndex: Int
) : ReminderTimeCell(name, value, notation) {
}
