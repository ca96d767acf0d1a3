/*
 * Base fragment for workout detail screens that uses the host activity's view model and, once its
 * view is prepared, attaches observers and then calls setUp. Cell lists from workoutLiveData go to
 * onGetWorkoutDetailResponse, and workout aggregate changes rebuild the list by cardio type.
 * Download info goes to startWorkoutDownload, and download errors go to onError.
 */
package com.seltafen.fitness.modules.workout.view

import android.view.View
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.enums.DownloadableFile
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractWorkoutDetailFragment<T : ViewBinding> : BaseFragment<WorkoutDetailViewModel, T>() {

    /**
     * Scoped to the host activity, so values that activity sets on the same view model are visible
     * here.
     */
    override val viewModel: WorkoutDetailViewModel by sharedViewModel()
    /**
     * Renames the property setter on the JVM so it does not clash with the explicit
     * setCardio(Boolean) below.
     */
    @set:JvmName("isCardioValue")
    protected var isCardio: Boolean = false

    /**
     * Must run before onPreparationFinished, because setUp reads isCardio only once, at that
     * point.
     */
    protected fun setCardio(cardio: Boolean) {
        isCardio = cardio
    }
    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        //Collecting and Updating Workout Information
        observeDataChange()
    }

    private fun observeDataChange() {
        val workoutData :Workout? = requireArguments().getParcelable("workoutData")
        val selectedDate = requireArguments().getString("selectedDate")
        // Defaults to false when there are no arguments or the key is absent.
        val fromLastWeek = arguments?.getBoolean("last_week", false)?:false
        workoutData?.fromLastWeek = fromLastWeek
        viewModel.workoutLiveData.observe(viewLifecycleOwner) {
            // Failure states are received but change nothing on screen.
            when (it) {
                is DataState.Success<*> -> {
                    onGetWorkoutDetailResponse(it.data as List<Cell>)
                }
                is DataState.Failure<*> -> {
                }
            }
        }
        viewModel.workoutAggregateObserver().observe(viewLifecycleOwner, Observer {
            // Rebuilds the list, passing true when the workout's type equals
            // WorkoutType.CARDIO.value.
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
            viewModel.prepareList(viewModel.workout.type == WorkoutType.CARDIO.value)
        })

        // Called after the observers above are attached, with the cardio flag as it stands now.
        viewModel.setUp(workoutData,isCardio, selectedDate)
        viewModel.mWorkoutDownloadInfoLive.observe(
            viewLifecycleOwner,
            EventObserver { workoutWithExercise ->

                if (workoutWithExercise != null) {
                    // Hides the loader before the subclass starts the download, and only for
                    // non-null download info.
                    showLoading(false)
                    startWorkoutDownload(workoutWithExercise)
                }
            })

        viewModel.downloadApiErrorLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // Every download API error shows the same generic errorMessage string, and the
                // event's content is ignored.
                onError(getString(R.string.errorMessage))
            })
    }

    abstract fun onGetWorkoutDetailResponse(workoutList: List<Cell>)
    abstract fun startWorkoutDownload(workoutWithExercise: DwWorkoutWithDwExercise)
    abstract fun startWorkoutDownload(downloadList: ArrayList<DownloadableFile>)

    abstract fun onError(errorMessage: String)
}
