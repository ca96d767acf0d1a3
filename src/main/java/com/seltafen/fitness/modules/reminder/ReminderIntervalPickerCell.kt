package com.seltafen.fitness.modules.reminder

/** A titled spinner of [repeatIntervals] (how the reminder repeats); [selectedRepeatInterval] is the one chosen. */
open class ReminderIntervalPickerCell(
    val title: String,
    val repeatIntervals: List<ReminderPickerCell>,
    var selectedRepeatInterval: ReminderPickerCell
) : ReminderCell {

    val name: String get() = title

    val list: List<ReminderPickerCell> get() = repeatIntervals

    var selectedItem: ReminderPickerCell
        get() = selectedRepeatInterval
        set(value) {
            selectedRepeatInterval = value
        }
}
