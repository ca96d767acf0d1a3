/*
 * Shows a TrainerNameCell in an adapter-delegates list as a single text view holding the cell's
 * name. isForViewType accepts only TrainerNameCell items and onCreateViewHolder inflates
 * item_trainer_name. onBindViewHolder passes the cell to the holder, which sets the text.
 */
package com.seltafen.fitness.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemTrainerNameBinding
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerNameDelegate :
    AbsListItemAdapterDelegate<TrainerNameCell, Cell, TrainerNameDelegate.TrainerNameViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerNameCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrainerNameViewHolder {

        return TrainerNameViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trainer_name, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: TrainerNameCell, holder: TrainerNameViewHolder, payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    /**
     * The binding is derived from itemView once, through the default argument, so bind only
     * assigns the name text each time the holder is reused.
     */
    inner class TrainerNameViewHolder(
        itemView: View,
        private val itemTrainerNameBinding: ItemTrainerNameBinding =
            ItemTrainerNameBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: TrainerNameCell) {
            itemTrainerNameBinding.tvTrainerName.text = item.name

        }

    }
}
