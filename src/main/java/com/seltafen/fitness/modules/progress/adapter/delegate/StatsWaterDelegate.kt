/*
 * Renders a StatsWaterCell as a water stats card in a RecyclerView list. The delegate claims
 * StatsWaterCell items, inflates the card and hands binding to the view holder. On bind, the
 * holder computes the compliance number once in getCompliance and reuses it for the percentage
 * text, the status badge's visibility, colour and background, and the progress bar. getWaterAvg
 * builds the amount-versus-goal text on its own. Both text builders make the leading part bold and
 * the rest half size, and a click anywhere on the card is forwarded to the onCellClick callback.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.StatsWaterCell
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.HomeViewType
import com.seltafen.fitness.ui.databinding.CellStatsWaterBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlin.math.roundToInt

class StatsWaterDelegate(
    private val onCellClick: (cell: Cell) -> Unit,
    statsRangeType: StatsRangeType
) : AbsListItemAdapterDelegate<StatsWaterCell, Cell, StatsWaterDelegate.StatsWaterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): StatsWaterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cell_stats_water, parent, false)
        return StatsWaterViewHolder(view, onCellClick)
    }

    /**
     * Only the item's type decides the match; the list and position are not consulted.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is StatsWaterCell
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole card.
     */
    override fun onBindViewHolder(
        item: StatsWaterCell, holderStats: StatsWaterViewHolder, payloads: MutableList<Any>
    ) {
        holderStats.bind(item)
    }

    inner class StatsWaterViewHolder(
        itemView: View, private val onClick: (cell: Cell) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is recreated from itemView on every bind instead of being kept on the
         * holder.
         */
        fun bind(item: StatsWaterCell) {
            val statsWaterBinding = CellStatsWaterBinding.bind(itemView)
            val waterAvg = getWaterAvg(itemView, item)
            statsWaterBinding.tvWaterCompleteCount.text = waterAvg
            val compliance = getCompliance(itemView, item)
            statsWaterBinding.tvWaterCompliance.text = compliance.second
            // Any non-positive compliance hides the badge, the percentage and its label, including
            // the -1.0 that getCompliance starts from when the goal is not positive.
            if (compliance.first <= 0.0) {
                Visibility(
                    false,
                    statsWaterBinding.tvStatus,
                    statsWaterBinding.tvWaterCompliance,
                    statsWaterBinding.tvWaterComplianceLabel
                )
            } else {
                val statusComponents =
                    ProgressUtils.getStatsStatusTextColor(compliance.first.roundToInt(), HomeViewType.WATER)
                // When ProgressUtils returns null, these views keep whatever visibility an earlier
                // bind of this recycled holder left them with.
                statusComponents?.let {
                    Visibility(
                        true,
                        statsWaterBinding.tvStatus,
                        statsWaterBinding.tvWaterCompliance,
                        statsWaterBinding.tvWaterComplianceLabel
                    )
                    statsWaterBinding.tvStatus.text = statusComponents.first
                    // The second component is used as hex digits without a leading hash, and the
                    // same value is passed on to build the badge background.
                    statsWaterBinding.tvStatus.setTextColor(Color.parseColor("#${statusComponents.second}"))
                    statsWaterBinding.tvStatus.background =
                        ProgressUtils.getStatsStatusBackground(
                            compliance.first.roundToInt(),
                            statusComponents.second.orEmpty()
                        )
                }
            }

            // Outline shadow colours exist only from API 28, so older devices keep the layout's
            // own elevation and shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                statsWaterBinding.waterLayout.cardElevation =
                    statsWaterBinding.root.resources.getDimension(R.dimen.margin_6)
                statsWaterBinding.waterLayout.outlineAmbientShadowColor = ContextCompat.getColor(
                    statsWaterBinding.root.context,
                    R.color.black_shadow
                )
                statsWaterBinding.waterLayout.outlineSpotShadowColor = ContextCompat.getColor(
                    statsWaterBinding.root.context,
                    R.color.black_shadow
                )
            }
            // If fetching or applying the configured colour throws, the bar keeps its previous
            // tint.
            try {
                statsWaterBinding.pbWater.progressTintList =
                    ColorStateList.valueOf(ConfigUtils.getWaterColor())
            } catch (ignore: Exception) {
            }

            // A compliance of 0 or -1.0 draws progress 1, so a sliver of the bar stays visible.
            // Any other value is rounded, so 72.6 shows 73.
            statsWaterBinding.pbWater.progress = if (compliance.first == -1.0 || compliance.first == 0.0) 1 else compliance.first.roundToInt()
            statsWaterBinding.root.setSafeOnClickListener {
                onCellClick.invoke(item)
            }
        }

        /**
         * Converts the completed amount to the local unit and formats it, then passes it through
         * checkZeroProgress. It inserts the result into a goal or no-goal string and styles it at
         * the first "/" or, failing that, at the first space.
         */
        private fun getWaterAvg(itemView: View, item: StatsWaterCell): SpannableString {
            val completedWaterInLocalUnit =
                localUnit(item.completedWater, "water").format()
            var openingText = ProgressUtils.checkZeroProgress(completedWaterInLocalUnit)

            // The round trip matches only an exact integer literal: "1200" is reformatted as an
            // integer, while "1.5" or "0012" stays as it is.
            if (openingText.toIntOrNull().toString() == openingText) {
                openingText.toIntOrNull()?.format()?.let { openingText = it }
            }
            // Only a goal of exactly 0 picks the no-goal string; a negative goal still goes to the
            // branch that converts and shows it.
            val concatenatedText =
                if (item.waterGoal == 0) {
                    itemView.context.getString(
                        R.string.water_avg_no_goal,
                        openingText,
                        localUnit("water")
                    )
                } else {
                    val totalWaterInLocalUnit = localUnit(item.waterGoal, "water").format()
                    itemView.context.getString(
                        R.string.water_avg,
                        openingText,
                        totalWaterInLocalUnit,
                        localUnit("water")
                    )
                }
            val spannableString = SpannableString(concatenatedText)
            // For text shaped like "1,200/2,000 ml", "1,200" is bold and everything from the slash
            // on is half size. If neither "/" nor a space is present, the text stays unstyled.
            if (concatenatedText.contains("/")) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    concatenatedText.indexOf("/"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    RelativeSizeSpan(0.5f),
                    concatenatedText.indexOf("/"),
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (concatenatedText.contains(" ")) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    concatenatedText.indexOf(" "),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    RelativeSizeSpan(0.5f),
                    concatenatedText.indexOf(" "),
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Compliance is completed divided by goal times 100, so 1500 of 2000 gives 75.0. The value
         * then passes through checkMaxCompliance, and the returned number is what bind uses for
         * visibility, badge and progress.
         */
        private fun getCompliance(
            itemView: View,
            item: StatsWaterCell
        ): Pair<Double, SpannableString> {
            var compliance = -1.0
            if (item.waterGoal > 0) compliance =
                (item.completedWater.toDouble() / item.waterGoal) * 100
            compliance = ProgressUtils.checkMaxCompliance(compliance)
            // A value of exactly -1.0 shows the dash string; any other value is formatted as a
            // percentage after checkZeroProgress.
            val spannable =
                SpannableString(if (compliance == -1.0) itemView.context.getString(R.string.summary_dash) else itemView.context.getString(
                    R.string.percentage, ProgressUtils.checkZeroProgress(compliance)
                ))
            // Bold runs up to the first "%", or over the whole text when there is none, as with
            // the dash.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                if (spannable.indexOf("%") == -1) spannable.length else spannable.indexOf("%"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (spannable.contains("%")) {
                spannable.setSpan(
                    RelativeSizeSpan(0.5f),
                    spannable.indexOf("%"),
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The first element stays a raw Double; bind rounds it only when it needs whole
            // numbers for the badge and the progress bar.
            return Pair(compliance, spannable)
        }

    }

}
