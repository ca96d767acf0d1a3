package com.seltafen.fitness.nutrition.adapters

import com.seltafen.fitness.nutrition.delegates.CategoryPickDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.OnCellSelectListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The meal categories to add food to. */
class CategoryPickerAdapter(listener: OnCellSelectListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(CategoryPickDelegate(listener))
        items = emptyList()
    }

    fun setCells(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }
}
