/*
 * Supplies one HomeFragment page per plan day to a ViewPager. setData stores the day count, the
 * week ids and the current day. getItem maps each day position to its week id and to a flag that
 * is true for days before a cutoff computed from those values.
 */
package com.seltafen.fitness.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seltafen.fitness.ui.home.cardView.HomeFragment

class HomeViewPagerAdapter(
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var totalDuration = 0
    private var weekIdList : List<String> = arrayListOf()
    private var currentDayIndex = 0
    private var weekThreshold = 1

    /**
     * Positions are grouped seven per week, so days 0 to 6 use weekIdList[0], days 7 to 13 use
     * weekIdList[1], and so on. Any position at or beyond weekIdList.size * 7 throws.
     */
    override fun getItem(position: Int): Fragment {
        val weekIndex = position / 7
        if (weekIndex >= weekIdList.size) {
            throw ArrayIndexOutOfBoundsException("Week id not present for the day")
        }
        return HomeFragment.newInstance(weekIdList[weekIndex], position,position < getPlanDurationToShow())
    }

    override fun getCount(): Int {
        // The count comes only from totalDuration and is not checked against weekIdList.size.
        return totalDuration
    }

    // weekIdList = [week1,week2,week3,...]
    fun setData(totalDuration : Int,weekIdList : List<String>,currentDayIndex : Int,notifyData : Boolean = true,weekThreshold : Int = 1) {
        this.totalDuration = totalDuration
        this.weekIdList = weekIdList
        this.currentDayIndex = currentDayIndex
        this.weekThreshold = weekThreshold
        // Passing notifyData = false stores the values without refreshing the pager, leaving the
        // refresh to the caller.
        if(notifyData) {
            notifyDataSetChanged()
        }
    }

    // Days up to the end of the current week plus weekThreshold more weeks, capped by the available weeks
    private fun getPlanDurationToShow() : Int {
        val remainingDaysInCurrentWeek = 7 - (currentDayIndex % 7)
        val extraTillWeeks = (weekThreshold * 7)
        val subtractDiff = 7
        // For example, currentDayIndex = 9 and weekThreshold = 1 give remaining 5 and extra 7, so
        // 9 + 5 + 7 - 7 = 14 and days 0 to 13 are flagged. With only one week id, the result is
        // capped at 7.
        val finalValue =  (currentDayIndex  + remainingDaysInCurrentWeek + extraTillWeeks) - subtractDiff
        return if(finalValue > ((weekIdList.size * 7))) {
            (weekIdList.size * 7)
        } else {
            finalValue
        }
    }
}
