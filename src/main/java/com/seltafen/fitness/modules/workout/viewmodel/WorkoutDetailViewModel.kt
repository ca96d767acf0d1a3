/*
 * Backs the workout detail screen. It loads a workout and its day-wise progress, builds display
 * cells for structured, cardio and manual-log workouts, and also handles tracker sync, favorites,
 * alternate exercises and offline download status. setUp starts the flow. fetchDayWise and
 * populateWorkout register LiveData sources on _workoutLiveData, and each result is stored in
 * workoutUnitsToResponseMap or exerciseRefToExerciseMap. prepareList rebuilds the cells only once
 * the stored count reaches sourceCount. The built cells live in three shared lists that the tab
 * requests slice and post and that switchToAlternate edits in place, while Fitbit and Google Fit
 * readings go both to mFitnessTrackerData and to the day-wise local copy.
 */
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
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.workout.ManualWorkoutHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardSeperatorCell
import com.seltafen.fitness.modules.workout.WorkoutStatsCell
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.ui.R
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.core.WorkoutRepository
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.db.DatabaseServiceUtil
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.ConnectionUpdate
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.workout.CardioCardDetailCell
import com.seltafen.fitness.modules.workout.CardioCardFooterCell
import com.seltafen.fitness.modules.workout.CardioCardHeaderCell
import com.seltafen.fitness.modules.workout.CardioCardHeartRateCell
import com.seltafen.fitness.modules.workout.CardioDurationCell
import com.seltafen.fitness.modules.workout.CardioHeaderCell
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.fitness.support.extension.floatRoundTo
import com.seltafen.fitness.support.utils.TimeUnits
import com.seltafen.repository.components.localUnit
import kotlin.math.roundToInt
import com.seltafen.fitness.support.extension.roundTo
import com.seltafen.repository.data.duration
import com.seltafen.fitness.modules.workout.WorkoutBannerCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailExerciseSeparatorCell
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailSegmentHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutIntensityType
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.data.AdjustmentTuple
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.WoGroupSegment
import com.seltafen.repository.data.findLiveClass
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.RestAfter
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardFooterCell
import com.seltafen.fitness.modules.workout.WorkoutUserRepCell
import com.seltafen.repository.core.ExerciseData
import com.seltafen.repository.data.WOGroup
import com.seltafen.repository.data.WorkoutSetType
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.extension.convertISODate
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.data.hasEmptyValue
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.model.fitbit.ActivityLogItem
import com.seltafen.repository.model.fitbit.FitBitActivityLogResponse
import com.seltafen.repository.model.fitbit.FitBitRefreshUserTokenRequest
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import android.net.Uri
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.deepCopy
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.data.ExploreEntryType
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.seltafen.fitness.support.common.DownloadFileEvent
import com.seltafen.repository.data.MediaModel
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.model.misc.DownloadVideoRequest
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/**
 * Holds the per-screen state that the list builders read and overwrite: the ids and date in use,
 * the workout, progress figures and the selected tab. The builders are not pure. They append to
 * shared lists and set fields such as exerciseCompleted, currentProgressPercentage and cardioType
 * as side effects, so the order in which prepareList calls them matters.
 */
class WorkoutDetailViewModel(
    val videoApi: FitbuddVimeoApi,
    val app: Application,
    private val appPreference: AppPreference,
    private val dwWorkoutDao: DwWorkoutDao,
    private val dwExerciseDao: DwExerciseDao
) : BaseScopeViewModel(app) {

    // Runs a call to the coach's backend: its answer, or the error that stopped it
    private suspend fun <T> safeCall(call: suspend () -> T): Result<T> =
        try {
            Result.Success(call())
        } catch (e: Exception) {
            // Every Exception, a coroutine CancellationException included, becomes a Failure
            // instead of being rethrown. getWorkoutDownloadUrls relies on this to report API
            // errors through downloadApiErrorLive.
            Result.Failure(e)
        }

    // The choices for an exercise of the workout: the exercise itself, then each alternative it allows
    private suspend fun alternateExercisesCoroutine(
        exMeta: ExerciseMeta,
        alternates: (List<WorkoutDetailCardExerciseCell>) -> Unit,
        groupIndex: Int,
        exerciseIndex: Int,
    ) {
        val choices = alternateExerciseChoices(app, exMeta, groupIndex, exerciseIndex)
        // This runs on the main dispatcher because getAlternateExercises launches it with
        // Dispatchers.Main, so setting value directly is allowed. It clears the loading flag
        // raised before the launch and then hands the cells to the caller.
        loadDataLD.value = false
        alternates.invoke(choices)
    }

    /**
     * Receives the workout that fetchDayWise requests from WorkoutRepository when no usable
     * workout is held. Null or unsuccessful results are dropped, so a failed load leaves the list
     * waiting. A loaded workout is stamped with the current source, kept as workoutData and passed
     * to populateWorkout, which subscribes to its exercises.
     */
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

    /**
     * The JVM accessor names are changed so the explicit getWorkoutId further down does not clash
     * with the property getter. The same reason applies to the other properties renamed this way.
     */
    @get:JvmName("workoutIdValue") @set:JvmName("workoutIdValue")
    var workoutId: String? = ""
    @get:JvmName("dayIdValue") @set:JvmName("dayIdValue")
    var dayId: String? = ""
    /**
     * A day string that prepareWorkoutList parses with the pattern yyyyMMdd. updateDayId copies it
     * into dayId when the aggregate has no entry for the current dayId.
     */
    var selectedDate: String? = null
    /**
     * Written by prepareWorkoutList from the set-adjustment step, together with adjustedSetMap.
     * Both keep their previous values when a cardio or manual workout is built.
     */
    @get:JvmName("groupAdjustedMapValue") @set:JvmName("groupAdjustedMapValue")
    var groupAdjustedMap: GroupAdjustment? = null
    @get:JvmName("adjustedSetMapValue") @set:JvmName("adjustedSetMapValue")
    var adjustedSetMap: SetAdjustmentMap? = null

    /**
     * Chooses what prepareList posts: 1 for the assigned exercises, 2 for user reps, and anything
     * else for the full detail list. requestExerciseList and requestRepAndWeightList set it, and
     * prepareList resets it to 0 when no stats cell was built.
     */
    var selectedTab = 0

    @get:JvmName("workoutDataValue") @set:JvmName("workoutDataValue")
    var workoutData: Workout? = null
    var isCardio: Boolean? = null
    var workoutName: String? = null
    var cardioType: String? = null
    @get:JvmName("currentProgressPercentageValue") @set:JvmName("currentProgressPercentageValue")
    var currentProgressPercentage = 0.0
    /**
     * Set by prepareList according to the workout kind: 1 for manual logs, the cardio total for
     * cardio, the duration for single-video workouts, or sets times exercises otherwise.
     */
    var totalExercisesCount = 0
    /**
     * Starts at -1 until a list is built, so isWorkoutCompleted and isWorkoutInProgress both
     * answer false before then, even when totalExercisesCount is 0.
     */
    var exerciseCompleted = -1
    /**
     * True when the user-reps list has any cells. prepareList copies it onto the first stats cell
     * as showTabs.
     */
    var shouldShowUserRepsTab = true
    /**
     * Copied onto every workout that getWorkout returns and onto the workout loaded by
     * DayWiseObserver.
     */
    var source: String = "schedule"
    var launchSource: String = "schedule"
    var workoutViewMode: WorkoutViewMode = WorkoutViewMode.DEFAULT

    /**
     * The number of results prepareList waits for. It counts two workout-level units (day-wise
     * progress and the workout) plus one for each distinct exercise ref path that populateWorkout
     * subscribes to. It only grows.
     */
    private var sourceCount = 2

    /**
     * Posted by parseDownloadFileList with the download entities built from the API answer.
     * mWorkoutDownloadInfo keeps the last one.
     */
    val mWorkoutDownloadInfoLive = MutableLiveData<Event<DwWorkoutWithDwExercise?>>()
    private var mWorkoutDownloadInfo: DwWorkoutWithDwExercise? = null
    /**
     * Spinner flag for the video lookup and the download-URL request. Both post false when their
     * result or error arrives.
     */
    var loading = MutableLiveData<Event<Boolean>>()

    val dayMediatorLiveData = MediatorLiveData<WorkoutDayWiseWrap>()

    /**
     * Each public LiveData is the read-only view of the lazily created mediator below it, and only
     * this class posts to the mediators.
     */
    val workoutLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutLiveData }
    private val _workoutLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutDetailsLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutDetailsLiveData }
    private val _workoutDetailsLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutAssignedLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutAssignedLiveData }
    private val _workoutAssignedLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val workoutUserRepsLiveData: LiveData<DataState<List<Cell>>> by lazy { _workoutUserRepsLiveData }
    private val _workoutUserRepsLiveData by lazy { MediatorLiveData<DataState<List<Cell>>>() }

    val isWorkoutStatsEditComplete: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Workout-level results keyed by WorkoutDataSource. A key counts toward prepareList's total as
     * soon as it is present, even when its value is null.
     */
    private val workoutUnitsToResponseMap: MutableMap<WorkoutDataSource, Any?> by lazy { mutableMapOf() }
    /**
     * Exercise details by ref path. A null value means the exercise was requested but has not
     * arrived, and only non-null values count toward prepareList's total.
     */
    private val exerciseRefToExerciseMap: MutableMap<String, ExerciseDetail?> by lazy { mutableMapOf() }

    /**
     * For structured workouts this holds the header, the stats card or a spacer, an optional
     * banner, and then the assigned exercise cells that prepareList appends. Cardio and manual
     * workouts put all their cells here.
     */
    private val exerciseDetailList: MutableList<Cell> by lazy { mutableListOf() }
    private val exerciseAssignedList: MutableList<Cell> by lazy { mutableListOf() }
    private val exerciseUserRepsList: MutableList<Cell> by lazy { mutableListOf() }

    /**
     * Original exercise details by ref path, filled while the assigned list is built. The download
     * checks read it, and updateDBStructure copies it on the IO dispatcher while the main thread
     * may be rebuilding it, hence the concurrent map.
     */
    private val exerciseDownloadMap by lazy { ConcurrentHashMap<String, ExerciseDetail>() }

    /**
     * Media entries from the last download-URL answer. parseDownloadFileList matches them to the
     * workout and to the exercises by url.
     */
    private val downloadableMediaModelResponse: MutableList<MediaResponse> = arrayListOf()
    val downloadApiErrorLive = MutableLiveData<Event<Boolean>>()

    // recording is enabled by the trainer's app config, or always for trainer owners and testers
    val shouldRecord: Boolean =
        TrainerRepository.getTrainer()?.trainer?.appConfig?.scRecord == true ||
            appPreference.isTrainerOwner() || appPreference.isTesterAccount()

    private val workoutObserver = DayWiseObserver()
    /**
     * Posted from IO coroutines and Google Fit listeners. It carries either the synced tracker
     * values or an error whose message is the woSyncNotAvailable text.
     */
    private val mFitnessTrackerData = MutableLiveData<Resource<WorkoutFitnessData>>()
    @get:JvmName("mVimeoUrlParsedLiveValue")
    val mVimeoUrlParsedLive = MediatorLiveData<Event<String>>()

    // alternatives are being read
    val loadDataLD = MutableLiveData<Boolean?>()
    /**
     * Local copy of the favorites. onFavoritesObserved replaces it with a deep copy on each
     * successful update, and toggleBookmark edits it in place.
     */
    private var mFavoriteInfoWrap = FavoriteInfoWrap.makeWrap(HashMap())
    val mFavoriteLive = MutableLiveData<Event<Boolean>>()

    // The list builders reach the lazy lists and maps, the live data and the workout through their getters.
    @JvmName("workoutUnitsToResponseMapOf") private fun getWorkoutUnitsToResponseMap() = workoutUnitsToResponseMap
    @JvmName("exerciseRefToExerciseMapOf") private fun getExerciseRefToExerciseMap() = exerciseRefToExerciseMap
    @JvmName("exerciseDetailListOf") private fun getExerciseDetailList() = exerciseDetailList
    @JvmName("exerciseAssignedListOf") private fun getExerciseAssignedList() = exerciseAssignedList
    @JvmName("exerciseUserRepsListOf") private fun getExerciseUserRepsList() = exerciseUserRepsList
    @JvmName("exerciseDownloadMapOf") private fun getExerciseDownloadMap() = exerciseDownloadMap
    @JvmName("workoutLiveDataOf") private fun get_workoutLiveData() = _workoutLiveData
    @JvmName("workoutAssignedLiveDataOf") private fun get_workoutAssignedLiveData() = _workoutAssignedLiveData

    /**
     * Never null, because getWorkout falls back to an empty Workout.
     */
    val workout: Workout
        @JvmName("workoutValue") get() = getWorkout()

    // the screens read these in their getter form
    fun getWorkoutId(): String? = workoutId
    fun getDayId(): String? = dayId
    fun getWorkoutData(): Workout? = workoutData
    fun getGroupAdjustedMap(): GroupAdjustment? = groupAdjustedMap
    fun getAdjustedSetMap(): SetAdjustmentMap? = adjustedSetMap
    fun getCurrentProgressPercentage(): Double = currentProgressPercentage
    fun getMVimeoUrlParsedLive(): MediatorLiveData<Event<String>> = mVimeoUrlParsedLive

    fun isConnected(): Boolean = ConnectionUpdate.isConnected()

    /**
     * Both counts come from the last prepareList. For example, 4 exercises with 4 completed means
     * the workout is done.
     */
    fun isWorkoutCompleted(): Boolean {
        return totalExercisesCount == exerciseCompleted
    }

    /**
     * Any positive count qualifies, so a finished workout also reports true.
     */
    fun isWorkoutInProgress(): Boolean {
        return exerciseCompleted > 0
    }



    /**
     * Entry point for the screen. It stores the date and workout, lets updateDayId settle dayId,
     * and then subscribes to the day-wise progress. Calling it again re-subscribes for the current
     * dayId, which is how resetDayId switches days.
     */
    fun setUp(workoutData: Workout?, isCardio: Boolean, selectedDate: String?) {
        this.selectedDate = selectedDate
        this.workoutData = workoutData
        this.isCardio = isCardio
        updateDayId()
        dump("Updated DayId: $dayId WorkoutData: $workoutData")

        // Cached results are dropped only while nothing has been posted to the main list yet.
        // After a first render they are kept.
        if(_workoutLiveData.value==null) {
            workoutUnitsToResponseMap.clear()
            exerciseRefToExerciseMap.clear()
        }

        fetchDayWise(isCardio)
    }

    /**
     * Does nothing when the day is unchanged. Otherwise the new day goes into both dayId and
     * selectedDate, so the updateDayId inside setUp leaves dayId equal to the new day whichever
     * branch it takes.
     */
    fun resetDayId(dayId: String) {
        if (selectedDate == dayId) return
        selectedDate = dayId
        this.dayId = dayId
        setUp(workoutData, isCardio == true, selectedDate)
    }

    /**
     * Keeps dayId when any of the three values is null, or when dayId is already eight characters
     * long. Otherwise it looks up dayId:workoutId in the workout aggregate and, if there is no
     * entry, replaces dayId with selectedDate. Example: dayId "abc" and workoutId "W" with no
     * "abc:W" entry, so dayId becomes selectedDate.
     */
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

    /**
     * Reads the aggregate LiveData's current value without observing it. It therefore returns null
     * until the repository holds a successful value, and callers get whatever snapshot is present
     * at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun workoutAggregateWrap(): WorkoutAggregateWrap? {
        val wrap = (AggregateRepository.observeWorkout() as LiveData<Resource<WorkoutAggregateWrap>>).value

        return if (wrap != null && wrap.isSuccessful) {
            wrap.data()
        } else {
            null
        }
    }

    /**
     * Same snapshot read as workoutAggregateWrap, for the OD aggregate.
     */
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


    /**
     * Subscribes the main mediator to the day-wise record keyed dayId:workoutId:workout:planId,
     * using free when no plan is active. Example: day D, workout W and no plan give
     * D:W:workout:free. Each emission stores the record and then either loads the workout or
     * populates the one already held.
     */
    private fun fetchDayWise(isCardio: Boolean) {
        val planId = PlanRepository.getActivePlan()?.id ?: "free"
        val workoutDayWiseId = dayId + ":" + workoutId + ":" + "workout" + ":" + planId
        val workoutDayWiseLiveData =
            WorkoutDayWiseRepository.getWorkoutDayWiseById(workoutDayWiseId)

        // MediatorLiveData rejects adding a source that is already registered with a different
        // observer. Removing it first lets a repeated setUp re-add the same LiveData with this new
        // lambda.
        get_workoutLiveData().removeSource(workoutDayWiseLiveData)
        get_workoutLiveData().addSource(workoutDayWiseLiveData) { workoutDayWiseWrapResource ->
            val data: WorkoutDayWiseWrap? = if (workoutDayWiseWrapResource.isSuccessful) {
                workoutDayWiseWrapResource.data()
            } else {
                null
            }

            // The record is stored even when null, so the DAYWISE_PROGRESS key counts as arrived
            // in prepareList. getWorkOutWiseProgress treats the null as no progress.
            getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] = data

            // fall back to the day-wise meta when no workout is loaded yet
            if (data != null) {
                // An already held workout is kept. Only an empty slot is filled from the day-wise
                // meta.
                workoutData = workoutData ?: data.dayWise?.meta
            }

            // The workout is loaded from WorkoutRepository when none is held, or when a non-manual
            // workout has no groups and an id is known; the result then reaches populateWorkout
            // through workoutObserver. Otherwise the held workout is populated at once.
            // prepareList is called in both cases but renders only when the counts match.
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
        // Runs on the IO dispatcher and touches the stored row only when its status is COMPLETE,
        // it already has json and the device is online. It then writes the current workout json,
        // plus a Gson copy of exerciseDownloadMap as exJson.
        launch(Dispatchers.IO) {

            val dwWorkout = dwWorkoutDao.getWorkoutForId(workout.id ?: "")
            if ((dwWorkout?.dwStatusInfo?.dwStatus) == DWState.COMPLETE) {
                if (!dwWorkout?.json.isNullOrEmpty()) {
                    if (ConnectionUpdate.isConnected()) {
                        // toMap takes a snapshot of the concurrent map, so the serialized copy
                        // does not shift while prepareList clears and refills it.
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
        // The workout is recorded first, so the WORKOUT key already counts toward the total when
        // the exercise results start arriving.
        getWorkoutUnitsToResponseMap()[WorkoutDataSource.WORKOUT] = workout
        workout.woGroups?.forEach { woGroup ->
            woGroup.exerciseMetaList?.forEach { exerciseMeta ->
                exerciseMeta.refPath?.let { refPath ->
                    if (!getExerciseRefToExerciseMap().containsKey(refPath)) {
                        // The null placeholder stops a ref path that appears in several groups
                        // from being subscribed twice. It is not counted as loaded until its
                        // detail arrives.
                        getExerciseRefToExerciseMap()[refPath] = null
                        get_workoutLiveData().addSource(
                            ExerciseRepository.get(
                                refPath,
                                (workoutId ?: "")
                            )
                        ) {
                            // Each arriving exercise retries prepareList, and the last one to
                            // arrive makes the count match.
                            if (it.isSuccessful) {
                                getExerciseRefToExerciseMap()[refPath] = it.data()?.exDetail
                                prepareList(workout.type == WorkoutType.CARDIO.value)
                            } else {
                                // A failed exercise posts its error to both the main and the
                                // assigned lists. Its slot stays null, so the count stays short
                                // and no list is built until it succeeds.
                                get_workoutLiveData().postValue(it.error().toFailureDataState())
                                get_workoutAssignedLiveData().postValue(it.error().toFailureDataState())
                            }
                        }
                        // Example: three distinct ref paths raise sourceCount from 2 to 5, so
                        // rendering needs both workout units plus all three details.
                        sourceCount++
                    }
                }
            }
        }
        // Covers workouts whose exercises are all subscribed already or that have none. With no
        // ref paths the target stays 2, and both units are present by now.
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
            // Everything is rebuilt from scratch, so in-place edits from switchToAlternate are
            // discarded. The chosen alternates come back through ExerciseRepository.altSelectMap
            // when prepareExercises runs.
            getExerciseDetailList().clear()
            getExerciseAssignedList().clear()
            getExerciseDownloadMap().clear()
            getExerciseUserRepsList().clear()
            // The type checks use getWorkout, so a workout that has not loaded yet is treated as
            // an empty Workout.
            val exerciseCount = if (getWorkout().type == HomeDataUtils.WorkoutTypes.MANUAL.value) {
                prepareManualWorkoutList()
                1
            } else {
                if (isCardio) {
                    prepareCardioList()
                    getCardioTotalExercises()
                } else {
                    // The assigned exercises are built first and the user-reps cells second. The
                    // second pass also recomputes currentProgressPercentage, so its value is the
                    // one left afterwards.
                    prepareWorkoutList()
                    prepareWorkoutListForUserReps()
                    // The detail list now ends with the assigned exercise cells, which is where
                    // switchToAlternate looks for the cell to change.
                    getExerciseDetailList().addAll(getExerciseAssignedList())

                    shouldShowUserRepsTab = getExerciseUserRepsList().isNotEmpty()
                    (getExerciseDetailList().filterIsInstance<WorkoutStatsCell>()
                        .getOrNull(0) as WorkoutStatsCell?)?.showTabs = shouldShowUserRepsTab
                    // Single-video workouts count their duration instead of exercises. A
                    // totalDuration of 0 falls back to duration, while a null totalDuration is not
                    // equal to 0 and yields 0 through the elvis.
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

            // This is the value that isWorkoutCompleted compares exerciseCompleted against.
            totalExercisesCount = exerciseCount

            (getExerciseDetailList().filterIsInstance<WorkoutStatsCell>()
                .getOrNull(0) as WorkoutStatsCell?)
                ?: run {
                    //no stats cell means no tabs, fall back to the workout tab
                    selectedTab = 0
                }

            // The remembered tab decides which slice is posted, so a rebuild keeps the user on the
            // same tab.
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
            // Each completed build also refreshes the stored json when this workout is already
            // fully downloaded.
            workoutData?.let {
                updateDBStructure(it)
            }
        }
    }

    /**
     * Posts the head of the detail list followed by the assigned exercise cells, and remembers tab
     * 1 for later rebuilds. The head is taken as the first three cells, so the detail list must
     * hold at least three cells.
     */
    fun requestExerciseList() {
        selectedTab = 1

        val list = getExerciseDetailList().subList(0, 3).toMutableList()
        list.addAll(getExerciseAssignedList())
        get_workoutLiveData().postValue(DataState.Success(list))
    }

    fun requestRepAndWeightList() {
        selectedTab = 2
        // Takes the same three-cell head as requestExerciseList, followed by the logged reps and
        // weights, and remembers tab 2.
        val list = getExerciseDetailList().subList(0, 3).toMutableList()
        list.addAll(getExerciseUserRepsList())
        get_workoutLiveData().postValue(DataState.Success(list))
    }

    /**
     * Builds the manual-log screen: a header with notes, name, start time, mood and duration, then
     * a spacer, then the cards from createManualLogList.
     */
    private fun prepareManualWorkoutList() {
        val workout = getWorkout()
        val workoutAggregateWrap = workoutAggregateWrap()
        // Progress is used only when the workout aggregate has an entry for this day and workout;
        // otherwise every figure falls back to its default.
        val progressMap = if (workoutAggregateWrap?.map?.get(dayId + ":" + workoutId) != null) {
            getWorkOutWiseProgress()
        } else
            null

        exerciseCompleted = progressMap?.dayWise?.completed ?: 0
        // Example: 2 completed of 4 gives 50.0. With no progress both values default, and 0 over 1
        // gives 0.0.
        currentProgressPercentage =
            ((progressMap?.dayWise?.completed ?: 0) * 100).toDouble() / (progressMap?.dayWise?.exCount
                ?: 1)
        workoutName = workout.nameLocalized

        // Mood prefers feedbackV2 and otherwise converts the older feedback value.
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

    /**
     * Builds the cardio screen: a header with the progress share, a stats card when the session is
     * finished, a spacer, and then the HIIT or LISS target cards.
     */
    private fun prepareCardioList() {
        val workout = getWorkout()
        val progressMap = workoutAggregateWrap()?.map?.get("$dayId:$workoutId")?.let{
            getWorkOutWiseProgress()
        }
        exerciseCompleted = progressMap?.dayWise?.completed ?: 0
        // maxOf keeps the divisor at least 1. For example, 3 completed of 6 gives 50.0, and an
        // exCount of 0 divides by 1.
        currentProgressPercentage =
            (100 * (progressMap?.dayWise?.completed ?: 0).toDouble()) / maxOf(
                1,
                progressMap?.dayWise?.exCount ?: 1
            )
        //workout not having exercise
        if (workout.subType == CardioType.LISS.value && progressMap?.dayWise?.exCount == 0) {
            // With exCount 0 the share is computed over 1, so a completed LISS day is set to 100
            // directly.
            if (progressMap.dayWise?.is_complete() == true)
                currentProgressPercentage = 100.0
        }
        workoutName = workout.nameLocalized
        getExerciseDetailList().add(
            CardioHeaderCell(
                workout.descLocalized,
                workout.nameLocalized,
                currentProgressPercentage
            )
        )
        // cardioType has to be set here, before the HIIT builder runs, because
        // getCardioTotalExercises reads it.
        cardioType = workout.subType
        // The stats card appears only when a day-wise record exists and the completed count equals
        // its exCount.
        if (progressMap?.dayWise != null && exerciseCompleted == progressMap.dayWise?.exCount
        ) {
            // When there is no trainer, the RPE form is used.
            val isRpeAvailable = TrainerRepository.getTrainer()?.isRPEEnabled() ?: true
            val feedbackV2 =
                progressMap.dayWise?.feedbackV2 ?: WorkoutUtils.getFeedbackV2Value(progressMap.dayWise?.feedback)
            // With RPE the text is the rpe label followed by the value. Otherwise an intensity
            // title is derived from the converted value.
            val feedbackText =
                if (isRpeAvailable) app.getString(R.string.rpe) + " " + feedbackV2 else WorkoutUtils.getIntensityFeedbackTitle(
                    app,
                    WorkoutUtils.getFeedbackValue(feedbackV2)
                )
            getExerciseDetailList().add(
                WorkoutStatsCell(
                    date = progressMap.dayWise?.start_time,
                    duration = progressMap.dayWise?.duration,
                    cal = progressMap.dayWise?.cals ?: 0,
                    avgHeartRate = progressMap.dayWise?.avg_hr ?: 0,
                    minHeartRate = progressMap.dayWise?.min_hr ?: 0,
                    maxHeartRate = progressMap.dayWise?.max_hr ?: 0,
                    notes = progressMap.dayWise?.notes ?: "",
                    feedback = if (!isRpeAvailable) WorkoutUtils.getFeedbackValue(feedbackV2) else feedbackV2,
                    feedbackString = feedbackText,
                    isRpeEnabled = isRpeAvailable,
                    false,
                    distance = progressMap.dayWise?.distance
                )
            )
            // The spacer is 15 after the stats card and 30 when there is none.
            getExerciseDetailList().add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_15))
        }else getExerciseDetailList().add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
        // Any other subtype adds no target cards.
        when (workout.subType) {
            CardioType.HIIT.value -> createHiitExercisesList(workout)
            CardioType.LISS.value -> createLissExercisesList(workout)
        }
    }

    /**
     * Lays out the logged session as a chain of cards: distance when above 0, then duration,
     * energy, heart rate when any value exists, and finally speed and pace when distance is above
     * 0. The flags passed to each cell depend on which later cards exist. A missing day-wise
     * record adds nothing.
     */
    private fun createManualLogList(progressMap: WorkoutDayWiseWrap?) {
        progressMap?.dayWise?.apply {
            // Distance opens the chain only when it was logged above 0. Otherwise the duration
            // header opens it.
            distance?.let {
                if(it > 0.0) {
                    getExerciseDetailList().add(
                        CardioCardHeaderCell(
                            header = app.getString(R.string.distance)
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardDetailCell(
                            null,
                            "distance".localUnit(),
                            null,
                            null,
                            false,
                            it.localUnit("distance").toFloat()
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.duration),
                            rightCell = true
                        )
                    )
                } else{
                    getExerciseDetailList().add(
                        CardioCardHeaderCell(
                            header = app.getString(R.string.duration)
                        )
                    )
                }
            }?:run {
                getExerciseDetailList().add(
                    CardioCardHeaderCell(
                        header = app.getString(R.string.duration)
                    )
                )
            }
            getExerciseDetailList().add(
                CardioDurationCell(
                    stringResName = duration,
                    footer = false
                )
            )

            //{range}
            val range: String? = when {
                // Examples: 120 and 150 give "120 - 150", a max of 150 alone gives "150", and both
                // at 0 give null, which together with no average hides the heart-rate card.
                min_hr > 0 && max_hr > 0 -> "${min_hr} - $max_hr"
                min_hr <= 0 && max_hr > 0 -> max_hr.toString()
                min_hr > 0 && max_hr <= 0 -> min_hr.toString()
                else -> null
            }
            val avg = if(avg_hr > 0) avg_hr.toString() else null

             // With heart-rate data this is true for any distance of 0 or more, a null distance
             // included. Without heart-rate data, only a distance above 0 makes it true.
             val showNoCals = (if (range != null || avg != null) {
                (distance?:0.0) >= 0.0
            } else (distance?:0.0) > 0.0)

            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = app.getString(R.string.energy),
                    rightCell = showNoCals
                )
            )
            // The calories cell takes the opposite of showNoCals as its last flag.
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    cals,
                    app.getString(R.string.cals),
                    null,
                    null,
                    !showNoCals
                )
            )


            //heart rate
            if (range != null || avg != null) {
                // Shown when either a range or an average exists. Its footer flag is set when no
                // distance follows.
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        footer = app.getString(R.string.heartRate),
                        rightCell = (distance?:0.0) > 0.0
                    )
                )

                getExerciseDetailList().add(
                    CardioCardHeartRateCell(
                        leftHeartRateValue = range,
                        leftHeartRateTitle = app.getString(R.string.bpm),
                        rightHeartRateValue = avg,
                        rightHeartRateTitle = app.getString(R.string.cardio_heart_rate_avg_suffix),
                        footer = (distance?:0.0) <= 0.0
                    )
                )
            }

            // Speed and pace appear only when a distance above 0 was logged.
            distance?.let { d ->
                if(d > 0) {
                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.speed),
                            rightCell = true
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardDetailCell(
                            null,
                            app.getString(
                                R.string.speed_suffix,
                                "distance".localUnit()
                            ),
                            null,
                            null,
                            false,
                            d.localUnit("distance").floatRoundTo(1) / (duration.toFloat() / 3600)
                        )
                    )

                    getExerciseDetailList().add(
                        CardioCardFooterCell(
                            footer = app.getString(R.string.pace),
                            rightCell = false
                        )
                    )

                    getExerciseDetailList().add(
                        CardioDurationCell(
                            stringResName = (duration / d.localUnit("distance")).toInt(),
                            footer = true,
                            suffix = " / " + "distance".localUnit()
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows only the targets that are set, in the order duration, distance, calories, heart rate.
     * The flags on each cell depend on which later targets exist.
     */
    private fun createLissExercisesList(workout: Workout) {
        val targetDuration = workout.duration ?: 0
        val targetDistance = workout.distance ?: 0.0
        val targetHeartRate: List<Int> = workout.targetHeartRate ?: arrayListOf()
        val targetCalories = (workout.targetCals ?: 0.0).roundToInt()

        if (targetDuration > 0) {
            getExerciseDetailList().add(
                CardioCardHeaderCell(
                    header = app.getString(R.string.duration),
                    footer = targetDistance > 0 || targetHeartRate.isNotEmpty()
                )
            )

            getExerciseDetailList().add(
                CardioCardDetailCell(
                    workout.duration,
                    if ((workout.duration ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                    null,
                    null,
                    targetDistance == 0.0 && targetHeartRate.isEmpty()
                )
            )
        }

        if (targetDistance > 0) {
            // Distance opens with a header when no duration card precedes it. Otherwise it
            // continues the chain with a footer.
            if (targetDuration > 0)
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        footer = app.getString(R.string.distance),
                        rightCell = (targetHeartRate.isNotEmpty() || targetCalories > 0)
                    )
                )
            else
                getExerciseDetailList().add(
                    CardioCardHeaderCell(
                        header = app.getString(R.string.distance),
                        footer = (targetHeartRate.isNotEmpty() || targetCalories > 0)
                    )
                )
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    null,
                    "distance".localUnit(),
                    null,
                    null,
                    (targetHeartRate.isEmpty() && targetCalories <= 0),
                    courseDouble = targetDistance.localUnit("distance")
                )
            )
        }

        // Calories are rounded first, so 149.6 becomes 150 and 0.4 becomes 0, which hides the
        // calories card.
        if (targetCalories > 0) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = keyToString(app, "targetCals", R.string.targetCals),
                    rightCell = (targetHeartRate.isNotEmpty() || targetDistance > 0)
                )
            )

            getExerciseDetailList().add(
                CardioCardDetailCell(
                    targetCalories,
                    keyToString(app, "cals", R.string.cals),
                    null,
                    null,
                    (targetHeartRate.isEmpty())
                )
            )
        }

        if (targetHeartRate.isNotEmpty()) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    footer = (app.getString(R.string.targetHr)),
                    rightCell = false
                )
            )

            getExerciseDetailList().add(
                CardioCardHeartRateCell(
                    footer = true,
                    leftHeartRateValue = targetHeartRate.joinToString(separator = " - "),
                    leftHeartRateTitle = null,
                    rightHeartRateValue = null,
                    rightHeartRateTitle = null
                )
            )
        }
    }

    /**
     * Fixed chain for HIIT: total duration, target calories when above 0, rounds, warm-up when
     * above 0, the high-intensity and steady-state phases with their heart-rate ranges, and
     * cool-down when above 0.
     */
    private fun createHiitExercisesList(it: Workout) {
        getExerciseDetailList().add(
            CardioCardHeaderCell(
                app.getString(
                    R.string.duration
                )
            )
        )
        getExerciseDetailList().add(
            CardioCardDetailCell(
                getCardioTotalExercises(), TimeUnits.MIN.value, null, null, false
            )
        )
        // Rounded calories of 0 or a missing target skip the calories card.
        val cals = it.targetCals?.roundToInt() ?: 0
        if (cals > 0) {
            getExerciseDetailList().add(
                CardioCardFooterCell(
                    app.keyToString(
                        "targetCals",
                        R.string.targetCals
                    ), true
                )
            )
            getExerciseDetailList().add(
                CardioCardDetailCell(
                    cals,
                    app.keyToString(
                        "cals", R.string.cals
                    ),
                    null, null, false
                )
            )
        }
        getExerciseDetailList().add(
            CardioCardFooterCell(
                app.getString(R.string.rounds), true
            )
        )
        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.rounds?.roundTo(2)?.toInt(), null, null, null, false
            )
        )

        it.warmUp?.let { warmup ->
            if (warmup.duration() > 0) {
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        app.getString(R.string.warmup), true
                    )
                )
                getExerciseDetailList().add(
                    CardioCardDetailCell(
                        warmup.duration(), TimeUnits.MIN.value, null, null, false
                    )
                )
            }
        }

        getExerciseDetailList().add(
            CardioCardFooterCell(
                it.highIntensity?.title, true
            )
        )

        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.highIntensity?.duration(),
                if ((it.highIntensity?.duration() ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                it.highIntensity?.targetHeartRate?.joinToString("  -  "),
                app.getString(R.string.bpm),
                false
            )
        )

        // The steady-state footer and detail flags depend on whether a cool-down with a positive
        // duration follows.
        getExerciseDetailList().add(
            CardioCardFooterCell(
                it.steadyState?.title, (it.coolDown?.duration() ?: 0) > 0
            )
        )

        getExerciseDetailList().add(
            CardioCardDetailCell(
                it.steadyState?.duration(),
                if ((it.steadyState?.duration() ?: 0) < 60) TimeUnits.SEC.value else TimeUnits.MIN.value,
                it.steadyState?.targetHeartRate?.joinToString("  -  "),
                app.getString(R.string.bpm),
                (it.coolDown?.duration() ?: 0) <= 0
            )
        )

        it.coolDown?.let { coolDown ->
            if (coolDown.duration() > 0) {
                getExerciseDetailList().add(
                    CardioCardFooterCell(
                        app.getString(R.string.cooldown), false
                    )
                )
                getExerciseDetailList().add(
                    CardioCardDetailCell(
                        coolDown.duration(), TimeUnits.MIN.value, null, null, true
                    )
                )
            }
        }
    }

    /**
     * Builds the structured workout. It adds the stats card or a spacer, an optional video banner,
     * and then, for each group, a header, its notes and its exercise cells in
     * exerciseAssignedList. The overall header is inserted at index 0 last, once the progress and
     * tags are known. It also writes adjustedSetMap and groupAdjustedMap.
     */
    private fun prepareWorkoutList() {
        val data = getWorkout()

        val exerciseProgress = getWorkOutWiseProgress()
        val targetAreaList: ArrayList<String> = ArrayList()
        val equipmentList: ArrayList<String> = ArrayList()
        val bodyPartTagWrap = TagsRepository.getTagWrap(TAGS.BODYPARTS.value)
        val equipmentTagWrap = TagsRepository.getTagWrap(TAGS.EQUIPMENTS.value)

        exerciseCompleted = exerciseProgress?.dayWise?.let {
            it.completed
        } ?: 0

        // A share above 0 and below 1 is lifted to 1, while any other share is kept. Example: 1 of
        // 150 gives about 0.67, shown as 1.0; 0 of 150 stays 0.0.
        currentProgressPercentage = run {
            val completed = exerciseProgress?.dayWise?.completed ?: 0
            val playlistExCount = exerciseProgress?.dayWise?.exCount ?: 1
            val p = run {
                val exCount = maxOf(1, playlistExCount)
                (completed * 100).toDouble() / exCount
            }
            // any progress below one percent is shown as one percent
            if (p > 0.0 && p < 1.0) 1.0 else p
        }

        // Tag keys with no value in the tag wrap are dropped.
        data.targetArea?.forEach { key ->
            val value = bodyPartTagWrap?.valueOf(key)
            value?.let { targetAreaList.add(it) }
        }


        data.equipments?.forEach { key ->
            val value = equipmentTagWrap?.valueOf(key)
            value?.let { equipmentList.add(it) }
        }

        workoutName = data.nameLocalized


        // add stats card.
        val dayWise = exerciseProgress?.dayWise
        // The stats card appears only when every counted exercise is done, for example 8 completed
        // of 8.
        if (dayWise != null && exerciseCompleted == dayWise.exCount) {
            // Here do the logic to show the rpe/feedback
            val isRpeShown = TrainerRepository.getTrainer()?.isRPEEnabled ?: true

            val feedbackValue =
                dayWise.feedbackV2 ?: WorkoutUtils.getFeedbackV2Value(dayWise.feedback)

            val feedbackText = if (isRpeShown) "${app.getString(R.string.rpe)} $feedbackValue" else {
                WorkoutUtils.getIntensityFeedbackTitle(app, WorkoutUtils.getFeedbackValue(feedbackValue))
            }

            exerciseDetailList.add(
                WorkoutStatsCell(
                    dayWise.start_time,
                    dayWise.duration,
                    dayWise.cals,
                    dayWise.avg_hr,
                    dayWise.min_hr,
                    dayWise.max_hr,
                    dayWise.notes ?: "",
                    if (!isRpeShown) WorkoutUtils.getFeedbackValue(feedbackValue).toInt() else feedbackValue,
                    feedbackText,
                    isRpeShown,
                    showTabs = true,
                    distance = dayWise.distance,
                )
            )

            // add separator.
            exerciseDetailList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_15))
        } else {
            // add separator.
            exerciseDetailList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
        }


        // prepare banner object here.
        if (data.isSingleVideo == true) {
            // The banner shows an image when neither the first media url nor the background media
            // url is present.
            val media = data.media?.firstOrNull()?.url ?: data.mediaBGOff?.url



            val isImage = media.isNullOrEmpty()
            exerciseDetailList.add(
                WorkoutBannerCell(
                    data.thumbnail ?: "",
                    isImage
                )
            )
        }


        // Each group becomes a segment that maps its exercise metas to wraps. A wrap comes from
        // the repository cache or is built from a detail already loaded here, and an exercise
        // found in neither is left out of the segment.
        val woGroupSegmentList = arrayListOf<WoGroupSegment>()

        data.woGroups?.forEachIndexed { index, woGroup ->
            val segmentExerciseMap = mutableMapOf<ExerciseMeta, ExerciseWrap>()

            woGroup.exerciseMetaList?.forEach { exerciseMeta ->
                val refPath = exerciseMeta.refPath!!

                // Every exercise meta here must carry a ref path, because the non-null assertion
                // just before throws on a null one.
                var exerciseWrap = ExerciseRepository.getCachedData(refPath)
                if (exerciseWrap == null) {
                    val apiExData = getExercise(refPath)
                    if (apiExData != null) {
                        exerciseWrap = ExerciseWrap(apiExData.documentId, exerciseMeta.refPath ?: "", apiExData)
                        segmentExerciseMap[exerciseMeta] = exerciseWrap
                    }
                } else {
                    segmentExerciseMap[exerciseMeta] = exerciseWrap
                }
            }

            val woGroupSegment = WoGroupSegment(woGroup, woGroup.sets ?: 1, segmentExerciseMap)
            woGroupSegmentList.add(woGroupSegment)
        }

        // The sets per body part feed the set-adjustment lookup. That lookup also reads the
        // workout id, the feedback flags, the aggregate, the current progress and the selected day
        // parsed as yyyyMMdd.
        val bodyPartSetMap = WorkoutUtils.bodyPartSetMap(woGroupSegmentList)
        val currentSetAdjustmentMap = WorkoutUtils.currentSetAdjustmentMap(
            workoutId.orEmpty(), data.sp_feedback ?: false,
            workoutData?.isFromLastWeek ?: false, workoutAggregateWrap(),
            getWorkOutWiseProgress(),
            DateHelper.getDate(selectedDate ?: "", "yyyyMMdd"),
            bodyPartSetMap
        )

        // adjustSets returns the adjusted set map and whether anything changed. When something
        // changed, the group adjustment is rebuilt as original versus current sets for each
        // segment; otherwise the lookup's second value is kept.
        val (segmentAdjustedSetMap, isAdjustedMap) = WorkoutUtils.adjustSets(
            woGroupSegmentList, currentSetAdjustmentMap.first,
            currentSetAdjustmentMap.second
        )

        adjustedSetMap = segmentAdjustedSetMap
        groupAdjustedMap = if (isAdjustedMap)  woGroupSegmentList.map {
            AdjustmentTuple(
                it.originalSets,
                it.sets()
            )
        }.let {
            GroupAdjustment(it)
        } else currentSetAdjustmentMap.second

        woGroupSegmentList.forEachIndexed { index, woGroupSegment ->
            val woGroup = woGroupSegment.woGroup

            // Passes the segment's adjusted sets to the group object itself before its cells are
            // built.
            woGroup.setAdjustedSet(woGroupSegment.adjustedSets)

            val exerciseMetaList = woGroupSegment.exerciseMap
            // add segment header.
            if (!woGroup.title.isNullOrEmpty() || !woGroup.description.isNullOrEmpty()) {
                exerciseAssignedList.add(
                    WorkoutDetailSegmentHeaderCell(
                        woGroup.title ?: "",
                        woGroup.description ?: ""
                    )
                )
            }

            // add group header type.
            exerciseAssignedList.add(
                WorkoutDetailCardHeaderCell(
                    woGroupSegment.sets(),
                    woGroup.type,
                    woGroup.duration
                )
            )


            // add group header description.

            if (woGroup.notes.isNullOrEmpty().not())
                // Notes get their own separator cell. Without notes, an empty separator keeps the
                // layout the same.
                exerciseAssignedList.add(WorkoutDetailExerciseSeparatorCell(woGroup.notes))
            else
                exerciseAssignedList.add(WorkoutDetailExerciseSeparatorCell(null))

            prepareExercises(woGroupSegment, index)

            // add separator.
            if (index != data.woGroups?.lastIndex) {
                exerciseAssignedList.add(WorkoutDetailCardSeperatorCell(R.dimen.dimen_30))
            }
        }

        // The header is inserted at the front after all other cells, so it shows the final
        // progress share and the resolved tag names.
        exerciseDetailList.add(
            0, WorkoutDetailHeaderCell(
                data.descLocalized, data.duration, WorkoutIntensityType.fromKey(data.intensity ?: ""),
                data.targetCals, data.targetHeartRate,
                data.nameLocalized, targetAreaList, equipmentList,
                currentProgressPercentage,
                liveClass = workoutId?.let { id ->
                    TrainerRepository.getTrainer()?.trainer?.liveClassMap?.let { liveClassMap ->
                        findLiveClass(
                            liveClassMap,
                            id, selectedDate
                        )
                    }
                },
                intro = data.intro == true
            )
        )
    }

    /**
     * Builds one block per group for the reps-and-weights tab, filled with logged values from the
     * day-wise progress. Groups without exercises add nothing.
     */
    private fun prepareWorkoutListForUserReps() {
        val data = getWorkout()

        val exerciseProgress = getWorkOutWiseProgress()
        val targetAreaList: ArrayList<String?> = ArrayList()
        val bodyPartTagWrap = TagsRepository.getTagWrap(TAGS.BODYPARTS.value)

        exerciseCompleted = exerciseProgress?.dayWise?.let {
            it.completed
        } ?: 0

        val completed = exerciseProgress?.dayWise?.completed ?: 0
        val exCount = exerciseProgress?.dayWise?.exCount ?: 1
        // Example: 3 of 4 gives 75.0. This share has no one-percent floor, and because it runs
        // after prepareWorkoutList its value is the one currentProgressPercentage keeps.
        val p = completed * 100.toDouble()
        currentProgressPercentage = p / maxOf(1, exCount)

        data.targetArea?.forEach { key ->
            val value = bodyPartTagWrap?.valueOf(key)
            value?.let { targetAreaList.add(it) }
        }

        workoutName = data.nameLocalized

        //Prepare list of exercises grouped by block
        data.woGroups?.forEachIndexed { index, woGroup ->

            val exerciseList = woGroup.exerciseMetaList
            if (exerciseList != null && exerciseList.isNotEmpty()) {
                // add group header type.
                exerciseUserRepsList.add(
                    WorkoutDetailCardHeaderCell(
                        woGroup.sets() ?: 0,
                        woGroup.type,
                        woGroup.duration
                    )
                )

                // add group header description.
                if (woGroup.notes.isNullOrEmpty().not())
                    exerciseUserRepsList.add(WorkoutDetailExerciseSeparatorCell(null))
                else
                    exerciseUserRepsList.add(WorkoutDetailExerciseSeparatorCell(null))

                prepareExercisesForUserReps(exerciseList, index, woGroup)
            }
        }
    }

    /**
     * Builds the exercise cells of a workout group segment, followed by the
     * separators and rest footers that the group's rest settings call for.
     */
    private fun prepareExercises(woSegment: WoGroupSegment, groupIndex: Int) {

        val exerciseMap = woSegment.exerciseMap
        val woGroup = woSegment.woGroup
        var restAfterCircuit = false

        // restAfterCircuit is set only when the rest is enabled and at least one of its values is
        // above 0.
        if(woGroup.restAfterCircuitEnable == true &&
            woGroup.restAfterCircuit?.filter { it > 0 } .isNullOrEmpty() != true ) {
            restAfterCircuit =  true
        }

        // Plural label for the group's set count: rounds for circuits, sets otherwise. The single
        // form below is used in the closing footer.
        val sets = if (woGroup.type == WorkoutSetType.CIRCUIT.value) app.resources.getQuantityString(R.plurals.rounds, woGroup.sets() ?: 1)
        else app.resources.getQuantityString(R.plurals.sets, woGroup.sets() ?: 1)

        val singleSets = if (woGroup.type == WorkoutSetType.CIRCUIT.value) app.resources.getQuantityString(R.plurals.rounds, 1)
        else app.resources.getQuantityString(R.plurals.sets, 1)

        exerciseMap.keys.forEachIndexed { index, exercise ->

            val exWrap = exerciseMap[exercise] ?: return@forEachIndexed
            // A previously selected alternative replaces the primary exercise
            val exData = ExerciseRepository.altSelectMap[Pair(groupIndex, index)]
                    ?: ExerciseData(exercise, exWrap)

            // A side of "none" shows blank. Otherwise the meta's side wins and the exercise
            // detail's side is the fallback.
            val side = if(exData.exMeta.side == "none") "" else exData.exMeta.side ?: exData.exWrap.exDetail.side
            // When alternate tracking is overridden, alternatives whose override has show set to
            // false are removed by key.
            val alts = if (exercise?.overrideAltTracking == true) {
                exWrap?.exDetail?.alts.orEmpty() - exercise.overrideAlts?.filter {
                    it.value.show == false
                }?.keys.orEmpty()

            } else {
                exWrap?.exDetail?.alts.orEmpty()
            }

            val exTrackerPrimary = ExTracker.getExTrackerPrimary(app, exData.exMeta)
            val exTrackerSecondary = ExTracker.getExTrackerSecondary(app, exData.exMeta)
            val exPrimaryGroup = exTrackerPrimary.groupDisplayValue()
            val exSecondaryGroup = exTrackerSecondary?.groupDisplayValue()

            // altsEnabled needs at least one alternative left and hideAllAlts not set.
            // altWatchable is true when the shown exercise has a different id from the original.
            getExerciseAssignedList().add(WorkoutDetailCardExerciseCell(
                    exData.exWrap.exDetail.thumbnail,
                    exData.exWrap.exDetail.nameLocalized,
                    exPrimaryGroup.first,
                    exPrimaryGroup.second,
                    exSecondaryGroup?.first,
                    exSecondaryGroup?.second,
                    side,
                    exData.exMeta.refPath!!,
                    groupIndex,
                    index,
                    altsEnabled = exercise?.hideAllAlts != true && !alts.isNullOrEmpty(),
                    altWatchable = exData.exWrap?.id != exWrap?.id,
                    exerciseData = exData,
                ))

            // The download map keeps the original exercise detail under its ref path, even when an
            // alternate is displayed.
            exercise?.refPath?.let {
                getExerciseDownloadMap()[it] = exWrap.exDetail
            }

            // With rest after each set, only the last exercise decides the ending. If it has no
            // positive rest, its cell's bottom bar follows restAfterCircuit. Otherwise a separator
            // and a rest footer follow it, with an "in between" subtitle when circuit rest is on.
            // Earlier exercises only get a separator.
            if (woGroup.restAfter == RestAfter.SET.value) {
                if (index == woGroup.exerciseMetaList?.lastIndex!!) {
                    if (woGroup.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        if (getExerciseAssignedList().last() is WorkoutDetailCardExerciseCell) {
                            (getExerciseAssignedList().last() as WorkoutDetailCardExerciseCell).showBottomBar = restAfterCircuit
                        }
                    } else {

                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                        // Example: rest [30, 45] shows "30 - 45".
                        val text = "${woGroup.rest?.joinToString(" - ")}"
                        val subtitleInBetweenTitle = if (restAfterCircuit) app.getString(R.string.inbetween) + " " + sets else ""

                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        restAfterCircuit,
                                        extendedText = subtitleInBetweenTitle)
                        )
                    }
                } else {
                    getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                }

            } else if (woGroup.restAfter == RestAfter.EXERCISE.value) {
                if (index == woGroup.exerciseMetaList?.lastIndex!!) {
                    if (exercise.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        if (getExerciseAssignedList().last() is WorkoutDetailCardExerciseCell) {
                            (getExerciseAssignedList().last() as WorkoutDetailCardExerciseCell).showBottomBar = restAfterCircuit
                        }
                    } else {
                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                        val text = "${exercise.rest?.joinToString(" - ")}"
                        val subtitleInBetweenTitle = if (restAfterCircuit) app.getString(R.string.inbetween) + " " + sets else ""
                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        restAfterCircuit,
                                        extendedText = subtitleInBetweenTitle
                                )
                        )
                    }
                } else {
                    if (exercise.rest?.filter { it > 0 }.isNullOrEmpty()) {
                        getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))
                    } else {
                        // Between exercises, a positive rest gets its own footer, with its flag
                        // set to true, instead of a separator.
                        val text = "${exercise.rest?.joinToString(" - ")}"
                        getExerciseAssignedList().add(
                                WorkoutDetailCardFooterCell(
                                        text,
                                        true,

                                        )
                        )
                    }
                }
            } else {
                // Any other rest mode only separates the exercises, with nothing after the last.
                if (index != woGroup.exerciseMetaList?.lastIndex!!)
                    getExerciseAssignedList().add(WorkoutDetailExerciseSeparatorCell(null))

            }
        }

        // The closing footer shows the circuit rest after the group, worded with the single set or
        // round label.
        if (woGroup.restAfterCircuitEnable == true &&
                !woGroup.restAfterCircuit?.filter { it > 0 }.isNullOrEmpty() ) {
            getExerciseAssignedList().add(WorkoutDetailCardFooterCell(
                    "${woGroup.restAfterCircuit?.joinToString(" - ")}",
                    false,
                    shrinkHeight = true,
                    extendedText = "after last $singleSets"
            ))
        }
    }

    /**
     * Builds one user-reps cell per exercise, filled with the values logged for it
     * in the current workout progress.
     */
    private fun prepareExercisesForUserReps(
            exercises: List<ExerciseMeta>?,
            groupIndex: Int,
            woGroup: WOGroup
    ) {
        // Exercises whose detail has not loaded are skipped, and the remaining indexes still
        // follow the full list.
        exercises?.forEachIndexed { index, exercise ->
            val _ex = getExercise(exercise.refPath) ?: return@forEachIndexed
            val _exCached =
                    ExerciseRepository.getCachedData(exercise.refPath!!)?.id.orEmpty()

            val setsValue = arrayListOf<String>()
            val repListPrimary = arrayListOf<Pair<String, String>>()
            val repListSecondary = arrayListOf<Pair<String, String>>()

            // Position among the group's exercises that share the same ref path
            val sameExList = exercises.filter { it?.refPath == exercise.refPath }
            val checkSameExSize =
                    sameExList.indexOf(exercise)

            val exTrackerPrimary = ExTracker.getExTrackerPrimary(app, exercise)
            val exTrackerSecondary =
                    ExTracker.getExTrackerSecondary(app, exercise)
            getWorkOutWiseProgress()?.dayWise?.log?.let {
                // Repeated exercises get their position as a suffix. Example: ref path R in group
                // 2 gives "R:group2" for the first occurrence and "R:group2:1" for the second.
                val keyToCheck = if (checkSameExSize > 0) {
                    "${exercise.refPath}:group$groupIndex:$checkSameExSize"
                } else {
                    "${exercise.refPath}:group$groupIndex"
                }
                val logList = it[keyToCheck]
                // Logged values are turned into display pairs by the same trackers that label the
                // targets.
                repListPrimary.addAll(exTrackerPrimary.getLoggedDisplayPairs(logList))
                exTrackerSecondary?.getLoggedDisplayPairs(logList)
                        ?.let { it1 -> repListSecondary.addAll(it1) }

                // Name of the alternative used for each logged set, empty for the exercise itself
                logList?.forEach {
                    val eid = if (it.eid.isNullOrEmpty() || it.eid == _exCached) ""
                    else it.name.orEmpty()
                    setsValue.add(eid)
                }

                // Ids of the exercises used across the logged sets, with a blank id counted as the
                // original.
                val replacedExList = logList?.map {
                    it.eid.orEmpty().ifEmpty { _exCached }
                }?.toSet()

                // When nothing was logged, or only the original exercise was used, the alternate
                // names are cleared.
                if (replacedExList?.isEmpty() == true ||
                        replacedExList?.size == 1 && replacedExList.first()?.equals(_exCached) == true) {
                    setsValue.clear()
                }
            }

            // The meta's side wins over the detail's side, and "none" shows blank.
            val exerciseSide = exercise.side ?: _ex.side
            val side = if (exerciseSide == "none") "" else exerciseSide

            val exPrimaryGroup = exTrackerPrimary.groupDisplayValue()
            val exSecondaryGroup = exTrackerSecondary?.groupDisplayValue()

            getExerciseUserRepsList().add(
                    WorkoutUserRepCell(
                            _ex.thumbnail,
                            _ex.nameLocalized,
                            exercise.type,
                            exPrimaryGroup.first,
                            exPrimaryGroup.second,
                            exSecondaryGroup?.first,
                            exSecondaryGroup?.second,
                            side,
                            exercise.refPath!!,
                            repListPrimary,
                            repListSecondary,
                            setsValue,
                            groupIndex,
                            index == exercises.lastIndex,
                            woGroup,
                            checkSameExSize,
                    )
            )

            // The last exercise's separator is drawn without the vertical line.
            if (index == exercises.lastIndex) {
                getExerciseUserRepsList().add(
                        WorkoutDetailExerciseSeparatorCell(null, showVerticalLine = false)
                )
            } else {
                getExerciseUserRepsList().add(WorkoutDetailExerciseSeparatorCell(null))
            }
        }
    }

    /**
     * Removes the day's progress from the workout aggregate, the OD aggregate and the day-wise
     * store. It does nothing while the share is 0.0, so it depends on a list having been built.
     * overrideDayId replaces dayId in both keys.
     */
    fun deleteDayWise(overrideDayId: String? = null) {
        if (currentProgressPercentage == 0.0) return

        val id = overrideDayId ?: this.dayId
        val collectionId = "$id:$workoutId"

        workoutAggregateWrap()?.let {
            it.map.remove(collectionId)
            AggregateRepository.overwrite(it)
        }

        getODWorkoutAggregateWrap()?.let {
            // The OD aggregate groups workout ids by day. The day entry is dropped once its last
            // workout is removed.
            val aggregateCollection = it.map[id]
            if (aggregateCollection != null) {
                aggregateCollection.remove(workoutId)
                if (aggregateCollection.isEmpty()) it.map.remove(id)
            }

            AggregateRepository.overwrite(it)
        }

        getWorkOutWiseProgress()?.let { WorkoutDayWiseRepository.delete(it) }
    }

    /**
     * A missing key and a stored null both give null.
     */
    fun getWorkOutWiseProgress(): WorkoutDayWiseWrap? {
        return if (getWorkoutUnitsToResponseMap().containsKey(WorkoutDataSource.DAYWISE_PROGRESS)
            && getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] != null
        ) {
            getWorkoutUnitsToResponseMap()[WorkoutDataSource.DAYWISE_PROGRESS] as WorkoutDayWiseWrap
        } else {
            null
        }
    }

    /**
     * Prefers workoutData, then the stored WORKOUT unit, then an empty Workout, so it never
     * returns null. It fills a missing id from workoutId and stamps source on the object it
     * returns, which changes the held workout itself.
     */
    fun getWorkout(): Workout {
        val w = workoutData
                ?: (getWorkoutUnitsToResponseMap()[WorkoutDataSource.WORKOUT] as? Workout)
                ?: Workout()

        if (w.id.isNullOrEmpty()) w.id = workoutId
        w.source = source
        return w
    }

    private fun getExercise(exerciseRef: String?): ExerciseDetail? =
        getExerciseRefToExerciseMap()[exerciseRef]



    /**
     * Example: one group of 3 sets with 4 exercises and one of 2 sets with 1 exercise give 14. A
     * group with null sets adds 0.
     */
    fun getWorkoutTotalExercises(): Int {
        var total = 0
        getWorkout().getWOGroups()?.forEach { total += (it.sets() ?: 0) * (it.exerciseMetaList?.size ?: 0) }
        return total
    }

    /**
     * HIIT adds the warm-up, rounds times the high-intensity and steady-state durations, and the
     * cool-down. Example: 300 + 4 × (30 + 60) + 300 = 960. LISS uses the workout duration, and any
     * other cardioType, or one not set yet, gives 0.
     */
    private fun getCardioTotalExercises(): Int {
        val workout = getWorkout()
        var total: Int? = null
        if (cardioType == CardioType.HIIT.value) {
            total = (workout.warmUp?.duration() ?: 0) + ((workout.rounds
                ?: 0) * ((workout.highIntensity?.duration()
                ?: 0) + (workout.steadyState?.duration() ?: 0))) + (workout.coolDown?.duration()
                ?: 0)
        } else if (cardioType == CardioType.LISS.value) {
            total = workout.duration
        }

        return total ?: 0
    }


    private fun getFitbitAccessToken(): String =
        "Bearer " + UserRepository.getCurrentUser()?.user?.fitBitInfo?.accessToken

    fun getMFitnessTrackerData(): MutableLiveData<Resource<WorkoutFitnessData>> {
        return mFitnessTrackerData
    }


    /**
     * Reads activity logs from the start time on the IO dispatcher. A failure goes to
     * checkForTokenExpiry. A parse exception is swallowed, in which case nothing is posted.
     */
    fun getFitnessDataViaFitBit(workoutDuration: Int?, startCal: Calendar) {
        launch(Dispatchers.IO) {
            val response = FitBitApiManager.getActivityLogsFrom(
                getFitbitAccessToken(),
                UserRepository.getCurrentUser()?.user?.fitBitInfo?.userId ?: "",
                DateHelper.format(startCal.time, "yyyy-MM-dd'T'HH:mm:ss")
            )
            if (response is Result.Failure) {
                checkForTokenExpiry(response, workoutDuration, startCal)
            } else if (response is Result.Success) {
                try {
                    parseFitbitFitnessData(response.body, workoutDuration, startCal)
                } catch (e: Exception) {
                    // Parsing failures are ignored
                }
            }
        }
    }

    /**
     * An activity is kept when it ends before the start plus the workout duration plus 300
     * seconds. Example: a duration of 1800 puts the cutoff 2100 seconds after the start, so an
     * activity of 1800000 ms starting 60 seconds in ends at 1860 and is kept. A null duration
     * leaves only the 300 seconds.
     */
    private fun parseFitbitFitnessData(apiResponse: FitBitActivityLogResponse?, workoutDuration: Int?, startCal: Calendar) {
        var extraTimeForValidation = 300
        val currentCal = Calendar.getInstance()
        currentCal.time = startCal.time
        workoutDuration?.let { extraTimeForValidation += it }
        currentCal.add(Calendar.SECOND, extraTimeForValidation)
        val fitnessTrackerData = WorkoutFitnessData()
        val isDistanceTrackingRequired = workoutData?.isDistanceEnabled() == true

        // Keep only activities that ended before the workout end plus the extra validation time
        val validActivities = apiResponse?.activities?.filter {
            if (it?.startTime != null && it.duration != null) {
                val activityStartCal = Calendar.getInstance()
                val workOutSeconds = it.duration?.div(1000)
                it.startTime?.convertISODate()?.let { date -> activityStartCal.time = date }
                activityStartCal.add(Calendar.SECOND, workOutSeconds?.toInt() ?: 0)
                activityStartCal.before(currentCal)
            } else {
                false
            }
        }

        val filteredList = ArrayList<ActivityLogItem?>()
        validActivities?.let { filteredList.addAll(it) }

        // Among the kept activities, the longest one supplies the values. With none kept, the data
        // stays empty and the error is posted.
        val activityLogItem = filteredList.maxByOrNull() { it?.duration ?: 0L }
        activityLogItem?.let {
            fitnessTrackerData.calories = it.calories
            // Values are also written into the local day-wise copy as Ints, and missing ones
            // become 0.
            WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.cals = it.calories?.toString()?.localeDouble()?.toInt() ?: 0
            fitnessTrackerData.heartRateAvg = it.averageHeartRate
            WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.apply {
                avg_hr = it.averageHeartRate?.toString()?.localeDouble()?.toInt() ?: 0
            }

            if (isDistanceTrackingRequired) {
                fitnessTrackerData.distance = it.distance
                WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.apply {
                    distance = it.distance?.toString()?.localeDouble() ?: 0.0
                }
            }
        }

        // An error is posted when hasEmptyValue finds the data lacking, with distance considered
        // only when distance tracking is on.
        if (hasEmptyValue(fitnessTrackerData, isDistanceTrackingRequired)
        ) {
            // Not able to get HealthData for user
            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
        } else {
            // Got Data
            mFitnessTrackerData.postValue(Resource(fitnessTrackerData))
        }
    }

    /**
     * An expired token triggers a refresh and a retry. An invalid token clears the stored token.
     * Any other failure posts nothing.
     */
    private fun checkForTokenExpiry(failure: Result.Failure<FitBitActivityLogResponse>, workoutDuration: Int?, startCal: Calendar) {
        val isTokenExpired = failure.toFailureDataState().detailedError.keys.find { it == "expired_token" }
        if (isTokenExpired != null) {
            refreshFitBitAccessToken(workoutDuration, startCal)
            return
        }

        val isTokenInvalid = failure.toFailureDataState().detailedError.keys.find { it == "invalid_token" }
        if (isTokenInvalid != null) {
            FitBitApiManager.saveUserAccessToken(null)
        }
    }

    /**
     * On success the new token info is saved when a body is present and the read is retried. On
     * failure the stored token is cleared and nothing is posted.
     */
    private fun refreshFitBitAccessToken(workoutDuration: Int?, startCal: Calendar) {
        launch(Dispatchers.IO) {
            val request = FitBitRefreshUserTokenRequest(
                "refresh_token",
                UserRepository.getCurrentUser()?.user?.fitBitInfo?.refreshToken ?: ""
            )
            val response = FitBitApiManager.refreshUserAccessToken(request)
            if (response is Result.Success) {
                response.body?.let {
                    FitBitApiManager.saveUserAccessToken(FitBitInfo(it.accessToken, it.refreshToken, it.userId))
                }
                getFitnessDataViaFitBit(workoutDuration, startCal)
            } else if (response is Result.Failure) {
                FitBitApiManager.saveUserAccessToken(null)
            }
        }
    }

    /**
     * Reads aggregated heart rate, calories and, when enabled, distance between the two times. A
     * null task, a failed task or no usable value each post the woSyncNotAvailable error.
     */
    fun getFitnessDataViaGoogleFit(
        workoutDuration: Int?,
        startCal: Calendar,
        endCal: Calendar
    ) {
        val workoutFitnessData = WorkoutFitnessData()
        val task = GoogleFitApi.syncCaloriesHeartRate(startCal, endCal, app)
        if (task == null) {
            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
            return
        }
        task.addOnSuccessListener { dataReadResponse ->
            var isSuccess = false
            // isSuccess is overwritten by every matching data set, so the last one read decides
            // whether data or an error is posted.
            for (bucket in dataReadResponse.buckets) {
                for (dataSet in bucket.dataSets) {
                    if (dataSet.dataPoints.size > 0) {


                        with(dataSet.dataType) {
                            if (this == DataType.AGGREGATE_HEART_RATE_SUMMARY) {
                                isSuccess = setHeartRateValue(dataSet, workoutFitnessData)
                            } else if (this == DataType.TYPE_CALORIES_EXPENDED) {
                                isSuccess = setCaloriesValue(dataSet, workoutFitnessData)
                            } else if (this == DataType.TYPE_DISTANCE_DELTA && workoutData?.isDistanceEnabled == true) {
                                isSuccess = setDistanceValue(dataSet, workoutFitnessData)
                            }
                        }

                    }
                }
            }

            if (!isSuccess) {
                mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))

            } else {
                mFitnessTrackerData.postValue(Resource(workoutFitnessData))

            }

        }.addOnFailureListener {

            mFitnessTrackerData.postValue(Resource(Exception(app.getString(R.string.woSyncNotAvailable))))
        }
    }

    private fun setHeartRateValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        // Each value is read from the first data point only, and a value that does not parse as a
        // number becomes null.
        val heartRateMax = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_MAX)?.toString()?.toDoubleOrNull()?.toInt()

        val heartRateMin = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_MIN)?.toString()?.toDoubleOrNull()?.toInt()

        val averageHR = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_AVERAGE)?.toString()?.toDoubleOrNull()?.toInt()

        fitnessData.heartRateMin = heartRateMin
        fitnessData.heartRateMax = heartRateMax
        fitnessData.heartRateAvg = averageHR
        WorkoutDayWiseRepository.localCopy?.dayWise?.min_hr = heartRateMin?.toString()?.localeDouble()?.toInt() ?: 0
        WorkoutDayWiseRepository.localCopy?.dayWise?.max_hr = heartRateMax?.toString()?.localeDouble()?.toInt() ?: 0
        WorkoutDayWiseRepository.localCopy?.dayWise?.avg_hr = averageHR?.toString()?.localeDouble()?.toInt() ?: 0

        // Success depends on the average alone. Min and max may still be null and are stored as 0
        // in the local copy.
        return averageHR != null
    }

    private fun setCaloriesValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        val cals = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_CALORIES)?.toString()?.toDoubleOrNull()?.toInt()
        fitnessData.calories = cals
        WorkoutDayWiseRepository.localCopy?.dayWise?.cals = cals?.toString()?.localeDouble()?.toInt() ?: 0
        // Success means the calories parsed. The local copy gets 0 otherwise.
        return cals != null
    }

    private fun setDistanceValue(
        dataSet: DataSet,
        fitnessData: WorkoutFitnessData
    ): Boolean {
        val distanceValue = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_DISTANCE)?.toString()?.toDoubleOrNull()
        // metres to kilometres
        val distanceKm = distanceValue?.div(1000)
        // Example: 5230 becomes 5.23.
        fitnessData.distance = distanceKm
        WorkoutDayWiseRepository.localCopy?.dayWise?.distance = distanceKm?.toString()?.localeDouble() ?: 0.0
        return distanceKm != null
    }

    /**
     * Uses the last path segment of the given string as the video id. A cached link is posted at
     * once; otherwise the config LiveData is added as a source, and its answer clears the spinner
     * and posts the link or an empty string on failure.
     */
    fun getVimeoVideo(exploreId: String) {
        loading.postValue(Event(true))
        val exploreUri = Uri.parse(exploreId)
        exploreUri?.let {
            val videoId = it.lastPathSegment
            videoId?.let { id ->
                val vimeoUrl = VimeoRepository.getCachedLink(id)
                if (vimeoUrl != null) {
                    loading.postValue(Event(false))
                    mVimeoUrlParsedLive.postValue(Event(vimeoUrl))
                } else {
                    val vimeoUrlLive = VimeoRepository.getVimeoConfig(id)
                    mVimeoUrlParsedLive.addSource(vimeoUrlLive) { resource ->
                        loading.postValue(Event(false))
                        if (resource.isSuccessful) {
                            mVimeoUrlParsedLive.postValue(
                                Event(
                                    resource.data()?.playableLink ?: ""
                                )
                            )
                        } else {
                            mVimeoUrlParsedLive.postValue(Event(""))

                        }
                    }
                }

            }
        }
    }


    /**
     * Checks the WORKOUTS list of the local favorites for the current workout id.
     */
    fun isWorkoutFavorite(): Boolean {
        val workoutFavList = mFavoriteInfoWrap.data[ExploreEntryType.WORKOUTS.value]?.toMutableList()
        return workoutFavList?.contains(workout.id ?: "") ?: false
    }

    fun isIntroWorkout(): Boolean {
        return workoutData?.intro == true
    }

    fun onFavoritesObserved(fav: Resource<BaseAppInfoWrap>?) {
        if (fav != null && fav.isSuccessful) {
            with(fav.data()) {
                if (this is FavoriteInfoWrap)
                    // A deep copy keeps later toggles on the local wrap separate from the
                    // repository's value.
                    mFavoriteInfoWrap = deepCopy(this)
            }
            mFavoriteLive.postValue(Event(true))

        }
    }

    /**
     * Adds the id when it is absent and removes it when present, creating the list when the type
     * has none. It then writes the whole wrap through AppInfoRepository and signals the change.
     */
    fun toggleBookmark(
        id: String = workout.id ?: "",
        type: String = ExploreEntryType.WORKOUTS.value
    ) {
        if (mFavoriteInfoWrap.data[type] != null) {
            if (mFavoriteInfoWrap.data[type]?.contains(id) == true) {
                (mFavoriteInfoWrap.data[type] as MutableList<String>).remove(id)
            } else {
                (mFavoriteInfoWrap.data[type] as MutableList<String>).add(id)
            }
        } else {
            mFavoriteInfoWrap.data[type] = mutableListOf(id)
        }
        AppInfoRepository.update(mFavoriteInfoWrap)

        mFavoriteLive.postValue(Event(true))
    }

    fun shouldShowWearableDialog(): Boolean {
        return TrainerRepository.trainer?.showWearableConnectPopup() == true && UserRepository.currentUser?.showWearableConnectPopup() == true


    }

    /**
     * The threshold defaults to 3 when the trainer does not set one.
     */
    fun shouldShowWearableConnectDialog(): Boolean {
        val threshold = TrainerRepository.trainer?.wearableConnectPopupThreshold ?: 3
        return TrainerRepository.trainer?.showWearableConnectPopup() == true && appPreference.woWearableDialogCounter < threshold


    }

    /**
     * Structured workouts need at least one exercise with eligible media, where thumbnails count
     * only when the trainer shows them. Every such media type must be supported, and the
     * structured download setting must be on. Single-video workouts check their first media
     * instead. Anything else gives false.
     */
    fun isDownloadAllowed(): Boolean {
        val isConfigDownloadAllowed = isConfigDownloadAllowed()
        if (!isConfigDownloadAllowed) return false

        val supportedMediaType = WorkoutUtils.getDownloadableMediaEnum()
        return if (!workout.wOGroups.isNullOrEmpty()) {
            val exerciseMediaList = exerciseDownloadMap.values
                .filter {
                    if (it.exerciseMedia?.isThumb == true) {
                        TrainerRepository.getTrainer()?.shouldShowExerciseThumbnailWoProgress()
                            ?: false
                    } else {
                        it.exerciseMedia != null
                    }
                }
            if (exerciseMediaList.isEmpty()) return false
            var isExerciseDownloadable = true
            exerciseMediaList.forEach { isExerciseDownloadable = (isExerciseDownloadable && supportedMediaType.contains(it.exerciseMedia?.type)) }
            // Elvis binds tighter than &&, so this reads as (setting ?: true) &&
            // isExerciseDownloadable.
            TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true && isExerciseDownloadable
        } else if (workout.isSingleVideo == true) {
            // A single video without a media type falls back to the structured workout setting
            workout.media?.getOrNull(0)?.type?.let { type ->
                supportedMediaType.contains(type)
                        && (TrainerRepository.getTrainer()?.isSingleWorkoutDownloadEnable ?: false)
                        && workout.media?.getOrNull(0)?.url != null
            } ?: (TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true)
        } else false
    }

    /**
     * Thumbnails follow the trainer's thumbnail setting, and other media must have a supported
     * type.
     */
    fun isMediaDownloadEligible(mediaModel: MediaModel): Boolean {
        return if (mediaModel.isThumb == true) {
            TrainerRepository.getTrainer()?.shouldShowExerciseThumbnailWoProgress()
                ?: false
        } else WorkoutUtils.getDownloadableMediaEnum().contains(mediaModel.type)
    }

    /**
     * Structured workouts default to allowed when there is no trainer, while single-video workouts
     * default to not allowed.
     */
    fun isConfigDownloadAllowed(): Boolean =
        if (!workout.wOGroups.isNullOrEmpty()) TrainerRepository.getTrainer()?.isStructWorkoutDownloadEnable ?: true
        else if (workout.isSingleVideo == true) TrainerRepository.getTrainer()?.isSingleWorkoutDownloadEnable
            ?: false else false

    /**
     * Collects the workout media, or its background media, followed by every exercise media, and
     * requests download URLs with the user's ID token and the trainer id. A token error or API
     * failure posts the error. A success with a body stores the media list and builds the download
     * entities.
     */
    fun getWorkoutDownloadUrls() {
        val downloadMediaModel = arrayListOf<MediaModel>()
        (workout.media?.getOrNull(0) ?: workout.mediaBGOff?.let { it })?.run {
            downloadMediaModel.add(
                MediaModel(
                    type = type,
                    url = url,
                    isSecured = secure == true,
                    availableResolutions = this.availableResolutions,
                    videoId = this.videoId
                )
            )
        }

        downloadMediaModel.addAll(exerciseDownloadMap.values.map { it.exerciseMedia }.filterNotNull())
        launch {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            val trainerToken =
                try {
                    firebaseUser?.getIdToken(false)?.await()?.token
                } catch (e: Exception) {
                    loading.postValue(Event(false))
                    downloadApiErrorLive.postValue(Event(true))
                    return@launch
                }
                    ?: return@launch
            val response = safeCall {
                videoApi.getWorkoutDownloadUrls(
                    trainerToken,
                    appPreference.getTrainerId(),
                    DownloadVideoRequest(downloadMediaModel)
                )
            }
            when (response) {
                is Result.Success -> {
                    response.body?.let { body ->
                        downloadableMediaModelResponse.clear()
                        downloadableMediaModelResponse.addAll(body.media)
                        parseDownloadFileList()
                    }
                }

                is Result.Failure -> {
                    loading.postValue(Event(false))
                    downloadApiErrorLive.postValue(Event(true))
                }
            }
        }
    }

    /**
     * Matches the workout's first media by url. Exercise entities are built only when the
     * resulting workout entity has no media, each matched to its response by url.
     */
    private fun parseDownloadFileList() {
        launch {
            val workoutInfoFromAPi = workout
            val workoutModelResult =
                downloadableMediaModelResponse.firstOrNull { it.url == workout.media?.getOrNull(0)?.url }
            val createWorkoutEntity = WorkoutUtils.getWorkoutDownloadStatus(
                workoutInfoFromAPi,
                workoutModelResult,
                exerciseDownloadMap.toMap()
            )

            val exerciseList = mutableListOf<DwExercise>()
            if (createWorkoutEntity.media == null) {
                exerciseDownloadMap.keys.forEach { exerciseId ->
                    val exercise = exerciseDownloadMap[exerciseId]
                    if (exercise != null) {
                        val exerciseResult =
                            downloadableMediaModelResponse.firstOrNull { it.url == exercise.exerciseMedia?.url }
                        exerciseList.add(
                            WorkoutUtils.getExerciseDownloadStatus(
                                exerciseId = exerciseId,
                                exercise = exercise,
                                mediaResponse = exerciseResult
                            )
                        )
                    }
                }
            }
            mWorkoutDownloadInfo = DwWorkoutWithDwExercise(createWorkoutEntity, exerciseList)
            mWorkoutDownloadInfoLive.postValue(Event(mWorkoutDownloadInfo))
        }
    }

    /**
     * Rebuilds the lists, which also refreshes the stored json when the workout is fully
     * downloaded.
     */
    fun updateWorkoutDownloadStatus(event: DownloadFileEvent) {
        workoutData?.let { prepareList(isCardio = it.type == WorkoutType.CARDIO.value) }
    }

    fun readWorkoutDownloadStatus(): LiveData<DwWorkoutWithDwExercise?> {
        return dwWorkoutDao.getWorkoutsWithExerciseForIdLive(getWorkout().id ?: "")
    }

    /**
     * Gives null when there is no record or no stored json. A structured workout splits its
     * eligible exercises by whether their media url is among the downloaded ones, and an
     * unsupported media type ends the call with null. Example: with 4 eligible exercises and 1
     * downloaded, the 3 left give PARTIAL; with none downloaded, 4 equals 4 and gives START. A
     * failed status is reported only when some exercise completed.
     */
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
                            // This return leaves getWorkoutDownloadStatusExt itself, because
                            // filterValues is inline.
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
            // A single video must match the workout's first media url, and a failed download gives
            // null.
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

    /**
     * Out-of-range indexes or an exercise without alternatives answer with an empty list at once.
     * Otherwise the loading flag is raised and the choices are built in a main-dispatcher
     * coroutine.
     */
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
            loadDataLD.value = true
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

    /**
     * Records the choice in ExerciseRepository.altSelectMap under (groupIndex, exerciseIndex), so
     * later rebuilds show it. It then updates the matching cell in place and posts the whole
     * detail list. Choosing the exercise that is already loaded reverts the cell to the original
     * meta.
     */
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

            // The selected marker is shown only for an alternate that differs from the loaded
            // exercise.
            showAltSelected = !isCurrentLoaded
        }

        _workoutLiveData.postValue(DataState.Success(exerciseDetailList))
    }
}
