/*
 * Builds a list row that shows one check-in: its week and date, a horizontal strip of its photos,
 * a three-column grid of its positive measurements, and an edit or open control. Image width is
 * derived once per view holder from the screen width minus fixed spacing. The row's adapters and
 * layout managers are also created once and get fresh data on each bind. Each bind also reports
 * the last row to the listener. It can scroll the photo strip to a position kept in HomeActivity,
 * either once or after layout.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckInDetailBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInDetailCell
import com.seltafen.fitness.modules.checkin.delegate.CheckInMeasurementCell
import com.seltafen.fitness.modules.checkin.delegate.CheckInPhotoCell
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInImageSource
import com.seltafen.fitness.ui.checkin.adapter.CheckInPhotosAdapter
import com.seltafen.fitness.ui.checkin.adapter.MeasurementGridAdapter
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

const val RECYCLER_VIEW_SPACING = 32f
const val SPACING_BETWEEN_2_VIEWS = 16f
const val SPAN_COUNT = 3

fun checkInDetailDelegate(listener: DetailCellListener): AdapterDelegate<List<Cell>> {
    // Shared by every holder this delegate creates, and refreshed from the item list each time the
    // on predicate runs, so bind can tell whether it is binding the final row.
    var count = 0
    return adapterDelegateLayoutContainer<CheckInDetailCell, Cell>(
        R.layout.item_check_in_detail,
        on = { item, items, position ->
            count = items.size
            item is CheckInDetailCell
        }
    ) {
        val context = itemView.context
        val binding = ItemCheckInDetailBinding.bind(itemView)

        // Computed once per holder and handed to both adapters, so the photos and the measurement
        // cells use the same width.
        val width: Int = calculateImageWidth(listener.getFragment().activity)

        val imagesLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val imageAdapter = CheckInPhotosAdapter(CheckInImageSource.CHECK_IN_DETAILS, listener, width, 5)

        val valuesLayoutManager = GridLayoutManager(context, SPAN_COUNT)
        val valuesAdapter = MeasurementGridAdapter(width)

        bind {
            // Removes checkin history header.
            binding.clCheckInHeader.visibility = View.GONE
            binding.clCheckDetails.visibility = View.VISIBLE

            binding.viewProgressTop.toggleVisibility(item.checkInDetail.showTopConnector, View.INVISIBLE)
            binding.viewProgressBottom.toggleVisibility(item.checkInDetail.showBottomConnector, View.INVISIBLE)

            binding.tvWeek.text = item.checkInDetail.week
            binding.tvDate.text =
                    DateHelper.formatDate("dd MMM yyyy", "EEE, dd MMM yyyy", item.checkInDetail.date)

            binding.rvImages.layoutManager = imagesLayoutManager
            binding.rvImages.adapter = imageAdapter
            // Photos without photoData are dropped, and each kept cell records this row's adapter
            // position.
            val imageList: MutableList<CheckInPhotoCell> = mutableListOf()
            for (p in item.checkInDetail.photos) {
                if (p.photoData != null) {
                    imageList.add(CheckInPhotoCell(p, adapterPosition))
                }
            }

            // An empty list hides the strip and leaves the adapter's earlier data in place.
            if (imageList.isNullOrEmpty()) {
                binding.rvImages.visibility = View.GONE
            } else {
                binding.rvImages.visibility = View.VISIBLE
                imageAdapter.setData(imageList)
            }

            // Only the row matching the stored parent position scrolls its strip to the stored
            // child position.
            if (HomeActivity.currentParentPosition == adapterPosition) {
                binding.scrollToPosition()
            }

            binding.rvValues.layoutManager = valuesLayoutManager
            binding.rvValues.adapter = valuesAdapter
            val valuesList: MutableList<CheckInMeasurementCell> = mutableListOf()
            for (v in item.checkInDetail.measurementValues) {
                // Only positive values are shown, so null, zero and negative measurements are all
                // left out.
                if (v.value != null && (v.value ?: 0.0) > 0.0) {
                    valuesList.add(CheckInMeasurementCell(v))
                }
            }
            valuesAdapter.setData(valuesList)

            // Both branches attach the same callback, and only the icon changes with canEdit.
            if (item.checkInDetail.canEdit) {
                binding.editCheckinIv.setImageDrawable(context.resources.getDrawable(com.seltafen.fitness.ui.R.drawable.ic_edit_black_base))
                binding.viewEditCheckin.setSafeOnClickListener { listener.onCellEditClicked(item.checkInDetail) }
            } else {
                binding.editCheckinIv.setImageDrawable(context.resources.getDrawable(com.seltafen.fitness.ui.R.drawable.arrow_right))
                binding.viewEditCheckin.setSafeOnClickListener { listener.onCellEditClicked(item.checkInDetail) }
            }

            // For example, with 10 items, binding position 9 calls onLastItemLoaded.
            if (adapterPosition == count - 1) {
                listener.onLastItemLoaded(item)
            }
        }
    }
}

/**
 * Splits the screen width, less two outer spacings and two inner gaps, into three. If the spacings
 * convert to 84 and 42 pixels, a 1080-pixel screen gives (1080 − 168 − 84) / 3 = 276.
 */
private fun calculateImageWidth(context: Activity?): Int {
    return if (context != null) {
        val displayMetrics = DisplayMetrics()
        context.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        val r1 = dipToPixels(context, RECYCLER_VIEW_SPACING) * 2
        val r2 = dipToPixels(context, SPACING_BETWEEN_2_VIEWS) * 2
        val r3 = width - r1 - r2

        r3 / 3
    } else {
        // Without an activity there are no display metrics to read, so a fixed 200 pixels is used.
        200
    }
}

/**
 * Defers the scroll until the strip's next layout, when its children are available to look up.
 */
fun ItemCheckInDetailBinding.scrollToPosition() {
    val binding = this
    binding.rvImages.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
        ) {
            // Removing the listener first makes it fire only once, so later layouts of a recycled
            // row don't scroll again.
            binding.rvImages.removeOnLayoutChangeListener(this)

            val layoutManager = binding.rvImages.layoutManager
            val viewAtPosition =
                    layoutManager?.findViewByPosition(HomeActivity.currentChildPosition)

            // Scroll to position if the view for the current position is null (not currently part
            // of layout manager children), or it's at least partially visible.
            if (viewAtPosition == null ||
                    layoutManager.isViewPartiallyVisible(viewAtPosition, false, true)) {
                // Posting runs the scroll after the current layout callback returns.
                binding.rvImages.post {
                    layoutManager?.scrollToPosition(HomeActivity.currentChildPosition)
                }
            }
        }
    })
}
