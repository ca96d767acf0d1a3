package com.seltafen.fitness.modules.reminder

/** The switch that turns the reminder on or off. */
class ReminderSwitchCell(val title: String, var enabled: Boolean) : ReminderCell
