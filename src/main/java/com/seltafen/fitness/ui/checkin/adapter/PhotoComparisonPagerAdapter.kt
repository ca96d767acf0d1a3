/*
 * Supplies a view pager with one comparison-photo fragment for each image slot that has a photo on
 * the before side, the after side, or both. getCount rebuilds the mapping from page position to
 * slot through getSize, and getItem reads that mapping, so pages are only requested after a count
 * has been computed.
 */
package com.seltafen.fitness.ui.checkin.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.ui.progress.comparison.ComparisonPhotoFragment

class PhotoComparisonPagerAdapter(
    private val source: Int,
    fragmentManager: FragmentManager,
    private var hashMap:HashMap<String,ComparePhotosModel>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var pageCount = 0
    private val indexMapping = HashMap<Int, Int>()   // Maps a page position to its image index

    override fun getItem(position: Int): Fragment {


        return ComparisonPhotoFragment.newInstance(indexMapping[position] as Int, source, hashMap)
    }

    override fun getCount(): Int {
        return getSize()
    }


    fun getSize(): Int {
        // Recounting starts from zero on every call, and matching keys in indexMapping are
        // overwritten.
        pageCount = 0

        for (position in 0 until (hashMap["before"]?.imageList?.size ?: 0)) {
            // Slots are counted only up to the before list's size, so before [photo, null, null]
            // with after [null, null, photo] gives two pages, 0→0 and 1→2.
            if (hashMap["before"]?.imageList?.getOrNull(position)?.photoData == null
                &&
                hashMap["after"]?.imageList?.getOrNull(position)?.photoData == null) {
            } else {
                indexMapping[pageCount] = position
                pageCount++
            }
        }
        return pageCount
    }
}
