package com.seltafen.fitness.modules.progress.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.progress.adapter.delegate.homeProgressionComparisonImageDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.homeProgressionComparisonSingleImageDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.homeProgressionComparisonEmptyImageDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The before/after photo cards of the progress hub. */
class HomeProgressComparisonImageAdapter(interactionListener: ComparisonInteractionListener) :
    ListDelegationAdapter<List<Cell>>() {

    interface ComparisonInteractionListener {
        fun onClicked(position: Int)
    }

    init {
        delegatesManager.addDelegate(homeProgressionComparisonImageDelegate(interactionListener))
        delegatesManager.addDelegate(homeProgressionComparisonSingleImageDelegate())
        delegatesManager.addDelegate(homeProgressionComparisonEmptyImageDelegate())
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
