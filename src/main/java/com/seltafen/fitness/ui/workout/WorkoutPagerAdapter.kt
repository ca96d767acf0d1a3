package com.seltafen.fitness.ui.workout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.ui.cell.Cell

/** The pages of a guided workout: an exercise page for each set of an exercise, a rest page for each rest. */
class WorkoutPagerAdapter(private val cells: ArrayList<Cell>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    fun update(list: List<Cell>) {
        cells.clear()
        cells.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

    override fun createFragment(position: Int): Fragment =
        if (cells[position] is RestCell) RestFragment.instance(position) else ASExerciseFragment.instance(position)
}
