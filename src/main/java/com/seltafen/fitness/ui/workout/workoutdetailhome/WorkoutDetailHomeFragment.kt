/*
 * Shows one workout's detail screen as a RecyclerView of cells and drives every action started
 * from it: starting or resuming the workout, editing reps and weights, opening exercises and
 * alternates, marking it complete, bookmarking it and downloading it. Data comes from the
 * inherited viewModel, and onGetWorkoutDetailResponse fills the adapter, reveals the start button
 * and then wires the bookmark and download observers. Starting passes through
 * onWorkoutStartClicked, which checks program restriction and connected wearables before
 * startWorkoutProgress pushes the live or single-video screen into R.id.workout_details. Download
 * progress and tracker connection arrive as event bus events handled by the two @Subscribe
 * methods. Screen arguments are read back from the Bundle built in newInstance.
 */
package com.seltafen.fitness.ui.workout.workoutdetailhome

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutDetailHomeBinding
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.WorkoutBannerCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutUserRepCell
import com.seltafen.fitness.modules.workout.view.AbstractWorkoutDetailFragment
import com.seltafen.fitness.support.common.BaseEventClass
import com.seltafen.fitness.support.common.DownloadFileEvent
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R as UiR
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.chat.VideoPlayerActivity
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.enums.DownloadableFile
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.LiveWorkoutFragment
import com.seltafen.fitness.ui.workout.RepWeightEditFragment
import com.seltafen.fitness.ui.workout.SingleVideoFragment
import com.seltafen.fitness.ui.workout.WearableDialogFragment
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.fitness.ui.workout.exercisedetail.ExerciseDetailFragment
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.WorkoutDetailAdapter
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.OnTabSelectListener
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.fitness.upload.DownloadService
import com.seltafen.fitness.utils.startBrowserWithUrl
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.Media
import com.seltafen.repository.data.Workout
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.manager.FileDownloadManagerHelper
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.ConnectionUpdate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import java.util.ArrayList

/**
 * Acts as the listener for the adapter's button, cell, tab and header callbacks, for its own view
 * clicks and for WearableDialogFragment, so user actions on the list and its dialogs all come back
 * into this class.
 */
class WorkoutDetailHomeFragment : AbstractWorkoutDetailFragment<FragmentWorkoutDetailHomeBinding>(),
    WorkoutDetailAdapter.ButtonClickListener, View.OnClickListener, FragmentNavigation,
    OnTabSelectListener, WorkoutDetailAdapter.OnHeaderInteraction,
    WearableDialogFragment.OnInteractionListener {

    /**
     * Resolved lazily by Koin on first use; read only in onWorkoutStartClicked to decide whether
     * Google Fit or Fitbit should be checked at all.
     */
    private val appPreference by inject<AppPreference>()
    /**
     * Bound in viewInitialization; setupListeners, onClick and onGetWorkoutDetailResponse all use
     * it, so they must run after that binding.
     */
    private lateinit var btStartWorkoutButton: Button
    private lateinit var tbWorkoutToolbar: Toolbar
    lateinit var rvAdapter: WorkoutDetailAdapter
    /**
     * Set only by onWearableConnect when the user leaves for the connected-apps screen;
     * onWearableConnectEvent clears it before retrying the start, so a single connection leads to
     * a single retry.
     */
    var listeningTrackerConnection = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The trailing lambda is the adapter's request for alternates of an exercise card; the
        // three this arguments pass this fragment in as the adapter's listeners.
        rvAdapter = WorkoutDetailAdapter(emptyList(), this, this, this) {
            showExerciseAlternates(it)
        }

        // If the binding is already gone the method returns here, before subscribing to the event
        // bus.
        _binding?.apply {
            rvWorkoutDetail.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rvWorkoutDetail.adapter = rvAdapter
        } ?: return

        // Paired with unSubscribe in onDestroy; onResume and onPause also subscribe and
        // unsubscribe, so while the fragment is paused no download or tracker events reach it.
        FitnessEventBus.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FitnessEventBus.unSubscribe(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 12434 and RESULT_OK is handled; Google Fit is checked
        // again and, when it reports connected, a GOOGLE_FIT FitnessEvent is posted before the
        // start flow is retried.
        if (requestCode == 12434 && resultCode == Activity.RESULT_OK) {
            GoogleFitApi.checkGoogleFitStatus(requireContext())
                .also {
                    if (it) {
                        FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
                        onWorkoutStartClicked()
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        FitnessEventBus.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        FitnessEventBus.unSubscribe(this)
    }

    override fun viewInitialization(view: View) {
        _binding?.apply {
            tbWorkoutToolbar = view.findViewById(R.id.tbWorkoutDetail)
            btStartWorkoutButton = view.findViewById(R.id.button)
            // Hidden until onGetWorkoutDetailResponse has filled the list and picked the button
            // label.
            btStartWorkoutButton.visibility = View.GONE
            btStartWorkoutButton.text = getString(UiR.string.start)

            // Formats the selectedDate argument from newInstance, passing the today and yesterday
            // strings for those cases.
            tvDateText.text = DateHelper.getFormattedDate(
                arguments?.getString("selectedDate"),
                getString(R.string.today),
                getString(R.string.yesterday)
            )

            rvWorkoutDetail.addOnScrollListener(scrollListener)

            setupListeners()

            setToolbarOptionMenu()

            // Vimeo links requested by handleResourceVideoClicked come back through this observer,
            // and the parsed URL is handed to openVideoPlayer.
            viewModel.getMVimeoUrlParsedLive().observe(viewLifecycleOwner, EventObserver {
                openVideoPlayer(it)
            })

            activity?.supportFragmentManager?.apply {
                // Runs on every back stack change of the activity; once the stack is empty again,
                // so every screen pushed by this fragment with addToBackStack has been popped, the
                // keyboard is hidden and the window bars are reset.
                addOnBackStackChangedListener {
                    if (backStackEntryCount == 0) {
                        (activity as? WorkoutDetailActivity)?.hideKeyboard()
                        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip
                        // the cutout reset.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            this@WorkoutDetailHomeFragment.activity?.window?.attributes?.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                        }
                        initStatusAndNavigationBar()
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        _binding?.ivBackButton?.setOnClickListener(this)
        btStartWorkoutButton.setOnClickListener(this)
    }


    private fun setToolbarOptionMenu() {
        _binding?.apply {
            ivMarkComplete.setOnClickListener {
                markAsComplete()
            }
        }
    }


    // Raises the toolbar once the list is scrolled away from its top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // canScrollVertically(-1) is false only when the list cannot move further up, i.e. it sits
        // at its top; after scrolling down 200 px it returns true and elevation becomes 15, and
        // scrolling back to the top sets 0 again.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (!recyclerView.canScrollVertically(-1)) {
                tbWorkoutToolbar.elevation = 0F
            } else {
                tbWorkoutToolbar.elevation = 15F
            }
        }
    }

    private fun showExerciseAlternates(cell: WorkoutDetailCardExerciseCell) {
        // The view model looks up alternates by the cell's group and exercise position and answers
        // through the callback; an empty answer shows the generic error toast instead of opening
        // an empty sheet.
        viewModel.getAlternateExercises(
            cell.getGroupIndex(),
            cell.getExerciseIndex(),
        ) {
            if (it.isNotEmpty()) {
                AlternateExercisesFragment.instance(ArrayList(it))
                    .show(parentFragmentManager, "AlternateExercisesFragment")
            } else {
                showToast(getString(R.string.errorMessage))
            }
        }
    }

    /**
     * Exercise cards open the exercise detail, rep cells open the rep and weight editor at their
     * group and in-group position, and any other cell type is ignored.
     */
    override fun onCellClick(cell: Cell) {
        if (cell is WorkoutDetailCardExerciseCell) {
            startExerciseDetail(cell.getExerciseRef())
        } else if (cell is WorkoutUserRepCell) {
            startEditDetails(
                cell.getExerciseRef(), cell.getGroupIndex(), cell.getExIndexInGroup()
            )
        }

    }

    override fun onError(message: String) {
        showToast(message)
    }

    /**
     * Does nothing when the download manager singleton is null.
     */
    override fun startWorkoutDownload(workoutWithExercise: DwWorkoutWithDwExercise) {
        FileDownloadManagerHelper.getInstance()?.startDownload(workoutWithExercise)
    }

    /**
     * Clears the loader shown by onHeaderDownloadClicked, then hands the files to DownloadService
     * under the fileToDownload extra as a foreground service started with the application context.
     */
    override fun startWorkoutDownload(downloadList: ArrayList<DownloadableFile>) {
        showLoading(false)
        dumpError("Starting service")
        val serviceIntent = Intent(requireActivity().applicationContext, DownloadService::class.java)
        serviceIntent.putParcelableArrayListExtra("fileToDownload", downloadList)
        ContextCompat.startForegroundService(
            requireActivity().applicationContext, serviceIntent
        )
    }

    override fun getBindingView(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentWorkoutDetailHomeBinding {
        return FragmentWorkoutDetailHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Only the exercise and rep-and-weight tabs trigger a request; any other position is ignored.
     */
    override fun onTabSelected(position: Int) {
        if (position == OnTabSelectListener.EXERCISES) {
            viewModel.requestExerciseList()
        } else if (position == OnTabSelectListener.REP_N_WEIGHT) {
            viewModel.requestRepAndWeightList()
        }
    }

    /**
     * Pushes the editor over R.id.workout_details on the back stack with the workout data, day id
     * and exercise position, so the editor can address one exercise inside one group.
     */
    private fun startEditDetails(exerciseRef: String, groupIndex: Int, exerciseIndexInGroup: Int) {
        addFragments(
            requireActivity() as BaseActivity<*, *>,
            RepWeightEditFragment.instance(
                viewModel.getWorkoutData(),
                viewModel.getDayId(),
                exerciseRef,
                groupIndex,
                exerciseIndexInGroup
            ),
            R.id.workout_details,
            addToBackStack = true,
            shouldAddAnimation = true,
            false,
            true
        )
    }

    /**
     * Pushes the exercise detail for this reference and workout id on the back stack, so back
     * returns here and triggers the listener from viewInitialization.
     */
    private fun startExerciseDetail(exerciseRef: String) {
        addFragments(
            requireActivity() as BaseActivity<*, *>,
            ExerciseDetailFragment.newInstance(
                exerciseRef, viewModel.getWorkoutId()
            ),
            R.id.workout_details,
            addToBackStack = true,
            shouldAddAnimation = true,
            false,
            true
        )
    }

    private fun startWorkoutProgress() {
        // Recording starts first, whichever branch below is taken.
        GoogleFitApi.startWorkoutRecording(requireActivity())
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        // The adjusted set maps kept by the view model are copied onto the workout, so the next
        // screen receives the user's adjusted sets with it.
        val workout = viewModel.getWorkout().apply {
            setGroupAdjustedSetMap(viewModel.getGroupAdjustedMap())
            setAdjustedSetMap(viewModel.getAdjustedSetMap())
        }

        // Workouts with groups go to the live screen, workouts without groups but flagged single
        // video go to the video screen, anything else only shows a toast; an empty woGroups with
        // isSingleVideo null, for example, ends at the toast.
        if (!workout.woGroups.isNullOrEmpty()) {
            // A missing trainer or config counts as false and gives the base theme; the theme is
            // applied before the live fragment is added.
            val isSupportColor = TrainerRepository.getTrainer()?.getTrainer()?.workoutConfig?.isLightWo
                ?: false
            if (isSupportColor) {
                activity?.setTheme(R.style.WorkoutLightTheme)
            } else{
                activity?.setTheme(R.style.WorkoutBaseTheme)
            }
            addFragments(
                requireActivity() as BaseActivity<*, *>,
                LiveWorkoutFragment.newInstance(workout, viewModel.getDayId(), programMeta),
                R.id.workout_details,
                addToBackStack = true,
                shouldAddAnimation = true,
                false,
                true
            )
        } else if (workout.isSingleVideo == true) {
            addFragments(
                requireActivity() as BaseActivity<*, *>,
                SingleVideoFragment.newInstance(workout, viewModel.getDayId(), programMeta),
                R.id.workout_details,
                addToBackStack = true,
                shouldAddAnimation = true,
                false,
                true
            )
        } else {
            showToast(getString(UiR.string.no_exercise_found))
        }
    }

    override fun onDownloadClicked(cell: WorkoutDetailHeaderCell) {
        onHeaderDownloadClicked(cell)
    }

    override fun onFitbitSync() {
    }

    override fun onGeniusSync() {
    }

    override fun onDownloadStopClicked(cell: WorkoutDetailHeaderCell) {
        onWorkoutStopClicked()
    }

    /**
     * Stops the download of this workout only; a workout without an id does nothing.
     */
    private fun onWorkoutStopClicked() {
        viewModel.getWorkout().id?.let {
            FileDownloadManagerHelper.getInstance()?.stopWorkoutSingle(it)
        }
    }

    override fun onDownloadDeleteClicked(cell: WorkoutDetailHeaderCell) {
        onWorkoutDeleteClicked()
    }

    /**
     * Deletion waits for confirmation and cancel does nothing; if the device is offline after
     * deleting, the whole activity is closed.
     */
    private fun onWorkoutDeleteClicked() {
        DialogPopup.builder().setTitle(getString(UiR.string.downloadDeletionTitle))
            .setMessage(getString(UiR.string.downloadDeletionMessage)).setPositiveButtonText(
                getString(UiR.string.continueButton),
                {
                    viewModel.getWorkout().id?.let {
                        FileDownloadManagerHelper.getInstance()?.deleteWorkout(it)
                        if (!ConnectionUpdate.isConnected()) {
                            activity?.finish()
                        }
                    }
                },
            ).setNegativeButtonText(
                getString(UiR.string.cancel)
            ) {}.build().show(childFragmentManager, "delete_wo")
    }


    /**
     * Only START, PARTIAL and FAILED request download URLs and show the loader; a null status pair
     * gives a null first, which falls to else like any other state, so nothing happens. Offline,
     * the no-internet message is shown instead.
     */
    private fun onHeaderDownloadClicked(cell: WorkoutDetailHeaderCell) {
        if (viewModel.isConnected()) {
            if (cell.getWorkoutDownloadStatus()?.first.let {
                    when (it) {
                        DWState.START -> true
                        DWState.PARTIAL -> true
                        DWState.FAILED -> true
                        else -> false
                    }
                }) {
                viewModel.getWorkoutDownloadUrls()
                showLoading(true)
            }
        } else {
            onError(getString(UiR.string.noInternetDescription))
        }
    }

    /**
     * The start button plays the first media item of an intro workout instead of starting it; the
     * back button finishes the activity.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == btStartWorkoutButton.id) {
            if (viewModel.isIntroWorkout()) {
                handleResourceVideoClicked(viewModel.getWorkoutData()?.media?.firstOrNull())
            } else {
                onWorkoutStartClicked()
            }

        } else if (viewId == _binding?.ivBackButton?.id) {
            activity?.finish()
        }
    }

    /**
     * A restricted program stops here with a popup naming the restriction date, or N/A when that
     * date cannot be parsed.
     */
    private fun onWorkoutStartClicked() {
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        programMeta?.takeIf { it.isRestricted() }?.let { pm ->
            val formattedDate = DateHelper.parseAndTruncateFullDate(pm.getRestrictedDate()) ?: "N/A"

            showRestrictedPopup(
                requireContext().keyToString(
                    "programRestrictedMessage",
                    UiR.string.programRestrictedMessage,
                    formattedDate
                )
            )
            return
        }

        // A tracker counts as connected only when it is enabled in preferences and its own check
        // passes, so a disabled tracker is never queried.
        val isGoogleFitConnected = if (appPreference.isGoogleFitEnabled()) {
            GoogleFitApi.checkGoogleFitStatus(requireContext())
        } else {
            false
        }

        val isFitBitConnected = if (appPreference.isFitbitEnabled()) {
            FitBitApiManager.isAuthorized()
        } else {
            false
        }

        // With a tracker connected the wearable dialog may be offered for it, with none a connect
        // prompt may be offered, and otherwise the workout starts directly; the dialog answers
        // through onWorkoutStart or onWearableConnect.
        if (isGoogleFitConnected || isFitBitConnected) {
            if (viewModel.shouldShowWearableDialog()) {
                // Google Fit wins when both trackers are connected; the else branch is not reached
                // here because this block runs only when one flag is true.
                val tracker = when {
                    isGoogleFitConnected -> FitnessTracker.GOOGLE_FIT
                    isFitBitConnected -> FitnessTracker.FITBIT
                    else -> null
                }
                WearableDialogFragment.newInstance(tracker)
                    .show(childFragmentManager, "javaClass")
            } else {
                startWorkoutProgress()
            }

        } else {
            if (viewModel.shouldShowWearableConnectDialog()) {
                WearableDialogFragment.newInstance(null)
                    .show(childFragmentManager, "javaClass")
            } else {
                startWorkoutProgress()
            }
        }

    }

    /**
     * Not cancellable, so the popup closes only through its okay button.
     */
    private fun showRestrictedPopup(message: String) {
        DialogPopup.setTitle(getString(UiR.string.errorTitle))
            .setMessage(message)
            .isCancellable(false)
            .setPositiveButtonText(getString(UiR.string.okay)) {}
            .show(parentFragmentManager)
    }


    companion object {

        /**
         * The arguments read elsewhere in this class come from this Bundle: selectedDate for the
         * header date and program_meta for restriction checks and for the live and single-video
         * screens.
         */
        fun newInstance(
            workout: Workout?, selectedDate: String, programMeta: ProgramMeta?, isFromLastWeek: Boolean = false
        ): WorkoutDetailHomeFragment {
            return WorkoutDetailHomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("workoutData", workout)
                    putString("selectedDate", selectedDate)
                    putParcelable("program_meta", programMeta)
                    putBoolean("last_week", isFromLastWeek)
                }
            }
        }
    }

    /**
     * Receives every BaseEventClass posted while subscribed, as onWearableConnectEvent does; only
     * a DownloadFileEvent is passed on to the view model here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFitnessEvent(event: BaseEventClass) {
        if (event is DownloadFileEvent) {
            viewModel.updateWorkoutDownloadStatus(event)
        }
    }

    private fun openVideoPlayer(url: String) {
        Intent(activity, VideoPlayerActivity::class.java).apply {
            putExtra("video_url", url)
            startActivity(this)
        }
    }

    /**
     * Vimeo media goes through the view model and returns through the observer set in
     * viewInitialization, plain video resolves its URL through a callback and skips a null result,
     * and any other type opens its URL in the browser; a null media or URL does nothing.
     */
    private fun handleResourceVideoClicked(media: Media?) {
        media ?: return
        when (media.type) {
            MediaEnums.VIMEO.value -> {
                media.url?.let {
                    viewModel.getVimeoVideo(it)
                }
            }

            MediaEnums.VIDEO.value -> {
                media.resolveUrl {
                    it?.let { openVideoPlayer(it) }
                }
            }

            else -> media.url?.let { activity?.startBrowserWithUrl(it) }
        }
    }

    /**
     * Sends the user to the connected-apps screen and arms listeningTrackerConnection, so the next
     * FitnessEvent resumes the start flow.
     */
    override fun onWearableConnect() {
        DeepLinkNavigator.navigateToDeepLinkDestination(
            DeepLinkNavigator.getDeepLinkFor("connected-apps"), activity as BaseActivity<*, *>
        )
        listeningTrackerConnection = true
    }

    /**
     * Initialises Google Fit only while a context is attached.
     */
    override fun onGeniusConnect() {
        context?.let {
            GoogleFitApi.initializedGoogleFit(it)
        }
    }

    /**
     * The tracker chosen in the dialog is not used; the workout starts the same way for any
     * tracker.
     */
    override fun onWorkoutStart(tracker: FitnessTracker?) {
        startWorkoutProgress()
    }

    override fun onWorkoutStop(tracker: FitnessTracker?) {
    }

    override fun onRpeInfoClicked() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWearableConnectEvent(event: BaseEventClass) {
        // Acts once per onWearableConnect: the flag is cleared before retrying, so further
        // FitnessEvents skip this branch until it is armed again.
        if (event is FitnessEvent && listeningTrackerConnection) {
            listeningTrackerConnection = false
            onWorkoutStartClicked()
        }
    }

    /**
     * Called with the built cell list; restriction and progress are read again here, so the button
     * label, tick icon and visibility follow the latest data.
     */
    override fun onGetWorkoutDetailResponse(list: List<Cell>) {
        _binding?.apply {
            pbLoader.visibility = View.GONE
            rvAdapter.updateList(list)
            // Single-video workouts get 80dp of bottom padding with clipToPadding off, so cells
            // draw into the padding while the last one can still scroll above it.
            if (viewModel.getWorkout().isSingleVideo == true) {
                rvWorkoutDetail.clipToPadding = false
                rvWorkoutDetail.setPadding(0, 0, 0, resources.getDimensionPixelOffset(UiR.dimen.dimen_80))
            }
            btStartWorkoutButton.visibility = View.VISIBLE

            // The button was just made visible and is hidden again through Visibility when the
            // first banner cell reports no media.
            list.filterIsInstance<WorkoutBannerCell>()
                .firstOrNull()
                ?.takeIf { it.getNoMedia() }
                ?.let {
                    Visibility(false, btStartWorkoutButton)
                }

            val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
            val isRestricted = programMeta?.isRestricted() == true
            btStartWorkoutButton.text = if (viewModel.isIntroWorkout()) {
                requireContext().keyToString("watch", UiR.string.watch)
            } else {
                // Progress is compared exactly: 0.0 gives Start, 100.0 gives Restart, and anything
                // else, for example 37.5, gives Resume.
                when (viewModel.getCurrentProgressPercentage()) {
                    0.0 -> getString(UiR.string.start)
                    100.0 -> getString(UiR.string.restart)
                    else -> getString(UiR.string.resume)
                }
            }


            // The tick is checked only at exactly 100.0; both 0.0 and partial progress show it
            // unchecked.
            when (viewModel.getCurrentProgressPercentage()) {
                0.0 -> ivMarkComplete.setImageResource(R.drawable.ic_tick_unchecked)
                100.0 -> ivMarkComplete.setImageResource(R.drawable.ic_tick_checked)
                else -> ivMarkComplete.setImageResource(R.drawable.ic_tick_unchecked)
            }
            // Restricted programs and intro workouts cannot be marked complete, so the icon is
            // hidden for them.
            val isMarkVisible = !isRestricted && !viewModel.isIntroWorkout()
            Visibility(
                isMarkVisible, ivMarkComplete
            )

            setupBookmarkView()
            observeWorkoutDownloadStatus()
        }
    }

    /**
     * Opens the mark-complete screen for the current workout, tagged with the WORKOUT type value,
     * on the back stack.
     */
    private fun markAsComplete() {
        addFragments(
            requireActivity() as BaseActivity<*, *>,
            WorkoutMarkCompleteNFragment.newInstance(
                viewModel.getWorkout(), HomeDataUtils.WorkoutTypes.WORKOUT.value
            ),
            R.id.workout_details,
            addToBackStack = true,
            shouldAddAnimation = true,
            false,
            true
        )
    }

    private fun observeWorkoutDownloadStatus() {
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        val isRestricted = programMeta?.isRestricted() == true

        // These observers use the fragment, not viewLifecycleOwner, as lifecycle owner.
        viewModel.loading.observe(this, EventObserver {
            showLoading(it)
        })

        viewModel.readWorkoutDownloadStatus().observe(this) {
            if (viewModel.isConfigDownloadAllowed()) {
                // With no stored status, a workout that may be downloaded and is not restricted
                // shows START with 0; otherwise the header gets null. Nothing changes at all when
                // config download is not allowed.
                val downloadStatus = viewModel.getWorkoutDownloadStatusExt(it)
                    ?: if (viewModel.isDownloadAllowed() && !isRestricted) {
                        Pair(DWState.START, 0)
                    } else {
                        null
                    }
                // Only the first header cell in the adapter is updated in place, then passed back
                // so the adapter refreshes that row.
                rvAdapter.getItems()
                    .filterIsInstance<WorkoutDetailHeaderCell>()
                    .firstOrNull()?.apply {
                        setWorkoutDownloadStatus(downloadStatus)
                        rvAdapter.updateHeader(this)
                    }
            }
        }

        viewModel.loadDataLD.observe(this) {
            showLoading(it ?: false)
        }
    }

    private fun setupBookmarkView() {
        UserRepository.getCurrentUser()?.let { currentUser ->
            val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
            val isRestricted = programMeta?.isRestricted() == true
            // Bookmarking needs the workout tab enabled and explore unlocked; a missing user on
            // the second lookup counts as locked through the true fallback.
            val isExploreBookmarkEnabled = currentUser.isExploreBookmarkEnabled(
                ExploreTabType.WORKOUT.value
            ) == true && !(UserRepository.getCurrentUser()?.isExploreLocked() ?: true)

            val isVisble =
                isExploreBookmarkEnabled && !isRestricted && !viewModel.isIntroWorkout()
            Visibility(
                isVisble, _binding?.ivBookmark
            )

            // Favourite updates and the shared favourites info are observed only when bookmarking
            // is enabled; each favourites change is handed to the view model.
            if (isExploreBookmarkEnabled) {
                viewModel.mFavoriteLive.observe(this, EventObserver {
                    onFavoriteUpdated()
                })
                AppInfoRepository.observeFavoritesInfo().observe(
                    viewLifecycleOwner
                ) { viewModel.onFavoritesObserved(it) }
            }
        }
    }

    /**
     * Redraws the icon from the current favourite state and rebinds the click so it toggles the
     * bookmark.
     */
    private fun onFavoriteUpdated() {
        _binding?.apply {
            ivBookmark.setImageDrawable(
                if (viewModel.isWorkoutFavorite()) {
                    ContextCompat.getDrawable(requireContext(), UiR.drawable.ic_explore_bookmarked_dark)
                } else {
                    ContextCompat.getDrawable(requireContext(), UiR.drawable.ic_fav_bookmark)
                }
            )
            ivBookmark.setSafeOnClickListener {
                viewModel.toggleBookmark()
            }
        }
    }
}
