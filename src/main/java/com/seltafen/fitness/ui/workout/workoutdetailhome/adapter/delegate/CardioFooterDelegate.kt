/*
 * Renders the footer row of a cardio card in the same Cell-based RecyclerView. isForViewType
 * claims only CardioCardFooterCell items; the holder, which binds the cardio_card_footer layout
 * once at creation, sets the footer title and shows or hides the bar below it according to
 * showBelowBar.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioCardFooterBinding
import com.seltafen.fitness.modules.workout.CardioCardFooterCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CardioFooterDelegate : AbsListItemAdapterDelegate<CardioCardFooterCell,
        Cell, CardioFooterDelegate.CardioFooterFooterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CardioFooterFooterViewHolder {
        // attachToRoot is false since RecyclerView adds the inflated view to the list itself.
        return CardioFooterFooterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cardio_card_footer, parent, false)
        )
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is CardioCardFooterCell
    }

    override fun onBindViewHolder(
        item: CardioCardFooterCell,
        holder: CardioFooterFooterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class CardioFooterFooterViewHolder(
        itemView: View,
        private val cardioCardFooterBinding: CardioCardFooterBinding =
            CardioCardFooterBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(cardioCardFooterCell: CardioCardFooterCell) {
            cardioCardFooterBinding.title.text = cardioCardFooterCell.title
            // The flag is applied on every bind, so a recycled holder does not keep the previous
            // cell's bar state.
            cardioCardFooterBinding.vBelowBar.toggleVisibility(
                cardioCardFooterCell.showBelowBar
            )
        }
    }

}
