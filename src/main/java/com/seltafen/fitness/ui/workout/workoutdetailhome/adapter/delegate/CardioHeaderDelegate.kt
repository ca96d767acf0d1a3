/*
 * Binds a cardio workout header cell into a RecyclerView row, showing its name, its description
 * and a horizontal progress bar sized from the cell's progress percentage. The adapter framework
 * calls isForViewType to pick this delegate for CardioHeaderCell items, onCreateViewHolder to
 * inflate the row, and onBindViewHolder, which hands the cell to the holder's bind. Bar width is
 * computed from the screen width minus a margin on both sides, not from the measured parent.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioDetailHeaderBinding
import com.seltafen.fitness.modules.workout.CardioHeaderCell
import com.seltafen.fitness.support.extension.getDrawableFromRes
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.min

class CardioHeaderDelegate :
    AbsListItemAdapterDelegate<CardioHeaderCell, Cell, CardioHeaderDelegate.CardioHeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CardioHeaderViewHolder =
        CardioHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cardio_detail_header, parent, false)
        )

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is CardioHeaderCell

    override fun onBindViewHolder(
        item: CardioHeaderCell,
        holder: CardioHeaderViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class CardioHeaderViewHolder(
        itemView: View,
        private val cardioDetailHeaderBinding: CardioDetailHeaderBinding = CardioDetailHeaderBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(cardioHeaderCell: CardioHeaderCell) {
            cardioDetailHeaderBinding.apply {
                tvExerciseType.text = cardioHeaderCell.name
                tvHeaderDescriptionText.text = cardioHeaderCell.desc
                // Only the empty case is handled here, and INVISIBLE keeps the description's space
                // in the layout so the rows below do not shift up.
                if (tvHeaderDescriptionText.text.isEmpty()) {
                    tvHeaderDescriptionText.visibility = View.INVISIBLE
                }
            }
            // A progress of exactly zero shows the gradient drawable at a fixed dimension width
            // instead of a proportional width.
            if (cardioHeaderCell.progress == 0.0) {
                cardioDetailHeaderBinding.vWorkoutProgressBar.background =
                    ContextCompat.getDrawable(
                        cardioDetailHeaderBinding.root.context,
                        R.drawable.rounded_button_with_gradient
                    )
                cardioDetailHeaderBinding.vWorkoutProgressBar.layoutParams.width =
                    itemView.resources.getDimensionPixelSize(R.dimen.workout_detail_progress_bar_default_size)
            } else {
                cardioDetailHeaderBinding.vWorkoutProgressBar.background =
                    cardioDetailHeaderBinding.root.context.getDrawableFromRes(
                        R.drawable.workout_progress_shape
                    )
                val totalWidth = getWidthWithoutMargin(cardioDetailHeaderBinding.root)
                // Progress is treated as a percentage capped at 100; e.g. totalWidth 984 and
                // progress 50 gives 492, while progress 150 is capped to 100 and gives 984.
                val newWidth = (if (cardioHeaderCell.progress > 100) 100.0 else cardioHeaderCell.progress) * totalWidth / 100
                // min is a second guard so the bar never exceeds the computed available width;
                // toInt truncates fractional pixels.
                cardioDetailHeaderBinding.vWorkoutProgressBar.layoutParams.width =
                    min(newWidth.toInt(), totalWidth.toInt())
            }
        }

        // Returns screen width in pixels minus twice the margin dimension; e.g. a 1080 px display
        // with a 48 px margin yields 984.
        private fun getWidthWithoutMargin(view: View) =
            with(view.resources) {
                val padding: Float =
                    this.getDimension(R.dimen.workout_detail_default_margin)
                displayMetrics.widthPixels - padding.times(2)
            }
    }

}
