/*
 * Shows a scheduled-program banner for each HomeBannerCell in a Cell list. The delegate matches
 * the cell type and inflates the layout, and the holder sizes the card from the screen width,
 * fills its texts and icons, and loads a thumbnail with Glide. Taps go to the optional listener of
 * the enclosing delegate, which is why the holder is an inner class. Each holder keeps its own
 * Glide target and clears the previous request before starting the next, so a recycled row is not
 * filled by an earlier banner's image.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemHomeScheduleBannerBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.HomeBannerCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HomeBannerDelegate(private val onHomeBannerDelegateClickListener: OnHomeBannerDelegateClickListener?) :
    AbsListItemAdapterDelegate<HomeBannerCell, Cell, HomeBannerDelegate.HomeBannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): HomeBannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_schedule_banner, parent, false)
        return HomeBannerViewHolder(view)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is HomeBannerCell
    }

    /**
     * Payloads are ignored; every bind redraws the whole banner.
     */
    override fun onBindViewHolder(
        item: HomeBannerCell,
        holder: HomeBannerViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    inner class HomeBannerViewHolder(
        itemView: View,
        private val bannerBinding: ItemHomeScheduleBannerBinding = ItemHomeScheduleBannerBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each thumbnail load and cleared at the start of the next, this is the holder's
         * only handle on a request still in flight.
         */
        private var thumbnailTarget: CustomTarget<Drawable>? = null

        fun bind(cell: HomeBannerCell) {
            val width = getScreenWidth()
            val context = bannerBinding.root.context
            // Shadow colors exist only from API 28, so elevation and shadow tint are set only on
            // those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bannerBinding.bannerParentLayout.cardElevation = bannerBinding.root.resources.getDimension(R.dimen.margin_6)
                bannerBinding.bannerParentLayout.outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.black_shadow)
                bannerBinding.bannerParentLayout.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.black_shadow)
            }
            // 30dp of horizontal padding, converted to pixels
            val paddingSpace = (30 * context.resources.displayMetrics.density + 0.5f).toInt()
            // The card spans the screen less that padding, and its height follows bannerAspect,
            // which defaults to 1.33: on a 1080 px screen at density 3.0, padding is (90 +
            // 0.5).toInt() = 90, width is 990 and height is (990 / 1.33).toInt() = 744.
            val newCardWidth = width - paddingSpace
            val newCardHeight = (newCardWidth / (cell.bannerAspect ?: 1.33F)).toInt()
            bannerBinding.clWorkout.requestLayout()
            bannerBinding.clWorkout.layoutParams.height = newCardHeight
            bannerBinding.clWorkout.layoutParams.width = newCardWidth
            bannerBinding.bannerTitle.text = cell.startsIn
            bannerBinding.bannerHeader.text = cell.subTitle
            bannerBinding.ivStartOn.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    com.seltafen.fitness.ui.R.drawable.ic_calendar_dark
                )
            )

            bannerBinding.ivStartOn.imageTintList = ColorStateList.valueOf(
                bannerBinding.ivStartOn.context.resources.getColor(
                    R.color.white
                )
            )

            bannerBinding.ivCount.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    com.seltafen.fitness.ui.R.drawable.ic_leads
                )
            )

            bannerBinding.ivCount.imageTintList = ColorStateList.valueOf(
                bannerBinding.ivCount.context.resources.getColor(
                    R.color.white
                )
            )

            bannerBinding.bannerStartDate.text = cell.date
            bannerBinding.bannerCount.text = cell.enrolled
            // The enrolled count and its icon are tied to whether enrolled is non-null.
            Visibility(
                cell.enrolled != null,
                bannerBinding.bannerCount,
                bannerBinding.ivCount
            )
            bannerBinding.root.setSafeOnClickListener {
                // A banner whose programId is null or empty swallows the tap, and a null listener
                // drops it too.
                if (!cell.programId.isNullOrEmpty()) {
                    onHomeBannerDelegateClickListener?.onBannerActionClicked(cell)
                }
            }
            // Posting queues the image request on the view, so it runs after the current bind has
            // returned.
            bannerBinding.clWorkout.post {
                try {
                    // Clearing the previous target cancels its request and fires onLoadCleared, so
                    // the old image is removed before the new one arrives.
                    thumbnailTarget?.let { Glide.with(context).clear(it) }
                    thumbnailTarget = Glide.with(context)
                        .load(ViewUtils.optimizedImageUrl(cell.thumbnail ?: ""))
                        .centerCrop()
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // On success the thumbnail and its gradient overlay become visible
                                // along with the image.
                                Visibility(true, bannerBinding.ivThumbnail)
                                Visibility(
                                    true,
                                    bannerBinding.gradientBefore
                                )
                                bannerBinding.ivThumbnail.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                bannerBinding.ivThumbnail.setImageDrawable(placeholder)
                            }

                            // On failure the thumbnail view stays visible with a dark placeholder
                            // background, and the gradient overlay is hidden.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                bannerBinding.ivThumbnail.setBackgroundColor(
                                    bannerBinding.ivThumbnail.resources.getColor(
                                        com.seltafen.fitness.ui.R.color.dark_placeholder_background
                                    )
                                )
                                Visibility(
                                    false,
                                    bannerBinding.gradientBefore
                                )
                                Visibility(true, bannerBinding.ivThumbnail)
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
