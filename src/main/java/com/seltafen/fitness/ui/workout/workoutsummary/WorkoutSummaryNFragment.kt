package com.seltafen.fitness.ui.workout.workoutsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutSummaryNBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.cell.WorkoutSummaryHeaderCell
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleCounterCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleEditorCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleInfoCell
import com.seltafen.fitness.ui.genericCells.BaseButtonCell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.WorkoutSummaryAdapter
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate.WorkoutSummaryFooterCell
import com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate.WorkoutSummaryHeaderPlaceholderCell
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.data.Workout
import com.seltafen.repository.util.ConfigUtils

/**
 * The summary of a workout whose coach asks for body-part feedback: the header with time, energy and heart rate,
 * then the feedback per body part, how hard it felt and notes, and done.
 */
class WorkoutSummaryNFragment : BaseWorkoutSummaryFragment<FragmentWorkoutSummaryNBinding>(), FormCellListener {

    private val adapter by lazy { WorkoutSummaryAdapter(this) }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWorkoutSummaryNBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        val binding = _binding ?: return
        binding.root.isClickable = true
        binding.rvSummary.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSummary.adapter = adapter
        adapter.submit(listOf(WorkoutSummaryHeaderPlaceholderCell))
        binding.summaryHeading.text = workout?.nameLocalized
        binding.ivEdit.setOnClickListener { editLog() }
        viewModel.mIntensityRPESelectorLive.observe(viewLifecycleOwner, EventObserver { (isRpe, value) ->
            WorkoutMarkCompleteNFragment.pickIntensity(this, viewModel, isRpe, value)
        })
        super.viewInitialization(view)
    }

    override fun onCells(cells: List<Cell>) {
        val header = WorkoutSummaryHeaderCell(
            workout?.nameLocalized.orEmpty(),
            getString(R.string.duration), duration.formatMinutesOfExercise(),
            getString(R.string.calories), valueOf("session_calories").orEmpty().ifEmpty { "-" },
            getString(R.string.heartRate), valueOf("session_avg_heart_rate").orEmpty().ifEmpty { "-" },
            ConfigUtils.getWorkoutColors(),
            syncCtaEnabled = isTrackerConnected(),
        )
        // the time and metrics show in the header
        val form = cells.filterNot {
            it is BaseButtonCell ||
                (it is SimpleInfoCell && it.key in TIME_KEYS) ||
                (it is SimpleHeaderCell && it.key == "session_metrics") ||
                (it is UserInputCell && it.key in METRIC_KEYS)
        }
        adapter.submit(listOf<Cell>(header) + form + WorkoutSummaryFooterCell(getString(R.string.done)))
    }

    override fun onItemClick(selectedText: String, cell: Cell, position: Int) {
        when {
            selectedText == "session_done" -> save()
            selectedText == "session_edit_cta" -> editLog()
            selectedText == "session_sync_cta" -> syncFitnessData()
            (cell as? SimpleInfoCell)?.key == "session_rpe" -> viewModel.checkIntensityRpeStatus()
        }
    }

    override fun onTextChange(changedText: String, cell: Cell) {
        when (cell) {
            is SimpleEditorCell -> viewModel.setNoteFeedback(changedText)
            is SimpleCounterCell -> viewModel.setBodyPartFeedback(changedText, cell)
            is UserInputCell -> if (cell.key == "session_total_distance") viewModel.setWorkoutDistance(changedText.toDoubleOrNull()?.let { serverUnit(it, "distance") })
        }
    }

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}

    override fun onImageClicked(cell: Cell) {}

    companion object {
        private val TIME_KEYS = listOf("session_date", "session_start_time", "session_duration")
        private val METRIC_KEYS = listOf("session_calories", "session_min_heart_rate", "session_avg_heart_rate", "session_max_heart_rate", "session_name")

        fun newInstance(workout: Workout, duration: Int, type: String, programMeta: ProgramMeta?) =
            WorkoutSummaryNFragment().apply { arguments = summaryArguments(workout, duration, type, programMeta) }
    }
}
