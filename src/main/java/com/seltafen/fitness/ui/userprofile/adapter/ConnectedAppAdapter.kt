package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.cell.ConnectedAppCell
import com.seltafen.fitness.modules.profile.cell.ConnectedAppReminderCell
import com.seltafen.fitness.modules.profile.view.delegate.ConnectedAppDelegate
import com.seltafen.fitness.modules.profile.view.delegate.ConnectedAppReminderDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The trackers to connect and the wearable reminder switch. */
class ConnectedAppAdapter(
    list: List<Cell>,
    onAppSelected: (ConnectedAppCell) -> Unit,
    onReminderChanged: (ConnectedAppReminderCell) -> Unit,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        items = list
        delegatesManager
            .addDelegate(ConnectedAppDelegate(onAppSelected))
            .addDelegate(ConnectedAppReminderDelegate(onReminderChanged))
    }
}
