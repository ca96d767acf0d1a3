/*
 * Time row that adds a string dayOfWeekKey to name, value and notation.
 */
package com.seltafen.fitness.modules.reminder

class DayOfWeekCell (
    name: String,
    value: String,
    notation:String,
    val dayOfWeekKey:String)
        :ReminderTimeCell(name,value,notation){
}
