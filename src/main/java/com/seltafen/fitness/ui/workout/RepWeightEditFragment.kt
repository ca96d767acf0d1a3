/*
 * Shows an editable list of sets for one exercise of a workout and forwards every edit from the
 * list to a view model. The fragment is built through instance(), which packs the workout, day id,
 * exercise and its group position into arguments. viewInitialization reads these back, wires the
 * adapter callbacks, subscribes to the view model's live data and then calls setUp. Back
 * navigation has two steps: while sets are marked for deletion, back clears the marks instead of
 * leaving.
 */
package com.seltafen.fitness.ui.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentRepWeightEditBinding
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.SaveListener
import com.seltafen.fitness.modules.workout.RepWeightEditCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.OnAddSetClickListener
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.Workout
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class RepWeightEditFragment :
    BaseFragment<RepWeightEditViewModel, FragmentRepWeightEditBinding>(),
    OnAddSetClickListener, SaveListener {

    override val viewModel: RepWeightEditViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Every callback, observer and override here goes through this fragment-scoped instance, not
     * the injected viewModel. It is assigned in viewInitialization, so onAddSet, onSave and
     * onBackPressed throw if called before that has run.
     */
    private lateinit var repWeightViewModel: RepWeightEditViewModel

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRepWeightEditBinding {
        return FragmentRepWeightEditBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        repWeightViewModel = ViewModelProvider(this).get(RepWeightEditViewModel::class.java)
        // With no binding, nothing below is wired, including the adapter, the back button and the
        // observers.
        _binding?.run {
            recyclerView.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Each callback receives a generic cell and acts only on the matching type. Title
            // cells change the default rep, and edit cells change per-set values, log values or
            // deletion; any other cell type is ignored.
            val adapter = RepWeightEditAdapter(
                onAddSetClickListener = this@RepWeightEditFragment, saveListener = this@RepWeightEditFragment, onAltClickDefaultRep = {
                    if (it is RepWeightExerciseTitleCell) {
                        repWeightViewModel.onAltChangeDefault(it)
                    }
                }, onAltPerRepWeightChange = {
                    if (it is RepWeightEditCell) {
                        repWeightViewModel.onAltChangePerSet(it)
                    }
                },
                onLogValueChange = {
                    if (it is RepWeightEditCell)
                        repWeightViewModel.onLogValueChange(it)
                }, onSetDelete = {
                    if (it is RepWeightEditCell)
                        repWeightViewModel.onSetDelete(it)
                }
            )
            recyclerView.adapter = adapter
            ivBackButton.setOnClickListener {
                // The first press only leaves deletion mode; a second press pops the back stack.
                if (repWeightViewModel.isMarkedForDeletion)
                    repWeightViewModel.unMarkDeletion()
                else
                    activity?.supportFragmentManager?.popBackStack()
            }

            arguments?.let {
                val workout = it.getParcelable<Workout>(WORKOUT_DATA)
                val dayId = it.getString(DAY_ID)
                // A missing exercise becomes an empty string, and the two indexes below default to
                // 0 when absent.
                val selectedEx = it.getString(SELECTED_EXERCISE) ?: ""
                val selectedGroupIndex = it.getInt(SELECTED_GROUP_INDEX)
                val selectedExIndexInGroup = it.getInt(SELECTED_EX_IN_GROUP)

                // Without a workout, no observers are attached and setUp is skipped, but the
                // delete button is still wired.
                workout?.let {
                    repWeightViewModel.run {
                        // These observers are empty: subscribing makes the live data active for
                        // the view's lifetime, and no UI reacts to their values.
                        dayMediatorLiveData.observe(viewLifecycleOwner) {

                        }
                        dayWiseLiveData.observe(viewLifecycleOwner) {


                        }

                        stateCellsLiveData.observe(viewLifecycleOwner) {
                            // Rebuilt on every state list so the delete icon follows the current
                            // marking.
                            Visibility(isMarkedForDeletion, ivDelete)
                            adapter.submit(it)
                        }

                        exerciseNameLiveData.observe(viewLifecycleOwner) {
                            tvExerciseName.text = it
                        }

                        loadDataLD.observe(viewLifecycleOwner) {
                            // A null loading value hides the loader.
                            showLoading(it == true)
                        }
                    }

                    repWeightViewModel.setUp(
                        it,
                        dayId,
                        selectedEx,
                        selectedGroupIndex,
                        selectedExIndexInGroup
                    )
                }
                ivDelete.setOnClickListener {
                    repWeightViewModel.deleteSet()
                }
            }
        }
    }

    companion object {

        /**
         * These keys are shared by instance() and viewInitialization, so renaming one side leaves
         * the other reading missing values.
         */
        private const val WORKOUT_DATA = "workoutData"


        private const val DAY_ID = "dayId"
        private const val SELECTED_EXERCISE = "selected_exercise"
        private const val SELECTED_GROUP_INDEX = "selected_group_index"
        private const val SELECTED_EX_IN_GROUP = "selected_ex_index_in_group"

        fun instance(
            workout: Workout?,
            dayId: String?,
            selectedExercise: String,
            selectedGroupIndex: Int,
            exIndexInGroup: Int
        ): RepWeightEditFragment {
            return RepWeightEditFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(WORKOUT_DATA, workout)
                    putString(DAY_ID, dayId)
                    putString(SELECTED_EXERCISE, selectedExercise)
                    putInt(SELECTED_GROUP_INDEX, selectedGroupIndex)
                    putInt(SELECTED_EX_IN_GROUP, exIndexInGroup)
                }
            }
        }
    }

    override fun onAddSet() {
        repWeightViewModel.onAddSet()
    }

    override fun onSave() {
        repWeightViewModel.save()
        // The back stack is popped right after save() is called, without waiting on any result
        // from it.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Uses the same two-step rule as the on-screen back button.
     */
    fun onBackPressed() {
        if (repWeightViewModel.isMarkedForDeletion)
            repWeightViewModel.unMarkDeletion()
        else
            activity?.supportFragmentManager?.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the repository's shared local copy each time this view is destroyed.
        WorkoutDayWiseRepository.setLocalCopy(null)
    }
}
