package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInPictureDelegate
import com.seltafen.fitness.vms.PhotoDataWrapCell

/** The photos of a check-in being viewed or edited ([isEditable]: tap to retake, delete). */
class CheckInPictureAdapter(
    private val listener: CheckInPictureCellListener,
    private val isEditable: Boolean
) : ListDelegationAdapter<List<Cell>>() {

    /** Hears a photo tapped (its file name, empty when there is no photo yet) or deleted. */
    interface CheckInPictureCellListener {
        fun onItemClick(fileName: String, cell: Cell, position: Int)
        fun onImageDeleteClicked(cell: Cell, position: Int)
    }

    init {
        items = emptyList()
    }

    /** Shows [list], each photo [photoWidth] wide. */
    fun setData(list: List<PhotoDataWrapCell>, photoWidth: Int) {
        if (delegatesManager.getDelegateForViewType(0) == null) {
            delegatesManager.addDelegate(0, CheckInPictureDelegate(photoWidth, listener, isEditable))
        }
        items = list
        notifyDataSetChanged()
    }
}
