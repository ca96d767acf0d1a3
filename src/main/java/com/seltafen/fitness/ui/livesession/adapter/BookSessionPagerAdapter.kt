package com.seltafen.fitness.ui.livesession.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.ui.livesession.fragment.SessionAvailabilityPagerFragment

// One page of free times a week.
class BookSessionPagerAdapter(
    private val weeks: List<BookSessionWeekCell>,
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = weeks.size

    override fun createFragment(position: Int): Fragment = SessionAvailabilityPagerFragment.newInstance(weeks[position])
}
