package com.seltafen.fitness.modules.workout.viewmodel

import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.workout.ManualWorkoutHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDataSource
import com.seltafen.fitness.modules.workout.WorkoutDetailCardSeperatorCell
import com.seltafen.fitness.modules.workout.WorkoutStatsCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.core.WorkoutRepository
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.db.DatabaseServiceUtil
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.ConnectionUpdate
import com.google.gson.Gson
import kotlinx.coroutines.launch

class WorkoutDetailViewModel : BaseScopeViewModel() {

    private val dwWorkoutDao: DwWorkoutDao = DatabaseServiceUtil.databaseService().dwWorkoutDao()

    var workoutId: String? = null
    private var dayId: String? = null
    var workoutData: Workout? = null

    private val workoutObserver = DayWiseObserver()
    private var totalExercisesCount = 0
    private var currentProgressPercentage = 0.0

    private var exerciseCompleted: Int = 0

    private var selectedTab = 0

    private var shouldShowUserRepsTab = false

    private var workoutName: String? = null

    private var sourceCount = 0

    private fun fetchDayWise(isCardio: Boolean) {
        val planId = PlanRepository.getActivePlan()?.id ?: "free"
        val workoutDayWiseId = dayId + ":" + workoutId + ":" + "workout" + ":" + planId
        val workoutDayWiseLiveData =
            WorkoutDayWiseRepository.getWorkoutDayWiseById(workoutDayWiseId)

        get_workoutLiveData().removeSource(workoutDayWiseLiveData)
        get_workoutLiveData().addSource(workoutDayWiseLiveData) { workoutDayWiseWrapResource ->
            val data: WorkoutDayWiseWrap? = if (workoutDayWiseWrapResource.isSuccessful) {
                workoutDayWiseWrapResource.data()
            } else {
                null
            }

            getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] = data

            // fall back to the day-wise meta when no workout is loaded yet
            if (data != null) {
                workoutData = workoutData ?: data.dayWise?.meta
            }

            if (workoutData == null || (workoutData?.source != WorkoutSource.MANUAL.value &&
                (workoutData?.woGroups.isNullOrEmpty() && workoutId != null))
            ) {
                val workoutLiveData = workoutId?.let { WorkoutRepository.getById(it) }
                workoutLiveData?.let {
                    get_workoutLiveData().addSource(it, workoutObserver)
                }
                prepareList(isCardio)
            } else {
                workoutData?.let { populateWorkout(it) }
                prepareList(isCardio)
            }
        }
    }

    /**
     * Rewrites the stored json of a fully downloaded workout while online.
     */
    private fun updateDBStructure(workout: Workout) {
        launch {

            val dwWorkout = dwWorkoutDao.getWorkoutForId(workout.id ?: "")
            if ((dwWorkout?.dwStatusInfo?.dwStatus) == DWState.COMPLETE) {
                if (!dwWorkout?.json.isNullOrEmpty()) {
                    if (ConnectionUpdate.isConnected()) {
                        val downloadMap = getExerciseDownloadMap().toMap()
                        dwWorkout?.let {
                            it.json = WorkoutUtils.getWorkoutJson(workout)
                            it.exJson = Gson().toJson(downloadMap)
                            dwWorkoutDao.updateItem(it)
                        }


                    }
                }

            }
        }
    }

    // adds a live data source for every exercise that is not tracked yet
    private fun populateWorkout(workout: Workout) {
        getWorkoutUnitsToResponseMap()[WorkoutDataSource.WORKOUT] = workout
        workout.woGroups?.forEach { woGroup ->
            woGroup.exerciseMetaList?.forEach { exerciseMeta ->
                exerciseMeta.refPath?.let { refPath ->
                    if (!getExerciseRefToExerciseMap().containsKey(refPath)) {
                        getExerciseRefToExerciseMap()[refPath] = null
                        get_workoutLiveData().addSource(
                            ExerciseRepository.get(
                                refPath,
                                (workoutId ?: "")
                            )
                        ) {
                            if (it.isSuccessful) {
                                getExerciseRefToExerciseMap()[refPath] = it.data()?.exDetail
                                prepareList(workout.type == WorkoutType.CARDIO.value)
                            } else {
                                get_workoutLiveData().postValue(it.error().toFailureDataState())
                                get_workoutAssignedLiveData().postValue(it.error().toFailureDataState())
                            }
                        }
                        sourceCount++
                    }
                }
            }
        }
        prepareList(workout.type == WorkoutType.CARDIO.value)
    }

    fun prepareList(
        isCardio: Boolean
    ) {
        //to render only if all items are present
        val s = getWorkoutUnitsToResponseMap().size + getExerciseRefToExerciseMap().filterValues { it != null }.size
        dump("prepareList s=$s sourceCount=$sourceCount")
        if (s == sourceCount) {
            dump("prepareList qualified")
            getExerciseDetailList().clear()
            getExerciseAssignedList().clear()
            getExerciseDownloadMap().clear()
            getExerciseUserRepsList().clear()
            val exerciseCount = if (getWorkout().type == HomeDataUtils.WorkoutTypes.MANUAL.value) {
                prepareManualWorkoutList()
                1
            } else {
                if (isCardio) {
                    prepareCardioList()
                    getCardioTotalExercises()
                } else {
                    prepareWorkoutList()
                    prepareWorkoutListForUserReps()
                    getExerciseDetailList().addAll(getExerciseAssignedList())

                    shouldShowUserRepsTab = getExerciseUserRepsList().isNotEmpty()
                    (getExerciseDetailList().filterIsInstance<WorkoutStatsCell>()
                        .getOrNull(0) as WorkoutStatsCell?)?.setShowTabs(shouldShowUserRepsTab)
                    if(getWorkout().isSingleVideo == true) {
                        if(getWorkout().totalDuration != 0) {
                            getWorkout().totalDuration ?: 0
                        }else{
                            getWorkout().duration?:0
                        }
                    }else{
                        getWorkoutTotalExercises()
                    }
                }
            }

            totalExercisesCount = exerciseCount

            (getExerciseDetailList().filterIsInstance<WorkoutStatsCell>()
                .getOrNull(0) as WorkoutStatsCell?)
                ?: run {
                    //no stats cell means no tabs, fall back to the workout tab
                    selectedTab = 0
                }

            when (selectedTab) {
                1 -> {
                    requestExerciseList()
                }
                2 -> {
                    requestRepAndWeightList()
                }
                else -> {
                    get_workoutLiveData().postValue(DataState.Success(getExerciseDetailList()))
                }
            }
            workoutData?.let {
                updateDBStructure(it)
            }
        }
    }

    fun requestExerciseList() {
        selectedTab = 1

        val list = getExerciseDetailList().subList(0, 3).toMutableList()
        list.addAll(getExerciseAssignedList())
        get_workoutLiveData().postValue(DataState.Success(list))
    }

    fun requestRepAndWeightList() {
        selectedTab = 2
        val list = getExerciseDetailList().subList(0, 3).toMutableList()
        list.addAll(getExerciseUserRepsList())
        get_workoutLiveData().postValue(DataState.Success(list))
    }

    private fun prepareManualWorkoutList() {
        val workout = getWorkout()
        val workoutAggregateWrap = workoutAggregateWrap()
        val progressMap = if (workoutAggregateWrap?.map?.get(dayId + ":" + workoutId) != null) {
            getWorkOutWiseProgress()
        } else
            null

        exerciseCompleted = progressMap?.dayWise?.completed ?: 0
        currentProgressPercentage =
            ((progressMap?.dayWise?.completed ?: 0) * 100).toDouble() / (progressMap?.dayWise?.exCount
                ?: 1)
        workoutName = workout.nameLocalized

        val mood = progressMap?.dayWise?.feedbackV2
            ?: WorkoutUtils.getFeedbackV2Value(progressMap?.dayWise?.feedback)
        getExerciseDetailList().add(
            ManualWorkoutHeaderCell(
                progressMap?.dayWise?.notes,
                workout.nameLocalized,
                progressMap?.dayWise?.start_time,
                mood,
                progressMap?.dayWise?.duration
            )
        )
        getExerciseDetailList().add(
            WorkoutDetailCardSeperatorCell(
                R.dimen.dimen_30
            )
        )
        createManualLogList(progressMap)
    }

}
