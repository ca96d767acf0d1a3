/*
 * Binds a before-and-after photo comparison card in a horizontally scrolling list of Cell items:
 * the first and last check-in photos, their dates and the number of days between them. The
 * delegate's view-type check records the list size in a local variable, and the bind block reads
 * it afterwards to choose the image aspect ratio and whether the card gets an end margin. Photos
 * load through Glide, with a thumbnail decoded from the inline image data. getDisplayDate styles
 * the two date labels, and card clicks report the adapter position to the listener.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.adapter.HomeProgressComparisonImageAdapter
import com.seltafen.fitness.modules.progress.cell.HomeProgressionImageCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHomeProgressImageComparisonBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * Builds the delegate for HomeProgressionImageCell items. itemCount is shared by every view holder
 * this delegate creates, so it holds the size of the list from the most recent type check.
 */
fun homeProgressionComparisonImageDelegate(
    interactionListener: HomeProgressComparisonImageAdapter.ComparisonInteractionListener
): AdapterDelegate<List<Cell>> {
    // Size of the list, captured during the view type check and used when binding
    var itemCount = 0
    return adapterDelegateLayoutContainer<HomeProgressionImageCell, Cell>(
        R.layout.cell_home_progress_image_comparison, on = { item, items, _ ->
            itemCount = items.size
            item is HomeProgressionImageCell
        }
    ) {
        // Each card gets an 8dp start margin. Only the last position gets an 8dp end margin: with
        // 3 items, only adapterPosition 2 does.
        bind { _ ->
            val beforeImage = item.imageModel.firstCheckInPhoto
            val afterImage = item.imageModel.lastCheckInPhoto
            val width = getScreenWidth()
            with(CellHomeProgressImageComparisonBinding.bind(itemView)) {

                // A lone card uses ratio 1:2.1 and several cards use 1:2.2. Each image's params
                // are set only when they are ConstraintLayout params.
                if (itemCount == 1) {
                    ivBefore.layoutParams?.let {
                        (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = "H,1:2.1"
                    }
                    ivAfter.layoutParams?.let {
                        (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = "H,1:2.1"
                    }
                } else {
                    ivBefore.layoutParams?.let {
                        (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = "H,1:2.2"
                    }
                    ivAfter.layoutParams?.let {
                        (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = "H,1:2.2"
                    }
                }

                (cvComparison.layoutParams as RecyclerView.LayoutParams).setMargins(
                    dipToPixels(
                        context,
                        8f
                    ), 0,
                    if (itemCount - 1 == adapterPosition) dipToPixels(context, 8f) else 0, 0
                )
                // Cards take 87% of the screen width, so that the next card peeks in; 1080 px
                // gives 939 after truncation.
                root.layoutParams.width = (width * 0.87).toInt()

                // A missing photoData makes the request load an empty string, so the placeholder
                // drawable stays in place of the photo.
                val isBeforePhotoAvailable = beforeImage.photoData != null
                val isAfterPhotoAvailable = afterImage.photoData != null

                // The signature is keyed on the inline image data, so Glide's cache changes when
                // that data changes. The thumbnail shows the decoded inline image while bestPath()
                // loads.
                Glide.with(ivBefore).asBitmap()
                    .signature(ObjectKey(beforeImage.photoData?.imageData ?: ""))
                    .load(if (isBeforePhotoAvailable) beforeImage.bestPath() else "")
                    .thumbnail(getRequestBuilder(ivBefore, beforeImage.photoData?.imageData))
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into(ivBefore)
                Glide.with(ivAfter).asBitmap()
                    .signature(ObjectKey(afterImage.photoData?.imageData ?: ""))
                    .load(if (isAfterPhotoAvailable) afterImage.bestPath() else "")
                    .thumbnail(getRequestBuilder(ivAfter, afterImage.photoData?.imageData))
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into(ivAfter)

                // The labels come from getDisplayDate: a bold, enlarged day number over the month
                // and year.
                val (beforeDate, afterDate) = getDisplayDate(
                    item.imageModel.firstDate, item.imageModel.lastDate
                )
                tvBefore.text = beforeDate
                tvAfter.text = afterDate

                // Both dates are parsed with the yyyyMMdd pattern, the same format getDisplayDate
                // expects.
                val daysDiff = DateHelper.getDaysDifference(
                    item.imageModel.lastDate, item.imageModel.firstDate, "yyyyMMdd"
                )
                val daysDiffText = ProgressUtils.getProgressionDayDurationValue(daysDiff)
                Visibility(true, tvDayDiff)
                "$daysDiffText".apply {
                    // The bold, enlarged range runs from the first space to the last space in the
                    // text. For "over 12 days" that is indexes 4 to 7, " 12". With no space the
                    // whole text is styled. With exactly one space, start equals end, and the
                    // spans cover nothing.
                    tvDayDiff.text = SpannableString(this).also { span ->
                        val inputStart =
                            span.indexOf(" ").takeIf { span.indexOf(" ") != -1 } ?: 0
                        val inputEnd = span.lastIndexOf(" ").takeIf { span.lastIndexOf(" ") != -1 }
                            ?: span.length
                        // If the font can't be loaded, neither the typeface span nor the size span
                        // is applied.
                        ResourcesCompat.getFont(context, R.font.montserratbold)?.let {
                            span.setSpan(
                                CustomTypefaceSpan("", it),
                                inputStart,
                                inputEnd,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            span.setSpan(
                                RelativeSizeSpan(1.153f),
                                inputStart, inputEnd,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                        }
                    }
                }
                // adapterPosition is read when the click happens, not when the card is bound.
                cvComparison.setSafeOnClickListener { interactionListener.onClicked(adapterPosition) }
            }

        }
    }
}
/**
 * Returns null when there is no inline image data, so the main request has no thumbnail. Otherwise
 * it loads the bytes that ImageCompressionUtil.decode produces.
 */
private fun getRequestBuilder(
    iv: ImageView,
    path: String?
): RequestBuilder<Bitmap>? {
    return path?.let {
        Glide.with(iv).asBitmap()
            .load(ImageCompressionUtil.decode(it))
    }
}


/**
 * Each label has two lines: the two-digit day, then "MMM yyyy". Only the first line is styled,
 * with spans covering 0 to the length of the text before the newline, so "05" gives 0..2.
 */
private fun AdapterDelegateLayoutContainerViewHolder<HomeProgressionImageCell>.getDisplayDate(
        firstDate: String?, lastDate: String?
): Pair<SpannableString, SpannableString> {
    // A null formatted value becomes an empty string, which leaves a zero-length styled range
    // above the newline.
    var beforeDate =
            "${DateHelper.formatDate("yyyyMMdd", "dd", firstDate) ?: ""}" +
                "\n${DateHelper.formatDate("yyyyMMdd", "MMM yyyy", firstDate) ?: ""}"
    val beforeDateSpannableString = SpannableString(beforeDate)
    // The typeface span depends on the font loading, but the 2.3x size span below is applied
    // either way.
    ResourcesCompat.getFont(context, R.font.montserratbold)?.let {
        beforeDateSpannableString.setSpan(
                CustomTypefaceSpan("", it),
                0,
                beforeDate.substringBefore("\n").length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    beforeDateSpannableString.setSpan(
            RelativeSizeSpan(2.3F),
            0,
            beforeDate.substringBefore("\n").length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    // Built the same way as beforeDate, from lastDate.
    var afterDate =
            "${DateHelper.formatDate("yyyyMMdd", "dd", lastDate) ?: ""}" +
                "\n${DateHelper.formatDate("yyyyMMdd", "MMM yyyy", lastDate) ?: ""}"
    val afterDateSpannableString = SpannableString(afterDate)

    ResourcesCompat.getFont(context, R.font.montserratbold)?.let {
        afterDateSpannableString.setSpan(
                CustomTypefaceSpan("", it),
                0,
                afterDate.substringBefore("\n").length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    afterDateSpannableString.setSpan(
            RelativeSizeSpan(2.3F),
            0,
            afterDate.substringBefore("\n").length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    // First is the before label and second is the after label, matching the destructuring order in
    // bind.
    return Pair(beforeDateSpannableString, afterDateSpannableString)
}
