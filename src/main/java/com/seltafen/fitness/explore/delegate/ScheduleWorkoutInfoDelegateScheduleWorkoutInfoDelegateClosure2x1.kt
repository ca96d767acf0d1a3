/*
 * Binds a workout row of the schedule detail list. With no image URL, it paints the icon from the
 * workout's alt colour or a placeholder and reshapes its corners; otherwise it loads the URL. The
 * day title gains a rest or optional-workout suffix. The title is set in semibold, and when other
 * workouts exist a " & N more" tail is added that stays unstyled. Row clicks go to the listener's
 * workout callback.
 */
package com.seltafen.fitness.explore.delegate

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleWorkoutInfoBinding
import com.seltafen.fitness.explore.adapter.ScheduleDetailAdapter
import com.seltafen.fitness.explore.cell.ScheduleWorkoutInfoCell
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.extension.toNumberBold
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ScheduleWorkoutInfoDelegateScheduleWorkoutInfoDelegateClosure2x1(
    private val binding: ItemScheduleWorkoutInfoBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ScheduleWorkoutInfoCell>,
    private val listener: ScheduleDetailAdapter.ScheduleDetailInteractionListener
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        if (holder.item.imageUrl.isNullOrEmpty()) {
            // Stripping any "#" and adding one back lets both "FF5722" and "#FF5722" reach
            // Color.parseColor as "#FF5722". parseColor throws IllegalArgumentException on a value
            // it cannot parse.
            val altColor =
                holder.item.scheduleWorkout?.main?.alt_color
                    ?.replace("#", "")

            if (altColor != null) {
                binding.ivIcon.setBackgroundColor(Color.parseColor("#$altColor"))
            } else {
                binding.ivIcon.setImageResource(R.drawable.ic_placeholder_small)
            }

            // Square images get small corners, others are rounded
            val shapeAppearanceModel = (TrainerRepository.trainer?.trainer?.appConfig?.sqrImg == true).let { hasBorderRadius ->
                if (hasBorderRadius) {
                    binding.ivIcon.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(binding.root.resources.getDimension(R.dimen.dimen_8))
                        .build()
                } else {
                    binding.ivIcon.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(binding.root.resources.getDimension(R.dimen.dimen_34))
                        .build()
                }
            }
            // Corner shaping happens only on this no-URL path; this method sets no shape when an
            // image URL is present.
            binding.ivIcon.shapeAppearanceModel = shapeAppearanceModel
        } else {
            binding.ivIcon.loadShapeableImage(
                holder.item.imageUrl
            )
        }
        Visibility(holder.item.isLock, binding.ivLock)
        Visibility(!holder.item.dayTitle.isNullOrEmpty(), binding.tvDayTitle)

        var dayTitle = holder.item.dayTitle?.trim()?.toString()
        // A rest day takes precedence over an optional workout, so at most one suffix is appended.
        // For example, "Day 2" becomes "Day 2", then the bullet string, then the rest string.
        if (holder.item.scheduleWorkout?.rest == true)
            dayTitle += " ${holder.context.getString(R.string.bullet)} ${holder.context.getString(
                R.string.rest
            )}"
    else if (holder.item.scheduleWorkout?.w_opt == true){
            dayTitle += " ${ExploreUtil.app.getString(R.string.bullet)} ${ExploreUtil.app.keyToString(
                "optionalWorkout"
            )}"
        }

        binding.tvDayTitle.text = dayTitle
        binding.tvDayTitle.setTextColor(ConfigUtils.getWorkoutColor())

        val title: SpannableString

        if (holder.item.scheduleWorkout?.other.isNullOrEmpty()) {
            title = SpannableString(holder.item.title)
            // If the font fails to load, no span is set and the title shows in the view's own
            // typeface.
            ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)?.let { it1 ->
                CustomTypefaceSpan("", it1)
            }?.let { it2 ->
                title.setSpan(it2, 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else {
            // Example: with three other workouts, more is " & 3 " followed by the more string, and
            // it is appended to the title.
            val more = " & ${holder.item.scheduleWorkout?.other?.size} ${
                holder.context.getString(
                    R.string.more
                )
            }"

            title = SpannableString(holder.item.title?.plus(more))
            // index marks where the suffix starts, so the semibold span below covers only the
            // workout's own title and leaves the " & N more" tail in the view's typeface.
            val index = title.indexOf(more)

            ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)?.let { it1 ->
                CustomTypefaceSpan("", it1)
            }?.let { it2 ->
                title.setSpan(it2, 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        binding.tvTitle.text = title

        // This uses the same fallback as the meal row: without the font or a subtitle, the raw
        // subtitle is shown.
        binding.tvSubTitle.text =
            ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)?.let { it1 ->
                holder.item.subTitle?.toNumberBold(
                    it1
                )
            } ?: holder.item.subTitle

        binding.root.setSafeOnClickListener {
            listener.onWorkoutClicked(holder.item)
        }
    }
}
