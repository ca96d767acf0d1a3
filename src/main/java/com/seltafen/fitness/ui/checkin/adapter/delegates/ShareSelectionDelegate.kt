package com.seltafen.fitness.ui.checkin.adapter.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckIcSelectorBinding
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInShareAdapter

/** A measurement that may be laid over the shared before/after picture, ticked when chosen. */
fun shareSelectionDelegate(listener: CheckInShareAdapter.ShareOverlayListener): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ShareOverlayCell, Cell>(
        R.layout.item_check_ic_selector,
        on = { item, _, _ -> item is ShareOverlayCell }
    ) {
        bind(ShareSelectionDelegateShareSelectionDelegateClosure2x1(ItemCheckIcSelectorBinding.bind(itemView), this, listener))
    }
