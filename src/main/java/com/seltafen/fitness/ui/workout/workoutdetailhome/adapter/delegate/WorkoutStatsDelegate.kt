/*
 * Renders one workout summary row in a list built with adapter delegates. The delegate claims
 * WorkoutStatsCell items, inflates layout_workout_stats and passes each item to its view holder's
 * bind. bind fills in the date, duration, calories, heart rate, the optional distance, speed and
 * pace, the feedback and the notes, then wires up the tab strip. Tab selections and feedback taps
 * are forwarded to the OnTabSelectListener given to the constructor. The selected tab's label is
 * made bold by wrapping its text in a b tag and parsing it as HTML; a label loses its bold when
 * its tab is unselected.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutWorkoutStatsBinding
import com.seltafen.fitness.modules.workout.WorkoutFeedback
import com.seltafen.fitness.modules.workout.WorkoutStatsCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.floatRoundTo
import com.seltafen.fitness.support.extension.getTimeInFormat
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.seltafen.repository.components.localUnit
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One listener instance is shared by every holder this delegate creates, so all rows report tab
 * changes and RPE info taps to the same receiver.
 */
class WorkoutStatsDelegate(private val listener: OnTabSelectListener) :
    AbsListItemAdapterDelegate<WorkoutStatsCell, Cell, WorkoutStatsDelegate.WorkoutStatsViewHolder>() {

    inner class WorkoutStatsViewHolder(
        itemView: View,
        private val layoutWorkoutStatsBinding: LayoutWorkoutStatsBinding = LayoutWorkoutStatsBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the listener added by the latest bind. bind removes it before adding a new one;
         * without that, a recycled holder would pile up listeners, and each one would call
         * listener.onTabSelected again.
         */
        private var tabListener: TabLayout.OnTabSelectedListener? = null

        init {
            // Bolds the tab that is already selected when the holder is created, because the
            // listener added in bind only reacts to later selection changes.
            val tab = layoutWorkoutStatsBinding.tabLayout.getTabAt(layoutWorkoutStatsBinding.tabLayout.selectedTabPosition)
            // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
            // one-argument form. The same split recurs in the tab listener below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tab?.text = Html.fromHtml("<b>" + tab?.text + "</b>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                tab?.text = Html.fromHtml("<b>" + tab?.text + "</b>")
            }
        }

        fun bind(stats: WorkoutStatsCell) {

            with(layoutWorkoutStatsBinding) {
                // A null date, or one whose toDate() is null, leaves the text null rather than
                // showing a placeholder.
                tvWorkoutDate.text = stats.date?.toDate()?.getTimeInFormat(" hh:mm aaa , dd MMM yyyy")
                // A missing duration is shown as zero.
                tvDurationValue.text = (stats.duration ?: 0).formatMinutesOfExercise()
                // Zero or negative calories show "--" instead of a number.
                tvCalValue.text = if (stats.cal > 0) "${stats.cal}" else "--"
                tvHeartRateValue.text =
                    if (stats.avgHeartRate > 0) "${stats.avgHeartRate}" else "--"
                (stats.avgHeartRate > 0).Visibility(tvHeartRateAvg)

                // The range label needs both bounds to be positive, e.g. 95 and 160 give "95 - 160
                // bpm"; otherwise the generic heart-rate string is shown.
                if (stats.minHeartRate > 0 && stats.maxHeartRate > 0) {
                    tvHeartRateLabel.text =
                        stats.minHeartRate.toString() + " - " + stats.maxHeartRate + " bpm"
                } else {
                    tvHeartRateLabel.text =
                        root.context.getString(R.string.heartRate)
                }
                ((stats.distance ?: 0.0) > 0.0).Visibility(clDistance)
                stats.distance?.toDouble()?.let {
                    // The font can come back null; in that case only the size span is applied.
                    val typeface = ResourcesCompat.getFont(root.context, R.font.montserratsemibold)
                    // The distance is converted to the local unit and formatted to one decimal.
                    // Both spans cover just this number, so the unit suffix keeps the normal
                    // style.
                    val distance = it.localUnit("distance").format(1)
                    val s = distance + " " + "distance".localUnit()
                    val spannableString = SpannableString(s)
                    typeface?.let {
                        spannableString.setSpan(
                            CustomTypefaceSpan("", it),
                            0,
                            distance.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannableString.setSpan(
                        RelativeSizeSpan(1.2f),
                        0,
                        distance.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvDistanceValue.text = spannableString

                    // duration is in seconds, so this gives distance per hour
                    val speed =
                        (it.localUnit("distance").toDouble().floatRoundTo(1)) / ((stats.duration
                            ?: 0).toFloat() / 3600)
                    // The speed is rounded to two places and then formatted to one. The spans
                    // below run from 0 to the length of round's own string form, not to the length
                    // of the formatted text.
                    val round = speed.floatRoundTo(2)

                    val speedValue = round.format(1) + " " + root.context.getString(
                        R.string.speed_suffix,
                        "distance".localUnit()
                    )


                    val spannableSpeedString = SpannableString(speedValue)

                    typeface?.let {
                        spannableSpeedString.setSpan(
                            CustomTypefaceSpan("", it),
                            0,
                            round.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannableSpeedString.setSpan(
                        RelativeSizeSpan(1.2f),
                        0,
                        round.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvSpeedValue.text = spannableSpeedString

                    // Seconds per local distance unit, e.g. 1800 s / 5.0 = 360.0. This is
                    // truncated to 360 and formatted with the same formatter as the duration.
                    val paceValueInMin = (stats.duration
                            ?: 0) / it.localUnit("distance").toDouble()

                    val pace = paceValueInMin.toInt().formatMinutesOfExercise()

                    val paceValue =
                        pace.toString() + " " + root.context.getString(
                            com.seltafen.fitness.ui.R.string.pace_suffix,
                            "distance".localUnit()
                        )

                    // As with speed and distance, the bold font and the larger size apply only to
                    // the leading pace text, not to the unit suffix.
                    val spannablePaceString = SpannableString(paceValue)

                    typeface?.let {
                        spannablePaceString.setSpan(
                            CustomTypefaceSpan("", it),
                            0,
                            pace.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannablePaceString.setSpan(
                        RelativeSizeSpan(1.2f),
                        0,
                        pace.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvPaceValue.text = spannablePaceString

                }
                // In RPE mode the text replaces the icon. The text is shown only when feedback is
                // positive, but it is still set and made clickable either way.
                if (stats.isRpeEnabled) {
                    false.Visibility(ivWorkoutFeedback)
                    (stats.feedback > 0).Visibility(tvWorkoutFeedback)
                    val spannableString = SpannableString(stats.feedbackString)
                    // Finds the first place where the feedback number appears in feedbackString.
                    // The colour and bold font then run from there to the end, e.g. "Effort: 7/10"
                    // with feedback 7 highlights "7/10". If the number is not found, the text
                    // stays plain.
                    val feedbackIndex =
                        spannableString.indexOf(stats.feedback.toString())

                    if (feedbackIndex != -1) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.intro_card_red
                                )
                            ),
                            feedbackIndex,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ResourcesCompat.getFont(root.context, R.font.montserratbold)
                            ?.let {
                                spannableString.setSpan(
                                    CustomTypefaceSpan("", it),
                                    feedbackIndex,
                                    spannableString.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                    }
                    tvWorkoutFeedback.text = spannableString
                    // Taps in both modes go to the same onRpeInfoClicked callback.
                    tvWorkoutFeedback.setSafeOnClickListener {
                        listener.onRpeInfoClicked()
                    }
                } else {
                    true.Visibility(ivWorkoutFeedback)
                    false.Visibility(tvWorkoutFeedback)
                    // Feedback values are matched against the WorkoutFeedback ordinals. Any other
                    // value sets no image, so a recycled view keeps whatever image it showed
                    // before.
                    when (stats.feedback) {
                        WorkoutFeedback.EASY.ordinal -> {
                            ivWorkoutFeedback.setImageResource(R.drawable.ic_easy)
                        }
                        WorkoutFeedback.JUST_RIGHT.ordinal -> {
                            ivWorkoutFeedback.setImageResource(R.drawable.ic_happy)
                        }
                        WorkoutFeedback.HARD.ordinal -> {
                            ivWorkoutFeedback.setImageResource(R.drawable.ic_sad)
                        }
                    }
                    ivWorkoutFeedback.setSafeOnClickListener {
                        listener.onRpeInfoClicked()
                    }
                }

                // isBlank also treats whitespace-only notes as empty, which hides the whole
                // feedback group.
                if (stats.notes.isBlank())
                    false.Visibility(gFeedback)
                else {
                    true.Visibility(gFeedback)
                    tvReview.text = stats.notes
                }
                // Tab visibility follows showTabs; the listener is attached even when the tabs are
                // hidden.
                stats.showTabs.Visibility(layoutWorkoutStatsBinding.tabLayout)
                tabListener?.let { layoutWorkoutStatsBinding.tabLayout.removeOnTabSelectedListener(it) }
                // Storing the new listener through also lets the next bind find it and remove it.
                layoutWorkoutStatsBinding.tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // tab.text.toString() drops the bold span, so re-parsing the plain
                            // characters gives unbolded text.
                            tab?.text = Html.fromHtml(tab?.text.toString(), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            tab?.text = Html.fromHtml(tab?.text.toString())
                        }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {

                        // Position 0 maps to EXERCISES and position 1 to REP_N_WEIGHT; any other
                        // position is only bolded and not reported.
                        if (tab?.position == 0) {
                            listener.onTabSelected(OnTabSelectListener.EXERCISES)
                        } else if (tab?.position == 1) {
                            listener.onTabSelected(OnTabSelectListener.REP_N_WEIGHT)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Concatenating with strings turns the label into plain text first, so
                            // the new b tag is the only styling that applies.
                            tab?.text = Html.fromHtml("<b>" + tab?.text + "</b>", Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            tab?.text = Html.fromHtml("<b>" + tab?.text + "</b>")
                        }
                    }
                }.also { tabListener = it })
            }
        }
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        // This plain type check decides which list items this delegate handles.
        return item is WorkoutStatsCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): WorkoutStatsViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return WorkoutStatsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_workout_stats,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: WorkoutStatsCell,
        holder: WorkoutStatsViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored: every bind, including a partial-change rebind, redraws the whole
        // row and re-registers the tab listener.
        holder.bind(item)
    }
}
