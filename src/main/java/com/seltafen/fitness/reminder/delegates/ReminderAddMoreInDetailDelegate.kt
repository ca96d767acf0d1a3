/*
 * Renders the "add more" row inside a reminder detail list, using the same ItemReminderAddBinding
 * layout as the list variant but matched to AddMoreDetailReminderCell. The delegate creates the
 * holder, and the holder shows the cell name. Row taps go to the select listener passed to the
 * constructor, with the tapped cell as argument.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.databinding.ItemReminderAddBinding
import com.seltafen.fitness.modules.reminder.AddMoreDetailReminderCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderAddMoreInDetailDelegate(val onCellSelectListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<AddMoreDetailReminderCell, Cell, ReminderAddMoreInDetailDelegate.CardAdapterViewHolder>() {

    /**
     * Only AddMoreDetailReminderCell matches, so this delegate and the list-level one never claim
     * the same cell.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is AddMoreDetailReminderCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is not attached here; RecyclerView adds it once the holder is returned.
        val binding = ItemReminderAddBinding.inflate(layoutInflater, parent, false)
        val holder = CardAdapterViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(
        item: AddMoreDetailReminderCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Inner so the click lambda can use the delegate's listener.
     */
    inner class CardAdapterViewHolder(private val binding: ItemReminderAddBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddMoreDetailReminderCell) {
            binding.tvTitle.setText(item.name)
            // The lambda captures this bind's item, so re-binding a recycled holder replaces the
            // target of the tap.
            binding.root.setOnClickListener { onCellSelectListener.onCellSelected(item) }
        }

    }
}
