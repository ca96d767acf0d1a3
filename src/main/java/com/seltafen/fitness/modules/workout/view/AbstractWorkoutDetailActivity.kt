/*
 * Base activity for workout detail screens that, on creation, copies the day id, workout id and
 * source strings from its launch intent into its Koin view model. Fragments that share that view
 * model can then read them.
 */
package com.seltafen.fitness.modules.workout.view

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.repository.platform.data.domain.WorkoutSource
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractWorkoutDetailActivity<T : ViewBinding> :
    BaseScopeActivity<WorkoutDetailViewModel, T>() {

    override val viewModel: WorkoutDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        viewModel.dayId = intent.getStringExtra("dayId") ?: ""
        viewModel.workoutId = intent.getStringExtra("workoutId") ?: ""
        viewModel.source =
            intent.getStringExtra("workoutSource") ?: WorkoutSource.SCHEDULE.value
        // Launch source falls back to the resolved source. With no extras, both become
        // WorkoutSource.SCHEDULE.value.
        viewModel.launchSource = intent.getStringExtra("workoutLaunchSource") ?:viewModel.source

    }
}
