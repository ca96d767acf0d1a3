/*
 * Binds a schedule detail row made of a bullet icon and a text. The icon comes from the item's
 * imageUrl, which is either a drawable resource or an image to load.
 */
package com.seltafen.fitness.explore.delegate

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailImageMetaBinding
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ScheduleImageMetaDelegateDetailImageMetaDelegateClosure2x1(
    private val binding: ItemScheduleDetailImageMetaBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<DetailImageMetaCell>
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {

        // An Int is treated as a resource id and a String is handed to loadImage. Any other type
        // leaves the icon unchanged from an earlier bind.
        when (val imageUrl = holder.item.imageUrl) {
            is Int -> {
                binding.ivBulletIcon.setImageResource(imageUrl)
                // Only resource icons are tinted. Workouts and meal plans take their colours from
                // ConfigUtils, and every other source uses the highlight colour.
                binding.ivBulletIcon.imageTintList = when (holder.item.source) {
                    ExploreEntryType.WORKOUTS.value -> {
                        ColorStateList.valueOf(ConfigUtils.getWorkoutColor())
                    }
                    ExploreEntryType.MEAL_PLANS.value -> {
                        ColorStateList.valueOf(ConfigUtils.getMealColor())

                    }
                    else -> {
                        ColorStateList.valueOf(
                            ContextCompat.getColor(holder.context, R.color.fd_highlight)
                        )
                    }

                }
            }
            is String -> {
                binding.ivBulletIcon.loadImage(imageUrl)
            }
        }
        // The title text is set no matter which icon branch ran.
        binding.tvTitle.text = holder.item.text

    }

}
