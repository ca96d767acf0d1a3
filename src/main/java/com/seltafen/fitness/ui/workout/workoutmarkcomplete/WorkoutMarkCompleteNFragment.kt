package com.seltafen.fitness.ui.workout.workoutmarkcomplete

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutMarkCompleteNBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.workout.RPE
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleCounterCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleEditorCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleInfoCell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.workout.MarkCompleteViewModel
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutDayWise
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

// Marks a workout complete, or logs one done away from the app: when, how long, how far, energy, heart rate,
// body-part feedback, intensity and notes. The form's checks show on the rows they name, with a message.
class WorkoutMarkCompleteNFragment : BaseFragment<MarkCompleteViewModel, FragmentWorkoutMarkCompleteNBinding>(),
    FormCellListener {

    private val appPreference: AppPreference by inject()

    override val viewModel: MarkCompleteViewModel by lazy {
        ViewModelProvider(this, MarkCompleteViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(MarkCompleteViewModel::class.java)
    }

    // the workout detail the screen was opened from: its totals, set adjustment and tracker sync
    private val detailViewModel: WorkoutDetailViewModel by sharedViewModel()

    private val adapter by lazy { WorkoutMarkCompleteAdapter(this, { onSave() }) }

    private val workout: Workout? get() = arguments?.getParcelable(WORKOUT_DATA)

    // the day last picked on the date row, which a start time picked later falls on
    private var pickedDate: Date? = null

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWorkoutMarkCompleteNBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        binding.rvMarkComplete.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMarkComplete.adapter = adapter
        binding.ivBackButton.setOnClickListener { parentFragmentManager.popBackStack() }

        val wo = workout ?: Workout()
        val isManual = arguments?.getString(WORKOUT_TYPE) == HomeDataUtils.WorkoutTypes.MANUAL.value
        viewModel.markCompleteWorkout = wo
        viewModel.updateManualWorkoutState(isManual, isManual)
        viewModel.updateDistanceTrackingState(arguments?.getBoolean(TRACK_DISTANCE) == true)
        viewModel.setUp(wo, arguments?.getString(SELECTED_DATE) ?: detailViewModel.dayId)

        viewModel.headerUiState.observe(viewLifecycleOwner, EventObserver { binding.tvWorkoutTitle.text = it.workoutName })
        viewModel.mCellListUiState.observe(viewLifecycleOwner) { adapter.submit(it) }
        viewModel.dayWiseLiveData.observe(viewLifecycleOwner) { wrap ->
            val dayWise = wrap?.dayWise
            // "other" is named by the user: its name row starts empty
            showDayWise(viewModel, dayWise, dayWise?.duration?.takeIf { it > 0 },
                if (wo.subType == OTHER) "" else wo.nameLocalized, detailViewModel.currentProgressPercentage)
        }
        viewModel.validationUiState.observe(viewLifecycleOwner, EventObserver { showValidationError(it) })
        viewModel.mIntensityRPESelectorLive.observe(viewLifecycleOwner, EventObserver { (isRpe, value) ->
            pickIntensity(this, viewModel, isRpe, value)
        })
        viewModel.mMarkCompleteFinished.observe(viewLifecycleOwner, EventObserver {
            detailViewModel.isWorkoutStatsEditComplete.postValue(true)
            parentFragmentManager.popBackStack()
        })
        detailViewModel.getMFitnessTrackerData().observe(viewLifecycleOwner) { result ->
            if (result.isSuccessful) viewModel.updateFitnessData(result.data()) else showToast(result.error()?.message)
        }
    }

    private fun onSave() {
        viewModel.validateWorkoutComplete(
            detailViewModel.totalExercisesCount,
            workout?.source ?: detailViewModel.source,
            detailViewModel.adjustedSetMap,
            detailViewModel.groupAdjustedMap,
        )
    }

    // The rows the failed check names show red, and its message shows
    private fun showValidationError(key: String) {
        adapter.items.forEach { cell -> if (cell is UserInputCell) cell.showError = key.contains(cell.key) }
        adapter.notifyDataSetChanged()
        showToast(getString(validationMessage(key)))
    }

    override fun onItemClick(selectedText: String, cell: Cell, position: Int) {
        when ((cell as? SimpleInfoCell)?.key ?: (cell as? SimpleHeaderCell)?.key) {
            "session_date" -> pickDate()
            "session_start_time" -> pickStartTime()
            "session_duration" -> pickDuration()
            "session_rpe" -> viewModel.checkIntensityRpeStatus()
            "session_metrics" -> syncFitnessData()
        }
    }

    override fun onTextChange(changedText: String, cell: Cell) {
        when (cell) {
            is SimpleEditorCell -> viewModel.setNoteFeedback(changedText)
            is SimpleCounterCell -> viewModel.setBodyPartFeedback(changedText, cell)
            is UserInputCell -> when (cell.key) {
                "session_name" -> viewModel.setWorkoutName(changedText)
                "session_total_distance" -> viewModel.setWorkoutDistance(
                    changedText.toDoubleOrNull()?.let { serverUnit(it, "distance") }
                )
                "session_calories" -> viewModel.setCaloriesState(changedText.toIntOrNull())
                "session_min_heart_rate" -> viewModel.setMinHrState(changedText.toIntOrNull())
                "session_avg_heart_rate" -> viewModel.setAvgHrState(changedText.toIntOrNull())
                "session_max_heart_rate" -> viewModel.setMaxHrState(changedText.toIntOrNull())
            }
        }
    }

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}

    override fun onImageClicked(cell: Cell) {
        if ((cell as? SimpleHeaderCell)?.key == "session_metrics") syncFitnessData()
    }

    private fun pickDate() {
        val cal = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val date = Calendar.getInstance().apply { set(y, m, d) }.time
            pickedDate = date
            viewModel.updateSelectedDate(date)
        }, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]).apply {
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    private fun pickStartTime() {
        val cal = Calendar.getInstance()
        TimePickerDialog(requireContext(), { _, h, min ->
            val start = Calendar.getInstance().apply {
                time = pickedDate ?: viewModel.selectedStartDate ?: Date()
                set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, min)
            }.time
            viewModel.selectedStartDate = start
            viewModel.updateStartTime(start)
        }, cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE], false).show()
    }

    // 5 minutes to 5 hours, in 5-minute steps
    private fun pickDuration() {
        val minutes = (5..300 step 5).toList()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.duration)
            .setItems(minutes.map { "$it ${getString(R.string.mins)}" }.toTypedArray()) { _, which ->
                viewModel.updateSelectedDuration(minutes[which] * 60)
            }.show()
    }

    // Energy and heart rate over the workout's time from the connected tracker
    private fun syncFitnessData() {
        val duration = viewModel.workoutDuration ?: 0
        val start = Calendar.getInstance().apply { time = viewModel.selectedStartDate ?: Date() }
        val end = (start.clone() as Calendar).apply { add(Calendar.SECOND, duration) }
        when {
            GoogleFitApi.checkGoogleFitStatus(requireContext()) -> detailViewModel.getFitnessDataViaGoogleFit(duration, start, end)
            FitBitApiManager.isAuthorized() -> detailViewModel.getFitnessDataViaFitBit(duration, start)
            else -> showToast(getString(R.string.woSyncNotAvailable))
        }
    }

    companion object {
        // The form's rows filled from the day's progress document
        fun showDayWise(viewModel: MarkCompleteViewModel, dayWise: WorkoutDayWise?, duration: Int?, title: String?, progress: Double) {
            viewModel.updateUiState(
                startTime = dayWise?.start_time,
                cals = dayWise?.cals?.takeIf { it > 0 },
                max_hr = dayWise?.max_hr?.takeIf { it > 0 },
                min_hr = dayWise?.min_hr?.takeIf { it > 0 },
                avg_hr = dayWise?.avg_hr?.takeIf { it > 0 },
                feedback = dayWise?.feedbackV2,
                notes = dayWise?.notes.orEmpty(),
                duration = duration,
                distance = dayWise?.distance,
                title = title,
                currentProgressPercentage = progress,
            )
        }

        // The message of the first check a workout log failed (the keys of its rows)
        fun validationMessage(key: String): Int = when (key) {
            "session_name" -> R.string.markCompleteNameMissing
            "session_total_distance" -> R.string.markCompleteDistanceMissing
            "session_min_heart_rate" + "session_max_heart_rate" -> R.string.markCompleteHeartRateRange
            "session_min_heart_rate" + "session_avg_heart_rate" -> R.string.markCompleteAvgBelowMin
            "session_avg_heart_rate" + "session_max_heart_rate" -> R.string.markCompleteAvgAboveMax
            else -> R.string.markCompleteMinAboveMax
        }

        // How hard it felt: the RPE 1-10, or the 3-step feedback
        fun pickIntensity(fragment: Fragment, viewModel: MarkCompleteViewModel, isRpe: Boolean, value: Int) {
            val context = fragment.requireContext()
            val items = if (isRpe) RPE.values().map { WorkoutUtils.getRpeTitle(context, it.value) }
            else WorkoutUtils.workoutFeedbackList.map { it.second }
            AlertDialog.Builder(context)
                .setTitle(R.string.intensity)
                .setSingleChoiceItems(items.toTypedArray(), if (isRpe) value - 1 else WorkoutUtils.getFeedbackValue(value)) { dialog, which ->
                    viewModel.updateIntensityFeedback(if (isRpe) which + 1 else which)
                    dialog.dismiss()
                }.show()
        }

        private const val WORKOUT_DATA = "workoutData"
        private const val WORKOUT_TYPE = "workout_type"
        private const val TRACK_DISTANCE = "track_distance"
        private const val SELECTED_DATE = "selectedDate"
        private const val OTHER = "o-other"

        fun newInstance(
            workout: Workout?,
            type: String,
            trackDistance: Boolean = false,
            selectedDate: String? = null,
        ) = WorkoutMarkCompleteNFragment().apply {
            arguments = Bundle().apply {
                putParcelable(WORKOUT_DATA, workout)
                putString(WORKOUT_TYPE, type)
                putBoolean(TRACK_DISTANCE, trackDistance || workout?.isDistanceEnabled == true)
                putString(SELECTED_DATE, selectedDate)
            }
        }
    }
}
