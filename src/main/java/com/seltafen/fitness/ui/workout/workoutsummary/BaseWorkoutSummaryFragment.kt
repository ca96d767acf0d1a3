package com.seltafen.fitness.ui.workout.workoutsummary

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.workout.MarkCompleteViewModel
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date

/**
 * The summary after a guided workout or cardio session: its time, energy and heart rate (synced from the
 * connected tracker), how hard it felt and notes; done saves them with the day's progress, complete.
 */
abstract class BaseWorkoutSummaryFragment<VB : ViewBinding> : BaseFragment<MarkCompleteViewModel, VB>() {

    protected val appPreference: AppPreference by inject()

    override val viewModel: MarkCompleteViewModel by lazy {
        ViewModelProvider(this, MarkCompleteViewModel.PrefViewModelFactory(requireActivity().application, appPreference))
            .get(MarkCompleteViewModel::class.java)
    }

    // the workout detail the session was started from: tracker sync
    private val detailViewModel: WorkoutDetailViewModel by sharedViewModel()

    protected val workout: Workout? get() = arguments?.getParcelable(WORKOUT_DATA)
    protected val duration: Int get() = arguments?.getInt(DURATION) ?: 0

    // the summary's rows as the log form gives them
    protected var cells: List<Cell> = emptyList()

    abstract fun onCells(cells: List<Cell>)

    override fun viewInitialization(view: View) {
        val wo = workout ?: return
        val local = WorkoutDayWiseRepository.localCopy
        val dayWise = local?.dayWise
        viewModel.markCompleteWorkout = wo
        viewModel.workout = wo
        viewModel.dayId = local?.id?.substringBefore(':')
        viewModel.updateDistanceTrackingState(wo.isDistanceEnabled)
        viewModel.mCellListUiState.observe(viewLifecycleOwner) {
            cells = it
            onCells(it)
        }
        viewModel.validationUiState.observe(viewLifecycleOwner, EventObserver {
            showToast(getString(WorkoutMarkCompleteNFragment.validationMessage(it)))
        })
        viewModel.mMarkCompleteFinished.observe(viewLifecycleOwner, EventObserver { activity?.finish() })
        detailViewModel.getMFitnessTrackerData().observe(viewLifecycleOwner) { result ->
            if (result.isSuccessful) viewModel.updateFitnessData(result.data())
        }
        WorkoutMarkCompleteNFragment.showDayWise(viewModel, dayWise, duration, wo.nameLocalized, 100.0)
        if (isTrackerConnected()) syncFitnessData()
    }

    protected fun isTrackerConnected(): Boolean =
        (appPreference.isGoogleFitEnabled() && GoogleFitApi.checkGoogleFitStatus(requireContext())) ||
            (appPreference.isFitbitEnabled() && FitBitApiManager.isAuthorized())

    // A value of the log form's row [key]
    protected fun valueOf(key: String): String? = cells.filterIsInstance<UserInputCell>().firstOrNull { it.key == key }?.value

    // Energy and heart rate over the session's time from the connected tracker
    protected fun syncFitnessData() {
        val start = Calendar.getInstance().apply {
            time = WorkoutDayWiseRepository.localCopy?.dayWise?.start_time?.toDate() ?: Date(System.currentTimeMillis() - duration * 1000L)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.SECOND, duration) }
        when {
            GoogleFitApi.checkGoogleFitStatus(requireContext()) -> detailViewModel.getFitnessDataViaGoogleFit(duration, start, end)
            FitBitApiManager.isAuthorized() -> detailViewModel.getFitnessDataViaFitBit(duration, start)
            else -> showToast(getString(R.string.woSyncNotAvailable))
        }
    }

    // The whole log form, to change what the summary shows
    protected fun editLog() {
        addFragments(
            requireActivity() as BaseActivity<*, *>,
            WorkoutMarkCompleteNFragment.newInstance(workout, arguments?.getString(WORKOUT_TYPE).orEmpty()),
            R.id.workout_details, addToBackStack = true, shouldAddAnimation = true,
        )
    }

    // Done: what the summary shows is saved with the day's progress, complete
    protected fun save() {
        val dayWise = WorkoutDayWiseRepository.localCopy?.dayWise
        val wo = workout
        viewModel.validateWorkoutComplete(
            dayWise?.exCount ?: 0,
            wo?.source ?: dayWise?.source ?: "schedule",
            wo?.setAdjustment,
            wo?.groupAdjustment,
        )
    }

    companion object {
        const val WORKOUT_DATA = "workoutData"
        const val DURATION = "duration"
        const val WORKOUT_TYPE = "workout_type"
        const val PROGRAM_META = "program_meta"

        fun summaryArguments(workout: Workout, duration: Int, type: String, programMeta: ProgramMeta?) = Bundle().apply {
            putParcelable(WORKOUT_DATA, workout)
            putInt(DURATION, duration)
            putString(WORKOUT_TYPE, type)
            putParcelable(PROGRAM_META, programMeta)
        }
    }
}
