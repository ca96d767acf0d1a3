package com.seltafen.fitness.modules.reminder

import com.seltafen.fitness.ui.cell.Cell

/** A row of the reminder list or of a reminder's detail screen. */
interface ReminderCell : Cell
