/*
 * RecyclerView adapter that renders a flat list of Cells, where each registered delegate handles
 * the cell kinds it supports. The listener goes to the item and add-more delegates only, so taps
 * on those rows reach the hosting fragment.
 */
package com.seltafen.fitness.reminder

import com.seltafen.fitness.reminder.delegates.ReminderAddMoreDelegate
import com.seltafen.fitness.reminder.delegates.ReminderItemDelegate
import com.seltafen.fitness.reminder.delegates.ReminderSeparatorDelegate
import com.seltafen.fitness.reminder.delegates.ReminderTitleDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ReminderListAdapter(val onCellSelectListener: OnCellSelectListener) :
    ListDelegationAdapter<List<Cell>>() {

    /**
     * Delegates receive view types in the order they are registered.
     */
    init {
        delegatesManager.addDelegate(ReminderItemDelegate(onCellSelectListener))
        delegatesManager.addDelegate(ReminderSeparatorDelegate())
        delegatesManager.addDelegate(ReminderTitleDelegate())
        delegatesManager.addDelegate(ReminderAddMoreDelegate(onCellSelectListener))
    }

    fun update(cells: List<Cell>) {
        items = cells
        // Every row is rebound; no diffing is done.
        notifyDataSetChanged()
    }
}
