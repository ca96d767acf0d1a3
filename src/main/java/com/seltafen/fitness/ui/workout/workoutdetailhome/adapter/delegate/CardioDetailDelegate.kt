/*
 * Renders one metric row of a cardio card: a main value with its suffix, an optional heart rate
 * after a slash, and a vertical bar. The holder picks the main value by priority: time if present,
 * otherwise a distance above zero, otherwise speed or pace. How time is shown depends on
 * timeSuffix, which is compared against TimeUnits values and the localized cals string.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardioCardDetailBinding
import com.seltafen.fitness.modules.workout.CardioCardDetailCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.roundTo
import com.seltafen.fitness.support.utils.TimeUnits
import com.seltafen.fitness.support.utils.getMinutes
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.text.DecimalFormat

class CardioDetailDelegate : AbsListItemAdapterDelegate<CardioCardDetailCell,
        Cell, CardioDetailDelegate.CardioDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CardioDetailViewHolder {
        return CardioDetailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cardio_card_detail, parent, false)
        )
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is CardioCardDetailCell
    }

    override fun onBindViewHolder(
        item: CardioCardDetailCell,
        holder: CardioDetailViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class CardioDetailViewHolder(
        itemView: View,
        private val cardioCardDetailBinding: CardioCardDetailBinding =
            CardioCardDetailBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(cardioCardDetailCell: CardioCardDetailCell) {
            // Holders are recycled, so each bind first hides the seconds views and shows the main
            // value views, and a branch below then turns on only what it needs.
            cardioCardDetailBinding.tvTimeSec.toggleVisibility(false)
            cardioCardDetailBinding.tvTimeSecSuffix.toggleVisibility(false)
            cardioCardDetailBinding.time.toggleVisibility(true)
            cardioCardDetailBinding.timeSuffix.toggleVisibility(true)

            when {
                // time wins even when distance or speedPace is also set; the other branches run
                // only when time is null.
                cardioCardDetailCell.time != null -> {
                    cardioCardDetailCell.time?.let { time ->
                        when (cardioCardDetailCell.timeSuffix) {
                            // For minute suffixes the main value is time.getMinutes(), and any
                            // remainder of time modulo 60 goes to the seconds views; for example
                            // 150 gives 150 % 60 = 30, so the seconds views show 30 passed through
                            // roundTo(2), while 120 leaves them hidden.
                            TimeUnits.MIN.value, TimeUnits.MINS.value -> {
                                cardioCardDetailBinding.time.text =
                                    time.getMinutes().toString()
                                val isTimeZero =
                                    cardioCardDetailCell.time?.mod(60) == 0
                                if (!isTimeZero) {
                                    cardioCardDetailBinding.timeSuffix?.let {
                                        cardioCardDetailBinding.tvTimeSec.text =
                                            (time % 60).roundTo(2)
                                        cardioCardDetailBinding.tvTimeSec.toggleVisibility(true)
                                        cardioCardDetailBinding.tvTimeSecSuffix.toggleVisibility(
                                            true
                                        )
                                    }
                                }
                            }
                            // The suffix is matched against the localized resource text, so this
                            // branch runs only when the cell carries exactly that string; "%,d"
                            // groups digits by locale, e.g. 12345 becomes "12,345" in an English
                            // locale.
                            cardioCardDetailBinding.root.context.getString(R.string.cals) -> {
                                cardioCardDetailBinding.time.text =
                                    String.format("%,d", cardioCardDetailCell.time)
                            }
                            else -> {
                                cardioCardDetailBinding.time.text =
                                    cardioCardDetailCell.time?.roundTo(1).toString()
                            }
                        }
                    }
                }
                (cardioCardDetailCell.distance ?: 0.0) > 0 -> {
                    cardioCardDetailBinding.time.text =
                        cardioCardDetailCell.distance?.format(1)
                }
                else -> {
                    cardioCardDetailCell.speedPace?.let {
                        // "0.#" prints at most one decimal and drops a trailing zero: 5.0 shows
                        // "5", 4.37 shows "4.4".
                        val df = DecimalFormat("0.#")
                        cardioCardDetailBinding.time.text = df.format(it)
                    }
                    // With no speedPace both main value views are hidden; the suffix also stays
                    // hidden when timeSuffix is null or empty.
                    cardioCardDetailBinding.time.toggleVisibility(cardioCardDetailCell.speedPace != null)
                    cardioCardDetailBinding.timeSuffix.toggleVisibility(
                        cardioCardDetailCell.speedPace != null && !cardioCardDetailCell.timeSuffix.isNullOrEmpty()
                    )
                }
            }

            // The slash appears only between a time value and a heart rate, never in distance or
            // speed rows.
            cardioCardDetailBinding.slash.toggleVisibility(
                !cardioCardDetailCell.heartRate.isNullOrEmpty() && cardioCardDetailCell.time != null
            )
            cardioCardDetailBinding.heartRate.toggleVisibility(!cardioCardDetailCell.heartRate.isNullOrEmpty())
            cardioCardDetailBinding.heartRateSuffix.toggleVisibility(!cardioCardDetailCell.heartRate.isNullOrEmpty())
            cardioCardDetailBinding.timeSuffix.text = cardioCardDetailCell.timeSuffix
            cardioCardDetailBinding.heartRate.text = cardioCardDetailCell.heartRate
            cardioCardDetailBinding.heartRateSuffix.text = cardioCardDetailCell.heartSuffix
            // INVISIBLE keeps the bar's width so rows stay aligned when hideVerticalBar is set.
            if (cardioCardDetailCell.hideVerticalBar) {
                cardioCardDetailBinding.vVerticalBar.visibility = View.INVISIBLE
            } else {
                cardioCardDetailBinding.vVerticalBar.visibility = View.VISIBLE
            }
        }
    }

}
