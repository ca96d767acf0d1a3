package com.seltafen.fitness.intro.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.intro.delegates.FAQItemDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner

/** The questions of the FAQ page; a tapped one opens or closes. */
class FAQAdapter(onCellClickListener: OnCellClickListner) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(FAQItemDelegate(onCellClickListener))
        items = emptyList()
    }

    fun submitList(cells: List<Cell>) {
        items = cells
    }

    fun notifyInserted() {
        notifyDataSetChanged()
    }

    fun notifyChanged(index: Int) {
        notifyItemChanged(index)
    }
}
