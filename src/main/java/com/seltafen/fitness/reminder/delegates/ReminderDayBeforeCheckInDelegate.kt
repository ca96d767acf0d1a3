/*
 * Renders the day-before check-in row as a switch. The delegate claims DayBeforeCheckInCell items
 * and inflates an ItemReminderDayBeforeCheckinBinding row. Its AppHolder subclass then sets the
 * switch's checked state from the cell's enabled flag. bind is inherited from AppHolder, and this
 * file supplies only the compose step.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderDayBeforeCheckinBinding
import com.seltafen.fitness.modules.reminder.DayBeforeCheckInCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderDayBeforeCheckInDelegate(val onCellUpdateListener: OnCellUpdateListener) :
    AbsListItemAdapterDelegate<DayBeforeCheckInCell, Cell, ReminderDayBeforeCheckInDelegate.CardAdapterViewHolder>() {

    /**
     * Chosen purely by the cell's runtime type, independent of position or the rest of the list.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is DayBeforeCheckInCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemReminderDayBeforeCheckinBinding.inflate(layoutInflater, parent, false)
        return CardAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: DayBeforeCheckInCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Inner so compose can reach the delegate's members. The binding goes to AppHolder, which also
     * provides bind.
     */
    inner class CardAdapterViewHolder(binding: ItemReminderDayBeforeCheckinBinding) :
        AppHolder<ItemReminderDayBeforeCheckinBinding, DayBeforeCheckInCell>(binding) {

        /**
         * Runs as an extension on the binding, so reminderSwitch is the binding's view.
         */
        override fun ItemReminderDayBeforeCheckinBinding.compose(cell: DayBeforeCheckInCell) {
            // Written on each compose so that a recycled switch shows this cell's enabled flag and
            // not a previous cell's.
            reminderSwitch.isChecked = cell.enabled
            reminderSwitch.setOnClickListener {
            }
        }
    }
}
