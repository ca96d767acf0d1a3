package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderSwitchBinding
import com.seltafen.fitness.modules.reminder.ReminderSwitchCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellUpdateListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** The on/off switch of a reminder: a flip updates the cell and tells [onCellUpdateListener]. */
class ReminderSwitchDelegate(val onCellUpdateListener: OnCellUpdateListener) :
    AbsListItemAdapterDelegate<ReminderSwitchCell, Cell, ReminderSwitchDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is ReminderSwitchCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CardAdapterViewHolder(ItemReminderSwitchBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(
        item: ReminderSwitchCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(binding: ItemReminderSwitchBinding) :
        AppHolder<ItemReminderSwitchBinding, ReminderSwitchCell>(binding) {

        override fun ItemReminderSwitchBinding.compose(item: ReminderSwitchCell) {
            reminderSwitch.text = item.title
            reminderSwitch.setOnCheckedChangeListener(null)
            reminderSwitch.isChecked = item.enabled
            reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                item.enabled = isChecked
                onCellUpdateListener.onCellUpdated(item)
            }
        }
    }
}
