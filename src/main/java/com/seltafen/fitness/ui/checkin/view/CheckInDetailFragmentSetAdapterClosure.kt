/*
 * Loads more check-ins when the user stops scrolling at the bottom of rvCheckIn. It uses the date
 * of the adapter's last cell as the starting point for the view model request.
 */
package com.seltafen.fitness.ui.checkin.view

import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentCheckinDetailsBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInDetailCell
import com.seltafen.fitness.support.helper.DateHelper

class CheckInDetailFragmentSetAdapterClosure(
    private val binding: FragmentCheckinDetailsBinding,
    private val fragment: CheckInDetailFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false once no content remains below. Together with
        // SCROLL_STATE_IDLE, this means scrolling has settled at the end of the list.
        if (!binding.rvCheckIn.canScrollVertically(1)
            && newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            // End of the list reached: request more data from the date of the last shown check-in
            val cell = fragment.checkInAdapter.items.lastOrNull()
            // If the last item is any other cell type, or the list is empty, no request is made.
            if (cell is CheckInDetailCell) {
                // Converts the stored "dd MMM yyyy" text to "yyyyMMdd" for the request. A null
                // result skips the call.
                DateHelper.formatDate(
                    "dd MMM yyyy",
                    "yyyyMMdd",
                    cell.checkInDetail.date
                )?.apply {
                    fragment.viewModel.getCheckInLimitData(this)
                }
            }
        }
    }
}
