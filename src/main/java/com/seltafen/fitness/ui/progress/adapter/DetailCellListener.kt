/*
 * Callbacks from progress detail cells to their host: clicks with cell and parent positions, the
 * last loaded cell, finished image loads and the hosting BaseFragment. onCheckIn and
 * onCellEditClicked default to doing nothing, so implementers may skip them.
 */
package com.seltafen.fitness.ui.progress.adapter

import android.view.View
import com.seltafen.fitness.modules.checkin.models.CheckInDetailModel
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment

interface DetailCellListener {
    fun getFragment(): BaseFragment<*, *>
    fun onCellClicked(position: Int, parentPosition: Int, view: View)
    fun onLastItemLoaded(cell: Cell)
    fun onImageLoadCompleted()
    fun onCheckIn(checkInModel: CheckInHeaderModel) {}
    fun onCellEditClicked(checkInModel: CheckInDetailModel) {}
}
