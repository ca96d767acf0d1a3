/*
 * Binds a cardio heart-rate cell into a RecyclerView row of label views: a heart-rate value and
 * suffix, a slash, an average value and suffix, and a vertical divider bar. The adapter picks this
 * delegate for CardioCardHeartRateCell items; binding only copies strings and sets visibility, so
 * the row's look depends entirely on which cell fields are null or empty.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioCardDetailBinding
import com.seltafen.fitness.modules.workout.CardioCardHeartRateCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CardioHeartRateDelegate :
    AbsListItemAdapterDelegate<CardioCardHeartRateCell, Cell, CardioHeartRateDelegate.CardioDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CardioDetailViewHolder =
        CardioDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cardio_card_detail, parent, false)
        )

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is CardioCardHeartRateCell

    override fun onBindViewHolder(
        item: CardioCardHeartRateCell,
        holder: CardioDetailViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class CardioDetailViewHolder(
        itemView: View,
        private val cardioCardDetailBinding: CardioCardDetailBinding = CardioCardDetailBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        // The visibility checks differ on purpose: the value view only needs a non-null heartRate,
        // while its suffix needs a non-empty one. For example, heartRate "" with avgHr "140" shows
        // a blank value, hides the suffix and slash, and shows the average and its suffix.
        fun bind(cell: CardioCardHeartRateCell) {
            cardioCardDetailBinding.apply {
                time.text = cell.heartRate
                time.toggleVisibility(cell.heartRate != null)
                timeSuffix.toggleVisibility(!cell.heartRate.isNullOrEmpty())
                // The slash only separates two readings, so it requires both a non-empty heartRate
                // and a non-null avgHr.
                slash.toggleVisibility(!cell.heartRate.isNullOrEmpty() && cell.avgHr != null)
                heartRate.toggleVisibility(!cell.avgHr.isNullOrEmpty())
                heartRateSuffix.toggleVisibility(!cell.avgHr.isNullOrEmpty())
                timeSuffix.text = cell.heartSuffix
                heartRate.text = cell.avgHr
                heartRateSuffix.text = cell.avgSuffix
                // Both branches are set because a recycled holder can arrive with the bar hidden
                // by an earlier cell.
                if(cell.hideVerticalBar) vVerticalBar.visibility = View.INVISIBLE
                else vVerticalBar.visibility = View.VISIBLE
            }
        }
    }
}
