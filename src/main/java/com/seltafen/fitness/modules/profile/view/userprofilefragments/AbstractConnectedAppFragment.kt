package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.ConnectedAppViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.data.FitnessTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The connected-apps screen: loads the trackers and hears when Fitbit was unlinked. */
abstract class AbstractConnectedAppFragment<T : ViewBinding> : BaseFragment<ConnectedAppViewModel, T>() {

    override val viewModel: ConnectedAppViewModel by viewModel()

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        viewModel.connectedAppsLiveData.observe(viewLifecycleOwner) { onConnectedAppLoaded(it) }
        viewModel.fitbitDisconnectedLiveData.observe(viewLifecycleOwner, EventObserver { onFitbitDisconnected(it) })
    }

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.loadAvailableApps()
    }

    abstract fun onConnectedAppLoaded(list: List<Cell>)

    abstract fun onFitbitDisconnected(response: Pair<Boolean, FitnessTracker?>)
}
