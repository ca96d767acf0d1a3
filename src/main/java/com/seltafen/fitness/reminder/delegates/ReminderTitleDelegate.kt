package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.ItemReminderDescBinding
import com.seltafen.fitness.modules.reminder.CustomReminderTitleCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderTitleDelegate :
    AbsListItemAdapterDelegate<CustomReminderTitleCell, Cell, ReminderTitleDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is CustomReminderTitleCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CardAdapterViewHolder(ItemReminderDescBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(
        item: CustomReminderTitleCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(binding: ItemReminderDescBinding) :
        AppHolder<ItemReminderDescBinding, CustomReminderTitleCell>(binding) {

        override fun ItemReminderDescBinding.compose(item: CustomReminderTitleCell) {
            tvTitle.text = item.title
        }
    }
}
