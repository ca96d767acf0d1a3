/*
 * Binds trainer header cells in a RecyclerView built with the AdapterDelegates library, where the
 * list holds mixed Cell items. isForViewType claims only TrainerHeaderCell items.
 * onCreateViewHolder inflates the header layout, and onBindViewHolder hands each matching cell to
 * its holder. The holder's compose copies the trainer header's name, title and description into
 * three text views.
 */
package com.seltafen.fitness.modules.profile.view.delegate.aboutTrainerDelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.aboutTrainerCell.TrainerHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellTrainerHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrainerHeaderDelegate :
    AbsListItemAdapterDelegate<TrainerHeaderCell, Cell, TrainerHeaderDelegate.TrainerHeaderItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): TrainerHeaderItemViewHolder {
        // The view is inflated against the parent so its layout params resolve, but with
        // attachToRoot false because RecyclerView attaches holder views itself.
        return TrainerHeaderItemViewHolder(
            CellTrainerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrainerHeaderCell
    }

    override fun onBindViewHolder(
        item: TrainerHeaderCell,
        holder: TrainerHeaderItemViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    class TrainerHeaderItemViewHolder(binding: CellTrainerHeaderBinding) :
        AppHolder<CellTrainerHeaderBinding, TrainerHeaderCell>(binding) {
        /**
         * Every text is reassigned on each bind, so a recycled holder keeps no text from an
         * earlier cell.
         */
        override fun CellTrainerHeaderBinding.compose(item: TrainerHeaderCell) {
            val model = item.trainerHeader
            tvTrainerName.text = model.name
            tvTrainerTitle.text = model.title
            tvTrainerDesc.text = model.description
        }

    }
}
