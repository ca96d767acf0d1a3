package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitValueSpinnerCell
import com.seltafen.fitness.modules.profile.view.delegate.UnitSystemItemDelegate
import com.seltafen.fitness.modules.profile.view.delegate.UnitValueSpinnerDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The unit systems and, for the custom one, the unit of each quantity. */
class UnitSystemAdapter(list: List<Cell>, listener: CellListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        items = list
        delegatesManager
            .addDelegate(UnitSystemItemDelegate { listener.onItemSelected(it) })
            .addDelegate(UnitValueSpinnerDelegate { selected, cell -> listener.onValueSelected(selected, cell) })
    }

    interface CellListener {
        /** The system shown as [selectedText] was picked. */
        fun onItemSelected(selectedText: String)

        /** For [valueCell]'s quantity the unit [selectedText] (shown unit, its system) was picked. */
        fun onValueSelected(selectedText: Pair<String, String>, valueCell: UnitValueSpinnerCell)
    }
}
