package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.checkin.delegate.CheckInPhotoCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInImageDelegate
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInImageSource
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener

/** The row of a check-in's photos, each [imageWidth] wide with [cornerRadius] (dp) corners. */
class CheckInPhotosAdapter(
    imageSource: CheckInImageSource,
    listener: DetailCellListener,
    imageWidth: Int,
    cornerRadius: Int
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(CheckInImageDelegate(imageSource, listener, imageWidth, cornerRadius))
        items = emptyList()
    }

    fun setData(list: List<CheckInPhotoCell>) {
        items = list
        notifyDataSetChanged()
    }
}
