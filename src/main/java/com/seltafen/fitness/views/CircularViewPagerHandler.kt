package com.seltafen.fitness.views

import androidx.viewpager2.widget.ViewPager2

/** Makes [pager] go round: swiping past its last page shows the first, and before the first the last. */
class CircularViewPagerHandler(private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    private var draggedPastEnd = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && positionOffsetPixels == 0) {
            val last = (pager.adapter?.itemCount ?: 0) - 1
            draggedPastEnd = position == 0 || position == last
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE && scrollState == ViewPager2.SCROLL_STATE_DRAGGING && draggedPastEnd) {
            val last = (pager.adapter?.itemCount ?: 0) - 1
            if (last > 0) {
                when (pager.currentItem) {
                    last -> pager.setCurrentItem(0, false)
                    0 -> pager.setCurrentItem(last, false)
                }
            }
        }
        if (state != ViewPager2.SCROLL_STATE_DRAGGING) draggedPastEnd = false
        scrollState = state
    }
}
