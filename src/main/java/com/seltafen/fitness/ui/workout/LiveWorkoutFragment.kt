/*
 * Runs the live workout screen: it shows the workout's cells in a pager, a chronometer, a progress
 * bar, the upcoming-exercise bar and a side or bottom exercise picker, and stacks overlays such as
 * countdown, pause, settings, logging and summary in child containers. Data flows one way: button
 * taps and lifecycle callbacks call the fragment-scoped LiveWorkoutViewModel, and LiveData
 * observers registered in setupViewModelObserver redraw the views. The active cell index is the
 * central shared state; it drives the pager page, the previous-button tint, the progress bar and
 * the blurred background. Setup order matters: observers are registered before setUp is called on
 * the view model, and the chronometer is started only once startWorkoutLiveData emits true.
 * Rotation reconnects ConstraintSet anchors and then re-applies the picker layout for that
 * orientation.
 */
package com.seltafen.fitness.ui.workout

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentLiveWorkoutBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.extension.getScreenHeight
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.animateToHeight
import com.seltafen.fitness.support.utils.animateToWidth
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.support.utils.setCurrentItem
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setAnimatedProgress
import com.seltafen.fitness.ui.helper.ChronometerHelper
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.exercisedetail.ExerciseDetailSheetFragment
import com.seltafen.fitness.ui.workout.workoutprogress.WorkoutPausedFragment
import com.seltafen.fitness.ui.workout.workoutsettings.WorkoutSettingFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryNFragment
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.data.Workout
import com.seltafen.repository.hubspot.HubSpotManager
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.AnalyticsUtils
import com.bumptech.glide.Glide
import java.io.File
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LiveWorkoutFragment :
    BaseFragment<LiveWorkoutViewModel, FragmentLiveWorkoutBinding>() {
    companion object {
        /**
         * Packs the workout, the optional day id and the optional program meta under the keys
         * "workoutData", "dayId" and "program_meta". viewInitialization and onWorkoutFinish read
         * these keys back, so they must stay in step.
         */
        fun newInstance(
            workout: Workout,
            dayId: String?,
            programMeta: ProgramMeta?,
        ): LiveWorkoutFragment {
            val exerciseFragment = LiveWorkoutFragment()
            val bundle = Bundle()
            bundle.putParcelable("workoutData", workout)
            bundle.putString("dayId", dayId)
            bundle.putParcelable("program_meta", programMeta)
            exerciseFragment.arguments = bundle
            return exerciseFragment
        }
    }

    /**
     * Fragment-scoped view model built in viewInitialization with a preference-aware factory. All
     * of the screen's logic goes through this instance, not through the shared viewModel below,
     * and onDestroyView clears it by clearing viewModelStore.
     */
    lateinit var liveViewModel: LiveWorkoutViewModel
    private var workout: Workout? = null
    private var dayId: String? = null
    private lateinit var adapter: WorkoutPagerAdapter
    /**
     * Picker child fragment. pickerModeUiHandling asks it to scroll to the pager's current page.
     */
    var frag: ExPickerFragment? = null
    /**
     * False means the next index change moves the pager instantly. The first instant move sets it
     * to true, and from then on page changes animate over 400 ms. The "No" answer of the
     * unfinished-exercise dialog resets it, so that jump is instant again.
     */
    var shouldAnimateCellChange = false

    override val viewModel: LiveWorkoutViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        { getSharedViewModel<LiveWorkoutViewModel>() },
    )

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLiveWorkoutBinding = FragmentLiveWorkoutBinding.inflate(inflater, container, false)

    /**
     * Bound to the chronometer view of the first binding that exists when it is first read. It
     * must not be read before the view is created, because _binding!! throws while the binding is
     * null.
     */
    private val chronometerHelper by lazy {
        ChronometerHelper(_binding!!.chronometer)
    }
    val appPreference: AppPreference by lazy(
        LazyThreadSafetyMode.NONE,
        { get<AppPreference>() },
    )

    /**
     * Wires the screen once the view exists. It tints the text from the theme, builds the
     * fragment-scoped view model, adds the picker, registers observers and listeners, measures the
     * header and picks the background overlay tint.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return

        activity?.let {
            // Reads the theme's live-workout text color and falls back to white. The int goes
            // through a hex string and is parsed back; for example, opaque white 0xFFFFFFFF
            // becomes "#ffffffff", which parseColor reads as AARRGGBB.
            val attrs =
                it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_text_color))
            val color =
                "#" + Integer.toHexString(
                    attrs.getColor(
                        0,
                        ContextCompat.getColor(it, com.seltafen.fitness.R.color.white),
                    ),
                )
            _binding?.chronometer?.setTextColor(Color.parseColor(color))
            _binding?.tvAmrapTime?.setTextColor(Color.parseColor(color))
            attrs.recycle()
            // Lets the user rotate the screen while the workout runs. onDestroyView locks the
            // orientation back to portrait.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }

        val application = requireActivity().application
        liveViewModel = ViewModelProviders.of(
            this,
            LiveWorkoutViewModel.PrefViewModelFactory(application, appPreference),
        ).get(LiveWorkoutViewModel::class.java)

        // The pager adapter, the workout, the picker and every observer are set up only when
        // arguments exist, so the fragment must be built through newInstance.
        arguments?.let {
            adapter = WorkoutPagerAdapter(arrayListOf(), this)
            _binding?.workoutPager?.adapter = adapter

            // Swiping is disabled. The pager changes page only through the activeIndexLiveData
            // observer.
            _binding?.workoutPager?.isUserInputEnabled = false
            _binding?.workoutPager?.registerOnPageChangeCallback(onPageChangeCallback)
            workout = it.getParcelable("workoutData")
            dayId = it.getString("dayId", "")
            frag = ExPickerFragment.newInstance()

            val t = childFragmentManager.beginTransaction()
            frag?.let {
                t.replace(R.id.exPickerContainer, it, it.fragmentTag())
                t.addToBackStack(null)
            }

            t.commit()

            setupViewModelObserver()
            setupListener()
        }

        // Runs after layout so that the header's measured height is known. Landscape layout uses
        // this stored height to size the picker below the header.
        binding.headerView.post {
            liveViewModel.setHeaderHeight(binding.headerView.height)
        }

        // 175 of 255 alpha is a partly see-through wash, white when the trainer's workout config
        // is the light variant and black otherwise.
        binding.blurImageBgView.setOverlayColor(
            if (TrainerRepository.getTrainer()?.trainer?.workoutConfig?.isLightWo == true) {
                Color.argb(175, 255, 255, 255)
            } else {
                Color.argb(175, 0, 0, 0)
            },
        )
    }

    /**
     * Attaches the tap handlers. Pause, edit and back each pause the view model before opening
     * their overlay, so the timers stop first.
     */
    private fun setupListener() {
        _binding?.let {
            it.pause.setOnClickListener {
                requestPause()
                startPausedFragment()
            }

            it.ivEdit.setOnClickListener {
                requestPause()
                startSettingFragment()
            }

            it.ivListMenu.setOnClickListener {
                liveViewModel.toggleMode()
            }

            // The speech cue and utterance state are cleared before the debounce check, so even a
            // tap that the debounce drops clears them.
            it.nextExerciseBtn.setOnClickListener {
                liveViewModel.startCueSpeechLiveData.value = null
                liveViewModel.resetUtteranceLD()
                // Debounce of 700 ms shared with the previous button through lastClickTime. A tap
                // at 1000 ms followed by one at 1500 ms (500 < 700) is dropped, whichever button
                // each was.
                if (System.currentTimeMillis() - lastClickTime < 700) {
                    return@setOnClickListener
                }
                lastClickTime = System.currentTimeMillis()
                // Unpauses through postValue, so the change reaches observers on a later
                // main-thread pass, after moveNext has run.
                liveViewModel.pauseListener.postValue(false)
                moveNext()
            }

            it.prevExerciseBtn.setOnClickListener {
                liveViewModel.startCueSpeechLiveData.value = null
                liveViewModel.resetUtteranceLD()
                if (System.currentTimeMillis() - lastClickTime < 700) {
                    return@setOnClickListener
                }
                lastClickTime = System.currentTimeMillis()
                movePrevious()
            }
        }
    }

    /**
     * Starts at creation time, so taps on next or previous within the first 700 ms of the
     * fragment's life are ignored.
     */
    private var lastClickTime: Long = System.currentTimeMillis()

    /**
     * Registers every LiveData observer. setUp is called only after all of them are registered, so
     * the view model's first emissions have observers waiting. The timer countdown overlay is
     * shown last.
     */
    private fun setupViewModelObserver() {
        val binding = _binding ?: return
        // Observing with an empty body keeps these LiveData active. A MediatorLiveData forwards
        // its sources only while it has an active observer.
        liveViewModel.dayMediatorLiveData.observe(viewLifecycleOwner) {
        }

        liveViewModel.dayWiseLiveData.observe(viewLifecycleOwner) {
        }

        liveViewModel.exercisesMediatorLiveData.observe(viewLifecycleOwner) {
        }

        // Null cell lists are ignored; otherwise the pager adapter's content is replaced.
        liveViewModel.stateCellsLiveData.observe(viewLifecycleOwner) { cells ->
            cells?.let { adapter.update(it) }
        }

        // A null upcoming cell means nothing is left after the current cell. The bar then reads
        // "complete" and the rep and weight views are hidden.
        liveViewModel.upcomingCellLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                Visibility(true, binding.nextRepText, binding.nextRepCount)
                binding.nextFakeText.setVisibility(View.INVISIBLE)
                setUpcomingCell(it)
            } else {
                // Completed
                binding.nextExercise.text = getString(com.seltafen.fitness.ui.R.string.complete)

                Visibility(
                    false,
                    binding.nextFakeText,
                    binding.nextRepCount,
                    binding.nextRepText,
                    binding.primaryNextWt,
                    binding.secondaryNextWt,
                )
            }
        }

        val liveWorkoutLiveData = liveViewModel.chronometerUpdate
        liveWorkoutLiveData.observe(viewLifecycleOwner, Observer {
            // Only true triggers the copy of the chronometer's elapsed whole seconds into the view
            // model.
            if (it == true) {
                liveViewModel.setActiveTimeElapsed(chronometerHelper.getCompletedTimeInSec().toInt())
            }
        })

        val handler = Handler(Looper.getMainLooper())
        // Runs on every active-index change. It updates the previous button, the progress bar, the
        // pager page, the header background and the blurred thumbnail.
        liveViewModel.activeIndexLiveData.observe(viewLifecycleOwner) {
            // Index 0 is the first cell, so going back is possible only from index 1 upward.
            binding.prevExerciseBtn.isEnabled = it > 0
            activity?.let {
                // The enabled arrow takes the theme tint (white by default), and the disabled one
                // takes the theme's disabled-arrow color (color_D3D9DB by default). Both go
                // through the same hex round trip as the text color.
                if (_binding?.prevExerciseBtn?.isEnabled == true) {
                    val attrs =
                        it.obtainStyledAttributes(
                            intArrayOf(R.attr.live_wo_tint),
                        )
                    val color =
                        "#" + Integer.toHexString(
                            attrs.getColor(
                                0,
                                ContextCompat.getColor(it, com.seltafen.fitness.R.color.white),
                            ),
                        )
                    binding.prevExerciseBtn.setColorFilter(
                        Color.parseColor(color),
                    )
                    attrs.recycle()
                } else {
                    val attrs =
                        it.obtainStyledAttributes(intArrayOf(R.attr.live_wo_disable_arrow))
                    val color =
                        "#" + Integer.toHexString(
                            attrs.getColor(
                                0,
                                ContextCompat.getColor(
                                    it,
                                    com.seltafen.fitness.ui.R.color.color_D3D9DB,
                                ),
                            ),
                        )
                    binding.prevExerciseBtn.setColorFilter(
                        Color.parseColor(color),
                    )
                    attrs.recycle()
                }
            }
            // Skips the visual update until the adapter holds cells.
            if (it <= adapter.itemCount && adapter.itemCount != 0) {
                val cell = liveViewModel.activeCell

                val progressBar = binding.videoProgress
                progressBar.setAnimatedProgress(
                    liveViewModel.completedPercentage(),
                )

                // Delayed 100 ms, so the adapter update from stateCellsLiveData can land first.
                // The detached check stops work after the fragment leaves. While a fake drag is
                // running, the first instant move is skipped, and shouldAnimateCellChange stays
                // false.
                handler.postDelayed({
                    if (isDetached) return@postDelayed
                    if (!shouldAnimateCellChange) {
                        if (!binding.workoutPager.isFakeDragging) {
                            binding.workoutPager.setCurrentItem(it, false)
                            shouldAnimateCellChange = true
                        }
                    } else {
                        binding.workoutPager.setCurrentItem(it, duration = 400)
                    }
                }, 100)

                // The header background shows only for an exercise cell when the view model's
                // showVideo is set.
                val isExCell = cell is ExerciseCell
                if (isExCell && liveViewModel.showVideo) {
                    Visibility(true, binding.headerViewBg)
                } else {
                    Visibility(false, binding.headerViewBg)
                }

                // For an exercise cell the thumbnail is its own. For any other cell, such as a
                // rest, it is the next exercise's thumbnail. When either is null or empty, the
                // workout's thumbnail is used.
                var thumbUrl: String? =
                    if (isExCell) {
                        (cell as? ExerciseCell)?.exWrap()?.exDetail?.thumbnail
                    } else {
                        (liveViewModel.nextExerciseCell as? ExerciseCell)?.exWrap()?.exDetail?.thumbnail
                    }
                if (thumbUrl.isNullOrEmpty()) {
                    thumbUrl = liveViewModel.workout?.thumbnail
                }

                // Prefers a downloaded copy of the image when that file exists on disk, and
                // otherwise loads the URL.
                val file =
                    WorkoutUtils.getDownloadableFileName(
                        MediaModel(
                            MediaEnums.IMAGE.value,
                            thumbUrl,
                        ),
                    )
                Glide.with(this).load(if (File(file).exists()) file else thumbUrl)
                    .into(binding.blurImageBg)
            }
        }

        liveViewModel.workoutFinishLiveData.observe(viewLifecycleOwner) {
            onWorkoutFinish()
        }

        // These two are observed without a lifecycle owner, so they fire whether or not the view
        // is currently started.
        liveViewModel.chronometerPauseListener.observeForever {
            updateState()
        }

        liveViewModel.delayedPauseLiveData.observeForever {
            requestPause()
        }

        // Starts the chronometer only on true. A false or null value leaves it untouched.
        liveViewModel.startWorkoutLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                initChronometer()
            }
        }

        // Both picker mode and immersive mode re-run the picker layout for the current
        // orientation.
        liveViewModel.pickerMode.observe(viewLifecycleOwner) {
            pickerModeUiHandling(resources.configuration.orientation)
        }

        liveViewModel.immersiveMode.observe(viewLifecycleOwner) {
            pickerModeUiHandling(resources.configuration.orientation)
        }

        // The workout is paused before the dialog asks whether to finish with exercises left
        // undone.
        liveViewModel.unfinishedExerciseLiveData.observe(viewLifecycleOwner) {
            requestPause()
            showUnfinishedExerciseDialog()
        }

        // MediaPlayer.create can return null, which is why the start below is a null-safe call.
        val mediaPlayer = MediaPlayer.create(requireContext(), R.raw.wo_end_beep)

        liveViewModel.countDownAboutToFinish.observe(
            viewLifecycleOwner,
            { mediaPlayer?.start() },
        )

        // The AMRAP and EMOM timer updates go to separate observer objects, which receive the
        // binding and this fragment.
        liveViewModel.amrapTimerLiveData.observe(
            viewLifecycleOwner,
            LiveWorkoutFragmentSetupViewModelObserverClosure16(binding, this),
        )

        liveViewModel.emomTimerLiveData.observe(
            viewLifecycleOwner,
            LiveWorkoutFragmentSetupViewModelObserverClosure17(binding, this),
        )

        // Opens the logger only on true, after pausing through the view model directly.
        liveViewModel.showLoggerLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                liveViewModel.requestPause()
                startLoggingFragment()
            }
        }

        workout?.let {
            // A null dayId becomes an empty string. This call comes after every observer above is
            // registered, so none of the values it emits are missed.
            liveViewModel.setUp(it, dayId ?: "")
        }

        startTimerDelayFragment()
    }

    /**
     * Public entry point that delegates to the view model. The chronometer itself starts in
     * initChronometer, once startWorkoutLiveData emits true.
     */
    fun startWorkout() {
        liveViewModel.startWorkout()
    }

    /**
     * Attaches the helper to the fragment lifecycle and seeds it with the duration already stored
     * for this day. A stored 90 s becomes a 90000 ms offset; 0 is used when nothing is stored.
     */
    private fun initChronometer() {
        val binding = _binding ?: return
        addLifecycleObservers(chronometerHelper)
        chronometerHelper.setInitialOffset(
            (WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.duration ?: 0) * 1000,
        )
        // Each tick turns the time since base into whole seconds, shows them formatted and reports
        // them to the view model. A 125400 ms difference gives 125.
        binding.chronometer.setOnChronometerTickListener { cArg ->
            val time = ((SystemClock.elapsedRealtime() - cArg.base) / 1000).toInt()
            cArg.text = time.formatMinutesOfExercise()
            liveViewModel.updateDuration(time)
        }
        chronometerHelper.startChronometer()
    }

    /**
     * Order of precedence: a visible weight and rep logger saves and advances itself. Otherwise, a
     * loggable cell pauses and opens the logger. Only when neither applies does the view model
     * jump to the next cell.
     */
    private fun moveNext() {
        _binding?.let {
            val weightRepFrag =
                childFragmentManager.findFragmentByTag(WeightRepLogFragment::class.java.name)
            if (weightRepFrag != null && weightRepFrag.isVisible) {
                (weightRepFrag as WeightRepLogFragment).saveAndJump()
            } else {
                if (liveViewModel.canLog()) {
                    liveViewModel.requestPause()
                    startLoggingFragment()
                } else {
                    // In landscape the pager fills the screen only when the next cell is an exercise
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // A height of 0 under ConstraintLayout means match constraints. A
                        // non-exercise next cell lets the pager size to its anchors, while an
                        // exercise cell gets the full screen height.
                        if (liveViewModel.upcomingCellLiveData.value is ExerciseCell) {
                            (
                                (it.workoutPager.layoutParams as ConstraintLayout.LayoutParams)
                                ).height = getScreenHeight()
                        } else {
                            (
                                (it.workoutPager.layoutParams as ConstraintLayout.LayoutParams)
                                ).height = 0
                        }
                    }
                    liveViewModel.jumpToNext()
                }
            }
        }
    }

    private fun movePrevious() {
        liveViewModel.jumpToPrevious()
    }

    /**
     * Fills the upcoming-exercise bar. In landscape the bar and the previous button are hidden,
     * and nothing else is set.
     */
    private fun setUpcomingCell(cell: Cell) {
        _binding?.let {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showBottomView(false)
                return
            }
            showBottomView(true)
            Visibility(false, it.ivInfo)
            // For a rest, the label reads "rest", the count shows the rest's display text
            // formatted as minutes, and the bar loses its click action.
            if (cell is RestCell) {
                val displayName = cell.displayText()
                it.nextExercise.text = getString(com.seltafen.fitness.ui.R.string.rest)
                Visibility(
                    false,
                    it.dotView,
                    it.primaryNextWt,
                    it.secondaryNextWt,
                )
                Visibility(true, it.lineView)
                it.nextRepCount.text = displayName.formatMinutesOfExercise()
                it.nextRepText.text = ""
                it.nextExerciseView.setOnClickListener(null)
            } else if (cell is ExerciseCell) {
                // While a rest is active, the upcoming exercise's texts are blanked, and the dot
                // and info icon are hidden.
                if (liveViewModel.activeCell is RestCell) {
                    it.nextExercise.text = ""
                    it.nextRepCount.text = ""
                    it.nextRepText.text = ""
                    it.primaryNextWt.text = ""
                    it.secondaryNextWt.text = ""
                    Visibility(false, it.dotView, it.ivInfo)
                    return
                }

                Visibility(true, it.lineView)

                it.nextExerciseView.setOnClickListener(showExerciseDetailListener)

                it.nextExercise.text = cell.exWrap()?.exDetail?.nameLocalized
                it.nextRepCount.text = cell.primaryText()
                val secondaryWt = cell.secondaryValue()
                val secondaryUnit = cell.secondaryUnit()

                // The secondary weight and its unit, with the separating dot, appear only when the
                // value is non-empty.
                if (secondaryWt.isNotEmpty()) {
                    Visibility(
                        true,
                        it.dotView,
                        it.primaryNextWt,
                        it.secondaryNextWt,
                    )
                    it.primaryNextWt.text = secondaryWt
                    it.secondaryNextWt.text = secondaryUnit
                } else {
                    Visibility(
                        false,
                        it.dotView,
                        it.primaryNextWt,
                        it.secondaryNextWt,
                    )
                }
                // Duration-based cells hide the rep unit. Otherwise the unit text has "Per"
                // replaced with "/", so a unit such as "Per Side" shows as "/ Side".
                Visibility(!cell.isPrimaryDuration(), it.nextRepText)
                if (cell.isPrimaryDuration()) {
                    it.nextRepText.text = ""
                } else {
                    it.nextRepText.text =
                        cell.primaryUnit(
                            requireContext(),
                            false,
                            false,
                            true,
                        ).replace("Per", "/")
                }
                // The click listener reads the cell back from this tag.
                it.nextExerciseView.tag = cell
            }
        }
    }

    /**
     * Opens the exercise detail sheet for the cell stored in the view's tag. It returns early when
     * there is no tag or no remote path, and it pauses the view model with true before the sheet
     * is shown.
     */
    private val showExerciseDetailListener =
        View.OnClickListener {
            if (it?.tag == null) return@OnClickListener
            val wrap = (it.tag as ExerciseCell).exWrap()
            if (wrap?.remotePath == null) return@OnClickListener
            liveViewModel.requestPause(true)
            val exerciseDetailSheetFragment =
                ExerciseDetailSheetFragment.instance(wrap.remotePath!!)
            exerciseDetailSheetFragment.show(
                parentFragmentManager,
                ExerciseDetailSheetFragment.javaClass.simpleName,
            )
            exerciseDetailSheetFragment.dialog?.setOnCancelListener { dump("setOnCancelListener") }
            exerciseDetailSheetFragment.dialog?.setOnDismissListener { dump("setOnDismissListener") }
        }

    /**
     * The pause asked for here is only a delayed request. If onResume comes first,
     * cancelDelayedPause drops it; otherwise delayedPauseLiveData later calls requestPause.
     */
    override fun onPause() {
        super.onPause()
        liveViewModel.requestDelayedPause()
    }

    override fun onResume() {
        super.onResume()
        initStatusAndNavigationBar()
        liveViewModel.cancelDelayedPause()

        // Brings the paused overlay back when the view model reports a paused state on return.
        if (liveViewModel.showPausedState()) {
            startPausedFragment()
        }
    }

    /**
     * Resumes through the view model and restores the status and navigation bar colors, which an
     * overlay may have changed.
     */
    fun onResumeExercise() {
        requestResume()
        initStatusAndNavigationBar()
    }

    /**
     * Back pauses and shows the paused overlay only when not already paused. When already paused,
     * nothing happens here.
     */
    fun onBackPressed() {
        if (liveViewModel.pauseListener.value != true) {
            requestPause()
            startPausedFragment()
        }
    }

    private fun requestResume() {
        liveViewModel.requestResume()
    }

    private fun requestPause() {
        liveViewModel.requestPause()
    }

    /**
     * Each page change re-applies the picker layout for the current orientation.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pickerModeUiHandling(resources.configuration.orientation)
        }
    }

    /**
     * Syncs the button icon and the chronometer with pauseListener. While paused, the helper is
     * detached from the lifecycle, so lifecycle events cannot restart it. On resume it is
     * re-attached. The view check keeps observer changes to times when a view exists.
     */
    private fun updateState() {
        if (liveViewModel.pauseListener.value == true) {
            _binding?.pause?.loadImage(R.drawable.play)
            chronometerHelper.pauseChronometer()
            view?.let {
                removeLifecycleObservers(chronometerHelper)
            }
        } else {
            _binding?.pause?.loadImage(R.drawable.pause)
            chronometerHelper.startChronometer()
            view?.let {
                addLifecycleObservers(chronometerHelper)
            }
        }
    }

    /**
     * Overlays share overlayContainer. replace swaps out whatever overlay is there, and the back
     * stack entry lets back remove it.
     */
    private fun startSettingFragment() {
        val fragment =
            WorkoutSettingFragment.newInstance(HomeDataUtils.WorkoutTypes.WORKOUT.value)
        val t = childFragmentManager.beginTransaction()
        fragment.let {
            t.replace(R.id.overlayContainer, fragment, fragment.fragmentTag())
            t.addToBackStack(null)
        }
        t.commit()
    }

    /**
     * Skips opening when the logger, the paused overlay, the settings overlay or either summary
     * variant is visible, so that the pause screen never covers or repeats those.
     */
    private fun startPausedFragment() {
        val weightRepLogFragment =
            childFragmentManager.findFragmentByTag(WeightRepLogFragment::class.java.name)
        val pausedFrag =
            childFragmentManager.findFragmentByTag(WorkoutPausedFragment::class.java.name)
        val settingFrag =
            childFragmentManager.findFragmentByTag(WorkoutSettingFragment::class.java.name)
        val summaryFrag =
            childFragmentManager.findFragmentByTag(WorkoutSummaryFragment::class.java.name)
                ?: childFragmentManager.findFragmentByTag(WorkoutSummaryNFragment::class.java.name)

        if ((weightRepLogFragment != null && weightRepLogFragment.isVisible) ||
            (pausedFrag != null && pausedFrag.isVisible) ||
            (settingFrag != null && settingFrag.isVisible) ||
            (summaryFrag != null && summaryFrag.isVisible)
        ) {
            return
        }

        val fragment =
            WorkoutPausedFragment.newInstance(HomeDataUtils.WorkoutTypes.WORKOUT.value)
        val t = childFragmentManager.beginTransaction()
        fragment.let {
            t.replace(R.id.overlayContainer, fragment, fragment.fragmentTag())
            t.addToBackStack(null)
        }
        t.commit()
    }

    /**
     * The logger opens for the current active index in its own logging_container, so it can sit
     * alongside an overlay.
     */
    private fun startLoggingFragment() {
        val fragment =
            WeightRepLogFragment.instance(
                liveViewModel.activeIndex,
            )
        val t = childFragmentManager.beginTransaction()
        fragment.let {
            t.replace(R.id.logging_container, fragment, fragment.fragmentTag())
            t.addToBackStack(null)
        }
        t.commit()
    }

    private fun startTimerDelayFragment() {
        val fragment = TimerOverlayFragment.instance()
        val t = childFragmentManager.beginTransaction()
        fragment.let {
            t.replace(R.id.overlayContainer, fragment, fragment.fragmentTag())
            t.addToBackStack(null)
        }
        t.commit()
    }

    /**
     * Non-cancellable choice. "Yes" completes the workout through the view model. "No" resumes,
     * makes the next page change instant and jumps to the unfinished exercise.
     */
    private fun showUnfinishedExerciseDialog() {
        DialogPopup.setTitle(getString(com.seltafen.fitness.ui.R.string.completeExerciseAlertTitle))
            .setMessage(
                getString(com.seltafen.fitness.ui.R.string.completeExerciseAlertDescription),
            )
            .setPositiveButtonText(getString(com.seltafen.fitness.ui.R.string.yes)) {
                liveViewModel.requestComplete()
            }
            .setNegativeButtonText(getString(com.seltafen.fitness.ui.R.string.no)) {
                requestResume()
                shouldAnimateCellChange = false
                liveViewModel.jumpToUnfinishedExercise()
            }
            .isCancellable(false)
            .show(childFragmentManager)
    }

    /**
     * Logs the finish events, then opens a summary overlay. The body-part feedback variant is used
     * when the workout supports it. Both variants get the chronometer's elapsed seconds and the
     * program meta from the arguments.
     */
    private fun onWorkoutFinish() {
        HubSpotManager.logHubSpotEvent("client_logged_workout")
        AnalyticsUtils.logEvent(
            "screen_launched_wo_summary",
            hashMapOf(
                "workout_id" to AnalyticsUtils.getWorkoutId(),
                "plan_day" to AnalyticsUtils.getPlanDayDiff().toString(),
            ),
        )
        workout?.let {
            val fragment =
                if (WorkoutUtils.isBodyPartFeedbackAvailableFor(it)) {
                    WorkoutSummaryNFragment.newInstance(
                        it,
                        chronometerHelper.getCompletedTimeInSec().toInt(),
                        HomeDataUtils.WorkoutTypes.WORKOUT.value,
                        arguments?.getParcelable("program_meta"),
                    )
                } else {
                    WorkoutSummaryFragment.newInstance(
                        it,
                        chronometerHelper.getCompletedTimeInSec().toInt(),
                        HomeDataUtils.WorkoutTypes.WORKOUT.value,
                        arguments?.getParcelable("program_meta"),
                    )
                }

            val t = childFragmentManager.beginTransaction()
            fragment.let { f ->
                t.replace(R.id.overlayContainer, f, f.fragmentTag())
                t.addToBackStack(null)
            }
            t.commit()
        }
    }

    /**
     * Order: the pending delayed pause is cancelled before the view model store is cleared. The
     * page callback is removed, the day-wise repository copies are cleared, and portrait is
     * restored.
     */
    override fun onDestroyView() {
        liveViewModel.cancelDelayedPause()
        viewModelStore.clear()
        _binding?.workoutPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        WorkoutDayWiseRepository.setLocalCopy(null)
        WorkoutDayWiseRepository.setLocalExerciseInfoCopy(null)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroyView()
    }

    /**
     * Both bar colors are returned as color resource ids for the base fragment to apply.
     */
    override fun navigationBarColor(): Int {
        return com.seltafen.fitness.ui.R.color.live_workout_ex_header_bg
    }

    override fun statusBarColor(): Int {
        return com.seltafen.fitness.ui.R.color.live_workout_bg
    }

    /**
     * Re-lays the screen for the new orientation without recreating the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        orientationUiHandling(newConfig.orientation)
    }

    /**
     * Reconnects the ConstraintSet anchors for the orientation, applies them, then fixes sizes and
     * status bar visibility. It ends by re-running the picker layout, so the picker matches the
     * new axis.
     */
    private fun orientationUiHandling(orientation: Int) {
        val binding = _binding ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        when (orientation) {
            // Landscape: the pager and backgrounds reach the top, the progress bar sits under the
            // pause button, the picker sits to the right of the pager, and the divider becomes a
            // vertical line along the pager's end.
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape
                constraintSet.connect(
                    binding.workoutPager.id,
                    ConstraintSet.TOP,
                    binding.constraintLayout.id,
                    ConstraintSet.TOP,
                )
                constraintSet.connect(
                    binding.workoutPager.id,
                    ConstraintSet.BOTTOM,
                    binding.constraintLayout.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.blurImageBg.id,
                    ConstraintSet.TOP,
                    binding.constraintLayout.id,
                    ConstraintSet.TOP,
                )

                constraintSet.connect(
                    binding.blurImageBgView.id,
                    ConstraintSet.TOP,
                    binding.constraintLayout.id,
                    ConstraintSet.TOP,
                )

                constraintSet.connect(
                    binding.videoProgress.id,
                    ConstraintSet.TOP,
                    binding.pause.id,
                    ConstraintSet.BOTTOM,
                )
                // Without the bottom anchor, the progress bar hangs from its top edge under the
                // pause button.
                constraintSet.clear(
                    binding.videoProgress.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.exPickerContainer.id,
                    ConstraintSet.START,
                    binding.workoutPager.id,
                    ConstraintSet.END,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.BOTTOM,
                    binding.constraintLayout.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.TOP,
                    binding.videoProgress.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.END,
                    binding.workoutPager.id,
                    ConstraintSet.END,
                )

                constraintSet.clear(binding.dividerLineView.id, ConstraintSet.START)

                constraintSet.applyTo(binding.constraintLayout)

                showBottomView(false)

                // Android 11 and later hide the status bar through the insets controller, and
                // older releases use the fullscreen UI flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity?.window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    @Suppress("DEPRECATION")
                    activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                }

                (binding.dividerLineView.layoutParams as ConstraintLayout.LayoutParams).height = 0
                (binding.dividerLineView.layoutParams as ConstraintLayout.LayoutParams).width =
                    resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_1)

                (binding.exPickerContainer.layoutParams as ConstraintLayout.LayoutParams).height =
                    getScreenHeight() - liveViewModel.headerHeight

                (binding.workoutPager.layoutParams as ConstraintLayout.LayoutParams).height =
                    getScreenHeight()
            }
            // Portrait: the pager spans from space1 down to bottomBarrier. The progress bar is
            // anchored top and bottom to the pager's top, so it centers on that edge. The divider
            // runs the full width at the pager's bottom.
            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait
                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.BOTTOM,
                    binding.workoutPager.id,
                    ConstraintSet.BOTTOM,
                )
                constraintSet.connect(
                    binding.workoutPager.id,
                    ConstraintSet.TOP,
                    binding.space1.id,
                    ConstraintSet.BOTTOM,
                )
                constraintSet.connect(
                    binding.workoutPager.id,
                    ConstraintSet.BOTTOM,
                    binding.bottomBarrier.id,
                    ConstraintSet.TOP,
                )

                constraintSet.connect(
                    binding.blurImageBg.id,
                    ConstraintSet.TOP,
                    binding.space1.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.blurImageBgView.id,
                    ConstraintSet.TOP,
                    binding.space1.id,
                    ConstraintSet.BOTTOM,
                )
                constraintSet.connect(
                    binding.videoProgress.id,
                    ConstraintSet.TOP,
                    binding.workoutPager.id,
                    ConstraintSet.TOP,
                )

                constraintSet.connect(
                    binding.videoProgress.id,
                    ConstraintSet.BOTTOM,
                    binding.workoutPager.id,
                    ConstraintSet.TOP,
                )

                constraintSet.connect(
                    binding.exPickerContainer.id,
                    ConstraintSet.START,
                    binding.constraintLayout.id,
                    ConstraintSet.START,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.BOTTOM,
                    binding.workoutPager.id,
                    ConstraintSet.BOTTOM,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.START,
                    binding.constraintLayout.id,
                    ConstraintSet.START,
                )

                constraintSet.connect(
                    binding.dividerLineView.id,
                    ConstraintSet.END,
                    binding.constraintLayout.id,
                    ConstraintSet.END,
                )

                // Clearing the top anchor leaves the divider hanging from the pager's bottom with
                // a fixed 1-unit height.
                constraintSet.clear(binding.dividerLineView.id, ConstraintSet.TOP)

                constraintSet.applyTo(binding.constraintLayout)

                (binding.dividerLineView.layoutParams as ConstraintLayout.LayoutParams).height =
                    resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_1)
                (binding.dividerLineView.layoutParams as ConstraintLayout.LayoutParams).width =
                    0

                // A pager height of 0 means it fills the span between space1 and bottomBarrier.
                showBottomView(true)

                (binding.workoutPager.layoutParams as ConstraintLayout.LayoutParams).height = 0

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity?.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
                } else {
                    // A value of 0 clears the fullscreen flag that landscape set, so the status
                    // bar shows again.
                    @Suppress("DEPRECATION")
                    activity?.window?.decorView?.systemUiVisibility = 0
                }
            }
        }

        pickerModeUiHandling(orientation)
    }

    /**
     * Sizes the picker and the pager for picker mode. Landscape splits the width, so 2400 px gives
     * 1200 px each. Portrait gives the picker 40% of the height, so 2000 px gives 800 px. With
     * picker mode off, the picker collapses and the pager takes the full width.
     */
    private fun pickerModeUiHandling(orientation: Int) {
        val binding = _binding ?: return

        val picker = liveViewModel.pickerMode.value ?: false
        if (picker) {
            // Scrolls 100 ms later so that the picker has a chance to size first, and skips the
            // scroll once the fragment is detached.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDetached) return@postDelayed
                frag?.scrollToIndexWithoutAnimation(binding.workoutPager.currentItem)
            }, 100)
            binding.ivListMenu.setImageResource(R.drawable.ic_fullscreen)
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    binding.exPickerContainer.animateToWidth(getScreenWidth() / 2)
                    binding.workoutPager.animateToWidth(getScreenWidth() / 2)
                }
                else -> {
                    val height = (getScreenHeight() * 0.4).toInt()
                    binding.exPickerContainer.animateToHeight(height)
                }
            }
        } else {
            binding.ivListMenu.setImageResource(R.drawable.ic_list_menu)
            // This branch reads the live configuration instead of the orientation argument. The
            // picker collapses to 1 px of height in portrait and to 0 width otherwise.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.exPickerContainer.animateToHeight(1)
            } else {
                binding.exPickerContainer.animateToWidth(0)
            }
            binding.workoutPager.animateToWidth(getScreenWidth())
        }
    }

    /**
     * Shows or hides the upcoming-exercise bar and the previous button together.
     */
    private fun showBottomView(visibility: Boolean) {
        Visibility(
            visibility,
            _binding?.nextExerciseView,
            _binding?.prevExerciseBtn,
        )
    }
}
