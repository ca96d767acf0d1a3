/*
 * Renders the duration row of a cardio card. The holder splits a positive duration into hour,
 * minute and second texts through getMinuteSecondNotationSpannableValue and writes one to each
 * view, while a duration of zero or below shows a fixed "< 1 min" text in the minutes view
 * instead. The suffix and the vertical bar state come straight from the cell on every bind.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioCardDurationBinding
import com.seltafen.fitness.modules.workout.CardioDurationCell
import com.seltafen.fitness.support.utils.getMinuteSecondNotationSpannableValue
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CardioDurationDelegate :
    AbsListItemAdapterDelegate<CardioDurationCell, Cell, CardioDurationDelegate.CardioDurationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        CardioDurationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cardio_card_duration,
                parent, false
            )
        )

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ) = item is CardioDurationCell

    override fun onBindViewHolder(
        item: CardioDurationCell,
        holder: CardioDurationViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class CardioDurationViewHolder(
        itemView: View,
        private val cardioCardDurationBinding: CardioCardDurationBinding = CardioCardDurationBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(
        itemView
    ) {
        fun bind(cardioDurationCell: CardioDurationCell) {
            if (cardioDurationCell.duration > 0) {
                // The helper's result is destructured into three parts in hour, minute, second
                // order, with sizeMultiplier 2f passed alongside the view's context.
                val (hr, mn, sec) = cardioDurationCell.duration.getMinuteSecondNotationSpannableValue(
                    sizeMultiplier = 2f,
                    cardioCardDurationBinding.root.context
                )
                cardioCardDurationBinding.tvHours.text = hr
                cardioCardDurationBinding.tvMinutes.text = mn
                cardioCardDurationBinding.tvSeconds.text = sec
            } else {
                // Reached for a duration of 0 or below; only the minutes view is written, and the
                // text is a literal, not a string resource.
                cardioCardDurationBinding.tvMinutes.text = "< 1 min"
            }
            cardioCardDurationBinding.tvSuffix.text = cardioDurationCell.suffix
            // INVISIBLE keeps the bar's space, so the row layout stays the same when
            // hideVerticalBar is set.
            if (cardioDurationCell.hideVerticalBar) {
                cardioCardDurationBinding.vVerticalBar.visibility = View.INVISIBLE
            } else {
                cardioCardDurationBinding.vVerticalBar.visibility = View.VISIBLE
            }
        }
    }
}
