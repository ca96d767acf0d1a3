package com.seltafen.fitness.reminder

import com.seltafen.fitness.reminder.delegates.ReminderAddMoreInDetailDelegate
import com.seltafen.fitness.reminder.delegates.ReminderDayBeforeCheckInDelegate
import com.seltafen.fitness.reminder.delegates.ReminderDescDelegate
import com.seltafen.fitness.reminder.delegates.ReminderIntervalPickerDelegate
import com.seltafen.fitness.reminder.delegates.ReminderSeparatorDelegate
import com.seltafen.fitness.reminder.delegates.ReminderSwitchDelegate
import com.seltafen.fitness.reminder.delegates.ReminderTimeDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of one reminder: switch, description, repeat mode, day and time. */
class ReminderDetailAdapter(
    val onCellSelectListener: OnCellSelectListener,
    val onCellUpdateListener: OnCellUpdateListener
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(ReminderSwitchDelegate(onCellUpdateListener))
        delegatesManager.addDelegate(ReminderDayBeforeCheckInDelegate(onCellUpdateListener))
        delegatesManager.addDelegate(ReminderSeparatorDelegate())
        delegatesManager.addDelegate(ReminderDescDelegate(onCellUpdateListener))
        delegatesManager.addDelegate(ReminderIntervalPickerDelegate(onCellUpdateListener))
        delegatesManager.addDelegate(ReminderTimeDelegate(onCellSelectListener))
        delegatesManager.addDelegate(ReminderAddMoreInDetailDelegate(onCellSelectListener))
    }

    fun update(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }
}
