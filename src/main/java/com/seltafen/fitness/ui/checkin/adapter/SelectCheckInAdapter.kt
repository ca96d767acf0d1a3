package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.selectDateSelectionDelegate

/** The check-in dates to choose the two compared ones from. */
class SelectCheckInAdapter(listener: ShareOverlayListener) : ListDelegationAdapter<List<Cell>>() {

    interface ShareOverlayListener {
        fun onOverlayClick(position: Int, shareOverlayModel: ShareOverlayModel)
    }

    init {
        delegatesManager.addDelegate(selectDateSelectionDelegate(listener))
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
