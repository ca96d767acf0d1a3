/*
 * Shows one cardio timer page inside a parent fragment, driving the timer text and a progress ring
 * from a LiveCardioViewModel scoped to that parent. On view setup it picks a header layout from
 * the workout's duration and distance. If arguments hold a position, it then subscribes to tick,
 * pause and start events and wires the buttons. Tick and start events are handled only when the
 * view model's active index equals this page's position, while pause events reach every page.
 * Starting a cell sets visibility and constraints and launches the ring animation.
 */
package com.seltafen.fitness.ui.workout

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentCardioTimerBinding
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.setFontSize
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.duration
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CardioTimerFragment : BaseFragment<LiveCardioViewModel, FragmentCardioTimerBinding>() {

    /**
     * Assigned in viewInitialization before any observer or listener that reads it is registered.
     * It is a different instance from viewModel, which initViews still reads for the countdown
     * value.
     */
    lateinit var liveViewModel: LiveCardioViewModel
    val appPreference: AppPreference by inject()

    override val viewModel: LiveCardioViewModel by sharedViewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCardioTimerBinding {
        return FragmentCardioTimerBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // Scoping to the parent fragment gives every page hosted by the same parent one shared
        // LiveCardioViewModel, so the pages see the same active index and events.
        liveViewModel = ViewModelProviders.of(
            requireParentFragment(),
            LiveCardioViewModel.PrefViewModelFactory(
                requireActivity().application,
                appPreference
            )
        )
            .get(LiveCardioViewModel::class.java)

        val binding = get_binding() ?: return
        // Distance-only workout: the big timer text shows the distance to one decimal with a unit
        // suffix. The tick observer never overwrites it, because it requires a positive duration.
        if ((liveViewModel.workout?.duration ?: 0) == 0 &&
            (liveViewModel.workout?.distance ?: 0.0) > 0.0
        ) {
            binding.tvTimer.text =
                liveViewModel.workout?.distance?.let { localUnit(it, "distance").format(1) }.toString()
            binding.tvTimerSuffix.text = localUnit("distance")
            Visibility(true, binding.tvTimerSuffix)
        } else if ((liveViewModel.workout?.duration ?: 0) > 0 &&
            (liveViewModel.workout?.distance ?: 0.0) > 0.0
        ) {
            // Both duration and distance are positive, so the timer counts time and the distance
            // goes in its own view.
            Visibility(true, binding.tvDistanceValue)

            val distanceSuffix = "${
                liveViewModel.workout?.distance?.let { localUnit(it, "distance") }?.format(
                    1
                )
            } ${localUnit("distance")}"
            val string = SpannableString(distanceSuffix)

            val typeFace = ResourcesCompat.getFont(requireContext(), R.font.montserratbold)
            if (typeFace != null) {
                // The span length is recomputed from the same expression, so only the number is
                // bold and the space and unit keep the default font. For a text "5.2" plus a space
                // and the unit, it covers indices 0 to 3.
                string.setSpan(
                    CustomTypefaceSpan("", typeFace),
                    0,
                    liveViewModel.workout?.distance?.let { localUnit(it, "distance") }?.format(1).toString()
                        .length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // Enlarges the same number-only range 1.8 times.
            string.setFontSize(
                1.8f,
                0,
                liveViewModel.workout?.distance?.let { localUnit(it, "distance") }?.format(1)
                    .toString().length
            )
            binding.tvDistanceValue.text = string
        }

        // Without arguments, none of the observers or click listeners below are registered.
        arguments?.let {
            val position = it.getInt(KEY_POSITION)

            liveViewModel.cardioTimerLiveData.observe(viewLifecycleOwner, Observer {
                // Every page observes the same LiveData, so the position check keeps inactive
                // pages from showing another page's time.
                if (liveViewModel.activeIndex == position) {
                    if ((liveViewModel.workout?.duration ?: 0) > 0)
                        binding.tvTimer.text = formatMinutesOfExercise(it)
                }
            })

            // Not filtered by position: every page pauses or resumes its own ring.
            liveViewModel.pauseListener.observe(viewLifecycleOwner, Observer {
                updateState()
            })

            liveViewModel.startWorkoutLiveData.observe(viewLifecycleOwner, Observer {
                if (it == true && liveViewModel.activeIndex == position) {
                    val exerciseCell = liveViewModel.activeCell ?: return@Observer
                    initViews(exerciseCell)
                }
            })

            binding.liisPause.setOnClickListener {
                // While already paused, taps are ignored. The parent shows its paused screen
                // before the view model is asked to pause.
                if (liveViewModel.pauseListener.value != true) {

                    (parentFragment as? LiveCardioFragment)?.startPausedFragment()
                    liveViewModel.requestPause()
                }
            }

            binding.tvPauseSession.setOnClickListener {
                if (liveViewModel.pauseListener.value != true) {

                    (parentFragment as? LiveCardioFragment)?.startPausedFragment()
                    liveViewModel.requestPause()
                }
            }

            binding.tvEndSession.setOnClickListener {
                // Ending the session advances the view model through moveToNext rather than
                // stopping it.
                liveViewModel.moveToNext()
            }
        }
    }

    private fun initViews(exerciseCell: CardioCell) {
        val binding = get_binding() ?: return

        // A cell without a cardioWorkout hides the name and rotation counter. showEndWorkout
        // switches between the single pause icon and the pause/end text pair.
        if (exerciseCell.cardioWorkout == null) {
            Visibility(false, binding.exerciseName, binding.tvRotationText, binding.tvRotationSuffix)
            Visibility(
                !exerciseCell.showEndWorkout,
                binding.liisPause
            )
            Visibility(
                exerciseCell.showEndWorkout,
                binding.tvPauseSession,
                binding.tvEndSession
            )
            if (exerciseCell.showEndWorkout) {
                // With the end buttons shown, the ring's bottom is tied to the parent with a 0.25
                // vertical bias. Otherwise the bottom constraint is only cleared.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.progressView.parent as ConstraintLayout)
                constraintSet.clear(R.id.progressView, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    R.id.progressView,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.setVerticalBias(R.id.progressView, 0.25f)
                constraintSet.applyTo(binding.progressView.parent as ConstraintLayout)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.progressView.parent as ConstraintLayout)
                constraintSet.clear(R.id.progressView, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.progressView.parent as ConstraintLayout)
            }

            // Already-completed seconds from the repository's local copy are subtracted so the
            // ring resumes part-way. For a duration of 600 and 150 completed, it animates for 450
            // seconds.
            val completed = WorkoutDayWiseRepository.localCopy?.dayWise?.completed ?: 0

            if ((liveViewModel.workout?.duration ?: 0) > 0) {
                val progressDuration =
                    (exerciseCell.workout.duration ?: 0) - completed
                startProgressAnimation(
                    progressDuration, exerciseCell.workout.duration
                        ?: 0
                )
            } else if ((liveViewModel.workout?.distance ?: 0.0) > 0.0) {
                // Distance-only workouts get no timed animation; the ring is reset to empty.
                binding.progress.cancelAnimation()
                binding.progress.progress = 0f
            } else {
                // With neither duration nor distance, the countdown length comes from the
                // activity-shared viewModel.
                startProgressAnimation(
                    (viewModel.nonDurationDountdownValue) - completed,
                    (viewModel.nonDurationDountdownValue)
                )
            }
        } else {
            binding.exerciseName.text = exerciseCell.title(requireContext())
            // The rotation counter appears only for high-intensity or steady-state types.
            // rotationCount is zero-based, so 0 with 4 rounds reads "1 / 4".
            Visibility(
                exerciseCell.type == CardioHIITType.HIGH_INTENSITY.value || exerciseCell.type == CardioHIITType.STEADY_STATE.value,
                binding.tvRotationText,
                binding.tvRotationSuffix
            )
            binding.tvRotationSuffix.text =
                "${(exerciseCell.rotationCount + 1)} / ${exerciseCell.workout.rounds}"
            // Passing the same value twice yields a starting progress of 0 over the whole cardio
            // duration.
            startProgressAnimation(
                exerciseCell.cardioWorkout.duration(),
                exerciseCell.cardioWorkout.duration()
            )
        }

    }

    /**
     * Computes the elapsed fraction of totalDuration scaled by maxProgress and passes it with
     * duration converted to milliseconds. For 450 of 600 with maxProgress 100, that is progress 25
     * over 450000 ms.
     */
    private fun startProgressAnimation(
        duration: Int,
        totalDuration: Int
    ) {
        val binding = get_binding() ?: return
        // Cancels any running animation so a newly started cell does not overlap the previous one.
        binding.progress.cancelAnimation()
        val progress = (1.0f - (duration.toFloat() / totalDuration.toFloat())) * (binding.progress.maxProgress)
        binding.progress.setProgressWithAnimation(
            progress,
            duration * 1000
        )
    }

    private fun updateState() {
        // Reads the LiveData's current value rather than the emitted one, so both paths agree.
        if (liveViewModel.pauseListener.value == true)
            get_binding()?.progress?.pauseAnimation()
        else
            get_binding()?.progress?.resumeAnimation()
    }

    companion object {
        private const val KEY_POSITION = "key_position"

        /**
         * Stores the page position in arguments, which viewInitialization reads back to compare
         * with the active index.
         */
        fun instance(position: Int): CardioTimerFragment {
            val fragment = CardioTimerFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Both system bars are black on this screen.
     */
    override fun statusBarColor() = com.seltafen.fitness.R.color.black

    override fun navigationBarColor() = com.seltafen.fitness.R.color.black
}
