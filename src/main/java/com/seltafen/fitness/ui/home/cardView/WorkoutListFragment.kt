/*
 * Shows a titled list of WorkoutCells that arrive in the fragment's arguments, which instance()
 * builds. Each time the view model's workout aggregate emits, the view model updates the list for
 * the selected date and the adapter is reloaded. Selecting a workout opens WorkoutDetailActivity,
 * and "view more" opens WorkoutListActivity with the cell's workouts. Both forward the date, day
 * id, source and program meta read from the same arguments.
 */
package com.seltafen.fitness.ui.home.cardView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWorkoutListBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.home.cell.homeActivity.WO_REDIRECTION
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.model.WorkoutModel
import com.seltafen.fitness.modules.home.viewmodel.WorkoutListViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.WorkoutListActivity
import com.seltafen.fitness.ui.home.cardView.adapter.WorkoutListAdapter
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnWorkoutDelegateClickListener
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.repository.data.WoMainButtonType
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutListFragment :
    BaseFragment<WorkoutListViewModel, FragmentWorkoutListBinding>(),
    OnWorkoutDelegateClickListener {
    override val viewModel: WorkoutListViewModel by viewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWorkoutListBinding {
        return FragmentWorkoutListBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // If the binding is already gone, setup is skipped entirely.
        val binding = _binding ?: return
        val controlWorkouts =
            requireArguments().getParcelableArrayList<WorkoutCell>(KEY_WORKOUT_CELLS)
        // A missing date falls back to an empty string, which is then passed to updateList.
        val selectedDate = requireArguments().getString("selectedDate") ?: ""
        val title = arguments?.getString("bundleTitle")
        binding.workoutListTitle.text = title

        val workoutListAdapter = WorkoutListAdapter(this)
        controlWorkouts?.let { workoutListAdapter.setData(it.toList()) }
        binding.recyclerView.adapter = workoutListAdapter

        binding.ivBackButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Only after updateList has run is the same list object passed back to the adapter. The
        // adapter therefore shows the list as it stands after that call.
        viewModel.getWorkoutAggregate().observe(viewLifecycleOwner) {
            // update control workouts
            controlWorkouts?.let {
                viewModel.updateList(selectedDate, it)
                // refresh list
                workoutListAdapter.setData(it)
            }
        }
    }

    override fun onCompleteProfile() {}

    override fun onWorkoutSelected(workoutModel: WorkoutModel) {
        // Arguments are read at click time. Any missing key becomes a null extra in the intent.
        val selectedDate = arguments?.getString("selectedDate")
        val dayId = arguments?.getString("dayId")
        val source = arguments?.getString("workoutSource")
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        val intent = Intent(requireActivity(), WorkoutDetailActivity::class.java).apply {
            putExtra("selectedDate", selectedDate)
            putExtra("dayId", dayId)
            putExtra("workoutSource", source)
            putExtra("workoutId", workoutModel.workout?.id)
            putExtra("workout_type", workoutModel.workout?.type)
            putExtra("program_meta", programMeta)
            // "last_week" holds the isFromLastWeek value given to instance(), which defaults to
            // false.
            val isCurrentWeek = arguments?.getBoolean("last_week") ?: false
            putExtra("last_week", isCurrentWeek)
        }
        startActivity(intent)

        // Applied right after startActivity so the new screen slides in from the right.
        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    override fun onWorkoutRedirect(redirection: WO_REDIRECTION) {}

    override fun onViewMore(cell: WorkoutCell) {
        val selectedDate = arguments?.getString("selectedDate")
        val dayId = arguments?.getString("dayId")
        val source = arguments?.getString("workoutSource")
        val programMeta = arguments?.getParcelable<ProgramMeta>("program_meta")
        val intent = Intent(requireActivity(), WorkoutListActivity::class.java).apply {
            // The list holds the cell's main workout first, then each alternate in order.
            val list = ArrayList<WorkoutCell>()
            list.add(WorkoutCell(cell.workout))
            cell.altWorkouts?.forEach { workout ->
                list.add(WorkoutCell(workout))
            }
            // When the main workout has a localized alternate name or is a single video, and the
            // button type is TILE, the main entry is dropped. For example, main A with alternates
            // B and C gives [B, C] instead of [A, B, C].
            if (!cell.workout.workout?.altNameLocalized.isNullOrEmpty() || cell.workout.workout?.isSingleVideo == true) {
                if (cell.woMainButtonType == WoMainButtonType.TILE) {
                    list.removeAt(0)
                }
            }
            // The list goes under the same key this fragment reads its own cells from.
            putExtra(KEY_WORKOUT_CELLS, list)
            putExtra("selectedDate", selectedDate)
            putExtra("dayId", dayId)
            putExtra("workoutSource", source)
            putExtra("program_meta", programMeta)
        }
        startActivity(intent)

        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    companion object {
        const val KEY_WORKOUT_CELLS = "key_workout_cells"

        /**
         * Every key written here matches a key read in viewInitialization, onWorkoutSelected or
         * onViewMore. programMeta may be null.
         */
        fun instance(
            cells: ArrayList<WorkoutCell>,
            selectedDate: String,
            dayId: String,
            source: String,
            title: String,
            programMeta: ProgramMeta?,
            isFromLastWeek: Boolean = false,
        ): WorkoutListFragment {
            return WorkoutListFragment().apply {
                val argument = Bundle()
                argument.putParcelableArrayList(KEY_WORKOUT_CELLS, cells)
                argument.putString("selectedDate", selectedDate)
                argument.putString("dayId", dayId)
                argument.putString("workoutSource", source)
                argument.putString("bundleTitle", title)
                argument.putParcelable("program_meta", programMeta)
                argument.putBoolean("last_week", isFromLastWeek)
                arguments = argument
            }
        }
    }
}
