/*
 * Builds the adapter delegate for favorite explore cells. It claims ExploreFavoriteCell items and
 * binds a title, a subtitle whose leading numbers are set in a semibold font, a bookmark icon, an
 * image and a lock icon. It also wires two click handlers to the given listener. showBookmark
 * picks the bookmark icon from the holder's current item and runs on every bind.
 */
package com.seltafen.fitness.explore.delegate

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreFavoriteCellBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.ExploreUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * isLockState is fixed when the delegate is built, so every row it binds gets the same lock
 * setting.
 */
fun exploreFavoriteDelegate(
    listener: ExploreFavoriteAdapter.ExploreCellClickListener, isLockState: Boolean
): AdapterDelegate<List<Cell>> {
    var itemCount = 0
    return adapterDelegateLayoutContainer<ExploreFavoriteCell, Cell>(R.layout.item_explore_favorite_cell, { item, items, _ ->
        itemCount = items.size
        // Only ExploreFavoriteCell items are claimed by this delegate.
        item is ExploreFavoriteCell
    }) {
        val binding = ItemExploreFavoriteCellBinding.bind(itemView)
        bind {
            // Only leading whitespace is removed from the title; a null title stays null.
            binding.tvTitle.text = item.title?.trimStart()

            Visibility(!item.subTitle.isNullOrEmpty(), binding.tvSubTitle)
            if (!item.subTitle.isNullOrEmpty()) {
                // Bold the leading number (or "< 1") of each bullet-separated part
                binding.tvSubTitle.text = SpannableString(item.subTitle!!).apply {
                    // Each bullet-separated part is trimmed and cut before its first space, and a
                    // part with no space gives an empty prefix, so nothing is bolded for it. For
                    // parts "12 min" and "3 moves", the prefixes are "12" and "3".
                    this.split(binding.root.resources.getString(R.string.bullet))
                        .map { it.trim() }
                        .forEach { subTitle ->
                            val substr =
                                subTitle.substring(
                                    0,
                                    if (subTitle.indexOf(" ") != -1) subTitle.indexOf(" ") else 0
                                )
                            // The font is loaded again for each part; if it comes back null, no
                            // span is set for that part.
                            val boldFont: Typeface? =
                                ResourcesCompat.getFont(
                                    ExploreUtil.app,
                                    R.font.montserratsemibold
                                )

                            substr.toIntOrNull()?.let {
                                // The span goes on the first match of the number anywhere in the
                                // whole subtitle, not within this part. When the subtitle starts
                                // with "12 min", the span covers its first two characters.
                                val substrIndex = this.indexOf(it.toString())
                                if (substrIndex != -1 && boldFont != null) {
                                    this.setSpan(
                                        CustomTypefaceSpan(
                                            "",
                                            boldFont
                                        ),
                                        substrIndex,
                                        substrIndex + it.toString().length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            }

                            // A part such as "< 1 min" has "<" as its prefix, which is not a
                            // number, so this separate check bolds the first "< 1" in the subtitle
                            // instead.
                            if (subTitle.startsWith("< 1")) {
                                val substrIndex = this.indexOf("< 1")
                                if (substrIndex != -1 && boldFont != null) {
                                    this.setSpan(
                                        CustomTypefaceSpan(
                                            "",
                                            boldFont
                                        ),
                                        substrIndex,
                                        substrIndex + "< 1".length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                        }
                }

            }

            // The bookmark icon drawable is set on every bind, so a recycled row does not keep the
            // previous item's icon.
            showBookmark(binding, this)
            binding.imageItem.loadShapeableImage(
                item.imageUrl,
                PlaceHolderVariant.SMALL,
                PlaceHolderVariant.LOGO
            )
            binding.ivBookmark.setSafeOnClickListener(
                ExploreFavoriteDelegateExploreFavoriteDelegateClosure2x1x1x2(this, listener, binding)
            )

            binding.root.setSafeOnClickListener(
                ExploreFavoriteDelegateExploreFavoriteDelegateClosure2x1x1x3(listener, this)
            )

            Visibility(isLockState, binding.ivLock)
        }
    }

}

/**
 * Reads the holder's current item, so it must run only after the holder has an item bound.
 * isBookmarkAllowed goes to Visibility for the icon. isBookmarked picks ic_explore_bookmarked over
 * ic_fav_bookmark.
 */
internal fun showBookmark(
    binding: ItemExploreFavoriteCellBinding,
    holder: AdapterDelegateLayoutContainerViewHolder<ExploreFavoriteCell>
) {
    Visibility(holder.item.isBookmarkAllowed, binding.ivBookmark)
    binding.ivBookmark.setImageDrawable(
        if (holder.item.isBookmarked) {
            ContextCompat.getDrawable(holder.context, R.drawable.ic_explore_bookmarked)
        } else {
            ContextCompat.getDrawable(holder.context, R.drawable.ic_fav_bookmark)
        }
    )


}
