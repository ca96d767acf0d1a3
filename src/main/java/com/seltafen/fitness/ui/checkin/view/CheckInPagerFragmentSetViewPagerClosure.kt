package com.seltafen.fitness.ui.checkin.view

import androidx.viewpager.widget.ViewPager
import com.seltafen.fitness.ui.home.HomeActivity

/** Keeps the photo shown by the pager as the one the history returns to. */
class CheckInPagerFragmentSetViewPagerClosure : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        HomeActivity.currentChildPosition = position
    }
}
