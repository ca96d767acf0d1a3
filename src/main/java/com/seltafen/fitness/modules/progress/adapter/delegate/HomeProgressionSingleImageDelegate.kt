/*
 * Binds a progress comparison card built from one starting check-in photo. The left image loads
 * that photo through Glide, the right image only gets a placeholder, and the caption shows the
 * date as a large bold day above the month and year. The view-type check stores the adapter's list
 * size in a captured variable that the bind block reads for image ratios, the trailing margin and
 * the card width, so sizing relies on that check having run for the current list.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.cell.HomeProgressionSingleImageCell
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHomeProgressSingleImageComparisonBinding
import com.seltafen.repository.components.CheckInImageType
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun homeProgressionComparisonSingleImageDelegate(): AdapterDelegate<List<Cell>> {
    // Updated on every view-type check; used in bind to size the cards
    var itemCount = 0
    return adapterDelegateLayoutContainer<HomeProgressionSingleImageCell, Cell>(
        R.layout.cell_home_progress_single_image_comparison,
        on = { item, items, _ ->
            itemCount = items.size
            item is HomeProgressionSingleImageCell
        }
    ) {
        bind {
            val photoModel = item.imageModel.firstCheckInPhoto
            val screenWidth = getScreenWidth()
            val binding = CellHomeProgressSingleImageComparisonBinding.bind(itemView)
            // A lone card gives both images a height-from-width ratio of 1:2.1, and several cards
            // use 1:2.2; the safe casts skip an image whose parent is not a ConstraintLayout.
            if (itemCount == 1) {
                (binding.ivBefore.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "H,1:2.1"
                (binding.ivAfter.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "H,1:2.1"
            } else {
                (binding.ivBefore.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "H,1:2.2"
                (binding.ivAfter.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                    "H,1:2.2"
            }
            (binding.cvComparison.layoutParams as RecyclerView.LayoutParams).apply {
                // Each card gets an 8dp start margin, and only the last one (for example position
                // 2 when itemCount is 3) also gets an 8dp end margin.
                setMargins(
                    context.dipToPixels(8f),
                    0,
                    if (itemCount - 1 == adapterPosition) context.dipToPixels(8f) else 0,
                    0
                )
            }
            if (itemCount > 1) {
                // With several cards the width becomes 87% of the screen, so 1080 px gives 939 px
                // after truncation, while a lone card keeps its layout width.
                binding.root.layoutParams.width = (screenWidth * 0.87).toInt()
            }
            // The signature ties the cached bitmap to the photo's inline image data, so changed
            // data forces a reload; the decoded inline data serves as the thumbnail while
            // bestPath() loads.
            Glide.with(binding.ivBefore)
                .asBitmap()
                .signature(ObjectKey(photoModel.photoData?.imageData ?: ""))
                .load(photoModel.bestPath())
                .thumbnail(getRequestBuilder(binding.ivBefore, photoModel.photoData?.imageData))
                .placeholder(R.drawable.ic_placeholder_big)
                .into(binding.ivBefore)
            binding.tvBefore.text = getDisplayDate(this, item.imageModel.firstDate)
            binding.ivAfter.setImageResource(if (photoModel.imageType == CheckInImageType.SIDE) R.drawable.ic_comparison_placeholder_side else R.drawable.ic_comparison_placeholder)
        }
    }
}

/**
 * Returns null when there is no inline image data, so the main request gets no thumbnail;
 * otherwise it builds a bitmap request from ImageCompressionUtil.decode of that data.
 */
private fun getRequestBuilder(
    imageView: ImageView,
    imageData: String?
): RequestBuilder<Bitmap>? {
    return imageData?.let {
        Glide.with(imageView).asBitmap().load(ImageCompressionUtil.decode(it))
    }
}

/**
 * Parses the yyyyMMdd date twice and yields two lines, the two-digit day and then the abbreviated
 * month and year; a part that formatDate returns null for is left empty. Only the day line is
 * styled, at 2.3 times the text size and in the bold font when that font loads.
 */
private fun getDisplayDate(
    holder: AdapterDelegateLayoutContainerViewHolder<HomeProgressionSingleImageCell>,
    date: String?
): SpannableString {
    val firstDayText = DateHelper.formatDate("yyyyMMdd", "dd", date) ?: ""
    val lastDayText =
        DateHelper.formatDate("yyyyMMdd", "MMM yyyy", date) ?: ""
    return SpannableString(firstDayText + "\n" + lastDayText).apply {
        ResourcesCompat.getFont(holder.context, R.font.montserratbold)?.let { font ->
            setSpan(
                CustomTypefaceSpan("", font),
                0,
                firstDayText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        setSpan(
            RelativeSizeSpan(2.3f),
            0,
            firstDayText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}
