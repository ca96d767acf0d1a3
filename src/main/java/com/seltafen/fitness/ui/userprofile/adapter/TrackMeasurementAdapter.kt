package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.SaveListener
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.SaveTracksDelegate
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.TrackMeasurementItemDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The measurements to track (ticked, in the order they are dragged to), then the save button. */
class TrackMeasurementAdapter(listener: SaveListener, cells: List<Cell>) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(TrackMeasurementItemDelegate())
        delegatesManager.addDelegate(SaveTracksDelegate(listener))
        items = cells
    }

    override fun setItems(items: List<Cell>?) {
        // kept mutable: the list is reordered in place while dragging
        super.setItems(items?.toMutableList())
    }
}
