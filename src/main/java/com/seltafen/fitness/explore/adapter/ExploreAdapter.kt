package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ExploreItemGridCell
import com.seltafen.fitness.explore.delegate.ExploreGridDelegate
import com.seltafen.fitness.explore.delegate.exploreQuoteDelegate
import com.seltafen.fitness.explore.delegate.exploreSpaceDelegate
import com.seltafen.fitness.explore.delegate.skipDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The sections of an explore tab: item rows and grids, quotes, spaces. */
class ExploreAdapter(listener: ExploreCellClickListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(ExploreGridDelegate(listener))
            .addDelegate(exploreQuoteDelegate())
            .addDelegate(exploreSpaceDelegate())
            .addDelegate(skipDelegate(listener))
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }

    interface ExploreCellClickListener {
        fun onItemClick(cell: ExploreItemCell)
        fun onItemBookmarkClicked(cell: ExploreItemCell)
        fun onSeeMoreClicked(cell: ExploreItemGridCell)
        fun onSkipClicked() {}
    }
}
