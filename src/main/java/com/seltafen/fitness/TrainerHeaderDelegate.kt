/*
 * Adapter delegate that renders TrainerHeaderCell items inside a list of mixed Cell types.
 * isForViewType claims only that cell type, onCreateViewHolder inflates item_trainer_header, and
 * on each bind the holder copies the cell's designation and description into its two text views.
 */
package com.seltafen.fitness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.ItemTrainerHeaderBinding
import com.seltafen.fitness.profile.TrainerHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerHeaderDelegate : AbsListItemAdapterDelegate<TrainerHeaderCell, Cell, TrainerHeaderDelegate.TrainerHeaderViewHolder>() {

    override fun onBindViewHolder(item: TrainerHeaderCell, holder: TrainerHeaderViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerHeaderCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrainerHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trainer_header, parent, false)
        return TrainerHeaderViewHolder(view)
    }

    /**
     * The default argument creates the binding once per holder, so views are looked up when the
     * holder is created, not on every bind.
     */
    inner class TrainerHeaderViewHolder(
        itemView: View,
        private val itemTrainerHeaderBinding: ItemTrainerHeaderBinding = ItemTrainerHeaderBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TrainerHeaderCell) {
            // Both texts are set on every bind, so a recycled holder never shows a previous cell's
            // text.
            itemTrainerHeaderBinding.tvDesignation.text = item.designation
            itemTrainerHeaderBinding.tvDescription.text = item.description
        }
    }
}
