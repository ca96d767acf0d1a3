package com.seltafen.fitness

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.profile.TrainerCategoryDelegate
import com.seltafen.fitness.profile.TrainerNameDelegate
import com.seltafen.fitness.profile.TrainerOtherLinkDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The rows of the trainer profile: name, header, categories, links, terms and privacy. */
class TrainerProfileAdapter(onLinkClickListener: OnLinkClickListener, onTnCAndPrivacy: OnTnCAndPrivacy) :
    ListDelegationAdapter<List<Cell>>() {

    init {
        items = emptyList()
        delegatesManager
            .addDelegate(TrainerNameDelegate())
            .addDelegate(TrainerHeaderDelegate())
            .addDelegate(TrainerCategoryDelegate())
            .addDelegate(TrainerOtherLinkDelegate(onLinkClickListener))
            .addDelegate(TrainerTnCDelegate(onTnCAndPrivacy))
    }

    fun update(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
