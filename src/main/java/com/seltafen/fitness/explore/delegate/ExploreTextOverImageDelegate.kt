/*
 * Builds a list-adapter delegate that draws explore cells as image cards with a title, a subtitle,
 * a schedule tag, a lock icon and a status tag. The delegate's type check records the list size in
 * a shared counter. Each bind first calls adjustView, which sizes the card through
 * getContainerWidth and sets margins, border, shape, text gravity, overlay and the click handler.
 * The bind then loads the image, bolds part of the subtitle, and chooses the tag text from the
 * active plan in PlanRepository before falling back to the cell's own tag.
 */
package com.seltafen.fitness.explore.delegate

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreTextOverImageBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.ExploreTextOverImageCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.ExploreGridDirection
import com.seltafen.repository.data.ExploreImageShapeType
import com.seltafen.repository.data.ExploreTextAlignment
import com.google.android.material.shape.CornerFamily
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import java.util.Locale
import kotlin.math.ceil

fun exploreTextOverImageDelegate(listener: ExploreAdapter.ExploreCellClickListener): AdapterDelegate<List<Cell>> {
    // total number of items, captured while resolving the view type; used for the last item's end margin
    var itemCount = 0
    // The `on` check runs before any bind and overwrites itemCount with the size of the list it
    // was given, so one value is shared by every holder this delegate creates.
    return adapterDelegateLayoutContainer<ExploreTextOverImageCell, Cell>(
        R.layout.item_explore_text_over_image,
        on = { item, items, _ ->
            itemCount = items.size
            item is ExploreTextOverImageCell
        }
    ) {

        // These values are read once when the holder is created and reused on every later bind of
        // that holder.
        val edgeGap = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
        val itemGap = context.resources.getDimensionPixelSize(R.dimen.dimen_12)
        val screenWidth = getScreenWidth()
        val binding = ItemExploreTextOverImageBinding.bind(itemView)

        bind {
            with(binding) {
                // adjustView runs before the content is filled in, so a recycled view gets new
                // layout params, shape and click target for the current item.
                adjustView(
                    binding,
                    this@adapterDelegateLayoutContainer,
                    edgeGap,
                    itemGap,
                    itemCount,
                    screenWidth,
                    listener
                )
                ivImage.loadImage(
                    item.imageUrl,
                    PlaceHolderVariant.BIG,
                    PlaceHolderVariant.BIG
                )
                tvTitle.text = item.textTitle
                // A null subtitle hides the view, and the span code below then works on an empty
                // string.
                Visibility(item.textSubTitle != null, tvSubTitle)
                val string = SpannableString(item.textSubTitle ?: "")

                // Takes the text before the first space, for example "45 min" gives "45"; with no
                // space the range is 0..0 and the result is empty.
                val startingString =
                    string.subSequence(0, if (string.indexOf(" ") != -1) string.indexOf(" ") else 0).toString()
                val customTypeface = ResourcesCompat.getFont(
                    ExploreUtil.app,
                    R.font.montserratsemibold
                )
                // toIntOrNull().toString() normalises the prefix ("045" becomes "45"), and the
                // span covers the first match of that text, so "45 min" is styled over offsets
                // 0..2.
                if (startingString.toIntOrNull() != null && customTypeface != null) {
                    val startingInt = string.indexOf(startingString.toIntOrNull().toString())
                    if (startingInt != -1) string.setSpan(
                        CustomTypefaceSpan(
                            "",
                            customTypeface
                        ), startingInt,
                        startingInt + startingString.toIntOrNull().toString().length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // A second semibold span covers this localized prefix, but only when the subtitle
                // starts with it, so the match is found at offset 0.
                val specificText = getString(R.string.stats_duration_less_than_min)

                if (string.startsWith(specificText) && customTypeface != null) {
                    val startingInt = string.indexOf(specificText)
                    if (startingInt != -1) string.setSpan(
                        CustomTypefaceSpan(
                            "",
                            customTypeface
                        ), startingInt,
                        startingInt + specificText.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                tvSubTitle.text = string
                // When the schedule tag is shown, its text view is limited to 70% of the container
                // width by cloning the constraints, changing them and applying them back.
                if (item.schTag.isNullOrEmpty()) Visibility(false, layoutScheduleTag) else {
                    Visibility(true, layoutScheduleTag)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(layoutScheduleTag)
                    constraintSet.constrainPercentWidth(
                        R.id.tvScheduleTag,
                        0.7f
                    )
                    constraintSet.applyTo(layoutScheduleTag)
                    tvScheduleTag.text = item.schTag
                }
                // The lock icon shows only when the item is both lockable and locked.
                if (item.isLockable) Visibility(item.isLocked, ivLock) else Visibility(false, ivLock)
                // The tag is cleared on every bind because views are recycled; the empty-text
                // check further down depends on this reset.
                Visibility(false, tvTag)
                tvTag.text = null
                // Schedules compare the raw type value, while meal schedules below compare the
                // lowercased value. In each pair, first is the active id, which gives "active",
                // and a match in second's list gives "scheduled".
                if (item.type == ExploreEntryType.SCHEDULES.value) {
                    PlanRepository.getActivePlan()?.getActiveMaster()?.let {
                        if (item.exploreId == it.first) {
                            Visibility(true, tvTag)
                            tvTag.text = getString(R.string.activeTag)
                        } else {
                            val given = it.second?.firstOrNull { info -> item.exploreId == info.id }
                            if (given != null) {
                                Visibility(true, tvTag)
                                tvTag.text = getString(R.string.scheduledTag)
                            }
                        }
                    }
                }
                if (item.type == ExploreEntryType.MEAL_SCHEDULE.value.lowercase(Locale.getDefault())) {
                    PlanRepository.getActivePlan()?.getActiveMealMaster()?.let {
                        if (item.exploreId == it.first) {
                            Visibility(true, tvTag)
                            tvTag.text = getString(R.string.activeTag)
                        } else {
                            val given = it.second?.firstOrNull { info -> item.exploreId == info.id }
                            if (given != null) {
                                Visibility(true, tvTag)
                                tvTag.text = getString(R.string.scheduledTag)
                            }
                        }
                    }
                }
                // The item's own tag is used only when neither plan check has set any status text.
                if (item.tag.isNullOrEmpty().not() && tvTag.text.isNullOrEmpty()) {
                    Visibility(true, tvTag)
                    tvTag.text = item.tag
                }
            }
        }

    }
}

/**
 * For a null column count the default of 2.2 is used. Horizontal with whole columns removes both
 * edge gaps; with fractional columns it removes one edge gap and ceil(columns)-1 item gaps. For
 * example, screen 1080, edge 45, item 36 and 2.2 columns give (1080-45-36)/2.2 = 454, while 2
 * columns give (1080-90-36)/2 = 477. Vertical truncates the column count and uses integer
 * division.
 */
private fun getContainerWidth(
    screenWidth: Int,
    edgeGap: Int,
    itemGap: Int,
    item: ExploreTextOverImageCell
): Int {
    return (item.gridColumns ?: 2.2f).let {
        if (item.gridDirection == ExploreGridDirection.HORIZONTAL) {
            ((if (item.gridColumns?.rem(1) == 0f) (screenWidth - (edgeGap * 2) - ((it - 1) * itemGap)).toDouble() else
                (screenWidth - edgeGap - ((ceil(it).toInt() - 1) * itemGap)).toDouble()) / it).toInt()
        } else {
            (screenWidth - ((it.toInt() - 1) * itemGap) - (2 * edgeGap)) / it.toInt()
        }
    }
}

private fun adjustView(
    binding: ItemExploreTextOverImageBinding,
    holder: AdapterDelegateLayoutContainerViewHolder<ExploreTextOverImageCell>,
    edgeGap: Int,
    itemGap: Int,
    itemCount: Int,
    screenWidth: Int,
    listener: ExploreAdapter.ExploreCellClickListener
) {
    // The start margin is edgeGap only at position 0, and the end margin is edgeGap only at
    // position itemCount-1. The top margin is always edgeGap and the bottom margin is itemGap.
    val width = getContainerWidth(screenWidth, edgeGap, itemGap, holder.item)
    binding.layoutParent.layoutParams = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply {
            setMargins(
                if (holder.adapterPosition != 0) itemGap else edgeGap,
                edgeGap,
                if (itemCount - 1 != holder.adapterPosition) 0 else edgeGap,
                itemGap
            )
        }

    // check if border is there or not
    if (holder.item.stroke != true) {
        // A border is drawn when stroke is null or false; only stroke == true gives zero width.
        binding.ivImage.strokeWidth =
            holder.context.resources.getDimensionPixelSize(R.dimen.border_1).toFloat()
        binding.ivImage.strokeColor = ColorStateList.valueOf(
            holder.getColor(R.color.blackalpha25)
        )
    } else {
        binding.ivImage.strokeWidth = 0f
    }

    // for aspect ratio
    holder.item.imageAspect?.let {
        (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = it.toString()
    }

    // shape model
    val shapeAppearance = when (holder.item.imageType) {
        // Rounded cards use the dimen_15 radius for all corners.
        ExploreImageShapeType.ROUNDED -> binding.ivImage.shapeAppearanceModel.toBuilder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                holder.context.resources.getDimensionPixelSize(R.dimen.dimen_15).toFloat()
            )
            .build()

        // Circle uses a fixed 50-pixel corner size, not a percentage of the view.
        ExploreImageShapeType.CIRCLE -> binding.ivImage.shapeAppearanceModel.toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, 50f)
            .build()

        else ->
            binding.ivImage.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(0f)
                .build()
    }
    binding.ivImage.shapeAppearanceModel = shapeAppearance

    // text alignment
    val textAlignment = when (holder.item.textAlignment?.lowercase(Locale.getDefault())) {
        ExploreTextAlignment.CENTER.name.lowercase(Locale.getDefault()) -> Gravity.CENTER
        ExploreTextAlignment.RIGHT.name.lowercase(Locale.getDefault()) -> Gravity.END
        else -> Gravity.START
    }
    binding.tvTitle.gravity = textAlignment
    binding.tvSubTitle.gravity = textAlignment

    // check if overlay to show or not
    Visibility(holder.item.showOverlay == true, binding.ivOverlay)

    // click behaviour
    holder.itemView.setSafeOnClickListener {
        listener.onItemClick(holder.item)
    }
}
