/*
 * Shows cells through a delegation adapter with one PhotoDelegate, which gets the listener's
 * item-click and photo-delete callbacks as method references.
 */
package com.seltafen.fitness.ui.onboarding.adapter

import com.seltafen.fitness.onboarding.PhotoDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class PhotosAdapter(private val itemClick: ItemButtonClick)
    : ListDelegationAdapter<List<Cell>>() {

    interface ItemButtonClick {
        fun onItemClick(position: Int)
        fun onPhotoDelete(position: Int)
    }

    init {
        delegatesManager.addDelegate(PhotoDelegate(itemClick::onItemClick, itemClick::onPhotoDelete))
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diff.
     */
    fun setData(onBoardingPhotoList: List<Cell>) {
        items = onBoardingPhotoList
        notifyDataSetChanged()
    }
}
