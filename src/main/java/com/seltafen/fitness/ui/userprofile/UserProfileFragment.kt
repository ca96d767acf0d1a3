/*
 * Renders the profile screen: a header with the user's name, email, avatar or initials, plan card
 * and plan-duration label, above a vertical list of cells that the view model supplies. The view
 * model delivers the cell list to onGetProfileListResponse. That method refreshes the header,
 * fills the adapter, then requests workout download status, which comes back through
 * onWorkoutDownloadListLoaded. A tap on a cell reaches setOnCellClick with a section ordinal,
 * which pushes a fragment into R.id.fl_content, starts an activity, or opens a dialog.
 * Fitness-tracker and workout-delete events received between onStart and onStop make the view
 * model rebuild the screen.
 */
package com.seltafen.fitness.ui.userprofile

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.account.FeedbackChannelsDialog
import com.seltafen.fitness.databinding.FragmentUserProfileBinding
import com.seltafen.fitness.explore.ExploreActivity
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractUserProfileFragment
import com.seltafen.fitness.modules.profile.viewmodel.UserProfileViewModel
import com.seltafen.fitness.profile.TrainerProfileFragment
import com.seltafen.fitness.reminder.ReminderActivity
import com.seltafen.fitness.support.common.BaseEventClass
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.common.WorkoutDeleteEvent
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.initials
import com.seltafen.fitness.ui.FitbitResultActivity
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.extension.loadCircularImage
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.SplashActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.userprofile.aboutTrainer.AboutTrainerFragment
import com.seltafen.fitness.ui.userprofile.adapter.UserProfileAdapter
import com.seltafen.fitness.ui.userprofile.changePassword.ChangePasswordFragment
import com.seltafen.fitness.ui.userprofile.connectedapp.ConnectedAppFragment
import com.seltafen.fitness.ui.userprofile.orderhistory.OrderHistoryFragment
import com.seltafen.fitness.ui.userprofile.profileQuestionnaire.ProfileQuestionnaireFragment
import com.seltafen.fitness.ui.userprofile.trackmeasurements.MeasurementTargetFragment
import com.seltafen.fitness.ui.userprofile.unitsystem.UnitSystemFragment
import com.seltafen.fitness.ui.workout.download.WorkoutDownloadActivity
import com.seltafen.fitness.utils.openAppPageInPlayStore
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.FeedbackChannel
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.SubscriptionDurationType
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.manager.FileDownloadManagerHelper
import com.seltafen.repository.util.AnalyticsUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for its own adapter, so every cell tap from UserProfileAdapter is
 * routed back into setOnCellClick below.
 */
class UserProfileFragment : AbstractUserProfileFragment<FragmentUserProfileBinding>(),
    UserProfileAdapter.OnCellClickListener, FragmentNavigation {

    /**
     * Assigned in viewInitialization; onGetProfileListResponse reads it, so a list delivered
     * before the view is initialized would throw UninitializedPropertyAccessException.
     */
    private lateinit var rvAdapter: UserProfileAdapter

    /**
     * Matches section against ProfileSection ordinals, so the adapter must pass ordinal values; a
     * value that matches no branch is ignored. Every fragment push targets R.id.fl_content with
     * addToBackStack set, so Back returns to this screen.
     */
    override fun setOnCellClick(section: Int) {
        if (section == ProfileSection.MEASUREMENTS.ordinal) {
            AnalyticsUtils.logEvent("me_click_measurement_targets")
            addFragments(
                activity as BaseActivity<*,*>,
                MeasurementTargetFragment.getInstance(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.SETTINGS.ordinal) {
            AnalyticsUtils.logEvent("me_click_unit_system")
            addFragments(
                activity as BaseActivity<*,*>,
                UnitSystemFragment(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.MY_PROFILE.ordinal) {
            AnalyticsUtils.logEvent("me_click_my_profile")
            addFragments(
                activity as BaseActivity<*,*>,
                ProfileQuestionnaireFragment.getInstance(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.TRAINER_PROFILE.ordinal) {
            (activity as? HomeActivity)?.hideBottomNavigation()
            AnalyticsUtils.logEvent("me_click_about_trainer")
            // The trainer profile opens only when the repository holds trainer details.
            TrainerRepository.getTrainer()?.let {
                addFragments(
                    activity as BaseActivity<*,*>,
                    TrainerProfileFragment(),
                    R.id.fl_content,
                    addToBackStack = true,
                    clearTopFragment = true,
                    clearAnim = true
                )
            }
        } else if (section == ProfileSection.ASSIGN_TRAINER_PROFILE.ordinal) {
            // No analytics event is logged for this branch; the fragment is created with true as
            // its only argument.
            addFragments(
                activity as BaseActivity<*,*>,
                AboutTrainerFragment.getInstance(true),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.RATE_APP.ordinal) {
            AnalyticsUtils.logEvent("me_click_rate_app")
            // Skipped when the fragment is not attached to an activity.
            activity?.let { openAppPageInPlayStore(it) }
        } else if (section == ProfileSection.GOOGLE_FIT.ordinal) {
            // Google Fit and Fitbit use the same flow: connect when disconnected, otherwise ask
            // before disconnecting.
            checkGoogleFitStatus()
        } else if (section == ProfileSection.FITBIT.ordinal) {
            checkFitBitStatus()
        } else if (section == ProfileSection.CONNECTED_APPS.ordinal) {
            (activity as? HomeActivity)?.hideBottomNavigation()
            addFragments(
                activity as BaseActivity<*,*>,
                ConnectedAppFragment.getInstance(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.ORDER_HISTORY.ordinal) {
            addFragments(
                activity as BaseActivity<*,*>,
                OrderHistoryFragment.getInstance(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )
        } else if (section == ProfileSection.SHARE.ordinal) {
            AnalyticsUtils.logEvent("me_click_share_app")
            // Nothing is shared when no trainer is loaded.
            TrainerRepository.getTrainer()?.let { trainerDetails ->
                val share = Intent()
                share.action = Intent.ACTION_SEND
                // Only the first "%link%" is replaced, with an empty string when redir is null;
                // for example "Train with me %link%" with redir "x" becomes "Train with me x". If
                // app or shareText is null, the text extra is null.
                var shareTxt = trainerDetails.trainer.app?.shareText?.replaceFirst(
                    "%link%",
                    trainerDetails.trainer.app?.redir ?: ""
                )
                share.putExtra(Intent.EXTRA_TEXT, shareTxt)
                share.type = "text/plain"
                // The chooser is given a null title.
                startActivity(Intent.createChooser(share, null))
            }
        } else if (section == ProfileSection.REMINDER.ordinal) {
            startActivity(Intent(requireActivity(), ReminderActivity::class.java))
        } else if (section == ProfileSection.SUPPORT_CHANNEL.ordinal) {
            AnalyticsUtils.logEvent("click_chat_button")
            (activity as? HomeActivity)?.navigateToDeepLink("fitbud://home/chat")
        } else if (section == ProfileSection.FEEDBACK.ordinal) {
            // The dialog opens only when the trainer, its features, its feedback entry and the
            // channel list are all present.
            var channels = TrainerRepository.getTrainer()?.trainer?.features?.feedBack?.channels

            if (channels != null) {
                // The channels are copied into an ArrayList, the type passed to
                // FeedbackChannelsDialog.instance here.
                val channelList: ArrayList<FeedbackChannel> = arrayListOf()
                channelList.addAll(channels)
                FeedbackChannelsDialog.instance(channelList)
                    .show(parentFragmentManager, "FeedbackChannelsDialog")
            }
        } else if (section == ProfileSection.EXPLORE_RESOURCE.ordinal) {
            val intent = Intent(requireContext(), ExploreActivity::class.java)
            // The extra tells ExploreActivity to show the resources tab.
            intent.putExtra("explore_type", ExploreTabType.RESOURCES.value)
            startActivity(intent)
        } else if (section == ProfileSection.LOGOUT.ordinal) {
            AnalyticsUtils.logEvent("me_click_logout")
            // Sign-out happens only after the user confirms in showLogoutPopup.
            showLogoutPopup()
        } else if (section == ProfileSection.EXPLORE_PLANS.ordinal) {
            AnalyticsUtils.logEvent("explore_plans")
            AnalyticsUtils.logEvent("screen_launched_explore_plans", hashMapOf("source" to "app"))
            listenPackChanges = true
            // Goes through checkActivePacks, which simply opens PlanPurchaseActivity.
            checkActivePacks()
        } else if (section == ProfileSection.MANAGE_SUBSCRIPTION.ordinal) {
            (activity as? HomeActivity)?.let { activity ->
                val deepLink = DeepLinkNavigator.getDeepLinkFor("manage-subscription")
                // Runs only when the host is HomeActivity, which is passed to the navigator as the
                // context.
                DeepLinkNavigator.navigateToDeepLinkDestination(deepLink, activity)
            }
        } else if (section == ProfileSection.CHANGE_PASSWORD.ordinal) {
            listenPackChanges = true
            (activity as? HomeActivity)?.hideBottomNavigation()
            addFragments(
                activity as BaseActivity<*, *>,
                ChangePasswordFragment.instance(),
                R.id.fl_content,
                addToBackStack = true,
                clearTopFragment = true,
                clearAnim = true
            )

        } else if (section == ProfileSection.CLEAR_DATA.ordinal) {
            // Deletion of all downloaded workouts needs confirmation; only the positive button
            // reaches onWorkoutDeleteConfirmed.
            DialogPopup.builder().setTitle(getString(R.string.downloadAllDeletionTitle))
                .setMessage(getString(R.string.downloadAllDeletionMessage))
                .setPositiveButtonText(getString(R.string.continueButton)) {
                    onWorkoutDeleteConfirmed()
                }
                .setNegativeButtonText(getString(R.string.cancel)) { UserProfileFragmentSetOnCellClickClosure7() }
                .build()
                .show(childFragmentManager, "delete_wo")
        } else if (section == ProfileSection.WORKOUT_DOWNLOADS.ordinal) {
            // Opens the downloads screen on its own; the list is not changed here.
            startActivity(Intent(requireContext(), WorkoutDownloadActivity::class.java))
        }
    }

    /**
     * Set to true by the EXPLORE_PLANS and CHANGE_PASSWORD branches.
     */
    private var listenPackChanges = false

    private fun onWorkoutDeleteConfirmed() {
        // getInstance is nullable; when it returns null, no workouts are deleted.
        FileDownloadManagerHelper.getInstance()?.deleteAllWorkouts()
    }

    /**
     * Branches on FitBitApiManager.isAuthorized().
     */
    private fun checkFitBitStatus() {
        if (FitBitApiManager.isAuthorized()) {
            // When authorized, a Yes answer calls viewModel.disconnectFitBit. Its outcome returns
            // through fitBitDisconnected to fitBitObserver, not through this dialog.
            DialogPopup.setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.disconnectDesc, getString(R.string.fitbit)))
                .setPositiveButtonText(getString(R.string.yes)) {
                    viewModel.disconnectFitBit()
                }
                .setNegativeButtonText(getString(R.string.no))
                .show(childFragmentManager)
        } else {
            // FitbitResultActivity is started before the browser authorization flow begins.
            startActivity(Intent(requireActivity(), FitbitResultActivity::class.java))
            FitBitApiManager.startAuthorizationFlowInBrowser(requireActivity())
        }
    }

    /**
     * Receives the Boolean result of a Fitbit disconnect: true shows the success message, false
     * the failure message.
     */
    private val fitBitObserver = EventObserver<Boolean> { result ->
        if (result) {
            showOkayConfirmationDialog(getString(R.string.fit_bit_disconnected))
        } else {
            showOkayConfirmationDialog(
                getString(R.string.fit_bit_failed_disconnect)
            )
        }
    }

    /**
     * Shows an alert whose only button is a negative OK, which just dismisses it.
     */
    private fun showOkayConfirmationDialog(message: String) {

        DialogPopup.setTitle(getString(R.string.alert))
            .setMessage(message)
            .setNegativeButtonText(getString(R.string.okay))
            .show(childFragmentManager)
    }

    /**
     * Google Fit that is not connected gets initialized; Google Fit that is connected gets a
     * disconnect confirmation.
     */
    private fun checkGoogleFitStatus() {
        if (
            !GoogleFitApi.checkGoogleFitStatus(requireActivity())
        ) {
            // Passes the host activity and the fixed integer 12434 to the Google Fit initializer.
            GoogleFitApi.initializedGoogleFit(requireActivity(), 12434)
        } else {
            DialogPopup.setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.disconnectDesc, getString(R.string.googleFit)))
                .setPositiveButtonText(getString(R.string.yes)) {
                    disconnectGoogleFit()
                }
                .setNegativeButtonText(getString(R.string.no))
                .show(childFragmentManager)
        }
    }

    private fun disconnectGoogleFit() {
        // The listener can fire after the fragment has left its activity. getString and
        // childFragmentManager need an attached fragment, so each dialog is guarded by isAdded.
        GoogleFitApi.disconnectGoogleFit(requireActivity()).addOnCompleteListener {
            if (it.isSuccessful) {
                if (isAdded) {
                    DialogPopup.setTitle(getString(R.string.alert))
                        .setMessage(getString(R.string.google_fit_disconnected))
                        .setNegativeButtonText(getString(R.string.okay))
                        .show(childFragmentManager)
                }
                // Posted on success whether or not the fragment is still added. If this fragment
                // is subscribed, receiveFitnessEvent then calls viewModel.setupView.
                FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
            } else if (isAdded) {
                DialogPopup.setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.google_fit_failed_disconnect))
                    .setNegativeButtonText(getString(R.string.okay))
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * Passes the count of downloaded workouts, obtained after checkWorkoutDownloadStatus, to the
     * view model so it can post an updated cell list.
     */
    override fun onWorkoutDownloadListLoaded(count: Int) {
        viewModel.checkAndPostCellListWithDownload(count)
    }

    /**
     * Plan purchase is a separate activity, so this fragment stays underneath it.
     */
    private fun openPackActivity() {
        startActivity(Intent(requireActivity(), PlanPurchaseActivity::class.java))
    }

    private fun checkActivePacks() {
        openPackActivity()
    }

    /**
     * Switches HomeActivity's bottom navigation to the chat tab; nothing happens under any other
     * host.
     */
    private fun openChatUpdatedFragment() {
        AnalyticsUtils.logEvent("click_chat_button")
        (activity as? HomeActivity)?.setBottomNavigationItem(R.id.launcher_chat)
    }

    /**
     * Order matters. The header is filled from viewModel.headerDetails first, then the adapter
     * gets a mutable copy of the list, then download status is requested, and its answer arrives
     * in onWorkoutDownloadListLoaded.
     */
    override fun onGetProfileListResponse(list: List<Cell>) {
        updateHeaderDetails(viewModel.headerDetails)
        AnalyticsUtils.logEvent("screen_view", hashMapOf("screen_name" to "profile_screen"))
        rvAdapter.setData(list.toMutableList())
        viewModel.checkWorkoutDownloadStatus()
    }

    override fun onError(errorMessage: String) {
        // Errors appear only as a long toast; the list and header keep their previous contents.
        showLongToast(errorMessage)
    }

    private fun setBackgroundColor() {}

    /**
     * Proceed hands sign-out to HomeActivity with a null argument and logs "logged out". The event
     * is logged even when the host is another activity and no sign-out happens.
     */
    private fun showLogoutPopup() {
        DialogPopup.setTitle(getString(R.string.logout))
            .setMessage(getString(R.string.logoutConfirmation))
            .setPositiveButtonText(getString(R.string.proceed)) {
                (activity as? HomeActivity)?.onUserSignedOut(null)
                AnalyticsUtils.logEvent("logged out")
            }
            .setNegativeButtonText(getString(R.string.cancel))
            .show(childFragmentManager)
    }

    /**
     * Info-only alert whose only button is a negative OK.
     */
    private fun featureNotReadyPopup() {
        DialogPopup.setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.feature_not_ready))
            .isCancellable()
            .setNegativeButtonText(getString(R.string.okay))
            .show(childFragmentManager)
    }


    /**
     * Disconnects Google Fit, then asks the view model to log out. Navigation waits for
     * logoutLiveData to reach logoutObserver.
     */
    private fun logout() {
        GoogleFitApi.disconnectGoogleFit(requireContext())
        viewModel.doUserLogout()
        AnalyticsUtils.logEvent("logged out")
    }

    /**
     * Ignores the Resource contents, so any emission restarts the app at SplashActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity.
     */
    private val logoutObserver = Observer<Resource<Boolean>> {
        val intent = Intent(requireActivity(), SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Marks the profile tab in HomeActivity's bottom navigation.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_profile)
        setBackgroundColor()
        // The adapter is created before the binding check, so rvAdapter is set even if the method
        // returns early.
        rvAdapter = UserProfileAdapter(this)
        // Without a binding, the list setup and both observers are skipped.
        val binding = _binding ?: return
        // The list is vertical and not reversed.
        binding.rvUserDetails?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvUserDetails?.adapter = rvAdapter
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and not registered twice when the view is recreated.
        viewModel.logoutLiveData.observe(viewLifecycleOwner, logoutObserver)
        viewModel.fitBitDisconnected.observe(viewLifecycleOwner,fitBitObserver)
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentUserProfileBinding {
        // Inflated with attachToParent false, because the fragment framework attaches the view
        // itself.
        return FragmentUserProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Picks which plan card to show, fills text from the view model, chooses a duration label
     * style, and shows either the avatar image or the name initials.
     */
    private fun updateHeaderDetails(headerData: UserProfileViewModel.UserProfileHeaderDetails) {
        _binding?.run {
            // For Expired and ShouldPurchase states, the no-plan card appears only when the user's
            // aplan is null or empty. Every other state shows the active-plan card.
            if (viewModel.currentPlanState == PlanState.Expired || viewModel.currentPlanState == PlanState.ShouldPurchase) {
                // if plan is expired or yet to be purchased
                val currentUser = UserRepository.currentUser
                if (currentUser?.user?.aplan.isNullOrEmpty()) {
                    // No active plan
                    noActivePlan.root.visibility = View.VISIBLE
                    activePlan.root.visibility = View.GONE
                } else {
                    noActivePlan.root.visibility = View.GONE
                    activePlan.root.visibility = View.VISIBLE
                }
            } else {
                noActivePlan.root.visibility = View.GONE
                activePlan.root.visibility = View.VISIBLE
            }
            tvUserName.text = headerData.userName
            tvUserEmail.text = headerData.email
            activePlan.tvActivePlan.text = viewModel.planStatus
            activePlan.tvPlanName.text = viewModel.planName
            activePlan.tvPlanExpiry.text = viewModel.planDateRange
            val currentUser = UserRepository.currentUser
            // Subscription labels are used only when the current purchase mode equals the
            // subscription value and the active plan has a non-empty subs_duration_type; all other
            // cases use the generic day/week/month label.
            if (currentUser?.user?.currPurchase?.pack?.mode.equals(PackPaymentMode.SUBSCRIPTION.value)
                && (PlanRepository.getActivePlan()?.plan?.subs_duration_type?.isNotEmpty() == true
                    )
            ) {
                applySubPlanDurationValue()
            } else {
                applyPlanDurationValue()
            }

            // Tapping the avatar behaves like tapping the My Profile cell.
            ivUserImage.setOnClickListener {
                setOnCellClick(ProfileSection.MY_PROFILE.ordinal)
            }
            // Avatar, image and initials views are all switched off first, then only the image or
            // the initials are switched on below.
            Visibility(false, ivUserAvtar, ivUserImage, placeholderInitials)
            // If picture is in local storage & downloadRef available.
            val loadPicture = headerData.picUrl != null
                    && headerData.imageData != null
                    && headerData.downloadRef != null

            // The picture is loaded only when picUrl, imageData and downloadRef are all non-null.
            Visibility(loadPicture, ivUserImage)
            Visibility(!loadPicture, placeholderInitials)

            if (loadPicture) {
                ivUserImage.loadCircularImage(
                    LocalStorageFile(
                        headerData.picUrl!!,
                        headerData.downloadRef!!
                    ), headerData.imageData
                )
            } else if (headerData.userName.isNotEmpty()) {
                // Initials are built from the user name with a limit of 3. With an empty name and
                // no picture, placeholderInitials keeps whatever text it already had.
                placeholderInitials.text = initials(headerData.userName, 3)
            }
        }
    }

    /**
     * The event-bus subscription covers only the started state, so events posted while the
     * fragment is stopped are not delivered here.
     */
    override fun onStart() {
        super.onStart()
        FitnessEventBus.subscribe(this)
    }

    override fun onStop() {
        super.onStop()
        FitnessEventBus.unSubscribe(this)
    }


    /**
     * Delivered on the main thread. FitnessEvent and WorkoutDeleteEvent both trigger
     * viewModel.setupView; every other BaseEventClass subtype is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFitnessEvent(event: BaseEventClass) {
        when (event) {
            is FitnessEvent -> {
                viewModel.setupView()
            }
            is WorkoutDeleteEvent -> {
                viewModel.setupView()
            }
        }
    }

    /**
     * Colour resource applied to the status bar while this screen is shown.
     */
    override fun statusBarColor() = R.color.black_profile_header

    /**
     * Builds the label from capitalized localized period names plus the subscription word. For
     * example, WEEK_6 gives "6 " + weekly + " " + subscription, and MONTH_2 gives "2 " + monthly +
     * " " + subscription. Returns early when there is no binding.
     */
    private fun applySubPlanDurationValue() {
        val binding = _binding ?: return
        val planType = getString(R.string.subscription)
        val weekly = getString(R.string.weekly).capitalize()
        val monthly = getString(R.string.monthly).capitalize()
        val quarterly = getString(R.string.quarterly).capitalize()
        val yearly = getString(R.string.yearly).capitalize()
        binding.run {
            val pack =
                PlanRepository.getActivePlan()?.plan?.subs_duration_type
            // A subs_duration_type that matches none of the listed values falls back to the
            // generic duration label.
            when (pack) {
                SubscriptionDurationType.WEEK.value -> {
                    activePlan.tvPlanType.text = "$weekly $planType"
                }
                SubscriptionDurationType.WEEK_6.value -> {
                    activePlan.tvPlanType.text = "6 $weekly $planType"
                }
                SubscriptionDurationType.MONTH.value -> {
                    activePlan.tvPlanType.text = "$monthly $planType"
                }
                SubscriptionDurationType.MONTH_2.value -> {
                    activePlan.tvPlanType.text = "2 $monthly $planType"
                }
                SubscriptionDurationType.MONTH_6.value -> {
                    activePlan.tvPlanType.text = "6 $monthly $planType"
                }
                SubscriptionDurationType.QUARTER.value -> {
                    activePlan.tvPlanType.text = "$quarterly $planType"
                }
                SubscriptionDurationType.YEAR.value -> {
                    activePlan.tvPlanType.text = "$yearly $planType"
                }
                else -> {
                    applyPlanDurationValue()
                }
            }
        }
    }

    /**
     * planDuration.first holds a DurationType value and second a count converted with toInt().
     * Weeks divide it by 7 and months by 30, both with integer division. A unit matching none of
     * the three branches leaves tvPlanType unchanged.
     */
    private fun applyPlanDurationValue() {
        val planDuration = viewModel.planDuration
        when {
            planDuration.first == DurationType.DAYS.value -> {
                _binding?.activePlan?.tvPlanType?.text =
                    if (planDuration.second.toInt() <= 1) {
                        resources.getString(R.string.day) + " " + planDuration.second.toInt()
                    } else {
                        " " + planDuration.second.toInt() + " " + resources.getString(R.string.days)
                    }
            }
            planDuration.first == DurationType.WEEK.value -> {
                _binding?.activePlan?.tvPlanType?.text =
                    if (planDuration.second.toInt() / 7 <= 1) {
                        resources.getString(R.string.week) + " " + planDuration.second.toInt() / 7
                    } else {
                        (planDuration.second.toInt() / 7).toString() + " " + resources.getString(R.string.weeks)
                    }
            }
            planDuration.first == DurationType.MONTH.value -> {
                _binding?.activePlan?.tvPlanType?.text =
                    if (planDuration.second.toInt() / 30 % 12 == 0) {
                        if (planDuration.second.toInt() / 30 / 12 <= 1) {
                            resources.getString(R.string.year) + " " + planDuration.second.toInt() / 30 / 12
                        } else {
                            (planDuration.second.toInt() / 30 / 12).toString() + " " + resources.getString(
                                R.string.years
                            )
                        }
                    } else {
                        // Other month counts, after rounding down: 90 gives "3 " + Months, and 45
                        // gives 45/30 = 1 and so Month + " 1".
                        if (planDuration.second.toInt() / 30 <= 1) {
                            resources.getString(R.string.month) + " " + planDuration.second.toInt() / 30
                        } else {
                            (planDuration.second.toInt() / 30).toString() + " " +
                                    resources.getString(R.string.months)
                        }
                    }
            }
        }
    }
}
