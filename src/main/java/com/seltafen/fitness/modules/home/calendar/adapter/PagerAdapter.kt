/*
 * Builds one CalendarFragment per week page from a date range and a flat list of per-day dot
 * values, and keeps every created fragment by page position so callers can reach it later. getItem
 * asks getData for the page's CalendarData, creates the fragment from it and stores it in
 * calendarFrag, which getCalendarFragment reads.
 */
package com.seltafen.fitness.modules.home.calendar.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seltafen.fitness.modules.home.calendar.CalendarDayColors
import com.seltafen.fitness.modules.home.calendar.fragment.CalendarData
import com.seltafen.fitness.modules.home.calendar.fragment.CalendarFragment
import com.seltafen.fitness.support.helper.addDays
import java.util.Date
import kotlin.math.ceil

class PagerAdapter(
    private val weekAlignOffset: Int,
    private val calendarStartDate: Date,
    private val startDate: Date,
    private val days: Int,
    private val dotList: List<Int>?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Only getItem fills this map, so getCalendarFragment returns null for a position whose page
     * has not been created yet.
     */
    private val calendarFrag = HashMap<Int, CalendarFragment>()

    override fun getCount(): Int {
        // Example: days 10 and weekAlignOffset 3 give 13 / 7.0 = 1.86, rounded up to 2 pages.
        return ceil((days + weekAlignOffset) / 7.0).toInt()
    }

    override fun getItem(position: Int): Fragment {
        val calendarFragment = CalendarFragment.newInstance(getData(position))
        this.calendarFrag[position] = calendarFragment
        return calendarFragment
    }

    // Each page is one week; weeks without dot data show NO_WORKOUT for all seven days.
    fun getData(pos: Int): CalendarData {
        val tentativeEndDate = startDate.addDays(days)
        val currentStartDate = calendarStartDate.addDays(pos * 7)
        val startIndex = pos * 7
        val currentEndDate = currentStartDate.addDays(7)

        val dataList: List<Int> =
            if (dotList == null || dotList.isEmpty()) {
                MutableList(7) { CalendarDayColors.NO_WORKOUT.ordinal }
            } else {
                val endIndex = startIndex + 7
                // A partial final week falls back to placeholders instead of a short slice: with
                // 10 dots, page 1 needs indices 7 to 14 and gets all NO_WORKOUT.
                if (endIndex > dotList.size) {
                    MutableList(7) { CalendarDayColors.NO_WORKOUT.ordinal }
                } else
                    dotList.subList(startIndex, endIndex)
            }

        return CalendarData(startDate, currentStartDate, currentEndDate, tentativeEndDate, dataList)
    }

    fun getCalendarFragment(index: Int): CalendarFragment? {
        return calendarFrag[index]
    }

}
