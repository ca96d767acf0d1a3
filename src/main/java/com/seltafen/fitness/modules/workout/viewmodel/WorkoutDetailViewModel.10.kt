package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.WorkoutWrap
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.Workout
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkoutDetailViewModel(
    private val app: Application,
    private val dwWorkoutDao: DwWorkoutDao
) : BaseScopeViewModel() {

    private var workoutData: Workout? = null

    fun readWorkoutDownloadStatus(): LiveData<DwWorkoutWithDwExercise?> {
        return dwWorkoutDao.getWorkoutsWithExerciseForIdLive(getWorkout().id ?: "")
    }

    fun getWorkoutDownloadStatusExt(workoutExes: DwWorkoutWithDwExercise?): Pair<DWState, Int>? {
        if (workoutExes == null) return null
        if (workoutExes.dwWorkout.json.isNullOrEmpty()) return null

        val dwStatusInfo = workoutExes.dwWorkout.dwStatusInfo

        if (workoutExes.dwWorkout.media == null) {
            // Exercises with downloadable media, split by whether they are among the downloaded exercises
            val allExerciseDetail = exerciseDownloadMap
                .filterValues {
                    if (it.exerciseMedia != null) {
                        if (it.exerciseMedia?.isThumb == true) {
                            TrainerRepository.getTrainer()?.shouldShowExerciseThumbnailWoProgress()
                                ?: false
                        } else if (WorkoutUtils.downloadableMediaEnum.contains(it.exerciseMedia?.type)) {
                            true
                        } else {
                            return null
                        }
                    } else false
                }
                .values.partition {
                    workoutExes.dwExercises.map { s -> s.media?.mediaUrl }
                        .contains(it.exerciseMedia?.url)
                }

            allExerciseDetail.second.let { non360List ->
                if (non360List.isNotEmpty()) {
                    // Exercises without a media url
                    val non360WithoutMedia = non360List
                        .filter {
                            it.exerciseMedia?.url.isNullOrEmpty()
                        }

                    if (non360WithoutMedia.isEmpty()) {
                        val wkStatus = if (exerciseDownloadMap.values.size == non360List.size)
                            DWState.START else DWState.PARTIAL

                        return Pair(wkStatus, dwStatusInfo.dwPercentage)
                    }
                    return Pair(dwStatusInfo.dwStatus, dwStatusInfo.dwPercentage)
                }
            }
        } else {
            if (getWorkout().isSingleVideo == true) {
                // The downloaded media must match the workout's first media
                if (getWorkout().media?.getOrNull(0)?.url != workoutExes.dwWorkout.media?.mediaUrl) {
                    return null
                }

                if (dwStatusInfo.dwStatus == DWState.FAILED) return null
            }
        }

        // A failed workout only reports its status when some exercise completed
        if (dwStatusInfo.dwStatus == DWState.FAILED) {
            if (workoutExes.dwExercises.map { it.dwStatusInfo.dwStatus }
                    .contains(DWState.COMPLETE)) return Pair(
                dwStatusInfo.dwStatus,
                dwStatusInfo.dwPercentage
            )
            return null
        }

        return Pair(dwStatusInfo.dwStatus, dwStatusInfo.dwPercentage)
    }

    fun getAlternateExercises(
        groupIndex: Int,
        exerciseIndex: Int,
        alternates: (List<WorkoutDetailCardExerciseCell>) -> Unit
    ) {
        val exMeta = workoutData?.wOGroups?.getOrNull(groupIndex)?.exerciseMetaList?.getOrNull(
            exerciseIndex
        ) ?: kotlin.run {
            alternates.invoke(emptyList())
            return
        }

        val exercise: ExerciseDetail? = getExercise(exMeta.refPath)

        if (exercise?.alts.isNullOrEmpty()) {
            alternates.invoke(emptyList())
        } else {
            launch(Dispatchers.Main) {
                alternateExercisesCoroutine(
                    exMeta,
                    alternates,
                    groupIndex,
                    exerciseIndex
                )
            }
        }
    }

    fun switchToAlternate(cell: WorkoutDetailCardExerciseCell) {
        val groupIndex = cell.groupIndex
        val exerciseIndex = cell.exerciseIndex

        val workout: Workout = workoutData ?: return
        val wo = workout.wOGroups?.getOrNull(groupIndex) ?: return
        val exMeta = wo.exerciseMetaList?.getOrNull(exerciseIndex) ?: return

        val currentAlt = ExerciseRepository.getCachedData(exMeta.refPath!!) ?: return
        val selectedAlt = cell.altExData ?: return

        val isCurrentLoaded = selectedAlt.exWrap.id == currentAlt.id

        ExerciseRepository.altSelectMap[Pair(groupIndex, exerciseIndex)] = selectedAlt

        val alt = if (isCurrentLoaded) {
            currentAlt
        } else {
            selectedAlt.exWrap
        }

        val exMetaAlt = if (isCurrentLoaded) {
            exMeta
        } else {
            selectedAlt.exMeta
        }

        val exercisePTracker = ExTracker.getExTrackerPrimary(app, exMetaAlt)
        val exerciseSTracker = ExTracker.getExTrackerSecondary(app, exMetaAlt)

        val exerciseDisplayData = exercisePTracker.groupDisplayValue()
        val exercisesSTrackerData = exerciseSTracker?.groupDisplayValue()

        // Update individual cell
        val exerciseCell =
            exerciseDetailList.find { it is WorkoutDetailCardExerciseCell && it.groupIndex == groupIndex && it.exerciseIndex == exerciseIndex }

        (exerciseCell as WorkoutDetailCardExerciseCell?)?.apply {
            thumbnail = alt.exDetail.thumbnail
            name = alt.exDetail.nameLocalized
            primaryValue = exerciseDisplayData.first
            primaryNotation = exerciseDisplayData.second

            secondaryValue = exercisesSTrackerData?.first
            secondaryNotation = exercisesSTrackerData?.second

            // Default side
            side = if (exMetaAlt.side == "none") "" else exMetaAlt.side
                ?: alt.exDetail.side

            // Update exercise ref
            exerciseRef = exMetaAlt.refPath!!

            showAltSelected = !isCurrentLoaded
        }

        _workoutLiveData.postValue(DataState.Success(exerciseDetailList))
    }

    private inner class DayWiseObserver : Observer<Resource<WorkoutWrap>> {
        override fun onChanged(resource: Resource<WorkoutWrap>?) {
            if (resource?.isSuccessful == true) {
                resource.data()?.workout?.let {
                    it.source = source
                    setWorkoutData(it)
                    populateWorkout(it)
                }
            }
        }
    }
}
