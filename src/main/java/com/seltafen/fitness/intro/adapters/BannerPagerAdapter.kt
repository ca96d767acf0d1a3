package com.seltafen.fitness.intro.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.seltafen.fitness.intro.fragments.ImageItemFragment

/** Pages of images, one [ImageItemFragment] each: the discovery page's banner and a story's before/after pictures. */
class BannerPagerAdapter(fragmentActivity: FragmentActivity, private val images: List<String>?) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = images?.size ?: 0

    override fun createFragment(position: Int): Fragment = ImageItemFragment.instance(images?.get(position))
}

typealias TransformationPagerAdapter = BannerPagerAdapter
