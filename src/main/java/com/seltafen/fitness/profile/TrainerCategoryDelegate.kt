/*
 * Shows TrainerCategoryCell items in an adapter-delegates list as two text lines, a name and its
 * details. The delegate claims only TrainerCategoryCell and inflates item_trainer_category. On
 * each bind the holder copies the cell's two strings into its views, and no click handling is set.
 */
package com.seltafen.fitness.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemTrainerCategoryBinding
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerCategoryDelegate :
    AbsListItemAdapterDelegate<TrainerCategoryCell, Cell, TrainerCategoryDelegate.TrainerCategoryViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerCategoryCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrainerCategoryViewHolder {
        return TrainerCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trainer_category, parent,false)
        )
    }

    override fun onBindViewHolder(
        item: TrainerCategoryCell, holder: TrainerCategoryViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * The binding is built once from itemView through the default argument when the holder is
     * created, and it is reused for every later bind.
     */
    inner class TrainerCategoryViewHolder(itemView: View,
        private val itemTrainerCategoryBinding: ItemTrainerCategoryBinding =
         ItemTrainerCategoryBinding.bind(itemView)
    ): RecyclerView.ViewHolder(itemView){
        fun bind(item: TrainerCategoryCell){
            itemTrainerCategoryBinding.tvCategoryName.text = item.name
            itemTrainerCategoryBinding.tvCategoryDetails.text = item.details

        }

    }
}
