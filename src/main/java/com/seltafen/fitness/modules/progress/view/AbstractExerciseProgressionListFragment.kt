package com.seltafen.fitness.modules.progress.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionListViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Every logged exercise with its progress, to search and filter by bookmark ([ExerciseProgressionListViewModel]). */
abstract class AbstractExerciseProgressionListFragment<VB : ViewBinding> :
    BaseFragment<ExerciseProgressionListViewModel, VB>() {

    override val viewModel: ExerciseProgressionListViewModel by viewModel()
}
