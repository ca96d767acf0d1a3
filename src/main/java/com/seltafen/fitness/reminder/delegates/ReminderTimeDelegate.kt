package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderTimeBinding
import com.seltafen.fitness.modules.reminder.ReminderTimeCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** A day or time row of a reminder (its name, value and notation); a tap hands it to [onCellSelectListener] to pick. */
class ReminderTimeDelegate(val onCellSelectListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<ReminderTimeCell, Cell, ReminderTimeDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is ReminderTimeCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CardAdapterViewHolder(ItemReminderTimeBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(
        item: ReminderTimeCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(binding: ItemReminderTimeBinding) :
        AppHolder<ItemReminderTimeBinding, ReminderTimeCell>(binding) {

        override fun ItemReminderTimeBinding.compose(item: ReminderTimeCell) {
            tvTitle.text = item.name
            reminderTimeText.text = "${item.value} ${item.notation}".trim()
            root.setOnClickListener { onCellSelectListener.onCellSelected(item) }
        }
    }
}
