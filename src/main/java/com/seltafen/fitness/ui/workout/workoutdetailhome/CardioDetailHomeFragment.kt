/*
 * Shows a cardio workout's detail list and lets the user start or resume it, mark it complete, or
 * bookmark it. The workout, selected date and program meta come from the arguments Bundle built in
 * newInstance. viewInitialization binds the views. onGetWorkoutDetailResponse then fills the list
 * and labels the start button from the view model's progress. onCardioStartClicked either shows a
 * WearableDialogFragment or pushes LiveCardioFragment, depending on which trackers are connected.
 * The listeningTrackerConnection flag links onWearableConnect to the event bus handler, so the
 * first FitnessEvent after visiting the connected-apps screen reruns the start flow.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.R as UiR
import com.seltafen.fitness.databinding.FragmentWorkoutCardioDetailHomeBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.view.AbstractWorkoutDetailFragment
import com.seltafen.fitness.support.common.BaseEventClass
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.support.extension.setVisibility
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.enums.DownloadableFile
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.workout.LiveCardioFragment
import com.seltafen.fitness.ui.workout.WearableDialogFragment
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.WorkoutDetailAdapter
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.OnTabSelectListener
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.Workout
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.prefs.AppPreference
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Implements several listener interfaces for the adapter, wearable dialog and tabs. Many of these
 * callbacks are left with empty bodies.
 */
class CardioDetailHomeFragment : AbstractWorkoutDetailFragment<FragmentWorkoutCardioDetailHomeBinding>(),
    WorkoutDetailAdapter.ButtonClickListener, View.OnClickListener,
    FragmentNavigation, OnTabSelectListener, WearableDialogFragment.OnInteractionListener {
    /**
     * The three lateinit views are assigned only in viewInitialization, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rvWorkoutDetail: RecyclerView
    private lateinit var tbWorkoutToolbar: Toolbar
    private lateinit var btStartWorkoutButton: Button
    /**
     * Lazily injected through Koin and read in onCardioStartClicked to check the Google Fit and
     * Fitbit preferences.
     */
    private val appPreference: AppPreference by inject()

    // Raises the toolbar once the list is scrolled away from the top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // NO_POSITION is -1, so this asks whether the list can still scroll upward. That is
            // false only at the very top, which gives elevation 0f there and 15f anywhere lower.
            val shouldAddElevation = recyclerView.canScrollVertically(RecyclerView.NO_POSITION)
            if (!shouldAddElevation) {
                tbWorkoutToolbar.elevation = 0f
            } else tbWorkoutToolbar.elevation = 15f
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view callback of the base fragment.
        setCardio(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the @Subscribe handler onWearableConnectEvent, which is paired with
        // unSubscribe in onDestroy.
        FitnessEventBus.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FitnessEventBus.unSubscribe(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 12434 with RESULT_OK. It re-checks the Google Fit status,
        // broadcasts a GOOGLE_FIT FitnessEvent, then reruns the start flow.
        if (requestCode == 12434 && resultCode == Activity.RESULT_OK) {
            if (GoogleFitApi.checkGoogleFitStatus(requireContext())) {
                FitnessEventBus.postEvent(
                    FitnessEvent(
                        FitnessTracker.GOOGLE_FIT
                    )
                )
                onCardioStartClicked()
            }
        }
    }

    override fun onCellClick(cell: Cell) {
        // Tapping the header cell closes the whole activity rather than popping a fragment.
        if (cell is WorkoutDetailHeaderCell) {
            activity?.finish()
        }
    }

    /**
     * Set to true in onWearableConnect and cleared by the first FitnessEvent that
     * onWearableConnectEvent receives, so each connect attempt restarts the flow at most once.
     */
    var listeningTrackerConnection = false

    /**
     * Begins Google Fit recording, then pushes LiveCardioFragment into R.id.workout_details on the
     * back stack. The fragment gets the view model's workout and dayId plus the same program_meta
     * argument.
     */
    private fun startCardioProgress() {
        GoogleFitApi.startWorkoutRecording(requireActivity())
        addFragments(
            requireActivity() as BaseActivity<*, *>, LiveCardioFragment.newInstance(
                viewModel.workout, viewModel.dayId, arguments?.getParcelable("program_meta")
            ), R.id.workout_details, addToBackStack = true, shouldAddAnimation = true
        )
    }

    override fun viewInitialization(view: View) {
        _binding?.apply {
            // A missing program meta counts as unrestricted, because null != true, so the
            // mark-complete icon is shown in that case.
            Visibility(
                arguments?.getParcelable<ProgramMeta>("program_meta")?.isRestricted() != true,
                ivMarkComplete
            )
            this@CardioDetailHomeFragment.rvWorkoutDetail = view.findViewById(R.id.rvWorkoutDetail)
            tbWorkoutToolbar = view.findViewById(R.id.tbWorkoutDetail)
            btStartWorkoutButton = view.findViewById(R.id.button)
            // This label is provisional; onGetWorkoutDetailResponse replaces it once progress is
            // known.
            btStartWorkoutButton.text = getString(UiR.string.restart)
            // A missing or blank date leaves tvDateText with its layout text.
            arguments?.getString("selectedDate")?.let {
                if (it.isNotBlank()) tvDateText.text = DateHelper.getFormattedDate(
                    it, getString(R.string.today), getString(R.string.yesterday)
                )
            }
            btStartWorkoutButton.setOnClickListener(this@CardioDetailHomeFragment)
            rvWorkoutDetail.addOnScrollListener(scrollListener)
            ivBackButton.setOnClickListener(this@CardioDetailHomeFragment)
            ivMarkComplete.setOnClickListener(this@CardioDetailHomeFragment)
            setToolbarOptionMenu()

            // Restore keyboard and system bars once every pushed fragment has been popped
            activity?.supportFragmentManager?.apply {
                // Registered on the activity's manager each time viewInitialization runs.
                addOnBackStackChangedListener {
                    if (backStackEntryCount == 0) {
                        activity?.let {
                            // The keyboard is hidden only when the host is a
                            // WorkoutDetailActivity; system bars are restored for any host.
                            if (activity as? WorkoutDetailActivity != null) {
                                hideKeyboard(it as AppCompatActivity)
                            }
                        }
                        initStatusAndNavigationBar()
                    }
                }
            }
        }
    }

    private fun setToolbarOptionMenu() {
        // Returns true for every menu item, so all clicks count as handled even when the item is
        // not mark_complete.
        tbWorkoutToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.mark_complete) {
                markAsComplete()
            }
            true
        }
    }

    private fun markAsComplete() {
        // requireActivity throws when the fragment is detached, and the cast throws if the host is
        // not a BaseActivity.
        with(requireActivity() as BaseActivity<*, *>) {
            addFragments(
                this, WorkoutMarkCompleteNFragment.newInstance(
                    this@CardioDetailHomeFragment.viewModel.workout,
                    this@CardioDetailHomeFragment.viewModel.workout.type ?: HomeDataUtils.WorkoutTypes.CARDIO.value,
                    trackDistance = this@CardioDetailHomeFragment.viewModel.workout.track_dist == true || (this@CardioDetailHomeFragment.viewModel.workout.distance ?: 0.0) > 0.0,
                    selectedDate = arguments?.getString("selectedDate")
                ), R.id.workout_details, addToBackStack = true, shouldAddAnimation = true
            )
        }
    }

    /**
     * Each response builds a new adapter and layout manager rather than updating the existing
     * ones.
     */
    override fun onGetWorkoutDetailResponse(list: List<Cell>) {
        _binding?.pbLoader?.visibility = View.GONE
        val adapter = WorkoutDetailAdapter(list, this, this)
        rvWorkoutDetail.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvWorkoutDetail.adapter = adapter
        val workout: Workout? = arguments?.getParcelable("workoutData")
        // The type is read from the workoutData argument, not the view model. Manual workouts hide
        // the start button and use dimen_20 bottom padding; other workouts show it with dimen_120.
        if (workout?.type == HomeDataUtils.WorkoutTypes.MANUAL.value) {
            setVisibility(btStartWorkoutButton, false)
            context?.resources?.apply {
                rvWorkoutDetail.setPadding(0, 0, 0, getDimensionPixelSize(UiR.dimen.dimen_20))
            }
        } else {
            setVisibility(btStartWorkoutButton, true)
            context?.resources?.apply {
                rvWorkoutDetail.setPadding(0, 0, 0, getDimensionPixelSize(UiR.dimen.dimen_120))
            }
        }
        // Progress is compared exactly with 0.0 and 100.0. For example, 0.0 gives Start with an
        // unchecked tick, 40.0 gives Resume with an unchecked tick, and 100.0 gives Restart with a
        // checked tick.
        val progress = viewModel.getCurrentProgressPercentage()
        btStartWorkoutButton.text = when {
            progress == 0.0 -> getString(UiR.string.start)
            progress == 100.0 -> getString(UiR.string.restart)
            else -> getString(UiR.string.resume)
        }

        when {
            progress == 0.0 -> _binding?.ivMarkComplete?.setImageResource(R.drawable.ic_tick_unchecked)
            progress == 100.0 -> _binding?.ivMarkComplete?.setImageResource(R.drawable.ic_tick_checked)
            else -> _binding?.ivMarkComplete?.setImageResource(R.drawable.ic_tick_unchecked)
        }
        setupBookmarkView()
    }

    private fun setupBookmarkView() {
        // With no current user, nothing here runs and the bookmark icon keeps its layout
        // visibility.
        UserRepository.getCurrentUser()?.apply {

            val isRestricted = arguments?.getParcelable<ProgramMeta>("program_meta")?.isRestricted() == true

            // Favourites need three things: a non-manual workout, bookmarks enabled for the
            // WORKOUT tab, and explore not locked. The == true and == false tests make a null
            // result count as disabled.
            val isFavoriteEnabled =
                this@CardioDetailHomeFragment.arguments?.getParcelable<Workout>(
                    "workoutData"
                )
                    ?.type != HomeDataUtils.WorkoutTypes.MANUAL.value &&
                        isExploreBookmarkEnabled(ExploreTabType.WORKOUT.value) == true &&
                        UserRepository.getCurrentUser()?.isExploreLocked() == false

            // A restricted program hides the icon, but the observers below are still registered
            // whenever favourites are enabled.
            Visibility(isFavoriteEnabled && !isRestricted, _binding?.ivBookmark)

            if (isFavoriteEnabled) {
                // This observer uses the fragment as its lifecycle owner, while the repository
                // observer uses viewLifecycleOwner.
                viewModel.mFavoriteLive.observe(this@CardioDetailHomeFragment, EventObserver {
                    onFavoriteUpdated()
                })
                // Feeds repository favourite data into the view model.
                AppInfoRepository.observeFavoritesInfo()
                    .observe(viewLifecycleOwner) {
                        viewModel.onFavoritesObserved(it)
                    }
            }
        }
    }

    private fun onFavoriteUpdated() {
        // Picks the dark bookmarked drawable or the plain bookmark drawable from
        // isWorkoutFavorite.
        _binding?.ivBookmark?.setImageDrawable(
            if (viewModel.isWorkoutFavorite()) ContextCompat.getDrawable(
                requireContext(), UiR.drawable.ic_explore_bookmarked_dark
            )
            else ContextCompat.getDrawable(
                requireContext(), UiR.drawable.ic_fav_bookmark
            )
        )

        // The click listener is attached only on a favourite update, so the icon does not respond
        // to taps before the first update.
        _binding?.ivBookmark?.setSafeOnClickListener {
            viewModel.toggleBookmark()
        }
    }

    override fun onError(message: String) {
        showToast(message)
    }

    override fun getBindingView(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentWorkoutCardioDetailHomeBinding.inflate(inflater, container, false)

    override fun onClick(v: View?) {
        // Buttons are matched by view id. When _binding is null, the last two branches compare
        // against null.
        when (v?.id) {
            btStartWorkoutButton.id -> {
                onCardioStartClicked()
            }
            _binding?.ivBackButton?.id -> {
                activity?.finish()
            }
            _binding?.ivMarkComplete?.id -> {
                markAsComplete()
            }
        }
    }

    private fun onCardioStartClicked() {
        val programMeta: ProgramMeta? = arguments?.getParcelable("program_meta")

        // Restricted programs cannot start the workout, and the tap is silently ignored.
        if (programMeta?.isRestricted() == true) {
            return
        }

        // Google Fit counts only if it is enabled in preferences and its status check passes.
        // Fitbit needs both its preference and authorization.
        val isGoogleFit =
            if (appPreference.isGoogleFitEnabled()) GoogleFitApi.checkGoogleFitStatus(requireContext()) else false

        val isFitbitConnected =
            appPreference.isFitbitEnabled() && FitBitApiManager.isAuthorized()

        if (!isGoogleFit && !isFitbitConnected) {
            // With no tracker connected, the connect dialog opens with a null tracker, or the
            // workout starts directly if the view model declines the dialog.
            if (viewModel.shouldShowWearableConnectDialog()) {
                WearableDialogFragment.newInstance(null)
                    .show(childFragmentManager, "javaClass")
            } else {
                startCardioProgress()
            }
        } else {
            if (viewModel.shouldShowWearableDialog()) {
                // When both trackers are connected, Google Fit is chosen over Fitbit.
                val tracker = when {
                    isGoogleFit -> FitnessTracker.GOOGLE_FIT
                    isFitbitConnected -> FitnessTracker.FITBIT
                    else -> null
                }

                WearableDialogFragment.newInstance(tracker)
                    .show(childFragmentManager, "javaClass")
            } else {
                startCardioProgress()
            }
        }
    }

    /**
     * Fitbit sync needs no action in this fragment.
     */
    override fun onFitbitSync() {

    }

    override fun onWearableConnect() {
        // Opens the connected-apps deep link and arms the flag, so the user's return with a
        // tracker event resumes the start flow.
        DeepLinkNavigator.navigateToDeepLinkDestination(
            DeepLinkNavigator.getDeepLinkFor("connected-apps"),
            activity as BaseActivity<*, *>
        )
        listeningTrackerConnection = true
    }

    override fun onGeniusConnect() {
        // Does nothing when the fragment has no context.
        context?.let { GoogleFitApi.initializedGoogleFit(it) }
    }

    override fun onGeniusSync() {
    }

    /**
     * The chosen tracker is ignored; starting always goes through startCardioProgress.
     */
    override fun onWorkoutStart(tracker: FitnessTracker?) {
        startCardioProgress()
    }

    override fun onWorkoutStop(tracker: FitnessTracker?) {
    }

    /**
     * Runs on the main thread for any BaseEventClass, but acts only on a FitnessEvent while the
     * flag is armed. It clears the flag before rerunning the start flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWearableConnectEvent(event: BaseEventClass) {
        if (event is FitnessEvent && listeningTrackerConnection) {
            listeningTrackerConnection = false
            onCardioStartClicked()
        }
    }

    /**
     * Download hooks from the adapter have no work to do for cardio.
     */
    override fun startWorkoutDownload(workoutWithExercise: DwWorkoutWithDwExercise) {

    }

    /**
     * Tab changes are ignored.
     */
    override fun onTabSelected(position: Int) {

    }

    override fun startWorkoutDownload(downloadList: ArrayList<DownloadableFile>) {

    }

    /**
     * The RPE info tap is ignored.
     */
    override fun onRpeInfoClicked() {

    }

    companion object {
        /**
         * The Bundle keys here must match the strings read back through arguments elsewhere in
         * this fragment.
         */
        fun newInstance(workout: Workout?, selectedDate: String, programMeta: ProgramMeta?): CardioDetailHomeFragment {
            val fragment = CardioDetailHomeFragment()
            val args = Bundle()
            args.putParcelable("workoutData", workout)
            args.putString("selectedDate", selectedDate)
            args.putParcelable("program_meta", programMeta)
            fragment.arguments = args
            return fragment
        }

    }
}
