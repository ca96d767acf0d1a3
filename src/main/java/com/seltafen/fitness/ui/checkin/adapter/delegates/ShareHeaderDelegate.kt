package com.seltafen.fitness.ui.checkin.adapter.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemShareHeaderBinding
import com.seltafen.fitness.modules.checkin.delegate.MeasurementHeaderCell
import com.seltafen.fitness.ui.cell.Cell

/** The title line of a section (the share choices, the measurements of a check-in form). */
fun shareHeaderDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<MeasurementHeaderCell, Cell>(
        R.layout.item_share_header,
        on = { item, _, _ -> item is MeasurementHeaderCell }
    ) {
        bind(ShareHeaderDelegateShareHeaderDelegateClosure2x1(ItemShareHeaderBinding.bind(itemView), this))
    }
