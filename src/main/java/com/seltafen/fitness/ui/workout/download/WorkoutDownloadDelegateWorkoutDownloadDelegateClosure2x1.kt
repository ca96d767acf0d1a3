/*
 * Binds a downloaded-workout row on each adapter bind, setting its title, image and click handler.
 * The subtitle is split on the bullet string resource into parts. For each part, a leading integer
 * or a leading "< 1" is found in the full text and given a semibold span on one shared
 * SpannableString.
 */
package com.seltafen.fitness.ui.workout.download

import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreFavoriteCellBinding
import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.ExploreUtil
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

class WorkoutDownloadDelegateWorkoutDownloadDelegateClosure2x1(
    private val binding: ItemExploreFavoriteCellBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<DownloadWorkoutCell>,
    private val listener: DownloadWorkoutAdapter.DownloadCellClickListener
) : (List<Any?>) -> Unit {
    override fun invoke(it: List<Any?>) {
        binding.tvTitle.text = holder.item.title
        val tvSubTitle = binding.tvSubTitle
        val string = SpannableString(holder.item.subTitle)
        val sequence: CharSequence = string
        // For "12 min<bullet>3 exercises", splitting on the bullet and trimming gives the parts
        // "12 min" and "3 exercises".
        val ss = sequence.split(binding.root.resources.getString(R.string.bullet))
            .map { x -> x.trim().toString() }
        ss.forEach { it ->
            val sub = it.substring(0, if (it.indexOf(" ") != -1) it.indexOf(" ") else 0)
            // The font is loaded again for every part; if it is null, neither branch below sets a
            // span.
            var font = ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)
            sub.toIntOrNull()?.let { toInt ->
                font?.let { typeFace ->
                    val indexOf = sequence.indexOf(toInt.toString())
                    if (indexOf != -1)
                        string.setSpan(
                            CustomTypefaceSpan("", typeFace),
                            indexOf,
                            indexOf + toInt.toString().length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                }
            }
            // "< 1 min" has no integer before its first space, so this branch styles the first "<
            // 1" in the text, which is three characters long.
            if (it.startsWith("< 1")) {
                font?.let { typeFace ->
                    val indexOf = sequence.indexOf("< 1")
                    if (indexOf != -1)
                        string.setSpan(
                            CustomTypefaceSpan("", typeFace),
                            indexOf,
                            indexOf + 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                }
            }
        }
        // sequence and string are the same SpannableString, so the spans set above are shown.
        tvSubTitle.text = sequence
        binding.imageItem.loadImage(
            holder.item.imageUrl, PlaceHolderVariant.SMALL, PlaceHolderVariant.LOGO)
        Visibility(false, binding.ivBookmark)
        binding.root.setSafeOnClickListener(WorkoutDownloadClickBlock(listener, holder))
    }
}
