/*
 * Bottom sheet that shows one exercise's details during a live workout by hosting
 * ExerciseDetailFragment in its ex_container. The caller builds it with instance(), which stores
 * the exercise path in the arguments. onStart expands the sheet to full width. onViewCreated
 * obtains the LiveWorkoutViewModel shared with the parent screen and adds the child fragment.
 * onDismiss then asks that shared model to resume, so it relies on onViewCreated having set
 * liveViewModel first.
 */
package com.seltafen.fitness.ui.workout.exercisedetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogExerciseDetailSheetBinding
import com.seltafen.fitness.modules.workout.viewmodel.ExerciseDetailViewModel
import com.seltafen.fitness.ui.workout.LiveWorkoutViewModel
import com.seltafen.repository.prefs.AppPreference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExerciseDetailSheetFragment : BaseBottomSheetFragment<DialogExerciseDetailSheetBinding>() {

    companion object {
        const val KEY_EXERCISE_PATH = "key_exercise_path"
        /**
         * The path is passed on unchanged to ExerciseDetailFragment.newInstance, with defaultPlay
         * set to true.
         */
        fun instance(docPath: String): ExerciseDetailSheetFragment {
            return ExerciseDetailSheetFragment().apply {
                arguments = Bundle().apply { putString(KEY_EXERCISE_PATH, docPath) }
            }
        }
    }

    val viewModel: ExerciseDetailViewModel by viewModel()
    val appPreference: AppPreference by inject()
    lateinit var liveViewModel: LiveWorkoutViewModel

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogExerciseDetailSheetBinding {
        return DialogExerciseDetailSheetBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The sheet's behaviour is attached to the parent of the fragment's root view, so it is
        // read there; requireView throws if called before the view exists.
        BottomSheetBehavior.from(requireView().parent as View).apply {
            maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the parent fragment, or else the fragment in workout_details. If neither exists,
        // the !! throws a NullPointerException.
        val parent =
            parentFragment ?: requireActivity().supportFragmentManager.findFragmentById(R.id.workout_details)!!
        // Scoping to that parent returns the same LiveWorkoutViewModel instance the workout screen
        // uses; the factory is used only if none exists yet.
        liveViewModel = ViewModelProviders.of(
            parent,
            LiveWorkoutViewModel.PrefViewModelFactory(requireActivity().application, appPreference)
        ).get(LiveWorkoutViewModel::class.java)
        // With no path argument, nothing is added and the container stays empty.
        arguments?.getString(KEY_EXERCISE_PATH)?.let { path ->
            childFragmentManager.beginTransaction()
                .add(R.id.ex_container, ExerciseDetailFragment.newInstance(path, defaultPlay = true))
                .commit()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Signals the shared workout model to resume once the sheet closes.
        liveViewModel.requestResume()
    }

}
