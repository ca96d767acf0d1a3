/*
 * Builds the RecyclerView adapter delegate that draws an explore cell as an image with a title and
 * optional subtitle beneath it, sized as one column of a horizontal or vertical grid. The type
 * check lambda records the list size, and the bind block reads it to give the last row a trailing
 * margin. Each bind first runs adjustView for size, margins, border, corner shape, text gravity,
 * bookmark visibility and row click. It then fills the image and texts, sets a semibold font on
 * parts of the subtitle, draws the bookmark icon through setupActions, and shows or hides the
 * schedule tag and lock views.
 */
package com.seltafen.fitness.explore.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreTextBelowImageBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.ExploreTextBelowImageCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.data.ExploreGridDirection
import com.seltafen.repository.data.ExploreImageShapeType
import com.seltafen.repository.data.ExploreTextAlignment
import com.google.android.material.shape.CornerFamily
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import java.util.Locale
import kotlin.math.ceil

/**
 * itemCount is captured by both lambdas, so the margin logic in adjustView sees the size of the
 * list most recently passed to the type check.
 */
fun exploreTextBelowImageDelegate(listener: ExploreAdapter.ExploreCellClickListener): AdapterDelegate<List<Cell>> {
    // total number of items in the list, refreshed on every type check
    var itemCount = 0
    return adapterDelegateLayoutContainer<ExploreTextBelowImageCell, Cell>(
        R.layout.item_explore_text_below_image,
        { item, items, _ ->
            itemCount = items.size
            item is ExploreTextBelowImageCell
        }, block = {
            val binding = ItemExploreTextBelowImageBinding.bind(itemView)
            val sideMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_15)
            val gridMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_12)
            val width = getScreenWidth()

            fun getContainerWidth(
                screenWidth: Int,
                sideMargin: Int,
                gridMargin: Int,
                item: ExploreTextBelowImageCell,
            ): Int {
                // With no gridColumns the width is computed for 2.2 columns, and the null value
                // also sends a horizontal grid into the partial-column branch below, because
                // null.rem(1) is not 0f.
                val columns = item.gridColumns ?: 2.2f

                // Example with screen 1080, sideMargin 45, gridMargin 36: 2.2 columns gives (1080
                // - 45 - 2*36) / 2.2 = 437; 2 columns gives (1080 - 90 - 36) / 2 = 477. The
                // vertical branch truncates columns to an Int, so 2.2 acts as 2 and also gives
                // 477.
                return if (item.gridDirection == ExploreGridDirection.HORIZONTAL) {
                    // whole column counts keep both edge margins, partial ones only the leading one
                    ((if (item.gridColumns?.rem(1) == 0f) {
                        (screenWidth - sideMargin * 2 - (columns - 1) * gridMargin).toDouble()
                    } else {
                        (screenWidth - sideMargin - (ceil(columns).toInt() - 1) * gridMargin).toDouble()
                    }) / columns).toInt()
                } else {
                    (screenWidth - (((columns.toInt() - 1) * gridMargin) + 2 * sideMargin)) / columns.toInt()
                }
            }

            fun adjustView(
                binding: ItemExploreTextBelowImageBinding,
                item: AdapterDelegateLayoutContainerViewHolder<ExploreTextBelowImageCell>,
                sideMargin: Int,
                gridMargin: Int,
                screenWidth: Int,
                listener: ExploreAdapter.ExploreCellClickListener,
            ) {
                // Recomputed on every bind because each recycled cell may carry its own
                // gridColumns and gridDirection.
                val containerWidth = getContainerWidth(screenWidth, sideMargin, gridMargin, item.item)
                val params = ConstraintLayout.LayoutParams(
                    containerWidth,
                    ConstraintSet.WRAP_CONTENT
                )
                // Fresh LayoutParams replace those from the layout file, so the margins must be
                // set after this assignment. Start is sideMargin only at adapter position 0, end
                // is sideMargin only at the last position, top is sideMargin and bottom is
                // gridMargin.
                binding.layoutParent.layoutParams = params
                (binding.layoutParent.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    if (item.adapterPosition == 0) sideMargin else gridMargin,
                    sideMargin,
                    if ((itemCount - 1) == item.adapterPosition) sideMargin else 0,
                    gridMargin
                )

                // display border to image if set to true
                if (item.item.stroke == true) {
                    // Bordered images get a border_1-wide stroke in blackalpha25.
                    binding.ivImage.strokeWidth =
                        item.context.resources.getDimensionPixelSize(R.dimen.border_1).toFloat()
                    binding.ivImage.strokeColor =
                        ColorStateList.valueOf(item.getColor(R.color.blackalpha25))
                } else {
                    // Zeroed explicitly so a recycled view does not keep the stroke of a
                    // previously bound bordered item.
                    binding.ivImage.strokeWidth = 0f
                }

                // adjust aspect ratio
                item.item.imageAspect?.let {
                    (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                        it.toString()
                }

                // adjust corner if provided
                val imageModel = when (item.item.imageType) {
                    // Rounded images reuse the dimen_15 size as their corner radius.
                    ExploreImageShapeType.ROUNDED -> binding.ivImage.shapeAppearanceModel.toBuilder()
                        .setAllCorners(
                            CornerFamily.ROUNDED,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_15).toFloat()
                        )
                        .build()
                    // Circle shape uses a fixed 50-pixel radius on every corner, independent of
                    // the image size.
                    ExploreImageShapeType.CIRCLE -> binding.ivImage.shapeAppearanceModel.toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 50f)
                        .build()
                    else -> binding.ivImage.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(0f)
                        .build()

                }
                // Any other shape type, including null, resets all corners to square so earlier
                // shapes do not carry over.
                binding.ivImage.shapeAppearanceModel = imageModel

                // adjust text alignment
                val alignment = item.item.textAlignment?.lowercase(
                    Locale.getDefault()
                )

                // Both sides are lowercased with the default locale, so "Center" or "CENTER" both
                // match; null or unknown values fall back to START.
                val gravity = when (alignment) {
                    ExploreTextAlignment.CENTER.name.lowercase(Locale.getDefault()) -> {
                        Gravity.CENTER
                    }
                    ExploreTextAlignment.RIGHT.name.lowercase(Locale.getDefault()) -> {
                        // END rather than RIGHT, so the text follows the layout direction.
                        Gravity.END
                    }
                    else -> {
                        Gravity.START
                    }
                }

                binding.tvTitle.gravity = gravity
                binding.tvSubTitle.gravity = gravity

                // show bookmark button if item is bookmarkable and not locked
                Visibility((item.item.isBookmarkAllowed && !(item.item.isLocked)), binding.ivBookmark)

                // register click listener
                itemView.setSafeOnClickListener {
                    // item.item is read when the click happens, so it reports whichever cell the
                    // holder is bound to at that moment.
                    listener.onItemClick(item.item)
                }
            }

            bind {

                adjustView(
                    item = this,
                    sideMargin = sideMargin,
                    gridMargin = gridMargin,
                    screenWidth = width,
                    binding = binding,
                    listener = listener
                )

                binding.tvTitle.text = item.textTitle
                // Image source order: the URL if present, otherwise a solid altColor fill,
                // otherwise loadImage is still called with the null or empty URL.
                if (!item.imageUrl.isNullOrEmpty()) {
                    binding.ivImage.loadImage(
                        item.imageUrl,
                        placeHolderVariant = PlaceHolderVariant.BIG,
                        errorVariant = PlaceHolderVariant.BIG
                    )
                } else {
                    if (!item.altColor.isNullOrEmpty()) {
                        // Any '#' is stripped and one is prepended, so "ff8800" and "#ff8800" both
                        // parse; Color.parseColor throws IllegalArgumentException on a malformed
                        // value.
                        binding.ivImage.setImageDrawable(
                            ColorDrawable(Color.parseColor("#" + item.altColor?.replace("#", "")))
                        )
                    } else {
                        binding.ivImage.loadImage(
                            item.imageUrl,
                            placeHolderVariant = PlaceHolderVariant.BIG,
                            errorVariant = PlaceHolderVariant.BIG
                        )
                    }
                }
                // Only null hides the subtitle; an empty string keeps the view visible with no
                // text.
                Visibility(item.textSubTitle != null, binding.tvSubTitle)
                binding.tvSubTitle.text = SpannableString(item.textSubTitle.orEmpty()).apply {
                    // value is the text before the first space, or empty when there is no space,
                    // so a subtitle like "45" with no space never gets the font.
                    val value = subSequence(
                        0, if (indexOf(" ") == -1) 0
                        else indexOf(" ")
                    ).toString()
                    // If the font cannot be loaded, neither span below is applied and the subtitle
                    // stays in the default typeface.
                    val typeface = ResourcesCompat.getFont(
                        ExploreUtil.app,
                        R.font.montserratsemibold
                    )

                    // Replacing value with SpannableString
                    value.toIntOrNull()?.let { valueDouble ->
                        if (typeface != null) {
                            // The search uses the parsed Int's string, not value itself: "12 min"
                            // styles "12", but "007 min" parses to 7 and styles only the "7".
                            val indexValue = this.indexOf(valueDouble.toString())
                            if (indexValue != -1) {
                                this.setSpan(
                                    CustomTypefaceSpan("", typeface),
                                    indexValue, indexValue + valueDouble.toString().length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }

                    // Replacing less than min value with SpannableString
                    val stringToStyle = getString(R.string.stats_duration_less_than_min)
                    // startsWith already puts the match at index 0, so the indexOf check below
                    // always succeeds.
                    if (this.startsWith(stringToStyle) && typeface != null) {
                        val indexValue = this.indexOf(stringToStyle)
                        if (indexValue != -1) {
                            this.setSpan(
                                CustomTypefaceSpan("", typeface),
                                indexValue, indexValue + stringToStyle.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }

                // Draws the icon from the current isBookmarked before any click is possible.
                setupActions(binding, this)

                // Locked items get no bookmark click listener in this bind.
                if (item.isLocked.not()) {
                    binding.ivBookmark.setSafeOnClickListener {
                        // The flag is flipped on the cell itself before redrawing, so the listener
                        // receives the cell with its new bookmark state.
                        item.isBookmarked = !item.isBookmarked
                        setupActions(binding, this)
                        listener.onItemBookmarkClicked(item)
                    }
                }

                if (!item.schTag.isNullOrEmpty()) {
                    Visibility(true, binding.layoutScheduleTag)

                    // Copies the tag layout's current constraints, sets tvScheduleTag to 70% of
                    // its parent's width, and writes them back.
                    val set = ConstraintSet()
                    set.clone(binding.layoutScheduleTag)
                    set.constrainPercentWidth(R.id.tvScheduleTag, 0.7f) //percentage change here
                    set.applyTo(binding.layoutScheduleTag)
                    binding.tvScheduleTag.text = item.schTag
                } else {
                    Visibility(false, binding.layoutScheduleTag)
                }

                // The lock icon shows only when the cell is both lockable and locked; non-lockable
                // cells always hide it.
                if (item.isLockable) {
                    Visibility(item.isLocked, binding.ivLock)
                } else {
                    Visibility(false, binding.ivLock)
                }
            }
        }
    )
}

/**
 * Picks the filled or outline bookmark drawable from holder.item.isBookmarked. It runs on every
 * bind and again after each toggle, so the icon always matches the flag at its last change.
 */
private fun setupActions(
    binding: ItemExploreTextBelowImageBinding,
    holder: AdapterDelegateLayoutContainerViewHolder<ExploreTextBelowImageCell>
) {
    binding.ivBookmark.setImageDrawable(
        if (holder.item.isBookmarked) {
            ContextCompat.getDrawable(
                holder.context,
                R.drawable.ic_explore_bookmarked
            )
        } else {
            ContextCompat.getDrawable(
                holder.context,
                R.drawable.ic_explore_bookmark
            )
        }
    )
}
