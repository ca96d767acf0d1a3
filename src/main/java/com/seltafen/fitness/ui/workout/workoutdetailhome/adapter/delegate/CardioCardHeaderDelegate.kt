/*
 * Renders the header row of a cardio card inside a RecyclerView whose items are Cell objects,
 * using the adapter-delegates library. isForViewType claims only CardioCardHeaderCell items,
 * onCreateViewHolder inflates the cardio_card_header layout, and onBindViewHolder hands the cell
 * to the holder, which copies the title and sets the bar's visibility.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioCardHeaderBinding
import com.seltafen.fitness.modules.workout.CardioCardHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CardioCardHeaderDelegate : AbsListItemAdapterDelegate<CardioCardHeaderCell,
        Cell, CardioCardHeaderDelegate.CardioCardHeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CardioCardHeaderViewHolder {
        // attachToRoot is false because RecyclerView attaches each item view itself.
        return CardioCardHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cardio_card_header, parent, false)
        )
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is CardioCardHeaderCell
    }

    override fun onBindViewHolder(
        item: CardioCardHeaderCell,
        holder: CardioCardHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The binding is created once from itemView when the holder is built, so every bind reuses the
     * same view references.
     */
    class CardioCardHeaderViewHolder(
        itemView: View,
        private val cardioCardHeaderBinding: CardioCardHeaderBinding =
            CardioCardHeaderBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(cardioCardHeaderCell: CardioCardHeaderCell) {
            cardioCardHeaderBinding.title.text = cardioCardHeaderCell.title
            // INVISIBLE rather than GONE keeps the bar's space, so the header layout does not
            // shift when showBar is false.
            if (cardioCardHeaderCell.showBar) {
                cardioCardHeaderBinding.view4.visibility = View.VISIBLE
            } else {
                cardioCardHeaderBinding.view4.visibility = View.INVISIBLE
            }
        }
    }

}
