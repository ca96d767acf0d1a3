package com.seltafen.fitness.ui.checkin.adapter.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemComparisonCardBinding
import com.seltafen.fitness.modules.checkin.delegate.MeasurementCardCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.ComparisonMeasurementAdapter

/** A measurement of the two compared check-ins, side by side with the change between them. */
fun comparisonCardDelegate(listener: ComparisonMeasurementAdapter.CellClickListener): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<MeasurementCardCell, Cell>(
        R.layout.item_comparison_card,
        on = { item, _, _ -> item is MeasurementCardCell }
    ) {
        bind(ComparisonCardDelegateComparisonCardDelegateClosure2x1(ItemComparisonCardBinding.bind(itemView), this, listener))
    }
