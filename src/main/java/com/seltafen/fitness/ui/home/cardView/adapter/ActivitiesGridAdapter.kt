/*
 * Renders a fixed list of ActivityModel entries as grid cards in a RecyclerView. Each card shows a
 * title, a styled value-over-goal text, a progress bar and a type icon. onCreateViewHolder
 * inflates one layout for every position, and onBindViewHolder hands the model to
 * ActivityElementViewHolder.bindView. bindView works out the text and the progress from the
 * model's string subtitle and goal. Distance entries are rescaled through localUnit before they
 * are shown and before progress is computed, while the shared gColor drawable and the card shadow
 * are applied to every card.
 */
package com.seltafen.fitness.ui.home.cardView.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivitiesGridSingleElementBinding
import com.seltafen.fitness.modules.home.model.ActivityModel
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.support.utils.setFontSize
import com.seltafen.fitness.support.utils.setStyle
import com.seltafen.fitness.support.utils.toSpannableString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.components.localUnit

import java.math.RoundingMode

/**
 * The list is only read by position and is never changed here, so the item count and contents come
 * straight from the constructor argument.
 */
class ActivitiesGridAdapter(
    private val itemList: List<ActivityModel>,
    val gColor: GradientDrawable,
    val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.activities_grid_single_element,
            parent,
            false
        )
        return ActivityElementViewHolder(itemView)
    }

    override fun getItemCount() = itemList.size
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast below holds because onCreateViewHolder only ever creates
        // ActivityElementViewHolder, whatever the viewType.
        val item = itemList[position]
        (viewHolder as ActivityElementViewHolder).bindView(item)

    }

    inner class ActivityElementViewHolder(
        itemView: View,
        private val binding: ActivitiesGridSingleElementBinding = ActivitiesGridSingleElementBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bindView(activityModel: ActivityModel) {
            binding.run {
                // The same gColor drawable instance is set as the background of every card.
                itemView.background = gColor
                // The progress bar is tied to whether a goal string exists, and a null or empty
                // goal passes false.
                Visibility(!activityModel.goal.isNullOrEmpty(), binding.activityProgress)
                setGradientOverlayIcon(activityModel.type)
                activitiesCardHead.text = activityModel.title
                activitiesCardValue.text = getCurrentActivityFormattedValue(activityModel)
                activityProgress.progress = getActivityCompletionProgress(activityModel)
                // Ambient and spot shadow colors exist only from API 28 (Android P), so elevation
                // and shadow tint are applied only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cvActivity.cardElevation =
                        context.resources.getDimension(R.dimen.margin_6)
                    cvActivity.outlineAmbientShadowColor = ContextCompat.getColor(
                        context,
                        R.color.black_shadow
                    )
                    cvActivity.outlineSpotShadowColor = ContextCompat.getColor(
                        context,
                        R.color.black_shadow
                    )
                }
            }
        }

        private fun setGradientOverlayIcon(activityType: ActivityViewType?) {
            binding.run {
                // A null type leaves the icon view as it is. Any other type makes it visible and
                // picks a drawable, and types not listed fall back to the zap icon.
                if (activityType != null) {
                    Visibility(true, ivOverlayIcon)
                    ivOverlayIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            when (activityType) {
                                ActivityViewType.STEPS -> R.drawable.ic_shoe_outline_white
                                ActivityViewType.MOVE_MINUTES -> R.drawable.ic_move_minutes
                                ActivityViewType.FLIGHTS_CLIMBED -> R.drawable.ic_stairs_outline_white
                                ActivityViewType.DISTANCE_TRAVELLED -> R.drawable.ic_distance_outline_white
                                else -> R.drawable.ic_zap_outline_white
                            }
                        )
                    )
                }
            }
        }

        /**
         * Returns the value converted by localUnit (0.0 when the input is null) together with the
         * unit label from the same "distance" key, so the number and the label match.
         */
        private fun getDistanceValue(value: Double?): Pair<Double, String> {
            return Pair(
                value?.localUnit("distance") ?: 0.0,
                "distance".localUnit()
            )
        }

        /**
         * Builds "value goal unit" text. For example, ENERGY_BURNED with subtitle "450" and goal
         * "600" gives the formatted 450, then "/ " plus the readable 600, then "cals". Commas are
         * stripped from the subtitle before parsing and the value is truncated to Int, so a
         * subtitle that does not parse shows as 0.
         */
        private fun getCurrentActivityFormattedValue(currentActivity: ActivityModel): SpannableString {
            val currentValue =
                currentActivity.subtitle?.replace(",", "")?.toDoubleOrNull()
            val goal = currentActivity.goal?.toDoubleOrNull() ?: 0.0
            var goalAsString =
                if (goal > 0) "/ ${NumberFormatter.formatActivityReadable(goal.toLong())}" else ""
            var unit = ""
            var value =
                GoogleFitApi.getFormattedNumberValue(currentValue?.toInt() ?: 0)
            when (currentActivity.type) {
                ActivityViewType.DISTANCE_TRAVELLED -> {
                    if (goal > 0) {
                        // For distance, unit briefly holds the converted goal text. It is moved
                        // into goalAsString below and then replaced by the distance unit label,
                        // which keeps the order value, goal, unit.
                        unit =
                            "/ ${NumberFormatter.formatActivityReadable(goal.localUnit("distance").toLong())}"
                    }
                    // Current value is in meters; shown in the local distance unit
                    val distance =
                        getDistanceValue(currentValue?.div(1000) ?: 0.0)
                    // Distance keeps one decimal with half-up rounding instead of the integer
                    // formatting used for the other types.
                    value =
                        distance.first.format(
                            decimal = 1,
                            roundingMode = RoundingMode.HALF_UP
                        )
                    goalAsString = unit
                    unit = distance.second
                }
                ActivityViewType.ENERGY_BURNED -> unit = "cals"
                ActivityViewType.FLIGHTS_CLIMBED -> unit = "floors"
                else -> {
                }
            }
            // Bold and double font size cover only the first value.length characters, which is
            // just the number, so value must be final before this line.
            return "$value $goalAsString $unit".toSpannableString().setStyle(Typeface.BOLD, 0, value.length)
                .setFontSize(2f, 0, value.length)
        }

        /**
         * Percent of goal reached, truncated to Int: subtitle "1,234" and goal "5000" give 1234 /
         * 5000 * 100 = 24.68, so 24. A missing or zero current value yields 0, a present value
         * with a missing or zero goal yields 100, and values above the goal give more than 100.
         */
        private fun getActivityCompletionProgress(currentActivity: ActivityModel): Int {
            var currentValue = currentActivity.subtitle?.replace(",", "")?.toDoubleOrNull()
            var goal = currentActivity.goal?.replace(",", "")?.toDoubleOrNull()
            if (currentActivity.type == ActivityViewType.DISTANCE_TRAVELLED) {
                // Both sides go through localUnit so the ratio is taken in one unit. The current
                // value first passes through getMeterToKiloMeter, and a null result becomes 0.0,
                // which leads to 0 progress.
                currentValue = GoogleFitApi.getMeterToKiloMeter(currentValue)?.localUnit("distance") ?: 0.0
                goal = goal?.localUnit("distance") ?: 0.0
            }
            if (currentValue != null && currentValue != 0.0) {
                if (goal != null && goal != 0.0) {
                    return ((currentValue / goal) * 100).toInt()
                } else {
                    return 100
                }
            } else {
                return 0
            }
        }
    }
}
