package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.delegate.exploreFavoriteDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of the favourites and search lists; [isLockState] shows the lock on every row. */
class ExploreFavoriteAdapter(listener: ExploreCellClickListener, isLockState: Boolean) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(exploreFavoriteDelegate(listener, isLockState))
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }

    interface ExploreCellClickListener {
        fun onItemClick(cell: ExploreFavoriteCell)
        fun onItemBookmarkClicked(exploreCell: ExploreFavoriteCell)
    }
}
