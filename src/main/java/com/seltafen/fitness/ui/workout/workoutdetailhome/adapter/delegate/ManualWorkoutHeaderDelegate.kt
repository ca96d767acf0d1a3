/*
 * Binds a manual workout header cell into a RecyclerView row showing name, description, duration
 * text and an "RPE" intensity label whose number is colored and optionally bolded. The delegate
 * receives an OnTabSelectListener and passes it into every holder it creates. Tapping the
 * intensity label forwards to that listener's onRpeInfoClicked, so the hosting screen decides what
 * the RPE info action does.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ManualWorkoutHeaderDelegateBinding
import com.seltafen.fitness.modules.workout.ManualWorkoutHeaderCell
import com.seltafen.fitness.support.extension.setVisibility
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getMinuteSecondNotationSpannableValue
import com.seltafen.fitness.support.utils.toSpannableString
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ManualWorkoutHeaderDelegate(private val listener: OnTabSelectListener) :
    AbsListItemAdapterDelegate<ManualWorkoutHeaderCell, Cell, ManualWorkoutHeaderDelegate.ManualWorkoutHeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ManualWorkoutHeaderViewHolder =
        ManualWorkoutHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.manual_workout_header_delegate, parent, false), listener
        )

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is ManualWorkoutHeaderCell

    override fun onBindViewHolder(
        item: ManualWorkoutHeaderCell,
        holder: ManualWorkoutHeaderViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class ManualWorkoutHeaderViewHolder(
        itemView: View,
        private val listener: OnTabSelectListener,
        private val manualWorkoutHeaderDelegateBinding: ManualWorkoutHeaderDelegateBinding = ManualWorkoutHeaderDelegateBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(manualWorkoutHeaderCell: ManualWorkoutHeaderCell) {
            manualWorkoutHeaderDelegateBinding.apply {
                tvExerciseType.text = manualWorkoutHeaderCell.name
                tvHeaderDescriptionText.text = manualWorkoutHeaderCell.desc
                tvHeaderDescriptionText.setVisibility(
                    tvHeaderDescriptionText.text.isNotEmpty()
                )

                // A null duration is treated as 0, so both null and non-positive durations fall
                // through to the "< 1 min" text.
                if ((manualWorkoutHeaderCell.duration ?: 0) > 0) {
                    val timingString = getMinuteSecondNotationSpannableValue(
                        manualWorkoutHeaderCell.duration,
                        1f,
                        root.context
                    )
                    // The three parts are joined by a string template, so the text assigned is a
                    // plain String built from each part's toString.
                    tvTime.text =
                        "${timingString.first}${timingString.second}${timingString.third}"
                } else
                    tvTime.text = "< 1 min"
                // The feedback label's visibility is tied to intensity being positive, with null
                // counted as 0.
                Visibility(
                    (manualWorkoutHeaderCell.intensity ?: 0) > 0,
                    tvWorkoutFeedback
                )
                // Highlight the intensity value at the end of the label
                val spanString =
                    ("RPE ${manualWorkoutHeaderCell.intensity}").toSpannableString()
                // The span covers the last N characters, where N is the length of intensity's
                // text; e.g. intensity 7 gives "RPE 7", length 5, so characters 4 to 5 (the "7")
                // are colored. The label is built even when intensity is null, and then "null" is
                // the highlighted part.
                spanString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(root.context, R.color.intro_card_red)
                    ), spanString.length - manualWorkoutHeaderCell.intensity.toString().length,
                    spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // If the font cannot be loaded, getFont yields null and only the color span is
                // applied.
                ResourcesCompat.getFont(root.context, R.font.montserratbold)?.let { typeface ->
                    spanString.setSpan(
                        CustomTypefaceSpan("", typeface),
                        spanString.length - manualWorkoutHeaderCell.intensity.toString().length,
                        spanString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tvWorkoutFeedback.text = spanString
                // The click handler is reassigned on every bind and always calls the same listener
                // passed in through the delegate.
                tvWorkoutFeedback.setSafeOnClickListener {
                    listener.onRpeInfoClicked()
                }
            }
        }
    }
}
