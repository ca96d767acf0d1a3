package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.checkInDetailDelegate
import com.seltafen.fitness.ui.checkin.adapter.delegates.checkInHeaderDelegate
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener

/** The check-in history: the next check-in's card, then each check-in with its photos and values. */
class CheckInDetailsAdapter(listener: DetailCellListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(checkInHeaderDelegate(listener))
        delegatesManager.addDelegate(checkInDetailDelegate(listener))
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
