/*
 * Renders workout statistics cells in a RecyclerView list through the AdapterDelegates library:
 * the adapter creates a holder for each cell of this type and calls bind. bind builds styled text
 * for the count, compliance, daily duration and calories from one StatsWorkoutCell. Compliance is
 * computed once and drives the label, the status badge and the progress bar together. Tapping the
 * card passes the bound cell to the click callback given to the delegate.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.StatsWorkoutCell
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getMinuteSecond
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.HomeViewType
import com.seltafen.fitness.ui.databinding.CellStatsWorkoutBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

/**
 * Delegate the adapter picks for StatsWorkoutCell items; onCellClick receives the bound cell
 * whenever a row is tapped.
 */
class StatsWorkoutDelegate(
    private val onCellClick: (Cell) -> Unit,
    val statsRangeType: StatsRangeType,

    ) : AbsListItemAdapterDelegate<StatsWorkoutCell, Cell, StatsWorkoutDelegate.StatsWorkoutViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): StatsWorkoutViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_stats_workout, parent, false)
        return StatsWorkoutViewHolder(
            view, onCellClick
        )
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int,
    ): Boolean {
        // Only StatsWorkoutCell items are routed here, which is what lets onBindViewHolder take
        // the narrowed type.
        return item is StatsWorkoutCell
    }

    override fun onBindViewHolder(
        item: StatsWorkoutCell,
        holderStats: StatsWorkoutViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so every bind, partial updates included, redraws the whole row.
        holderStats.bind(item)
    }

    /**
     * Inner so bind can reach the delegate's onCellClick; it holds no state of its own beyond the
     * view.
     */
    inner class StatsWorkoutViewHolder(itemView: View, private val onClick: (Cell) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Binds the row from scratch, wrapping the existing views in a fresh binding on each call,
         * so every field below is reset for a recycled holder.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: StatsWorkoutCell) {
            val binding = CellStatsWorkoutBinding.bind(itemView)
            binding.tvWorkoutCompleteCount.text =
                getWorkoutCount(itemView, item)

            // Compliance comes first because its numeric value decides both the badge and the
            // progress bar further down.
            val (complianceValue, complianceLabel) = getCompliance(itemView, item)
            binding.tvWorkoutCompliance.text = complianceLabel
            // Values of zero or below, including -1.0 when no goal is set, pass false to
            // Visibility for the badge and both compliance views instead of picking a status.
            if (complianceValue <= 0) {
                Visibility(false, binding.tvStatus, binding.tvWorkoutCompliance, binding.tvWorkoutComplianceLabel)

            } else {
                // The status lookup works on the rounded percentage; if it returns null,
                // visibility and badge are left as the recycled view had them.
                ProgressUtils.getStatsStatusTextColor(
                    complianceValue.roundToInt(), HomeViewType.WORKOUT

                )?.let {
                    Visibility(true, binding.tvStatus, binding.tvWorkoutCompliance, binding.tvWorkoutComplianceLabel)
                    binding.tvStatus.text = it.first
                    // The second value is prefixed with '#', so it is expected as bare hex digits;
                    // Color.parseColor throws on text it cannot parse.
                    binding.tvStatus.setTextColor(Color.parseColor("#${it.second}"))
                    binding.tvStatus
                        .setBackgroundDrawable(ProgressUtils.getStatsStatusBackground(
                        complianceValue.roundToInt(), it.second ?: ""
                    ))

                }
            }

            // Outline shadow colors exist only from API 28, so elevation and shadow tinting are
            // applied only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.workoutLayout.cardElevation = binding.root.resources.getDimension(R.dimen.margin_6)
                binding.workoutLayout.outlineAmbientShadowColor =
                    ContextCompat.getColor(binding.root.context, R.color.black_shadow)
                binding.workoutLayout.outlineSpotShadowColor =
                    ContextCompat.getColor(binding.root.context, R.color.black_shadow)
            }

            // Any exception while reading the configured color leaves the progress bar with its
            // existing tint.
            try {
                binding.pbWorkout.progressTintList = ColorStateList.valueOf(
                    ConfigUtils.workoutColor
                )
            } catch (e: Exception) {
            }
            // Both "no goal" (-1.0) and zero show a 1 rather than an empty bar; otherwise e.g.
            // 75.4 rounds to 75.
            binding.pbWorkout.progress =
                if (complianceValue == -1.0 || complianceValue == 0.0) 1 else complianceValue.roundToInt()
            binding.tvWorkoutDailyAvgMin.text = getDuration(itemView, item)
            binding.tvWorkoutCalAvgValue.text = getCalories(itemView, item)
            binding.root.setSafeOnClickListener { onCellClick.invoke(item) }
        }

        /**
         * Chooses one of three layouts by the integer duration: zero shows a bold dash, values
         * under 60 a fixed "less than" phrase, and larger values are split from the
         * getMinuteSecond text into bold numbers and smaller unit words.
         */
        @SuppressLint("SetTextI18n")
        private fun getDuration(itemView: View, item: StatsWorkoutCell) =
            if (item.completedDuration.toInt() == 0) {
                SpannableString(
                    itemView.context.getString(R.string.summary_dash) + " ")
                    .also {
                        // The trailing space added above guarantees a match, so the whole dash is
                        // bold.
                        if (it.indexOf(" ") != -1) {
                            it.setSpan(
                                StyleSpan(Typeface.BOLD), 0, it.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

            } else if (item.completedDuration.toInt() < 60) {
                SpannableString(
                    itemView.context.getString(R.string.stats_duration_less_than_min) + " " + itemView.context.getString(
                        R.string.per_day
                    )
                ).also {
                    // Bold runs through the first '1' in the localized phrase; if the phrase has
                    // no '1', indexOf gives -1, the bold span is empty and the size span covers
                    // all of it.
                    it.setSpan(
                        StyleSpan(Typeface.BOLD), 0, it.indexOf("1") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setSpan(
                        RelativeSizeSpan(0.8f), it.indexOf("1") + 1, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                val duration = getMinuteSecond(item.completedDuration.toInt())
                val lengths = duration.split(":")
                var order = 0
                // Counting colons tells the two formats apart: two or more means the first part is
                // hours and the second minutes.
                for (i in 0 until duration.length) {
                    if (duration[i] == ':') {
                        order++
                    }
                }
                if (order > 1) {
                    val hours = lengths.getOrNull(0) ?: "0"
                    // Parsing the minutes to an int drops leading zeros, e.g. "05" becomes "5".
                    val mins = lengths.getOrNull(1)?.toIntOrNull()?.toString() ?: "0"
                    val formattedMins = mins.replace("00", "0")

                    val hoursNumbers = SpannableString(hours)
                    var hoursText = SpannableString(itemView.context.getString(R.string.hr_small))
                    val minuteNumbers = SpannableString(formattedMins)
                    var minuteText = SpannableString(itemView.context.getString(R.string.min_small))
                    val perDayText = SpannableString(itemView.context.getString(R.string.per_day))

                    // minutes are shown only when there are any
                    val singleMinute = formattedMins.toIntOrNull()?.let {
                        it > 0

                    } ?: true
                    // With no minutes shown, the short hour label is swapped for the full singular
                    // or plural word, plural when hours exceed 1.
                    if (!singleMinute) hoursText = SpannableString(
                            itemView.context.getString(if (hours.toIntOrNull() ?: 0 > 1) R.string.hrs else R.string.hr)
                    )

                    formattedMins.toIntOrNull()?.let {
                        if (it == 1) {
                            minuteText = SpannableString(itemView.context.getString(R.string.min_small))
                        }
                    }

                    hoursNumbers.setSpan(StyleSpan(Typeface.BOLD), 0, hoursNumbers.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    hoursText.setSpan(RelativeSizeSpan(0.8f), 0, hoursText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    minuteNumbers.setSpan(StyleSpan(Typeface.BOLD), 0, minuteNumbers.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    minuteText.setSpan(RelativeSizeSpan(0.8f), 0, minuteText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    perDayText.setSpan(RelativeSizeSpan(0.8f), 0, perDayText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The minute number and word are each followed by a space only when included,
                    // so "2:00:00" yields hours, space, word, space and the per-day text.
                    TextUtils.concat(
                        hoursNumbers, " ", hoursText, " ", if (singleMinute) TextUtils.concat(minuteNumbers, " ") else "", if (singleMinute) TextUtils.concat(minuteText, " ") else "", perDayText
                    )
                } else {
                    // Here the first part is minutes and any seconds after the colon are not
                    // shown, e.g. "5:30" becomes 5 with the plural word.
                    val minutes = lengths.getOrNull(0) ?: "0"
                    val mins = minutes.replace("00", "0")
                    val minuteNumbers = SpannableString(mins)
                    // An unparseable minute string counts as 0, which picks the singular word.
                    val minuteIn = minutes.toIntOrNull() ?: 0
                    val minuteText = SpannableString(
                        itemView.context.getString(
                            (if (minuteIn > 1) R.string.mins else R.string.min)
                        )
                    )
                    val perDayText = SpannableString(itemView.context.getString(R.string.per_day))

                    minuteNumbers.setSpan(StyleSpan(Typeface.BOLD), 0, minuteNumbers.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    minuteText.setSpan(RelativeSizeSpan(0.8f), 0, minuteText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    perDayText.setSpan(RelativeSizeSpan(0.8f), 0, perDayText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    TextUtils.concat(minuteNumbers, " ", minuteText, " ", perDayText)
                }

            }

        /**
         * Positive calories get the unit and per-day words; otherwise only the formatted value and
         * a trailing space appear, so the space lookup below still finds a split point.
         */
        @SuppressLint("SetTextI18n")
        private fun getCalories(itemView: View, item: StatsWorkoutCell) =
            (if (item.completedCalories > 0) SpannableString(
                ProgressUtils.checkZeroProgress(item.completedCalories.toInt().format()) +
                        " " + itemView.context.getString(R.string.cals) + " " +
                        itemView.context.getString(R.string.per_day)
            ) else SpannableString(
                ProgressUtils.checkZeroProgress(
                    item.completedCalories.toInt().format()
                ) + " "
            )).also {
                // Everything before the first space is the bold number and the rest is drawn at
                // 80%, e.g. in "250 cals per day" only "250" is bold.
                if (it.indexOf(" ") != -1) {
                    it.setSpan(
                        StyleSpan(Typeface.BOLD), 0, it.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setSpan(
                        RelativeSizeSpan(0.8f), it.indexOf(" "), it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

        /**
         * Returns the raw percentage together with its label so bind can use the number for the
         * badge and bar; e.g. 3 done of a goal of 4 gives 75.0 before checkMaxCompliance, while a
         * goal of 0 or less gives -1.0 and a dash.
         */
        private fun getCompliance(itemView: View, item: StatsWorkoutCell): Pair<Double, SpannableString> {
            val compliance = ProgressUtils.checkMaxCompliance(
                if (item.workoutGoal > 0) item.completedWorkout.toDouble() / item.workoutGoal * 100 else -1.0
            )
            val label = SpannableString(
                if (compliance == -1.0) itemView.context.getString(
                    R.string.summary_dash
                ) else itemView.context.getString(
                    R.string.percentage, ProgressUtils.checkZeroProgress(compliance)
                )

            ).also {
                // Bold stops at the '%' sign when present, so the dash case is bold in full.
                it.setSpan(
                    StyleSpan(Typeface.BOLD), 0, if (it.indexOf("%") == -1) it.length else it.indexOf(
                        "%"
                    ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (it.contains("%")) {
                    // The '%' and anything after it is drawn at half size.
                    it.setSpan(
                        RelativeSizeSpan(0.5f), it.indexOf("%"), it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return Pair(compliance, label)
        }

        /**
         * With a positive goal the text is the completed count and goal through the value_by_value
         * format, e.g. "3/4" with "3" bold and "/4" at half size; without a goal only the count is
         * shown, all bold.
         */
        private fun getWorkoutCount(itemView: View, item: StatsWorkoutCell) =
            SpannableString(
                if (item.workoutGoal > 0) itemView.context.getString(
                    R.string.value_by_value, ProgressUtils.checkZeroProgress(
                        item.completedWorkout.toString()
                    ), item.workoutGoal.toString()
                ) else ProgressUtils.checkZeroProgress(item.completedWorkout.toString())
            ).also {
                it.setSpan(
                    StyleSpan(Typeface.BOLD), 0, if (it.indexOf("/") == -1) it.length else it.indexOf(
                        "/"
                    ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (it.contains("/")) {
                    it.setSpan(
                        RelativeSizeSpan(0.5f), it.indexOf("/"), it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

    }
}
