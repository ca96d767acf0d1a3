package com.seltafen.fitness.ui.checkin.adapter.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckInMetricBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInMeasurementCell
import com.seltafen.fitness.ui.cell.Cell

/** A measured value of a check-in, one cell of the grid, [imageWidth] wide. */
fun checkInMeasurementDelegate(imageWidth: Int): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<CheckInMeasurementCell, Cell>(
        R.layout.item_check_in_metric,
        on = { item, _, _ -> item is CheckInMeasurementCell }
    ) {
        bind(CheckInMeasurementDelegateCheckInMeasurementDelegateClosure2x1(ItemCheckInMetricBinding.bind(itemView), imageWidth, this))
    }
