package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.OnLinkClickListener
import com.seltafen.fitness.OnTnCAndPrivacy
import com.seltafen.fitness.TrainerTnCDelegate
import com.seltafen.fitness.modules.profile.view.delegate.aboutTrainerDelegate.TrainerHeaderDelegate
import com.seltafen.fitness.profile.TrainerOtherLinkDelegate
import com.seltafen.fitness.ui.cell.Cell

/** About the trainer: the header, the social links and the policies. */
class AboutTrainerAdapter(list: List<Cell>, listener: CellClickListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        items = list
        delegatesManager
            .addDelegate(TrainerHeaderDelegate())
            .addDelegate(TrainerOtherLinkDelegate(object : OnLinkClickListener {
                override fun onLinkClicked(url: String) = listener.onSocialItemClick(url)
            }))
            .addDelegate(TrainerTnCDelegate(object : OnTnCAndPrivacy {
                override fun onContentClicked(name: String, data: String) = listener.onPolicyItemClick(name, data)
            }))
    }

    interface CellClickListener {
        fun onSocialItemClick(socialLink: String)

        fun onPolicyItemClick(title: String, htmlString: String)
    }
}
