package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.seltafen.fitness.modules.workout.DownloadWorkoutCell
import com.seltafen.fitness.modules.workout.WorkoutDownloadHeaderCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.data.Workout
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise

/**
 * The workouts kept for offline use (the download tables), newest first, each with its length and how its
 * download stands; the header's delete-all is on while there are any.
 */
class WorkoutDownloadViewModel(app: Application, private val dwWorkoutDao: DwWorkoutDao) : BaseScopeViewModel(app) {

    val mWorkoutHeaderCellLive = MutableLiveData<Event<WorkoutDownloadHeaderCell>>()
    val mWorkoutDownloadListLive = MutableLiveData<Event<List<Cell>>>()
    // the rows as the tables change
    val mDownloadMediator = MediatorLiveData<MutableList<Cell>>()

    private var observing = false

    fun observeWorkoutDownloads() {
        if (observing) return
        observing = true
        mDownloadMediator.addSource(dwWorkoutDao.getAllWorkoutsWithExercisesLive()) { downloads ->
            val cells = downloads.orEmpty().mapNotNull { cellOf(it) }.toMutableList<Cell>()
            mDownloadMediator.value = cells
            mWorkoutDownloadListLive.value = Event(cells)
            mWorkoutHeaderCellLive.value = Event(WorkoutDownloadHeaderCell(getApplication<Application>().getString(com.seltafen.fitness.R.string.workoutDownloads), cells.isNotEmpty()))
        }
    }

    private fun cellOf(download: DwWorkoutWithDwExercise): DownloadWorkoutCell? {
        val app = getApplication<Application>()
        val workout = download.dwWorkout.json?.let { runCatching { Gson().fromJson(it, Workout::class.java) }.getOrNull() } ?: return null
        val minutes = (workout.duration ?: workout.totalDuration ?: 0) / 60
        val length = if (minutes < 1) "< 1 ${app.getString(com.seltafen.fitness.R.string.mins)}" else "$minutes ${app.getString(com.seltafen.fitness.R.string.mins)}"
        val state = when (download.dwWorkout.dwStatusInfo.dwStatus) {
            DWState.COMPLETE -> app.getString(R.string.downloadDownloadedState)
            DWState.FAILED -> app.getString(R.string.downloadFailedState)
            DWState.PARTIAL -> app.getString(R.string.downloadStoppedState)
            DWState.IN_PROGRESS -> "${app.getString(R.string.downloadDownloadingState)} ${download.dwWorkout.dwStatusInfo.dwPercentage}%"
            else -> app.getString(R.string.toBeDownloadedState)
        }
        return DownloadWorkoutCell(workout, workout.nameLocalized, "$length ${app.getString(com.seltafen.fitness.R.string.bullet)} $state", workout.thumbnail)
    }
}
