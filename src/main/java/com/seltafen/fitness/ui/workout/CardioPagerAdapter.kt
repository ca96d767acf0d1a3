package com.seltafen.fitness.ui.workout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a cardio session: a timer page for each of its parts. */
class CardioPagerAdapter(private val cells: ArrayList<CardioCell>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    fun update(list: List<CardioCell>) {
        cells.clear()
        cells.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

    override fun createFragment(position: Int): Fragment = CardioTimerFragment.instance(position)
}
