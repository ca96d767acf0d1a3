package com.seltafen.fitness.modules.reminder

/** A dividing line between groups of rows. */
class ReminderSeparatorCell : ReminderCell
