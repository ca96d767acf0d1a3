package com.seltafen.fitness.modules.progress.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.progress.adapter.delegate.measurementEmptyCardDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.measurementProgressionDelegate
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.ui.cell.Cell

/** Measurement tiles: a row of cards on the progress hub ([generateFromHome]), a list on the measurements screen. */
class MeasurementProgressionAdapter(
    interactionListener: MeasurementInteractionListener,
    addMeasurementAllow: Boolean,
    generateFromHome: Boolean = false
) : ListDelegationAdapter<List<Cell>>() {

    interface MeasurementInteractionListener {
        fun onTileClicked(value: ProgressionMeasurementCell)
        fun onAddClicked(value: ProgressionMeasurementCell)
    }

    init {
        delegatesManager.addDelegate(measurementProgressionDelegate(generateFromHome, addMeasurementAllow, interactionListener))
        delegatesManager.addDelegate(measurementEmptyCardDelegate())
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
