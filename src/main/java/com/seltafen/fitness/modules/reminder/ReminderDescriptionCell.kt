package com.seltafen.fitness.modules.reminder

/** A line of text describing when the reminder comes. */
data class ReminderDescriptionCell(val desc: String) : ReminderCell
