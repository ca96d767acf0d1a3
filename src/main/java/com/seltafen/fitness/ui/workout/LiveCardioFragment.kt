/*
 * Runs a live cardio workout screen. It reads the workout and day id from the arguments, builds a
 * LiveCardioViewModel through a factory, and binds that model's LiveData to a non-swipeable pager
 * of cardio cells, a progress bar, next and previous controls and a chronometer. The chronometer
 * starts only when startWorkoutLiveData emits true, and pause state runs both ways through the
 * model's pauseListener. The timer, paused, settings and summary overlays all replace each other
 * in overlayContainer through the child fragment manager and go on its back stack. On finish, the
 * elapsed duration is saved and a summary screen is chosen.
 */
package com.seltafen.fitness.ui.workout

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentLiveCardioBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.setCurrentItem
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setAnimatedProgress
import com.seltafen.fitness.ui.helper.ChronometerHelper
import com.seltafen.fitness.ui.workout.workoutprogress.WorkoutPausedFragment
import com.seltafen.fitness.ui.workout.workoutsettings.WorkoutSettingFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryNFragment
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.duration
import com.seltafen.repository.hubspot.HubSpotManager
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.AnalyticsUtils
import com.seltafen.repository.util.ConfigUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LiveCardioFragment : BaseFragment<LiveCardioViewModel, FragmentLiveCardioBinding>() {
    /**
     * Every call in this fragment goes through this instance, not the injected viewModel. It is
     * assigned in viewInitialization, so onPause, onResume and onDestroyView rely on that having
     * run first.
     */
    lateinit var liveViewModel: LiveCardioViewModel
    override val viewModel: LiveCardioViewModel by inject()
    private lateinit var adapter: CardioPagerAdapter
    private var workout: Workout? = null

    val workoutDetailViewModel: WorkoutDetailViewModel by sharedViewModel()

    /**
     * Both the next and previous buttons share this timestamp, so a tap on either within 700 ms of
     * the last accepted tap on either is ignored. It starts at construction time, so very early
     * taps are also dropped.
     */
    private var lastClickTime: Long = System.currentTimeMillis()

    /**
     * This is set only inside the _binding block of viewInitialization. paused, resumed and
     * onWorkoutFinish use it directly.
     */
    private lateinit var chronometerHelper: ChronometerHelper

    val appPreference: AppPreference by inject()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveCardioBinding {
        return FragmentLiveCardioBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val factory =
            LiveCardioViewModel.PrefViewModelFactory(requireActivity().application, appPreference)
        // This is scoped to this fragment, so the viewModelStore.clear() call in onDestroyView
        // discards it.
        liveViewModel = ViewModelProviders.of(this, factory).get(LiveCardioViewModel::class.java)

        _binding?.run {
            chronometerHelper = ChronometerHelper(chronometer)
            arguments?.run {
                val dayid = getString("dayId", "")
                workout = getParcelable("workoutData")
                // The adapter starts empty and is filled only by stateCellsLiveData.
                adapter = CardioPagerAdapter(arrayListOf(), this@LiveCardioFragment)
                workoutPager.adapter = adapter
                // Swiping is disabled, so the page moves only when activeIndexLiveData changes.
                workoutPager.isUserInputEnabled = false
                // setUp runs only when the workoutData parcelable is present. The observers below
                // are registered either way.
                workout?.run {
                    liveViewModel.setUp(this, dayid)
                }

                liveViewModel.run {

                    // Observed only so that the mediator stays active
                    dayMediatorLiveData.observe(viewLifecycleOwner) {
                    }
                    dayWiseLiveData.observe(viewLifecycleOwner) {
                        // For the LISS subtype, the manual step, pause and edit controls are
                        // hidden on every dayWise emission.
                        if (workout?.subType == CardioType.LISS.value) {
                            Visibility(
                                false,
                                nextExerciseBtn,
                                nextExerciseDuration,
                                nextExercise,
                                nextExerciseViewLine,
                                nextExerciseView,
                                prevExerciseBtn,
                                prevExerciseBtnDivider,
                                pause,
                                ivEdit
                            )
                        }
                    }
                    stateCellsLiveData.observe(viewLifecycleOwner) {
                        it?.run { adapter.update(this) }
                    }
                    upcomingCellLiveData.observe(viewLifecycleOwner) {
                        // A null upcoming cell means nothing follows. The duration label is hidden
                        // and the title shows the completed string.
                        Visibility(it != null, nextExerciseDuration)
                        it?.run {
                            setUpcomingCell(this)
                        } ?: kotlin.run {
                            nextExercise.text = getString(com.seltafen.fitness.ui.R.string.completed)
                        }
                    }
                    val handler = Handler()
                    var firstIndexCall = true
                    // The progress is the active index as a percentage of the cell count, for
                    // example index 2 of 8 cells gives 25. The itemCount guards skip indexes past
                    // the list and avoid division by zero. The page change is posted 100 ms later.
                    // The first one jumps without animation and later ones use the 400 ms
                    // overload.
                    activeIndexLiveData.observe(viewLifecycleOwner) {
                        prevExerciseBtn.isEnabled = it > 0
                        if (it > 0) prevExerciseBtn.alpha = 1f else prevExerciseBtn.alpha = 0.5f
                        if (it <= adapter.itemCount) {
                            if (adapter.itemCount != 0) {
                                val progress = (it * 100) / adapter.itemCount
                                totalProgress.setAnimatedProgress(progress)
                                handler.postDelayed({
                                    if (firstIndexCall) {
                                        workoutPager.setCurrentItem(it, false)
                                        firstIndexCall = false
                                    } else {
                                        workoutPager.setCurrentItem(it, 400L)
                                    }
                                }, 100)
                            }
                        }
                    }
                    workoutFinishLiveData.observe(viewLifecycleOwner) {
                        onWorkoutFinish()
                    }
                    // These are registered with observeForever, so they fire regardless of the
                    // view lifecycle. A true value pauses and a false value resumes.
                    pauseListener.observeForever {
                        if (it) paused() else resumed()
                    }
                    // This works with onPause and onResume: a delayed pause requested on leaving
                    // the screen only takes effect if onResume does not cancel it first.
                    delayedPauseLiveData.observeForever { requestPause() }

                    // Zero is shown until the chronometer starts ticking.
                    chronometer.text = formatMinutesOfExercise(0)

                    // initChronometer runs again on each true emission.
                    startWorkoutLiveData.observe(viewLifecycleOwner) {
                        if (it == true) {
                            initChronometer()
                        }
                    }

                }
            }
            // The model is paused before the overlay appears, so the chronometer stops through
            // pauseListener.
            pause.setOnClickListener {
                requestPause()
                startPausedFragment()
            }

            ivEdit.setOnClickListener {
                requestPause()
                startSettingFragment()
            }
            nextExerciseBtn.setOnClickListener {
                if ((System.currentTimeMillis() - lastClickTime) < 700L) return@setOnClickListener
                lastClickTime = System.currentTimeMillis()
                moveNext()
            }
            prevExerciseBtn.setOnClickListener {
                if ((System.currentTimeMillis() - lastClickTime) < 700L) return@setOnClickListener
                lastClickTime = System.currentTimeMillis()
                movePrevious()
            }

            constraintLayout.background =
                ViewUtils.getGradientDrawable(
                    ConfigUtils.getCardioColors(),
                    GradientDrawable.Orientation.TR_BL
                )

            // The timer overlay is the first thing shown over the workout.
            startTimerDelayFragment()
        }
    }

    fun startCardio(){
        liveViewModel.startCardio()
    }

    private fun initChronometer() {
        // If the view is already gone, nothing is started.
        val binding = _binding ?: return

        addLifecycleObservers(chronometerHelper)
        // The stored day duration is in seconds and the offset is in milliseconds, so 90 s stored
        // gives a 90000 ms offset. A missing local copy starts at zero.
        val initalLocalDuration = WorkoutDayWiseRepository.localCopy?.dayWise?.duration ?: 0
        chronometerHelper.setInitialOffset(initalLocalDuration * 1000)
        binding.chronometer.setOnChronometerTickListener {
            // The elapsed seconds since the chronometer base are computed here, for example a base
            // 65000 ms before now gives 65. Each tick pushes this value to the model, and for LISS
            // also to updateCompleted.
            val time = ((SystemClock.elapsedRealtime() - it.base) / 1000).toInt()
            binding.chronometer.text = formatMinutesOfExercise(time)
            liveViewModel.updateDuration(time)

            if (liveViewModel.workout?.subType == CardioType.LISS.value) {
                liveViewModel.updateCompleted(time)
            }
        }
        chronometerHelper.startChronometer()
    }


    private fun moveNext() {
        liveViewModel.moveToNext()
    }

    private fun movePrevious() {
        liveViewModel.jumpToPrevious()
    }

    private fun setUpcomingCell(cell: CardioCell) {
        _binding?.nextExercise?.text = cell.title(requireContext())
        _binding?.nextExerciseDuration?.text = cell.cardioWorkout?.duration()?.let { duration ->
            formatMinutesOfExercise(duration)
        }
    }

    override fun onPause() {
        super.onPause()
        // The model decides later whether this becomes a real pause; see delayedPauseLiveData.
        liveViewModel.requestDelayedPause()
    }

    override fun onResume() {
        super.onResume()
        initStatusAndNavigationBar()
        // A quick return cancels the pending pause. If the workout was already paused, the paused
        // overlay is shown again.
        liveViewModel.cancelDelayedPause()
        if (liveViewModel.pauseListener.value == true) {
            startPausedFragment()
        }

    }

    /**
     * The icon switches to play, the chronometer stops, and the helper is detached from lifecycle
     * observers until resumed reverses all three.
     */
    private fun paused() {
        _binding?.pause?.loadImage(R.drawable.play)
        chronometerHelper.pauseChronometer()
        removeLifecycleObservers(chronometerHelper)
    }

    private fun resumed() {
        _binding?.pause?.loadImage(R.drawable.pause)
        chronometerHelper.startChronometer()
        addLifecycleObservers(chronometerHelper)
    }

    /**
     * This resumes through the model, so the resumed callback fires through pauseListener, and
     * then the bar colors are reapplied.
     */
    fun onResumeExercise() {
        requestResume()
        initStatusAndNavigationBar()
    }


    fun requestResume() {
        liveViewModel.requestResume()
    }

    fun requestPause() {
        liveViewModel.requestPause()
    }

    /**
     * Back only pauses and shows the overlay while the workout is running. When already paused,
     * nothing happens here.
     */
    fun onBackPressed() {
        if (liveViewModel.pauseListener.value != true) {
            requestPause()
            startPausedFragment()
        }
    }

    /**
     * The analytics events are logged before the null check, so they fire even when no workout
     * argument exists.
     */
    private fun onWorkoutFinish() {
        HubSpotManager.logHubSpotEvent("client_logged_workout")
        val eventParam = hashMapOf(
            "workout_id" to AnalyticsUtils.getWorkoutId(),
            "plan_day" to AnalyticsUtils.getPlanDayDiff().toString()
        )
        AnalyticsUtils.logEvent("screen_launched_wo_summary",
            eventParam)

        requestPause()
        val w = workout ?: return
        // The helper's completed time replaces the last tick's value before the state is saved.
        val duration = chronometerHelper.getCompletedTimeInSec().toInt()
        liveViewModel.updateDuration(duration)
        liveViewModel.saveState()
        val workoutType = HomeDataUtils.WorkoutTypes.CARDIO.value

        // WorkoutUtils decides whether the body-part feedback summary or the plain summary is
        // shown. Both receive the same duration, type and program_meta argument.
        val fragment: BaseFragment<*, *> =
            if (WorkoutUtils.isBodyPartFeedbackAvailableFor(w)) {
                WorkoutSummaryNFragment.newInstance(
                    w,
                    duration,
                    workoutType,
                    arguments?.getParcelable("program_meta")
                )
            } else {
                WorkoutSummaryFragment.newInstance(
                    w,
                    duration,
                    workoutType,
                    arguments?.getParcelable("program_meta")
                )
            }

        childFragmentManager.beginTransaction()
            .replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null)
            .commit()
    }

    private fun startSettingFragment() {
        val fragment = WorkoutSettingFragment.newInstance(HomeDataUtils.WorkoutTypes.CARDIO.value)

        childFragmentManager.beginTransaction()
            .replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null)
            .commit()
    }

    /**
     * The lookups use each overlay's class name as its tag. If a paused, settings or summary
     * overlay is already visible, no second paused overlay is stacked on top.
     */
    fun startPausedFragment() {

        val pausedFragment =
            childFragmentManager.findFragmentByTag(WorkoutPausedFragment::class.java.name)
        val settingFragment =
            childFragmentManager.findFragmentByTag(WorkoutSettingFragment::class.java.name)
        val workoutSummaryFragment =
            childFragmentManager.findFragmentByTag(WorkoutSummaryFragment::class.java.name)
                ?: childFragmentManager.findFragmentByTag(WorkoutSummaryNFragment::class.java.name)

        if (pausedFragment?.isVisible == true || settingFragment?.isVisible == true || workoutSummaryFragment?.isVisible == true) {
            return
        }

        val fragment = WorkoutPausedFragment.newInstance(HomeDataUtils.WorkoutTypes.CARDIO.value)

        childFragmentManager.beginTransaction()
            .replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null)
            .commit()
    }

    fun startTimerDelayFragment() {
        val fragment = TimerOverlayFragment.instance(ConfigUtils.getCardioColors())
        childFragmentManager.beginTransaction()
            .replace(R.id.overlayContainer, fragment, fragment.fragmentTag()).addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * These argument keys must match the ones read in viewInitialization and onWorkoutFinish.
         */
        fun newInstance(workout: Workout, dayId: String?, programMeta: ProgramMeta?): LiveCardioFragment {
            return LiveCardioFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("workoutData", workout)
                    putString("dayId", dayId)
                    putParcelable("program_meta", programMeta)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The pending pause is cancelled and the fragment's view models are cleared. The shared
        // local copy is then reset so the next initChronometer does not start from this workout's
        // duration. All of this happens before super.
        liveViewModel.cancelDelayedPause()
        viewModelStore.clear()
        WorkoutDayWiseRepository.localCopy = null
        super.onDestroyView()
    }

    override fun navigationBarColor() = R.color.black

    override fun statusBarColor() = R.color.black

}
