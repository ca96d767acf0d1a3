package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.checkin.models.ComparisonValueModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.comparisonCardDelegate

/** The measurements of two compared check-ins. */
class ComparisonMeasurementAdapter(listener: CellClickListener) : ListDelegationAdapter<List<Cell>>() {

    interface CellClickListener {
        fun onCellClick(comparisonModel: ComparisonValueModel)
    }

    init {
        delegatesManager.addDelegate(comparisonCardDelegate(listener))
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
