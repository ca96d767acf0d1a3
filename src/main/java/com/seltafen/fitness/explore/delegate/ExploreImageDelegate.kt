/*
 * Renders ExploreImageCell items inside a list of Cell and sizes each one from the screen width,
 * the edge and item gaps, and the cell's column count and grid direction. For each bind,
 * adjustView sets the width, margins, stroke, aspect ratio, corner shape, bookmark visibility and
 * item click, and getContainerWidth supplies the width. After that, the bind block loads the image
 * and sets up the bookmark icon, the schedule tag and the lock icon. The shared itemCount is
 * updated by the `on` check, and it lets the margin step give the last position a trailing edge
 * gap.
 */
package com.seltafen.fitness.explore.delegate

import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreImageBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.ExploreImageCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.data.ExploreGridDirection
import com.seltafen.repository.data.ExploreImageShapeType
import com.google.android.material.shape.CornerFamily
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import kotlin.math.ceil

fun exploreImageDelegate(
    listener: ExploreAdapter.ExploreCellClickListener
): AdapterDelegate<List<Cell>> {
    // Shared by every view holder this delegate creates, it holds the size of the list most
    // recently passed to the `on` check.
    var itemCount: Int = 0

    // Runs on every bind. Margins: position 0 gets edgeGap on the start side and other positions
    // get itemGap, while only position itemCount - 1 gets edgeGap on the end side; every item gets
    // edgeGap on top and itemGap below.
    val adjustView=
        { binding : ItemExploreImageBinding , holder: AdapterDelegateLayoutContainerViewHolder<ExploreImageCell>, edgeGap: Int, itemGap: Int, screenWidth: Int,listener: ExploreAdapter.ExploreCellClickListener ->

            val width =
                getContainerWidth(screenWidth, edgeGap, itemGap, holder.item)
            val params = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            binding.layoutParent.layoutParams = params

            (binding.layoutParent.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                if (holder.adapterPosition == 0) edgeGap else itemGap,
                edgeGap,
                if (itemCount - 1 == holder.adapterPosition) edgeGap else 0,
                itemGap
            )

            if (holder.item.stroke == true) {
                // The border_1 dimension is read in pixels and converted to Float for the image's
                // stroke.
                binding.ivImage.strokeWidth = holder.context.resources.getDimensionPixelSize(
                    R.dimen.border_1
                ).toFloat()
                binding.ivImage.strokeColor =
                    ColorStateList.valueOf(holder.getColor(R.color.blackalpha25))
            } else {
                // Views are recycled, so the stroke is reset explicitly, or a border from an
                // earlier stroked cell would remain.
                binding.ivImage.strokeWidth = 0f
            }

            holder.item.imageAspect?.let {
                // The number is passed as ConstraintLayout's dimensionRatio string, so 1.5 becomes
                // "1.5", meaning width divided by height.
                val ratio = it.toFloat()
                (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    ratio.toString()
            }

            binding.ivImage.shapeAppearanceModel = when (holder.item.imageType) {
                // Each branch rebuilds from the current model; the else branch zeroes the corners
                // so a recycled view drops earlier rounding.
                ExploreImageShapeType.ROUNDED -> binding.ivImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        holder.context.resources.getDimensionPixelSize(R.dimen.dimen_15).toFloat()
                    ).build()
                // CIRCLE uses a fixed 50-pixel corner radius, not one derived from the view's
                // size.
                ExploreImageShapeType.CIRCLE -> binding.ivImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 50f).build()
                else -> binding.ivImage.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(0f).build()
            }

            Visibility(
                holder.item.isBookmarkAllowed && !holder.item.isLocked,
                binding.ivBookmark
            )

            holder.itemView.setSafeOnClickListener {
                // holder.item is read when the click happens, so the listener gets the cell
                // currently bound.
                listener.onItemClick(holder.item)
            }
        }

    // The block below runs once per created view holder, and bind runs again each time a cell is
    // bound to it.
    return adapterDelegateLayoutContainer<ExploreImageCell, Cell>(
        R.layout.item_explore_image,
        on = { item, items, position ->
            // Remember the list size so the last item gets the trailing edge margin
            itemCount = items.size
            item is ExploreImageCell
        }
    )
    {
        // Dimensions and screen width are read once per view holder and reused on every bind.
        val edgeGap = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
        val itemGap = context.resources.getDimensionPixelSize(R.dimen.dimen_12)
        val screenWidth = getScreenWidth()

        val binding = ItemExploreImageBinding.bind(itemView)

        bind {
            adjustView(binding,this,edgeGap,itemGap,screenWidth,listener)

            binding.ivImage.loadImage(
                item.imageUrl,
                PlaceHolderVariant.BIG,
                PlaceHolderVariant.BIG
            )


            // A local function so it reads the current item; it is called on bind and again after
            // each bookmark toggle.
            fun setupActions() {
                binding.ivBookmark.setImageDrawable(
                    when (item.isBookmarked) {
                        true ->
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_explore_bookmarked
                            )
                        false ->
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_explore_bookmark
                            )
                    }
                )
            }

            setupActions()

            // Locked cells get no bookmark listener here, and adjustView hides the bookmark icon
            // for them.
            if(!item.isLocked){
                binding.ivBookmark.setSafeOnClickListener {
                    // The cell is changed in place before the icon is redrawn, so the listener
                    // receives the toggled state.
                    item.isBookmarked = !item.isBookmarked
                    setupActions()
                    listener.onItemBookmarkClicked(item)
                }
            }

            if (item.schTag.isNullOrEmpty()) {
                Visibility(false, binding.layoutScheduleTag)
            } else {
                Visibility(true, binding.layoutScheduleTag)
                // The tag layout's constraints are cloned, tvScheduleTag's width is capped at 70%
                // of its parent, and the result is applied back.
                val cs = ConstraintSet()
                cs.clone(binding.layoutScheduleTag)
                cs.constrainPercentWidth(R.id.tvScheduleTag, 0.7f)
                cs.applyTo(binding.layoutScheduleTag)
                binding.tvScheduleTag.text = item.schTag
            }

            // The lock icon shows only when the cell is both lockable and locked.
            if(item.isLockable){
                Visibility(item.isLocked,binding.ivLock)
            }else{
                Visibility(false,binding.ivLock)
            }
        }

    }
}

/**
 * With screenWidth 1080, edgeGap 45 and itemGap 36: horizontal 3 columns gives (1080 - 90 - 72) /
 * 3 = 306; horizontal 2.2 gives (1080 - 45 - 72) / 2.2 = 437; vertical 2.2 truncates to 2 and
 * gives (1080 - 90 - 36) / 2 = 477.
 */
private fun getContainerWidth(screenWidth : Int,edgeGap : Int,itemGap : Int,cell : ExploreImageCell) : Int{
    // A null gridColumns means 2.2. Because the rem checks test the nullable field, null always
    // takes the fractional path.
    val gridColumn = cell.gridColumns ?: 2.2f
    return if(cell.gridDirection == ExploreGridDirection.HORIZONTAL)
    {
        // For a fractional count, the partly visible item also counts, so ceil adds one more gap.
        val totalItemGaps = if (cell.gridColumns?.rem(1) == 0f) {
            (gridColumn - 1) * itemGap
        } else {
            ((ceil(gridColumn.toDouble()).toInt() - 1) * itemGap).toFloat()
        }

        if (cell.gridColumns?.rem(1) == 0f) {
            val contentWidth = screenWidth - (2 * edgeGap )
            ((contentWidth - totalItemGaps).toDouble() / gridColumn).toInt()
        } else {
            // Only the leading edge gap is removed, so the fractional column spans the trailing
            // side.
            val contentWidth = screenWidth - (edgeGap)
            ((contentWidth - totalItemGaps).toDouble() / gridColumn).toInt()
        }
    }
    else
    {
        val totalItemGaps = (2 * edgeGap) + (gridColumn.toInt() - 1) * itemGap
        (screenWidth - totalItemGaps) / gridColumn.toInt()
    }
}
