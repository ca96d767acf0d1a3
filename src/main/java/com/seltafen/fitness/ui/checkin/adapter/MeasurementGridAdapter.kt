package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.checkin.delegate.CheckInMeasurementCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.checkInMeasurementDelegate

/** The grid of a check-in's measured values, each cell [cellWidth] wide. */
class MeasurementGridAdapter(cellWidth: Int) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(checkInMeasurementDelegate(cellWidth))
        items = emptyList()
    }

    fun setData(list: List<CheckInMeasurementCell>) {
        items = list
        notifyDataSetChanged()
    }
}
