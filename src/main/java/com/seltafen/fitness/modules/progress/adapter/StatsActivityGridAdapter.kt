/*
 * RecyclerView adapter that draws one grid card per StatsActivityModel, with a title, a value line
 * styled by activity type, a percentage badge and a progress bar. Data goes from itemList through
 * onBindViewHolder into bindView. bindView asks a per-type helper for a styled value text and a
 * subtitle, then works out a completed-to-total percentage that drives both the badge and the bar.
 * Each helper puts the same span stack on the part that follows the value: 45% size, the medium
 * font, normal style and dark grey. Tapping a card sends the shared cell and that card's type to
 * the callback.
 */
package com.seltafen.fitness.modules.progress.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.StatsActivityModel
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.stringifyToThousands
import com.seltafen.fitness.support.extension.toCommaReadableValue
import com.seltafen.fitness.support.extension.toDecimalOrIntString
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.fitness.ui.data.HomeViewType
import com.seltafen.fitness.ui.databinding.CellStatsActivityGridBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.util.ConfigUtils
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * itemList is only read by position and is never changed here. The same cell instance goes with
 * every click, paired with the tapped item's type.
 */
class StatsActivityGridAdapter(
    private val itemList: List<StatsActivityModel>,
    private val cell: Cell,
    private val onCellClick: (Cell, ActivityViewType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every viewType gets the same layout and holder. attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.cell_stats_activity_grid, parent, false)
        return StatsActivityViewHolder(view)
    }

    override fun getItemCount() = itemList.size

    /**
     * The cast always holds, since onCreateViewHolder creates only StatsActivityViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as StatsActivityViewHolder).bindView(itemList[position])
    }

    /**
     * The binding default argument binds itemView once per holder, so recycled holders reuse the
     * same view references on each bind.
     */
    inner class StatsActivityViewHolder(
        itemView: View,
        private val binding: CellStatsActivityGridBinding = CellStatsActivityGridBinding.bind(itemView)
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is set on each call, because a recycled holder still carries whatever an
         * earlier item left on it.
         */
        fun bindView(item: StatsActivityModel) {
            // A null type gives an empty title, falls through to the else branch below and gets no
            // new click listener.
            binding.tvTitle.text = item.type?.getDisplayString() ?: ""
            // Each helper returns a value CharSequence and a subtitle. The subtitle is passed as a
            // null check to Visibility before both texts are assigned.
            when (item.type) {
                ActivityViewType.STEPS -> {
                    val (valueText, subText) = getStepsInfo(binding.root, item)
                    Visibility(subText != null, binding.tvActivityFrom)
                    binding.tvActivityValue.text = valueText
                    binding.tvActivityFrom.text = subText
                }
                ActivityViewType.FLIGHTS_CLIMBED -> {
                    val (valueText, subText) = getFlightsInfo(binding.root, item)
                    Visibility(subText != null, binding.tvActivityFrom)
                    binding.tvActivityValue.text = valueText
                    binding.tvActivityFrom.text = subText
                }
                ActivityViewType.MOVE_MINUTES -> {
                    val (valueText, subText) = getMoveMinutesInfo(binding.root, item)
                    Visibility(subText != null, binding.tvActivityFrom)
                    binding.tvActivityValue.text = valueText
                    binding.tvActivityFrom.text = subText
                }
                ActivityViewType.DISTANCE_TRAVELLED -> {
                    val (valueText, subText) = getDistanceInfo(binding.root, item)
                    Visibility(subText != null, binding.tvActivityFrom)
                    binding.tvActivityValue.text = valueText
                    binding.tvActivityFrom.text = subText
                }
                ActivityViewType.ENERGY_BURNED -> {
                    val (valueText, subText) = getEnergyInfo(binding.root, item)
                    Visibility(subText != null, binding.tvActivityFrom)
                    binding.tvActivityValue.text = valueText
                    binding.tvActivityFrom.text = subText
                }
                else -> {
                    // Types without a helper show completed through Double.toString, so 12.0
                    // becomes "12.0". The subtitle formats the raw total into
                    // activity_daily_average with an empty second argument.
                    binding.tvActivityValue.text =
                        ProgressUtils.checkZeroProgress(item.completed.toString())
                    binding.tvActivityFrom.text = binding.root.context.getString(
                        R.string.activity_daily_average,
                        "${item.total}", ""
                    )
                }
            }
            // completed and total are doubles, so this is floating division. For example, 4500 /
            // 6000 gives 0.75, times 100 gives 75.0. A total of zero or less yields the -1.0
            // sentinel, and either result is then passed through ProgressUtils.checkMaxCompliance.
            val statsPercentage = if (item.total > 0) {
                (item.completed / item.total).times(100)
            } else {
                -1.0
            }.let { ProgressUtils.checkMaxCompliance(it) }

            // The badge is handled only for a strictly positive percentage, so the -1.0 sentinel
            // and 0.0 both take the else branch. The colour lookup uses the rounded value, for
            // example 74.6 becomes 75.
            if (statsPercentage > 0) {
                val colorModel =
                    ProgressUtils.getStatsStatusTextColor(
                        statsPercentage.roundToInt(),
                        HomeViewType.ACTIVITY
                    )
                // When the lookup returns null, nothing in this block runs and the badge keeps
                // whatever visibility and text the view already had.
                colorModel?.let {
                    Visibility(true, binding.tvStatus)
                    // The formatted percentage resource has every space removed, so the badge
                    // shows the number and sign with no gap.
                    binding.tvStatus.text =
                        binding.root.context.getString(
                            R.string.percentage,
                            statsPercentage.roundToInt().toString()
                        )
                            .replace(" ", "")
                    // colorModel.second is used as hex digits without a leading '#', which is
                    // added here before Color.parseColor.
                    binding.tvStatus.setTextColor(
                        Color.parseColor(
                            "#${
                                colorModel.second
                            }"
                        )
                    )

                    // The background is built from the same rounded percentage and colour as the
                    // text. A null colour is passed on as an empty string.
                    binding.tvStatus.setBackgroundDrawable(
                        ProgressUtils.getStatsStatusBackground(
                            statsPercentage.roundToInt(),
                            colorModel.second ?: ""
                        )
                    )
                }
            } else {
                Visibility(false, binding.tvStatus)
            }

            // The elevation and both shadow colours are set only on API 28 and above, where
            // outlineAmbientShadowColor and outlineSpotShadowColor exist on View.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                binding.layoutCard.cardElevation =
                    binding.root.context.resources.getDimension(R.dimen.margin_6)
                binding.layoutCard.outlineAmbientShadowColor =
                    ContextCompat.getColor(binding.root.context, R.color.black_shadow)
                binding.layoutCard.outlineSpotShadowColor =
                    ContextCompat.getColor(binding.root.context, R.color.black_shadow)
            }
            // Any exception from reading ConfigUtils.googleFitColor or applying the tint is caught
            // and ignored. In that case the bar keeps its current tint.
            try {
                binding.activityProgress.progressTintList =
                    ColorStateList.valueOf(ConfigUtils.googleFitColor)
            } catch (e: Exception) {
            }

            // The bar is passed to Visibility with the same total > 0 test that guards the
            // division above.
            Visibility(item.total > 0, binding.activityProgress)
            // A sentinel or zero percentage is replaced by 3 so the bar is not drawn empty. Other
            // values are rounded, so 75.4 becomes 75.
            binding.activityProgress.progress = if (statsPercentage == -1.0 || statsPercentage == 0.0) 3 else statsPercentage.roundToInt()

            // The listener is set only when the type is non-null, and it captures that type for
            // the callback.
            item.type?.let {
                binding.root.setSafeOnClickListener({ _ ->
                    onCellClick.invoke(cell, it)
                })
            }
        }

        /**
         * Steps use one of two layouts. A zero total shows only the comma-readable completed
         * count. Otherwise the count is followed by a small grey suffix from
         * activity_daily_average, with an empty unit argument. completed is truncated by toInt
         * while total is rounded: completed 8432.9 and total 9999.6 give 8432 and 10000 before
         * formatting. Either way the subtitle is daily_avg.
         */
        private fun getStepsInfo(itemView: View, item: StatsActivityModel): Pair<CharSequence, String?> =
            if (item.total == 0.0) {
                val valueText = ProgressUtils.checkZeroProgress(item.completed.toInt().toCommaReadableValue())
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            } else {
                val unitString = SpannableString(
                    itemView.context.getString(
                        R.string.activity_daily_average,
                        item.total.roundToInt().stringifyToThousands(),
                        ""
                    )
                )

                // All four spans cover the whole suffix. The typeface span is skipped when
                // ResourcesCompat.getFont returns null, and the remaining spans still apply.
                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // TextUtils.concat keeps the spans of each piece, so only the suffix is shrunk and
                // recoloured. The value keeps the TextView's own style.
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(item.completed.toInt().toCommaReadableValue()),
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            }

        /**
         * Flights use a literal " / N" suffix with both numbers truncated and no thousands
         * formatting. For example, completed 7.9 and total 10.0 show as "7" followed by a small
         * grey " / 10". A zero total shows only the count.
         */
        private fun getFlightsInfo(itemView: View, item: StatsActivityModel): Pair<CharSequence, String?> =
            if (item.total == 0.0) {
                val valueText = ProgressUtils.checkZeroProgress(item.completed.toInt().toString())
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            } else {
                val unitString = SpannableString(
                    " / ${item.total.toInt()}"
                )

                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(item.completed.toInt().toString()),
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            }

        /**
         * Move minutes follow exactly the flights layout: truncated completed, then " / " and the
         * truncated total as the styled suffix. A zero total shows only the count.
         */
        private fun getMoveMinutesInfo(itemView: View, item: StatsActivityModel): Pair<CharSequence, String?> =
            if (item.total == 0.0) {
                val valueText = ProgressUtils.checkZeroProgress(item.completed.toInt().toString())
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            } else {
                val unitString = SpannableString(
                    " / ${item.total.toInt()}"
                )

                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(item.completed.toInt().toString()),
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            }

        /**
         * Energy always shows the completed value in comma-readable form. With a zero total, the
         * styled suffix is only the cals string, after an unstyled space. Otherwise the suffix is
         * activity_daily_average, filled with the rounded, thousands-stringified total and the
         * cals string.
         */
        private fun getEnergyInfo(itemView: View, item: StatsActivityModel): Pair<CharSequence, String?> =
            if (item.total == 0.0) {
                // The template only wraps the resource String so it can become a SpannableString
                // for styling.
                val unitString = SpannableString(
                    "${itemView.context.getString(R.string.cals)}"
                )
                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(item.completed.toInt().toCommaReadableValue()),
                    " ",
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            } else {
                // In this branch the unit text sits inside the resource string, so no separate
                // space is added before the suffix.
                val unitString = SpannableString(
                    itemView.context.getString(
                        R.string.activity_daily_average,
                        item.total.roundToInt()
                            .stringifyToThousands(),
                        "${itemView.context.getString(R.string.cals)}"
                    )
                )

                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(item.completed.toInt().toCommaReadableValue()),
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            }

        /**
         * Distance passes both numbers through localUnit with the "distance" key. completed is
         * formatted with 1 and RoundingMode.HALF_UP, and total with toDecimalOrIntString. The unit
         * label comes from localUnit("distance").
         */
        private fun getDistanceInfo(itemView: View, item: StatsActivityModel): Pair<CharSequence, String?> =
            if (item.total == 0.0) {
                // With a zero total, only the unit label is styled. It follows the value after a
                // plain space that carries no spans.
                val unitString = SpannableString(
                    "${localUnit("distance")}"
                )
                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(localUnit(item.completed, "distance").format(1, RoundingMode.HALF_UP)),
                    " ",
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            } else {
                // The converted total and the unit label both go into activity_daily_average, and
                // the whole resulting string is styled as the suffix.
                val unitString = SpannableString(
                    itemView.context.getString(
                        R.string.activity_daily_average,
                        localUnit(item.total, "distance").toDecimalOrIntString(),
                        "${localUnit("distance")}"
                    )
                )

                unitString.setSpan(
                    RelativeSizeSpan(0.45f),
                    0,
                    unitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ResourcesCompat.getFont(itemView.context, R.font.montserratmedium)?.let {
                    unitString.setSpan(CustomTypefaceSpan("", it), 0, unitString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                unitString.setSpan(StyleSpan(Typeface.NORMAL), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                unitString.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.fb_text_dark_grey)), 0, unitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Unlike the zero-total branch, no space is added here, so any gap between the
                // value and the suffix must come from the resource text.
                val valueText = TextUtils.concat(
                    ProgressUtils.checkZeroProgress(localUnit(item.completed, "distance").format(1, RoundingMode.HALF_UP)),
                    unitString
                )
                val subText = itemView.context.getString(R.string.daily_avg)
                Pair(valueText, subText)
            }
    }
}
