package com.seltafen.fitness.nutrition.adapters

import com.seltafen.fitness.nutrition.delegates.CustomMealHeaderDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.CellFormInputSpinnerDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The form of a custom food: its fields, the serving pickers and the heading of its nutrition. */
class AddNewMealAdapter(
    cells: List<Cell>,
    cellClickListener: CellClickListener,
    formCellListener: FormCellListener,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(CellFormInputDelegate(formCellListener))
            .addDelegate(
                CellFormInputSpinnerDelegate(
                    { text, cell, position -> cellClickListener.onItemClick(text, cell, position) },
                    null,
                    formCellListener
                )
            )
            .addDelegate(CustomMealHeaderDelegate())
        items = cells
    }

    /** Told when a choice of a picker is made. */
    interface CellClickListener {
        fun onItemClick(str: String, cell: Cell, position: Int)
    }
}
