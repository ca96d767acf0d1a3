package com.seltafen.fitness.ui.workout.workoutsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentWorkoutSettingBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.workout.BaseWorkoutViewModel
import com.seltafen.fitness.ui.workout.LiveCardioFragment
import com.seltafen.fitness.ui.workout.LiveWorkoutFragment
import com.seltafen.fitness.ui.workout.isAutoJump
import com.seltafen.fitness.ui.workout.isDing
import com.seltafen.fitness.ui.workout.isLogging
import com.seltafen.fitness.ui.workout.isPrepTime
import com.seltafen.fitness.ui.workout.isSpeech
import com.seltafen.fitness.ui.workout.isVideoMuted
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject

/**
 * The settings of a guided workout (auto jump, ding, preparation time, logging, video mute and display, spoken
 * cues), kept as the user's choices; a cardio session shows those that apply to it. Closing resumes the session.
 */
class WorkoutSettingFragment : BaseFragment<BaseWorkoutViewModel, FragmentWorkoutSettingBinding>() {

    private val appPreference: AppPreference by inject()

    // the session's own view model
    override val viewModel: BaseWorkoutViewModel
        get() = (parentFragment as? LiveWorkoutFragment)?.liveViewModel ?: (requireParentFragment() as LiveCardioFragment).liveViewModel

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWorkoutSettingBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        binding.root.isClickable = true
        val isWorkout = arguments?.getString(KEY_TYPE) == HomeDataUtils.WorkoutTypes.WORKOUT.value
        Visibility(isWorkout, binding.switchLog, binding.switchMuteVideo, binding.switchShowVideo, binding.switchExercisePrepTime)

        binding.switchAutoJump.isChecked = appPreference.isAutoJump()
        binding.switchExerciseDing.isChecked = appPreference.isDing()
        binding.switchExercisePrepTime.isChecked = appPreference.isPrepTime()
        binding.switchLog.isChecked = appPreference.isLogging()
        binding.switchMuteVideo.isChecked = appPreference.isVideoMuted() ?: false
        binding.switchShowVideo.isChecked = appPreference.getShowVideo()
        binding.switchSpeechAssistance.isChecked = appPreference.isSpeech()

        binding.switchAutoJump.setOnCheckedChangeListener { _, checked -> appPreference.setAutoScrollEnabled(checked) }
        binding.switchExerciseDing.setOnCheckedChangeListener { _, checked -> appPreference.setExerciseDing(checked) }
        binding.switchExercisePrepTime.setOnCheckedChangeListener { _, checked -> appPreference.setPrepTime(checked) }
        binding.switchLog.setOnCheckedChangeListener { _, checked -> appPreference.setLogRepWeight(checked) }
        binding.switchMuteVideo.setOnCheckedChangeListener { _, checked -> appPreference.setVideoMute(checked) }
        binding.switchShowVideo.setOnCheckedChangeListener { _, checked -> appPreference.setShowVideo(checked) }
        binding.switchSpeechAssistance.setOnCheckedChangeListener { _, checked -> appPreference.setTtsEnabled(checked) }

        binding.ivClose.setOnClickListener { close() }
        binding.topEmptySpace.setOnClickListener { close() }
    }

    private fun close() {
        parentFragmentManager.popBackStack()
        (parentFragment as? LiveWorkoutFragment)?.onResumeExercise()
        (parentFragment as? LiveCardioFragment)?.onResumeExercise()
    }

    companion object {
        private const val KEY_TYPE = "workout_type"

        fun newInstance(type: String): WorkoutSettingFragment = WorkoutSettingFragment().apply {
            arguments = Bundle().apply { putString(KEY_TYPE, type) }
        }
    }
}
