/*
 * Shows the paused screen over a running workout or cardio session and turns its four buttons into
 * actions on the session's view model. The "WorkoutType" argument set by newInstance decides, at
 * view setup, which view model class is fetched from the parent fragment's scope, and which label
 * texts appear. That fetch shares state with the running session. Resume pops this fragment and
 * tells the parent to continue. Mark complete stops fitness recording and flags the finish.
 * Save-and-quit, and quit after a confirm dialog, stop recording and pop the activity back stack.
 * Orientation changes only move the quit button's bottom margin.
 */
package com.seltafen.fitness.ui.workout.workoutprogress

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutPausedBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.BaseWorkoutViewModel
import com.seltafen.fitness.ui.workout.LiveCardioFragment
import com.seltafen.fitness.ui.workout.LiveCardioViewModel
import com.seltafen.fitness.ui.workout.LiveWorkoutFragment
import com.seltafen.fitness.ui.workout.LiveWorkoutViewModel
import com.seltafen.fitness.ui.workout.SingleVideoFragment
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

class WorkoutPausedFragment : BaseFragment<LiveWorkoutViewModel, FragmentWorkoutPausedBinding>(),
    FragmentNavigation,
    View.OnClickListener {

    /**
     * Injected for the base class. Every button action goes through liveViewModel instead.
     */
    override val viewModel: LiveWorkoutViewModel by inject()
    val appPreference: AppPreference by inject<AppPreference>()

    /**
     * Assigned only in viewInitialization when arguments exist, and it must be set before any
     * click handler runs.
     */
    lateinit var liveViewModel: BaseWorkoutViewModel
    lateinit var pausedText: String
    lateinit var quitText: String
    lateinit var resumeText: String

    companion object {
        /**
         * The type is stored under "WorkoutType", the key viewInitialization reads back to pick
         * the view model and texts.
         */
        fun newInstance(type: String): WorkoutPausedFragment {
            val fragment = WorkoutPausedFragment()
            val bundle = Bundle()
            bundle.putString("WorkoutType", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkoutPausedBinding {
        return FragmentWorkoutPausedBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        // Argument order matters: the first view gets the accent-tinted highlight and the next
        // three get the normal background.
        changeBackground(
            binding.btnResume,
            binding.btnMarkComplete,
            binding.btnQuitWorkout,
            binding.tvSaveAndQuit
        )
        // Without arguments no view model is fetched and no click listeners are attached.
        arguments?.let {
            // Any type other than WORKOUT, including null, falls to the cardio view model.
            if (it.getString("WorkoutType") == HomeDataUtils.WorkoutTypes.WORKOUT.value) {
                // Scoping to the parent fragment returns the instance the parent already holds, so
                // pause actions act on the live session. The factory is used only if none exists
                // yet.
                liveViewModel = ViewModelProviders.of(
                    requireParentFragment(),
                    LiveWorkoutViewModel.PrefViewModelFactory(
                        requireActivity().application,
                        appPreference
                    )
                ).get(LiveWorkoutViewModel::class.java)
            } else {
                liveViewModel = ViewModelProviders.of(
                    requireParentFragment(),
                    LiveCardioViewModel.PrefViewModelFactory(
                        requireActivity().application,
                        appPreference
                    )
                ).get(LiveCardioViewModel::class.java)
            }

            binding.btnQuitWorkout.setOnClickListener(this)
            binding.btnMarkComplete.setOnClickListener(this)
            binding.tvSaveAndQuit.setOnClickListener(this)
            binding.btnResume.setOnClickListener(this)

            // Workout reads as session plus paused, and cardio reads as cardio plus paused.
            when (arguments?.getString("WorkoutType")) {
                HomeDataUtils.WorkoutTypes.WORKOUT.value -> {
                    resumeText = getString(com.seltafen.fitness.ui.R.string.resume)
                    quitText = getString(com.seltafen.fitness.ui.R.string.quit)
                    pausedText = getString(com.seltafen.fitness.ui.R.string.session) + " " + getString(com.seltafen.fitness.ui.R.string.paused)
                }
                HomeDataUtils.WorkoutTypes.CARDIO.value -> {
                    resumeText = getString(com.seltafen.fitness.ui.R.string.resume)
                    quitText = getString(com.seltafen.fitness.ui.R.string.quit)
                    pausedText = getString(com.seltafen.fitness.ui.R.string.cardio) + " " + getString(com.seltafen.fitness.ui.R.string.paused)
                }
            }

            binding.btnQuitWorkout.text = quitText
            binding.btnResume.text = resumeText
            binding.tvPausedText.text = pausedText
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnQuitWorkout -> {
                showPopup()
            }
            // Unlike the quit paths, this does not pop the back stack itself; it sets the shared
            // finish LiveData and then calls markComplete.
            R.id.btnMarkComplete -> {
                GoogleFitApi.stopWorkoutRecording(requireActivity())
                liveViewModel.workoutFinishLiveData.value = true
                liveViewModel.markComplete()
            }
            R.id.tvSaveAndQuit -> {
                // The session is saved for later before the screen closes.
                liveViewModel.completeLater()
                finishWorkout()
            }
            R.id.btnResume -> {
                onWorkoutResume()
            }
        }
    }

    private fun finishWorkout() {
        // When detached, neither is recording stopped nor the stack popped. The pop uses the
        // activity's manager, not the parent's.
        activity?.let {
            GoogleFitApi.stopWorkoutRecording(it)
            it.supportFragmentManager.popBackStack()
        }
    }

    private fun showPopup() {
        // Yes purges the day's data and then finishes. No, or a cancel, only dismisses.
        DialogPopup.setTitle(getString(com.seltafen.fitness.ui.R.string.quitWorkoutTitle))
            .setMessage(getString(com.seltafen.fitness.ui.R.string.quitWorkoutMessage))
            .setPositiveButtonText(getString(com.seltafen.fitness.ui.R.string.yes)) {
                liveViewModel.purgeDayWise()
                finishWorkout()
            }
            .isCancellable(true)
            .setNegativeButtonText(getString(com.seltafen.fitness.ui.R.string.no)) {}
            .show(parentFragmentManager)
    }

    /**
     * Needs at least four views, since indexes 0 to 3 are read directly.
     */
    private fun changeBackground(vararg view: View) {
        activity?.also {
            var drawable: Drawable? =
                ContextCompat.getDrawable(it, R.drawable.background_btn_high)

            // Any '#' is stripped and one is prefixed, so "FF5722" and "#FF5722" parse alike. With
            // no trainer or accent the drawable stays untinted.
            val highColor = TrainerRepository.trainer?.affirmAccent?.let {
                Color.parseColor("#" + it.replace("#", ""))
            }

            highColor?.let {
                drawable?.setTint(it)
            }

            view[0].background = drawable
        } ?: run {
            // Used when the fragment has no activity: the plain highlight resource, untinted.
            view[0].setBackgroundResource(R.drawable.background_btn_high)
        }

        view[1].setBackgroundResource(R.drawable.background_btn_normal)
        view[2].setBackgroundResource(R.drawable.background_btn_normal)
        view[3].setBackgroundResource(R.drawable.background_btn_normal)
    }

    private fun onWorkoutResume() {
        // Removes this fragment from the parent's stack. Then only the cast that matches the
        // parent's actual type runs its resume call.
        parentFragmentManager.popBackStack()
        (parentFragment as? LiveWorkoutFragment)?.onResumeExercise()
        (parentFragment as? LiveCardioFragment)?.onResumeExercise()
        (parentFragment as? SingleVideoFragment)?.requestResume()
    }

    /**
     * Both system bars are black while paused.
     */
    override fun statusBarColor(): Int {
        return R.color.black
    }

    override fun navigationBarColor(): Int {
        return R.color.black
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This is the only caller, so margins change only on a configuration change, not at first
        // display.
        orientationUiHandling(newConfig.orientation)
    }

    /**
     * Portrait gives a bottom margin of dimen_80 and landscape dimen_20; any other orientation
     * value leaves the margins as they are.
     */
    private fun orientationUiHandling(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                (_binding?.btnQuitWorkout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.setMargins(
                        resources.getDimensionPixelSize(R.dimen.dimen_40),
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_40),
                        resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_80)
                    )
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (_binding?.btnQuitWorkout?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.setMargins(
                        resources.getDimensionPixelSize(R.dimen.dimen_40),
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_40),
                        resources.getDimensionPixelSize(com.seltafen.fitness.ui.R.dimen.dimen_20)
                    )
                }
            }
        }
    }
}
