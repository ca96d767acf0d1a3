/*
 * Restores the check-in list to the row index stored in the static
 * HomeActivity.currentParentPosition after a layout pass. It removes itself from rvCheckIn on its
 * first callback, so later layouts do not move the list again.
 */
package com.seltafen.fitness.ui.checkin.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentCheckinDetailsBinding
import com.seltafen.fitness.ui.home.HomeActivity

class CheckInDetailFragmentScrollToPositionClosure(private val binding: FragmentCheckinDetailsBinding) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Runs once after layout, then scrolls to the saved position if it is not fully shown
        binding.rvCheckIn.removeOnLayoutChangeListener(this)
        val layoutManager: RecyclerView.LayoutManager? = binding.rvCheckIn.layoutManager
        // Returns null when the row at the saved index is not currently laid out.
        val viewAtPosition: View? = layoutManager?.findViewByPosition(HomeActivity.currentParentPosition)
        // A missing row always triggers the scroll. Otherwise the layout manager's visibility test
        // decides.
        if (viewAtPosition == null || layoutManager?.isViewPartiallyVisible(viewAtPosition, false, true) == true) {
            layoutManager?.scrollToPosition(HomeActivity.currentParentPosition)
        }
    }
}
