package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.view.delegate.SettingNotificationDelegate
import com.seltafen.fitness.modules.profile.view.delegate.SettingUnitSystemDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The settings rows: the unit system and the notification switch. */
class ProfileSettingAdapter(list: List<Cell>, listener: CellListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        items = list
        delegatesManager
            .addDelegate(SettingUnitSystemDelegate { listener.onItemClicked(it) })
            .addDelegate(SettingNotificationDelegate { listener.onNotificationSwitchStateChanged(it) })
    }

    interface CellListener {
        fun onItemClicked(cell: Cell)

        fun onNotificationSwitchStateChanged(selectedState: Boolean)

        fun onGetListResponse(list: List<Cell>)
    }
}
