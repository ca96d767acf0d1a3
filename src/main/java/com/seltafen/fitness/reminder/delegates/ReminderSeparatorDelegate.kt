package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.reminder.ReminderSeparatorCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.LineSeparatorWithoutMarginBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderSeparatorDelegate :
    AbsListItemAdapterDelegate<ReminderSeparatorCell, Cell, ReminderSeparatorDelegate.CardAdapterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is ReminderSeparatorCell

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CardAdapterViewHolder(LineSeparatorWithoutMarginBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(
        item: ReminderSeparatorCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class CardAdapterViewHolder(binding: LineSeparatorWithoutMarginBinding) :
        AppHolder<LineSeparatorWithoutMarginBinding, ReminderSeparatorCell>(binding) {

        override fun LineSeparatorWithoutMarginBinding.compose(item: ReminderSeparatorCell) {
            // a plain line: nothing to fill
        }
    }
}
