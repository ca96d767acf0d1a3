/*
 * Binds a meal row of the schedule detail list using the workout info layout. It loads the image,
 * sets lock and day-title visibility, fills the day title, title and subtitle, and routes row
 * clicks to the listener's meal callback. The day title is tinted with the configured meal colour.
 */
package com.seltafen.fitness.explore.delegate

import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleWorkoutInfoBinding
import com.seltafen.fitness.explore.adapter.ScheduleDetailAdapter
import com.seltafen.fitness.explore.cell.ScheduleMealInfoCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.extension.toNumberBold
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ScheduleMealInfoDelegateScheduleMealInfoDelegateClosure2x1(
    private val binding: ItemScheduleWorkoutInfoBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ScheduleMealInfoCell>,
    private val listener: ScheduleDetailAdapter.ScheduleDetailInteractionListener

) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) = holder.run {
        binding.ivIcon.loadShapeableImage(
            holder.item.imageUrl
        )

        Visibility(holder.item.isLock, binding.ivLock)
        Visibility(!holder.item.dayTitle.isNullOrEmpty(), binding.tvDayTitle)

        binding.tvDayTitle.text = holder.item.dayTitle?.trim()?.toString()
        binding.tvDayTitle.setTextColor(ConfigUtils.getMealColor())
        binding.tvTitle.text = holder.item.title
        // When the semibold font loads and a subtitle exists, toNumberBold styles the subtitle
        // with that font. If either is null, the Elvis operator falls back to the plain subtitle,
        // which may itself be null.
        binding.tvSubTitle.text =
            ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)?.let { it1 ->
                holder.item.subTitle?.toNumberBold(
                    it1
                )
            } ?: holder.item.subTitle

        binding.root.setSafeOnClickListener {
            // The lambda reads holder.item at click time, so it reports the item bound to the
            // holder at that moment.
            listener.onMealClicked(holder.item)
        }
    }
}
