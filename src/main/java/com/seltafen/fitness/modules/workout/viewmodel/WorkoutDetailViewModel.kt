package com.seltafen.fitness.modules.workout.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.workout.WorkoutDataSource
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.FitbuddVimeoApi
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.ODWorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.WorkoutWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.ExerciseDetail
import com.seltafen.repository.data.GroupAdjustment
import com.seltafen.repository.data.SetAdjustmentMap
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutFitnessData
import com.seltafen.repository.data.WorkoutViewMode
import com.seltafen.repository.db.dao.DwExerciseDao
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.model.misc.MediaResponse
import com.seltafen.repository.prefs.AppPreference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class WorkoutDetailViewModel(
    val videoApi: FitbuddVimeoApi,
    val app: Application,
    private val appPreference: AppPreference,
    private val dwWorkoutDao: DwWorkoutDao,
    private val dwExerciseDao: DwExerciseDao
) : BaseScopeViewModel(app) {

    private inner class DayWiseObserver : Observer<Resource<WorkoutWrap>> {
        override fun onChanged(wrap: Resource<WorkoutWrap>?) {
            if (wrap == null || !wrap.isSuccessful) return
            val workout = wrap.data()?.getWorkout()
            if (workout != null) {
                workout.source = source
                workoutData = workout
                populateWorkout(workout)
            }
        }
    }

    var workoutId: String? = ""
    var dayId: String? = ""
    var selectedDate: String? = null
    var groupAdjustedMap: GroupAdjustment? = null
    var adjustedSetMap: SetAdjustmentMap? = null

    var selectedTab = 0

    var workoutData: Workout? = null
    var isCardio: Boolean? = null
    var workoutName: String? = null
    var cardioType: String? = null
    var currentProgressPercentage = 0.0
    var totalExercisesCount = 0
    var exerciseCompleted = -1
    var shouldShowUserRepsTab = true
    var source: String = "schedule"
    var launchSource: String = "schedule"
    var workoutViewMode: WorkoutViewMode = WorkoutViewMode.DEFAULT

    private var sourceCount = 2

    private val mWorkoutDownloadInfoLive = MutableLiveData<Event<DwWorkoutWithDwExercise?>>()
    private var mWorkoutDownloadInfo: DwWorkoutWithDwExercise? = null
    var loading = MutableLiveData<Event<Boolean>>()

    val dayMediatorLiveData = MediatorLiveData<WorkoutDayWiseWrap>()

    val workoutLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutLiveData }
    private val _workoutLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutDetailsLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutDetailsLiveData }
    private val _workoutDetailsLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutAssignedLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutAssignedLiveData }
    private val _workoutAssignedLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutUserRepsLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutUserRepsLiveData }
    private val _workoutUserRepsLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val isWorkoutStatsEditComplete: MutableLiveData<Boolean> = MutableLiveData(false)

    private val workoutUnitsToResponseMap: MutableMap<WorkoutDataSource, Any?> by lazy { mutableMapOf() }
    private val exerciseRefToExerciseMap: MutableMap<String, ExerciseDetail> by lazy { mutableMapOf() }

    private val exerciseDetailList: MutableList<Cell> by lazy { mutableListOf() }
    private val exerciseAssignedList: MutableList<Cell> by lazy { mutableListOf() }
    private val exerciseUserRepsList: MutableList<Cell> by lazy { mutableListOf() }

    private val exerciseDownloadMap by lazy { ConcurrentHashMap<String, ExerciseDetail>() }

    private val downloadableMediaModelResponse: MutableList<MediaResponse> = arrayListOf()
    val downloadApiErrorLive = MutableLiveData<Event<Boolean>>()

    // recording is enabled by the trainer's app config, or always for trainer owners and testers
    val shouldRecord: Boolean =
        TrainerRepository.getTrainer()?.getTrainer()?.appConfig?.scRecord == true ||
            appPreference.isTrainerOwner() || appPreference.isTesterAccount()

    private val workoutObserver = DayWiseObserver()
    private val mFitnessTrackerData = MutableLiveData<Resource<WorkoutFitnessData>>()
    private val mVimeoUrlParsedLive = MediatorLiveData<Event<String>>()
    private var mFavoriteInfoWrap = FavoriteInfoWrap.makeWrap(HashMap())
    private val mFavoriteLive = MutableLiveData<Event<Boolean>>()

    fun isWorkoutCompleted(): Boolean {
        return totalExercisesCount == exerciseCompleted
    }

    fun isWorkoutInProgress(): Boolean {
        return exerciseCompleted > 0
    }



    fun setUp(workoutData: Workout?, isCardio: Boolean, selectedDate: String?) {
        this.selectedDate = selectedDate
        this.workoutData = workoutData
        this.isCardio = isCardio
        updateDayId()
        dump("Updated DayId: $dayId WorkoutData: $workoutData")

        if(_workoutLiveData.value==null) {
            workoutUnitsToResponseMap.clear()
            exerciseRefToExerciseMap.clear()
        }

        fetchDayWise(isCardio)
    }

    fun resetDayId(dayId: String) {
        if (selectedDate == dayId) return
        selectedDate = dayId
        this.dayId = dayId
        setUp(workoutData, isCardio == true, selectedDate)
    }

    fun updateDayId() {
        dump("updateDayId: dayId::: $dayId selectedDate::: $selectedDate")
        if (dayId == null || selectedDate == null || workoutId == null) return
        if (dayId?.length == 8) return

        // check if the aggregate has an entry for this day and workout
        val workoutKey = "$dayId:$workoutId"
        val hasDay = workoutAggregateWrap()?.map?.get(workoutKey) != null

        if (hasDay) {
            dump("updateDayId Has entry in aggregate with key $workoutKey")
        } else {
            dayId = selectedDate
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun workoutAggregateWrap(): WorkoutAggregateWrap? {
        val wrap = (AggregateRepository.observeWorkout() as LiveData<Resource<WorkoutAggregateWrap>>).value

        return if (wrap != null && wrap.isSuccessful) {
            wrap.data()
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getODWorkoutAggregateWrap(): ODWorkoutAggregateWrap? {
        val wrap = (AggregateRepository.observeODWorkout() as LiveData<Resource<ODWorkoutAggregateWrap>>).value

        return if (wrap != null && wrap.isSuccessful) {
            wrap.data()
        } else {
            null
        }
    }

    fun workoutAggregateObserver(): LiveData<Resource<BaseAggregateWrap>> {
        return AggregateRepository.observeWorkout()
    }

}
