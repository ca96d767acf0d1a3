package com.seltafen.fitness.modules.reminder

/** The spinner of repeat modes (every month, every week, every 2/4/6 weeks) of a reminder. */
class ReminderModePickerCell(
    title: String,
    modes: List<ReminderPickerCell>,
    selectedMode: ReminderPickerCell
) : ReminderIntervalPickerCell(title, modes, selectedMode)
