package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.delegate.exploreImageDelegate
import com.seltafen.fitness.explore.delegate.exploreTextBelowImageDelegate
import com.seltafen.fitness.explore.delegate.exploreTextOverImageDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The items of one explore section, each drawn in the section's card style. */
class ExploreGridMultiAdapter(items: List<Cell>, listener: ExploreAdapter.ExploreCellClickListener) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(exploreImageDelegate(listener))
            .addDelegate(exploreTextBelowImageDelegate(listener))
            .addDelegate(exploreTextOverImageDelegate(listener))
        setItems(items)
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }
}
