package com.seltafen.fitness.ui.workout.workoutsummary

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutSummaryBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.RPE
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleInfoCell
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.seltafen.fitness.ui.workout.socialshare.SocialShareInfo
import com.seltafen.fitness.utils.startSocialShareActivity
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.util.ConfigUtils

/**
 * The summary of a workout or cardio session: time, energy and heart rate, how hard it felt on a slider (the RPE
 * 1-10, or the 3-step feedback), and done.
 */
class WorkoutSummaryFragment : BaseWorkoutSummaryFragment<FragmentWorkoutSummaryBinding>() {

    private val isRpe: Boolean get() = TrainerRepository.getTrainer()?.isRPEEnabled ?: true

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWorkoutSummaryBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        binding.root.isClickable = true
        binding.bgSummaryView.background = ViewUtils.getGradientDrawable(ConfigUtils.getWorkoutColors(), GradientDrawable.Orientation.TR_BL)
        binding.summaryHeading.text = workout?.nameLocalized
        binding.tvDurationText.text = getString(R.string.duration)
        binding.tvCaloriesBurntText.text = getString(R.string.calories)
        binding.tvHeartRateText.text = getString(R.string.heartRate)
        binding.tvDurationValue.text = duration.formatMinutesOfExercise()
        binding.tvDone.text = getString(R.string.done)
        binding.tvFeedbackText.text = getString(R.string.intensity)
        binding.syncCalories.text = getString(R.string.syncEnergyHeartRate)
        binding.btnShareAStory.setOnClickListener { share() }

        val dayWise = WorkoutDayWiseRepository.localCopy?.dayWise
        val rpe = dayWise?.feedbackV2 ?: WorkoutUtils.getFeedbackV2Value(dayWise?.feedback)
        binding.feedbackSlider.apply {
            valueTo = if (isRpe) RPE.values().size.toFloat() else (WorkoutUtils.workoutFeedbackList.size - 1).toFloat()
            valueFrom = if (isRpe) 1f else 0f
            stepSize = 1f
            value = (if (isRpe) rpe else WorkoutUtils.getFeedbackValue(rpe)).toFloat()
            addOnChangeListener { _, value, fromUser ->
                if (fromUser) viewModel.updateIntensityFeedback(value.toInt())
            }
        }
        binding.tvDone.setOnClickListener { save() }
        binding.syncCalories.setOnClickListener { syncFitnessData() }
        binding.ivEdit.setOnClickListener { editLog() }
        super.viewInitialization(view)
        Visibility(isTrackerConnected(), binding.syncCalories)
    }

    // The share screen with the session's result
    private fun share() = startSocialShareActivity(requireActivity(), SocialShareInfo(
        workout?.nameLocalized, duration,
        exerciseCalories = valueOf("session_calories")?.toDoubleOrNull()?.toInt() ?: 0,
        exerciseAvgHeartRate = valueOf("session_avg_heart_rate")?.toDoubleOrNull()?.toInt() ?: 0,
        programMeta = arguments?.getParcelable(PROGRAM_META),
    ))

    override fun onCells(cells: List<Cell>) {
        val binding = _binding ?: return
        binding.tvCaloriesBurntValue.text = valueOf("session_calories").orEmpty().ifEmpty { "-" }
        binding.tvHeartRateValue.text = valueOf("session_avg_heart_rate").orEmpty().ifEmpty { "-" }
        binding.tvWorkoutFeedbackText.text = cells.filterIsInstance<SimpleInfoCell>().firstOrNull { it.key == "session_rpe" }?.value
    }

    companion object {
        fun newInstance(workout: Workout, duration: Int, type: String, programMeta: ProgramMeta?) =
            WorkoutSummaryFragment().apply { arguments = summaryArguments(workout, duration, type, programMeta) }
    }
}
