package com.seltafen.fitness.ui.progress.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.ui.checkin.view.CheckInSingleImageFragment

/** A page per photo of a check-in, each shown full screen. */
class ProgressFragmentPagerAdapter(private val images: List<PhotoModel>, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = CheckInSingleImageFragment.newInstance(images[position])

    override fun getCount(): Int = images.size
}
