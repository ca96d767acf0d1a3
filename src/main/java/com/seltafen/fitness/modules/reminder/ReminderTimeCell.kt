/*
 * Shared base for the time rows: name is fixed, value and notation can change, and isLast defaults
 * to false.
 */
package com.seltafen.fitness.modules.reminder

abstract class ReminderTimeCell(
    val name: String,
    var value: String,
    var notation:String,
    val isLast:Boolean = false
):ReminderCell {
}
