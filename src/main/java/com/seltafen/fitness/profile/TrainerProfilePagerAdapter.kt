package com.seltafen.fitness.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The trainer's gallery: a page per picture. */
class TrainerProfilePagerAdapter(activity: FragmentActivity, private val pics: List<TrainerPic>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pics.size

    override fun createFragment(position: Int): Fragment = TrainerImageFragment.instance(pics[position].url.orEmpty())
}
