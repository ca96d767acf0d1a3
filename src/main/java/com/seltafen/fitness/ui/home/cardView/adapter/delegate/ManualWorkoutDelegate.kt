/*
 * Renders a manual workout card inside a RecyclerView built from adapter delegates. The delegate
 * claims only ManualWorkoutCell items, inflates the card layout and passes each item to its view
 * holder. The holder paints the cardio background, tints the thumbnail, and fills in duration,
 * distance and calories. It also routes clicks back through the callback given to the delegate.
 * Every bind sets the visibility of all three metric rows, so a recycled holder never keeps a row
 * from its previous item.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ManualWorkoutDelegateBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.ManualWorkoutCell
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.setVisibility
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.getMinuteSecondNotationSpannableValue
import com.seltafen.fitness.support.utils.setFontSize
import com.seltafen.fitness.support.utils.setStyle
import com.seltafen.fitness.support.utils.toSpannableString
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadAndGetDrawable
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.text.DecimalFormat

class ManualWorkoutDelegate(
    private val onCellClick: (Cell) -> Unit,
) :
    AbsListItemAdapterDelegate<ManualWorkoutCell, Cell, ManualWorkoutDelegate.ManualWorkoutViewHolder>() {

    /**
     * The binding is created once per holder from itemView, through the default argument, and
     * reused for every later bind.
     */
    class ManualWorkoutViewHolder(
        itemView: View,
        val onCellClick: (Cell) -> Unit,
        private val manualWorkoutDelegate: ManualWorkoutDelegateBinding = ManualWorkoutDelegateBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: ManualWorkoutCell,
        ) {

            manualWorkoutDelegate.apply {
                val workout = item.workout

                val background = ConfigUtils.getCardioColors()
                // With two or more colours the card gets a top-right to bottom-left gradient with
                // a 12dp corner radius, and with exactly one colour it gets a flat fill.
                clManualWorkout.background = if (background.size > 1) {
                    ViewUtils.getGradientDrawable(
                        background, GradientDrawable.Orientation.TR_BL,
                        root.context.dipToPixels(12f).toFloat()
                    )
                } else {
                    ColorDrawable(background.first())
                }

                // The tint is applied only when the loader delivers a drawable, and it is applied
                // before the drawable is set on the view.
                ivOverlayIconNoWorkout.loadAndGetDrawable(
                    workout.thumbnail
                ) {
                    it?.let {
                        it.setTint(
                            ContextCompat.getColor(itemView.context, com.seltafen.fitness.ui.R.color.white_24)
                        )
                        ivOverlayIconNoWorkout.setImageDrawable(it)
                    }
                }
                tvWorkoutName.text = workout.name

                // A null duration hides the duration row. Zero or a negative value still shows the
                // row, as under a minute.
                workout.duration?.let { duration ->
                    if (duration > 0) {
                        // The three parts arrive as styled text in which the numbers are scaled
                        // 1.4 times.
                        val (hours, mins, secs) = getMinuteSecondNotationSpannableValue(
                            duration,
                            1.4f,
                            root.context
                        )
                        tvHours.text = hours
                        tvMinutes.text = mins
                        tvSeconds.text = secs
                        llDuration.setVisibility(true)
                    } else {
                        // A non-positive duration is still shown, as under a minute
                        tvMinutes.text = "< 1 min"
                        llDuration.setVisibility(true)
                    }
                } ?: run {
                    llDuration.setVisibility(false)
                }
                // Distance is shown only when it is present and positive. It is converted to the
                // user's unit first, and then "0.#" keeps at most one decimal, so 5.27 becomes
                // "5.3" and 5.0 becomes "5".
                workout.distance?.takeIf { it > 0 }?.let { distance ->
                    val formattedDouble =
                        DecimalFormat(
                            "0.#"
                        ).format(
                            localUnit(distance, "distance"
                            )
                        )

                    // Bold and the 1.4 times size cover only the number, measured by its formatted
                    // length, and not the unit label that follows it.
                    tvDistance.text =
                        "$formattedDouble ${localUnit("distance")}".toSpannableString()
                            .setStyle(Typeface.BOLD, 0,
                                formattedDouble.toString().length).setFontSize(1.4f, 0,
                                formattedDouble.toString().length)
                    tvDistance.setVisibility(true)
                } ?: run {
                    tvDistance.setVisibility(false)
                }
                workout.cals?.takeIf { it > 0 }?.let { cals ->
                    val calories = "%,d".format(cals)
                    tvCalories.text =
                        "$calories ${root.context.getString(R.string.cals)}".toSpannableString()
                            .setStyle(Typeface.BOLD, 0,
                                calories.length).setFontSize(1.4f, 0,
                                calories.length)
                    tvCalories.setVisibility(true)
                } ?: run {
                    tvCalories.setVisibility(false)
                }
                // The listener is replaced on every bind so that it captures the current item and
                // not one from an earlier use of this holder.
                root.setOnClickListener { onCellClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ManualWorkoutViewHolder {
        return ManualWorkoutViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.manual_workout_delegate, parent, false), onCellClick
        )
    }

    /**
     * Any cell that is not a ManualWorkoutCell falls through to the other delegates in the
     * adapter.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ManualWorkoutCell
    }

    override fun onBindViewHolder(
        item: ManualWorkoutCell,
        holder: ManualWorkoutViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so partial updates still rebind the whole card.
        holder.bind(item)
    }
}
