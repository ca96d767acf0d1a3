/*
 * Shows the fitness trackers a user can link and lets them connect or disconnect Google Fit or
 * Fitbit, switching from one to the other when the other is already linked. A tap from the adapter
 * goes to onAppSelected, which either starts a connect flow or shows a confirmation dialog. Google
 * Fit is disconnected here through a task listener. Fitbit is disconnected through the view model,
 * whose result comes back in onFitbitDisconnected. Each successful disconnect posts a
 * FitnessEvent. While the fragment is between onStart and onStop it receives that event itself,
 * and that makes the view model reload the list, which arrives in onConnectedAppLoaded.
 */
package com.seltafen.fitness.ui.userprofile.connectedapp

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R as AppR
import com.seltafen.fitness.databinding.FragmentConnectedAppBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.profile.cell.ConnectedAppCell
import com.seltafen.fitness.modules.profile.cell.ConnectedAppReminderCell
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractConnectedAppFragment
import com.seltafen.fitness.support.common.BaseEventClass
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.ui.FitbitResultActivity
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.userprofile.adapter.ConnectedAppAdapter
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.fitbit.FitBitApiManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectedAppFragment : AbstractConnectedAppFragment<FragmentConnectedAppBinding>(),
    FragmentNavigation {

    companion object {
        /**
         * Takes no arguments, so a new instance carries no state until its view is created.
         */
        fun getInstance(): ConnectedAppFragment {
            return ConnectedAppFragment()
        }
    }

    /**
     * Assigned only in setupRecyclerView. If onConnectedAppLoaded ran before viewInitialization,
     * reading it would throw UninitializedPropertyAccessException.
     */
    lateinit var mAppAdapter: ConnectedAppAdapter

    /**
     * setupRecyclerView must run here, before any list load is delivered, because it is what
     * creates mAppAdapter.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupViews()
        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Event delivery is limited to the started state, so FitnessEvents posted while the
        // fragment is stopped do not trigger a reload here.
        FitnessEventBus.subscribe(this)
    }


    override fun onStop() {
        super.onStop()
        FitnessEventBus.unSubscribe(this)
    }

    private fun setupViews() {
        // If the binding is already null, nothing is set up and no error is raised.
        _binding?.let {
            it.headerLayout.run {
                ivBack.visibility = View.VISIBLE
                ivBack.setOnClickListener {
                    activity?.onBackPressed()
                }
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = getString(AppR.string.connectedApps)
            }
        }
    }


    private fun setupRecyclerView() {
        // The adapter starts empty. Rows appear only once the view model calls
        // onConnectedAppLoaded.
        mAppAdapter = ConnectedAppAdapter(
            emptyList(),
            this::onAppSelected,
            this::onReminderChanged
        )
        _binding?.rvConnectedApp?.layoutManager = LinearLayoutManager(activity)
        _binding?.rvConnectedApp?.adapter = this.mAppAdapter
    }

    private fun onReminderChanged(connectedAppReminderCell: ConnectedAppReminderCell) {
        viewModel.onReminderChanged(connectedAppReminderCell)
    }

    private fun onAppSelected(item: ConnectedAppCell) {
        // Each branch first checks whether the tapped tracker is linked, then whether the other
        // one is. Example: tapping Google Fit while Fitbit is authorized calls
        // disconnectFitBit(GOOGLE_FIT). On success, onFitbitDisconnected receives (true,
        // GOOGLE_FIT) and goes on to connectGoogleFit. If both are linked, the tapped tracker is
        // the one offered for disconnect.
        when (item.type) {
            FitnessTracker.GOOGLE_FIT -> {
                if (GoogleFitApi.checkGoogleFitStatus((requireContext()))) {
                    disconnectGoogleFit()
                } else if (FitBitApiManager.isAuthorized()) {
                    disconnectFitBit(item.type)
                } else {
                    connectGoogleFit()
                }
            }
            FitnessTracker.FITBIT -> {
                if (FitBitApiManager.isAuthorized()) {
                    disconnectFitBit()
                } else if (GoogleFitApi.checkGoogleFitStatus((requireContext()))) {
                    disconnectGoogleFit(item.type)
                } else {
                    connectFitBit()
                }
            }
            else -> {
                /* no action*/
            }
        }
    }

    /**
     * Used after a disconnect that carried a target tracker, so the switch finishes by connecting
     * that tracker. Other tracker types are ignored.
     */
    private fun connectApp(type: FitnessTracker) {
        when (type) {
            FitnessTracker.GOOGLE_FIT -> connectGoogleFit()
            FitnessTracker.FITBIT -> connectFitBit()
            else -> {
                /* no action*/
            }
        }
    }

    private fun connectGoogleFit() {
        // request code for the Google Fit connection flow
        GoogleFitApi.initializedGoogleFit(requireActivity(), 12434)
    }

    /**
     * A null type means a plain disconnect. A non-null type is the tracker to connect once Google
     * Fit is gone, and it selects the "already connected" wording. The plain message names the
     * genius watch when the trainer has it enabled, and Google Fit otherwise.
     */
    private fun disconnectGoogleFit(type: FitnessTracker? = null) {
        DialogPopup.setTitle(getString(R.string.disconnectTitle)).setMessage(
            if (type != null) {
                getString(
                    R.string.alreadyConnected,
                    getString(R.string.googleFit),
                    getString(R.string.googleFit),
                    getString(R.string.fitbit)
                )
            } else {
                getString(
                    R.string.disconnectDesc,
                    if (TrainerRepository.getTrainer()
                            ?.isGeniusWatchEnabled() == true
                    ) context?.keyToString(
                        "geniusWatch",
                        AppR.string.geniusWatch
                    ) else getString(R.string.googleFit)
                )
            }
        ).setPositiveButtonText(getString(R.string.yes)) {
            // The dialog's type is passed through so the completion handler knows whether to
            // connect another tracker or leave the screen.
            disconnectGoogleFitInternal(type)
        }.setNegativeButtonText(
            getString(R.string.no)
        ).show(childFragmentManager)
    }

    private fun disconnectGoogleFitInternal(type: FitnessTracker?) {
        // If the disconnect succeeds after the fragment is no longer visible, the handler returns
        // early: no event is posted and no follow-up connect starts. The failure dialog appears
        // only while the fragment is still added.
        GoogleFitApi.disconnectGoogleFit(requireActivity()).addOnCompleteListener {
            if (it.isSuccessful) {
                if (!isVisible) {
                    return@addOnCompleteListener
                }
                // Both branches post the same Google Fit event. They differ only in whether the
                // next tracker is connected or the screen is closed.
                if (type != null) {
                    FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
                    connectApp(type)
                } else {
                    FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
                    activity?.onBackPressed()
                }
            } else if (isAdded) {
                DialogPopup.setTitle(getString(R.string.alert)).setMessage(
                    getString(
                        R.string.disconnectFailure,
                        if (TrainerRepository.getTrainer()
                                ?.isGeniusWatchEnabled() == true
                        ) context?.keyToString(
                            "geniusWatch",
                            AppR.string.geniusWatch
                        ) else getString(R.string.googleFit)
                    )
                ).setNegativeButtonText(
                    getString(R.string.okay)
                ).show(childFragmentManager)
            }
        }
    }

    private fun showDialog(message: String) {
        DialogPopup.setTitle(getString(R.string.alert))
            .setMessage(message).setNegativeButtonText(
                getString(R.string.okay)
            ).show(childFragmentManager)
    }

    private fun connectFitBit() {
        // The result activity is started before the browser authorization flow is opened, so both
        // run from the same tap.
        startActivity(Intent(requireActivity(), FitbitResultActivity::class.java))
        FitBitApiManager.startAuthorizationFlowInBrowser(requireActivity())
    }

    private fun disconnectFitBit(type: FitnessTracker? = null) {
        DialogPopup.setTitle(getString(R.string.disconnectTitle)).setMessage(
            if (type != null) {
                getString(
                    R.string.alreadyConnected,
                    getString(R.string.fitbit), getString(R.string.fitbit),
                    getString(R.string.googleFit)
                )
            } else {
                getString(R.string.disconnectDesc, getString(R.string.fitbit))
            }
        ).setPositiveButtonText(getString(R.string.yes)) {
            // The type goes to the view model and comes back as the second value of the pair in
            // onFitbitDisconnected.
            viewModel.disconnectFitBit(type)
        }.setNegativeButtonText(
            getString(R.string.no)
        ).show(childFragmentManager)
    }

    override fun onConnectedAppLoaded(list: List<Cell>) {
        // The whole list is replaced and fully redrawn on every load, with no diffing.
        mAppAdapter.setItems(list)
        mAppAdapter.notifyDataSetChanged()
    }

    /**
     * The first value is success and the second is the tracker to connect next, if any. On success
     * the Fitbit event is posted, even after a follow-up connect has started. On failure no event
     * is posted, so the list is not reloaded.
     */
    override fun onFitbitDisconnected(response: Pair<Boolean, FitnessTracker?>) {
        if (response.first) {
            if (response.second != null)
                response.second?.let {
                    connectApp(it)
                }
            else
                showDialog(getString(AppR.string.fit_bit_disconnected))
            FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.FITBIT))
        } else {
            showDialog(getString(AppR.string.fit_bit_failed_disconnect))
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentConnectedAppBinding {
        return FragmentConnectedAppBinding.inflate(inflater, container, false)
    }

    override fun statusBarColor(): Int {
        return AppR.color.white
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bottom navigation stays hidden while this fragment is attached to HomeActivity, and
        // onDetach shows it again.
        if (activity is HomeActivity)
            (activity as HomeActivity).hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        if (activity is HomeActivity)
            (activity as HomeActivity).showBottomNavigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFitnessEvent(event: BaseEventClass) {
        if (event is FitnessEvent) {
            viewModel.loadAvailableApps()
            viewModel.updateProfileWearables(event.tracker)
        }
    }
}
