/*
 * Time row with a dayIndex that defaults to -1 when none is given.
 */
package com.seltafen.fitness.modules.reminder

class TimeOfDayCell(
    name: String,
    value: String,
    notation:String,
    val dayIndex: Int = -1
) : ReminderTimeCell(name, value, notation) {
}
