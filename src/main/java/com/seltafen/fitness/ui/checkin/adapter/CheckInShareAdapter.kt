package com.seltafen.fitness.ui.checkin.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.delegates.shareHeaderDelegate
import com.seltafen.fitness.ui.checkin.adapter.delegates.shareSelectionDelegate

/** The measurements that may be laid over a shared before/after picture, under their heading. */
class CheckInShareAdapter(listener: ShareOverlayListener) : ListDelegationAdapter<List<Cell>>() {

    interface ShareOverlayListener {
        fun onOverlayClick(position: Int, shareOverlayModel: ShareOverlayModel)
    }

    init {
        delegatesManager.addDelegate(shareHeaderDelegate())
        delegatesManager.addDelegate(shareSelectionDelegate(listener))
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
