/*
 * Renders the list-level "add more" row of a reminder list. The delegate claims
 * AddMoreListReminderCell items, inflates an ItemReminderAddBinding row for each, and its holder
 * writes the cell name into the title. A tap anywhere on the row is handed to the injected select
 * listener.
 */
package com.seltafen.fitness.reminder.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.databinding.ItemReminderAddBinding
import com.seltafen.fitness.modules.reminder.AddMoreListReminderCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReminderAddMoreDelegate(val onCellSelectListener: OnCellSelectListener) :
    AbsListItemAdapterDelegate<AddMoreListReminderCell, Cell, ReminderAddMoreDelegate.CardAdapterViewHolder>() {



    /**
     * This type check is what routes a Cell here, so onBindViewHolder can receive the narrowed
     * AddMoreListReminderCell.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is AddMoreListReminderCell
    }



    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val binding = ItemReminderAddBinding.inflate(layoutInflater, parent, false)
        val holder = CardAdapterViewHolder(binding)
        return holder
    }

    override fun onBindViewHolder(
        item: AddMoreListReminderCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)

    }

    /**
     * Inner, so bind can reach the delegate's onCellSelectListener.
     */
    inner class CardAdapterViewHolder(private val binding: ItemReminderAddBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddMoreListReminderCell) {
            binding.tvTitle.setText(item.name)
            // Set anew on every bind so that a recycled row reports the cell it shows now.
            binding.root.setOnClickListener { onCellSelectListener.onCellSelected(item) }
        }

    }
}
