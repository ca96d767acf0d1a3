/*
 * Builds the home screen for one plan day as a list of cells (live sessions, workouts, nutrition,
 * water, activity), plus one calendar dot value per plan day, and exposes both as LiveData.
 * getData registers repository LiveData sources on homeLiveData; each observer files its
 * successful result into resourceHashMap under a fixed key and calls createHomeLayoutList. That
 * builder does nothing until all six keys (weeks, nutrition, bookings, water, workout, od_workout)
 * exist, then clears and refills cellList in the configured view order. Separately,
 * syncGoogleFitData and getFitBitHomeData read tracker totals for a day, post them, may save them,
 * and can start backdated syncs.
 */
package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.calendar.CalendarDayColors
import com.seltafen.fitness.modules.home.cell.homeActivity.ActivitiesCell
import com.seltafen.fitness.modules.home.cell.homeActivity.HomeBannerCell
import com.seltafen.fitness.modules.home.cell.homeActivity.ManualWorkoutCell
import com.seltafen.fitness.modules.home.cell.homeActivity.NutritionCell
import com.seltafen.fitness.modules.home.cell.homeActivity.SessionHomeCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WO_REDIRECTION
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutSourceBucket
import com.seltafen.fitness.modules.home.model.ActivityModel
import com.seltafen.fitness.modules.home.model.NutritionModel
import com.seltafen.fitness.modules.home.model.WaterModel
import com.seltafen.fitness.modules.home.model.WorkoutModel
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.workout.CardioType
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.CalendarExtension.addField
import com.seltafen.fitness.support.extension.CalendarExtension.copyFields
import com.seltafen.fitness.support.extension.CalendarExtension.setField
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.data.HomeViewType
import com.seltafen.fitness.ui.data.ViewUtils
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.components.BaseMiscWrap
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.components.DayActivityWrap
import com.seltafen.repository.components.ExerciseAggregateWrap
import com.seltafen.repository.components.MicsBmrWrap
import com.seltafen.repository.components.NutritionAggregateWrap
import com.seltafen.repository.components.ODWorkoutAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WaterAggregateWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.core.BookingRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.DayActivityRepository
import com.seltafen.repository.core.MiscRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.BookingStatus
import com.seltafen.repository.data.DateMasterInfo
import com.seltafen.repository.data.Day
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.data.HomeCardViewType
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.ODWorkoutAggregate
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.WoMainButtonType
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutProgress
import com.seltafen.repository.data.WorkoutType
import com.seltafen.repository.data.pageableDuration
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.model.fitbit.FitBitRefreshUserTokenRequest
import com.seltafen.repository.model.fitbit.FitBitUserActivityResponse
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.platform.data.domain.homev2.FDHomeBannerItem
import com.seltafen.repository.platform.data.domain.homev2.FDHomeV2Repo
import com.seltafen.repository.platform.data.domain.homev2.FDHomeV2Wrap
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.FirestoreUtils
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * appPreference is read for the tracker switches, the trainer id used by the home banner stream,
 * and the last tracker sync time, which this class also writes.
 */
class HomeFragmentViewModel(val app: Application, private val appPreference: AppPreference) :
    BaseScopeViewModel(app) {


    /**
     * Set in getData from the active plan's week document; weekObserver stores it alongside the
     * week resource, and it stays null when the plan or week cannot be resolved, in which case no
     * week source is added.
     */
    var weekDocReference: DocumentReference? = null
        private set

    /**
     * Latest successful result per data source, keyed by "weeks", "nutrition", "bookings",
     * "water", "workout" and "od_workout"; the count of these six keys gates createHomeLayoutList.
     */
    private val resourceHashMap: HashMap<String, HomeDataResource> = HashMap()
    /**
     * Mediator that owns every repository source added in getData, so those sources are only
     * observed while the fragment observes this LiveData; it also carries the built cell list or
     * an error resource.
     */
    private val homeLiveData: MediatorLiveData<Resource<List<Cell>>> = MediatorLiveData()
    /**
     * Rebuilt from empty on every createHomeLayoutList call; the add*Cell helpers append to it or
     * insert at index 0, and later helpers inspect what earlier ones added.
     */
    private val cellList: ArrayList<Cell> = arrayListOf()
    /**
     * One CalendarDayColors ordinal per plan day, refilled by createCalendarDotList on each
     * rebuild.
     */
    private val dotList: MutableList<Int> = mutableListOf()
    /**
     * Order in which createHomeLayoutList asks for each view type; its relative position of
     * WORKOUT and NUTRITION also decides which of those two can be marked as the first element.
     */
    private val layoutOrderingList = ViewUtils.homeViewsOrderingList
    /**
     * Read once when the view model is created; later plan changes are not seen through this
     * field, while some helpers read PlanRepository.activePlan afresh.
     */
    private val planWrap = PlanRepository.activePlan

    /**
     * Bookings for the selected day, copied out of resourceHashMap at the start of each rebuild;
     * null when that resource is not successful.
     */
    private var bookingWrap: List<BookingWrap>? = null

    /**
     * The Day of the week document that matches the selected plan day, picked by
     * initializeDayObject; its workouts, meals and activity goals feed the cells.
     */
    private var visibleDay: Day? = null
    var weekWrap: WeekWrap? = null

    /**
     * Zero-based day position within the whole plan, passed to getData; used for the date, the
     * weekday slot and the calendar week start.
     */
    private var index = 0
    /**
     * Position of the selected day within its week, index modulo 7; also used to build the
     * "d1".."d7" keys in getSourceBucket.
     */
    private var dayIndexInWeek = 0

    private var screenWidth = 0
    /**
     * Reset to false at the start of every rebuild and set when a primary workout cell is created
     * ahead of nutrition in the layout order.
     */
    private var firstElementDecided = false
    /**
     * Set by addWorkoutCell when a WA-bucket workout is hidden for the day's master; it suppresses
     * the placeholder "no workout" cell, and no code in this class clears it again.
     */
    private var workoutsHidden = false
    /**
     * Selected day as a yyyyMMdd string; it keys the water, nutrition and OD workout aggregates
     * and is compared as text against today and banner dates.
     */
    var dayDate: String = ""
        private set

    private var nutritionAggregateWrap: NutritionAggregateWrap? = null
    private var waterAggregateWrap: WaterAggregateWrap? = null
    private var workoutAggregateWrap: WorkoutAggregateWrap? = null

    private val dotsLiveData: MutableLiveData<List<Int>> = MutableLiveData()

    /**
     * Receives activity model lists from the tracker sync paths, wrapped in Event so each posted
     * list is handled once.
     */
    var mActivityData: MutableLiveData<Event<List<ActivityModel>>> = MutableLiveData()

    /**
     * Macro targets taken from the latest BMR document; addNutritionCell only enables the explore
     * view when this is non-null.
     */
    var macros: Macros? = null
    private val _bmrLiveData: MediatorLiveData<Resource<BaseMiscWrap>> by lazy { MediatorLiveData() }
    /**
     * Exposes the same instance as _bmrLiveData; the BMR source added in fetchBMRMacrosData only
     * delivers while this is observed.
     */
    val bmrLiveData: MediatorLiveData<Resource<BaseMiscWrap>> by lazy { _bmrLiveData }

    /**
     * Latest emission of the home v2 stream started in connectHomeV2; getHomeBannerCard reads its
     * banner state on each rebuild.
     */
    private var homeV2Wrap: FDHomeV2Wrap? = null

    /**
     * Signals the view after a tracker sync succeeded; trackerSynced posts true here and records
     * the sync time.
     */
    val mTrackerRefreshedLive = MutableLiveData<Event<Boolean>>()

    fun getHomeLiveData(): LiveData<Resource<List<Cell>>> {
        return homeLiveData
    }

    fun getDotsListLiveData(): LiveData<List<Int>> {
        return dotsLiveData
    }

    fun getDayId(): String {
        // Empty string when the week has not loaded yet or the day slot is missing.
        return visibleDay?.dailyId ?: ""
    }

    fun getDayIndex(): Int {
        return dayIndexInWeek
    }

    fun getSelectedDate(): String {
        return dayDate
    }

    fun isVisibleDayFromLastWeek(): Boolean {
        // Defaults to false until a visible day is known.
        return visibleDay?.w_last ?: false
    }

    /**
     * The week must be stored and visibleDay resolved before rebuilding, since the workout,
     * nutrition and activity helpers all read visibleDay.
     */
    private val weekObserver = Observer<Resource<WeekWrap>> { data ->
        if (data.isSuccessful()) {
            resourceHashMap["weeks"] =
                HomeDataResource(ReferenceIdType.WEEK_REFERENCE, data, weekDocReference)
            initializeDayObject(index)
            createHomeLayoutList()

        } else {
            // Any unsuccessful week result replaces the screen content with an error resource.
            showError()
        }
    }

    private val nutritionProgressObserver = Observer<Resource<NutritionAggregateWrap>> { data ->
        when {
            data.isSuccessful() -> {
                resourceHashMap["nutrition"] = HomeDataResource(
                    ReferenceIdType.NUTRITION_PROGRESS_REFERENCE, data
                )
                // Nutrition does not rebuild the list itself here; fetchBMRMacrosData attaches the
                // BMR source, whose callback sets macros and then rebuilds.
                fetchBMRMacrosData()
            }
            else -> showError()
        }
    }

    /**
     * Error results are ignored, so a failed bookings source never triggers showError.
     */
    private val liveSessionObserver = Observer<Resource<List<BookingWrap>>> { data ->
        if (data.isSuccessful()) {
            // Narrows all of the user's bookings to those on the selected day, parsed from
            // dayDate.
            val bookingForDay =
                BookingRepository.getBookingForDay(DateHelper.getDate(getSelectedDate(), "yyyyMMdd"))
            // Rebuilds only when the day's bookings differ from what is stored. On the first
            // emission with no bookings for the day, isPreviousSessionValue returns true, so the
            // else branch still stores a "bookings" entry; without it the six-key gate in
            // createHomeLayoutList would never open.
            if (!isPreviousSessionValue(resourceHashMap["bookings"], bookingForDay)) {
                resourceHashMap["bookings"] = HomeDataResource(
                    ReferenceIdType.LIVE_SESSION_BOOKING_REFERENCE, Resource(bookingForDay)
                )
                createHomeLayoutList()
            } else if (!resourceHashMap.containsKey("bookings")) {
                resourceHashMap["bookings"] = HomeDataResource(
                    ReferenceIdType.LIVE_SESSION_BOOKING_REFERENCE, Resource(bookingForDay)
                )
                createHomeLayoutList()
            }
        }
    }

    /**
     * Returns true when the new booking list equals the stored successful one, or when nothing
     * successful is stored and the new list is null; for example stored [A, B] and current [A, B]
     * gives true, stored [A] and current [A, B] gives false.
     */
    private fun isPreviousSessionValue(
        previousData: HomeDataResource?, currentData: List<BookingWrap>?
    ): Boolean {
        val previousResource = previousData?.resource
        if (previousResource != null && previousResource.isSuccessful()) {
            if (previousResource.data() is List<*>) {
                if (currentData != null && currentData == previousResource.data() as List<BookingWrap>) return true
            }
        } else if (currentData == null) return true
        return false
    }

    private val waterAggregateObserver = Observer<Resource<WaterAggregateWrap>> { data ->
        when {
            data.isSuccessful() -> {
                resourceHashMap["water"] = HomeDataResource(
                    ReferenceIdType.WATER_AGGREGATE_REFFERENCE, data
                )
                createHomeLayoutList()
            }
            else -> showError()
        }
    }

    private val userDefaultDataObserver = Observer<Resource<UserWrap>> { data ->
        when {
            data.isSuccessful() -> {
                // The user data itself is not stored; user fields are read straight from
                // UserRepository inside the cell helpers, so a profile change only needs a
                // rebuild.
                createHomeLayoutList()
            }
            else -> showError()
        }
    }

    /**
     * Sets the day, resolves the week document and registers every data source. It runs at most
     * once per view model: once homeLiveData has a value, later calls return at once, so the
     * arguments of later calls are ignored.
     */
    fun getData(weekId: String, index: Int, width: Int) {
        if (homeLiveData.value != null) {
            return
        }
        screenWidth = width

        this.index = index

        // The selected date is the plan start date plus index days, e.g. index 9 gives the tenth
        // day of the plan; without a plan start it falls back to the current date.
        val actionDate = planWrap?.plan?.startDate?.let { startDate ->
            addDays(DateHelper.getDate(startDate, "yyyyMMdd"), index)
        } ?: Date()

        // Empty when formatting fails, which makes every dayDate lookup miss.
        dayDate = DateHelper.parseDate(actionDate, "yyyyMMdd") ?: ""

        val weekSnapshot =
            PlanRepository.activePlanWrap?.documentOfCollection(PlanWrap.SubCollections.WEEKS, weekId)
        FirestoreUtils.toDocRef(weekSnapshot)?.let {
            weekDocReference = it
        }
        weekDocReference?.let {
            val weekLiveData = WeekRepository.get(it.path)
            // Removing before adding avoids registering the same week LiveData twice on the
            // mediator.
            homeLiveData.removeSource(weekLiveData)
            homeLiveData.addSource(weekLiveData, weekObserver)
        }

        val sessionLiveData = BookingRepository.getCurrentUserBookings()
        val nutritionProgressLiveData =
            AggregateRepository.observeNutrition() as LiveData<Resource<NutritionAggregateWrap>>
        val waterAggregateLiveData =
            AggregateRepository.observeWater() as LiveData<Resource<WaterAggregateWrap>>
        val workoutProgressLiveData =
            AggregateRepository.observeWorkout() as LiveData<Resource<WorkoutAggregateWrap>>
        val odWorkoutProgressLiveData =
            AggregateRepository.observeODWorkout() as LiveData<Resource<ODWorkoutAggregateWrap>>
        val exerciseProgressLiveData =
            AggregateRepository.observeExercise() as LiveData<Resource<ExerciseAggregateWrap>>
        val userProfileLiveData = UserRepository.getCurrent()


        val today = Calendar.getInstance()
        actionDate.let { it ->
            today.copyFields(
                it, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND
            )
        }

        // Only the bookings source is optional here; when it is null no "bookings" entry is ever
        // stored.
        sessionLiveData?.let {
            homeLiveData.addSource(sessionLiveData, liveSessionObserver)
        }
        homeLiveData.addSource(nutritionProgressLiveData, nutritionProgressObserver)
        homeLiveData.addSource(waterAggregateLiveData, waterAggregateObserver)
        homeLiveData.addSource(userProfileLiveData, userDefaultDataObserver)
        homeLiveData.addSource(workoutProgressLiveData, workoutProgressObserver)
        homeLiveData.addSource(exerciseProgressLiveData, exerciseAggregateObserver)
        homeLiveData.addSource(odWorkoutProgressLiveData, odWorkoutObserver)

        // Banner data is loaded independently of the six gated sources and simply triggers a
        // rebuild whenever it emits.
        connectHomeV2()
    }

    /**
     * Starts collecting the home v2 stream for the trainer, but only when the trainer has banners
     * enabled and the selected day is today; each emission replaces homeV2Wrap and rebuilds the
     * list. The stream is released in onCleared.
     */
    private fun connectHomeV2() {
        launch {
            val trainer = TrainerRepository.trainer

            val isBannersEnabled = trainer?.isBannersEnabled() ?: false

            if (!isBannersEnabled) return@launch
            // Only for the current day
            if (dayDate != DateHelper.getCurrentDate("yyyyMMdd")) {
                return@launch
            }

            // collect keeps running inside this coroutine, so this launch stays active for as long
            // as the stream emits.
            FDHomeV2Repo()
                .connectHomeV2Wrap(appPreference.trainerId)
                .collect {
                    homeV2Wrap = it
                    createHomeLayoutList()
                }
        }
    }

    /**
     * Picks the visible day from the stored week: index 9 gives dayIndexInWeek 2, the third entry
     * of the week's days, or null when the week has fewer days. When the week resource is not a
     * WeekWrap, weekWrap is set to null and the other fields keep their values.
     */
    private fun initializeDayObject(index: Int) {
        val weeks = resourceHashMap["weeks"]?.resource?.data() as? WeekWrap
        weekWrap = weeks
        if (weeks != null) {
            dayIndexInWeek = index % 7
            val days = weeks.week.days
            visibleDay = days?.getOrNull(dayIndexInWeek)
        }
    }

    /**
     * Called from several observers and coroutines, so the method is synchronized to keep two
     * rebuilds from interleaving their changes to cellList and the shared fields.
     */
    @Synchronized
    fun createHomeLayoutList() {
        dump("dayIndex $dayIndexInWeek sourceCount: ${resourceHashMap.keys.size}")

        // Six is the number of keys the observers can store (weeks, nutrition, bookings, water,
        // workout, od_workout); until all have arrived at least once, nothing is built or posted.
        if (resourceHashMap.keys.size != 6) return
        cellList.clear()
        firstElementDecided = false

        // The aggregate wraps keep their previous value when the stored resource is not
        // successful, so an earlier result can still be shown.
        if (resourceHashMap["workout"]?.resource?.isSuccessful() == true) {
            workoutAggregateWrap = (resourceHashMap["workout"]!!.resource?.data()) as WorkoutAggregateWrap
        }

        if (resourceHashMap["nutrition"]?.resource?.isSuccessful() == true) {
            nutritionAggregateWrap = (resourceHashMap["nutrition"]!!.resource?.data()) as NutritionAggregateWrap
        }
        if (resourceHashMap["water"]?.resource?.isSuccessful() == true) {
            waterAggregateWrap = (resourceHashMap["water"]!!.resource?.data()) as WaterAggregateWrap
        }

        bookingWrap = if (resourceHashMap["bookings"]?.resource?.isSuccessful() == true) {
            (resourceHashMap["bookings"]?.resource?.data()) as? List<BookingWrap>
        } else {
            null
        }

        // Each view type is handed to its helper in the configured order; helpers that insert at
        // index 0 can still move their cells ahead of cells added earlier in the loop.
        layoutOrderingList.forEach { viewType ->
            when (viewType) {
                (HomeViewType.LIVE_SESSION) -> addLiveSessionCell()
                (HomeViewType.WORKOUT) -> addWorkoutCell()
                (HomeViewType.NUTRITION) -> addNutritionCell()
                (HomeViewType.WATER) -> addWaterCell()
                (HomeViewType.ACTIVITY) -> addActivitiesCell()
                else -> {}
            }
        }

        // The dots are recomputed on every rebuild because they depend on the same week and
        // workout progress data.
        createCalendarDotList()

        homeLiveData.postValue(Resource(cellList))

    }

    /**
     * Picks the water target and flag. When the week does not require water and the user has a
     * defaultWater map, its volume is the target and the flag is true. Otherwise the week's water
     * value is the target; since a present defaultWater with no week requirement already returned
     * above, the flag here is true only when the week requires water.
     */
    private fun addWaterCell() {
        // True only when the week explicitly requires water; a missing water block counts as
        // false.
        val isCustomWater = weekWrap?.week?.water?.required == true

        if (isCustomWater.not()) {
            val map = UserRepository.getCurrentUser()?.user?.defaults
            if (map != null && map["defaultWater"] != null) {
                val defaultMap = map["defaultWater"] as? Map<*, *>
                val volume = defaultMap?.get("volume") as Double?
                val myWaterModel = WaterModel(
                    app.getString(R.string.water),
                    waterAggregateWrap?.waterAggregate?.get(dayDate)?.total,
                    volume,
                    true
                )
                val shouldBannerAddinList: Boolean =
                    TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true
                cellList.add(WaterCell(myWaterModel, screenWidth, shouldBannerAddinList))
                return
            }
        }

        val myWaterModel = WaterModel(
            app.getString(R.string.water),
            waterAggregateWrap?.waterAggregate?.get(dayDate)?.total,
            weekWrap?.week?.water?.value?.toDouble(),
            isCustomWater || UserRepository.getCurrentUser()?.user?.defaults?.get("defaultWater") != null
        )
        val shouldBannerAddinList: Boolean =
            TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true
        val cell = WaterCell(myWaterModel, screenWidth, shouldBannerAddinList)
        cellList.add(cell)
    }

    /**
     * Adds one session cell per booking on the selected day that is not cancelled, comparing
     * status case-insensitively.
     */
    private fun addLiveSessionCell() {
        bookingWrap?.let {
            for (bWrap in it) {
                if (bWrap.booking.status?.lowercase(Locale.getDefault()) != BookingStatus.CANCELLED.value.lowercase(
                        Locale.getDefault()
                    )
                ) {
                    // build the cal model with booking details
                    val bookingCal = Calendar.getInstance()
                    // A booking without a time is treated as happening now.
                    bookingCal.time = bWrap.booking.time?.toDate() ?: Date()
                    // get the date of action
                    val actionCal = Calendar.getInstance()
                    actionCal.time = DateHelper.getDate(dayDate, "yyyyMMdd")
                    // The selected date gets the current time of day, so on today actionCal is
                    // effectively now.
                    actionCal.setField(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                        .setField(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
                        .setField(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))

                    // Only bookings on the selected day continue; the end time is then start plus
                    // duration plus the configured end buffer, 10 minutes when unset.
                    if (DateHelper.isDateSame(bookingCal, actionCal)) {
                        // Get booking cal modal
                        bookingCal.addField(
                            Calendar.MINUTE, (bWrap.booking.duration ?: 0) + (
                                    ConfigRepository.getAppConfig()?.videoInfo?.end_buffer
                                        ?: 10)
                        )
                        // if the end buffer after the session is over then don't show
                        val isToday = DateHelper.isToday(actionCal.timeInMillis)
                        // On today a session disappears once now reaches its end: start 18:00,
                        // duration 45 and buffer 10 end at 18:55, so at 19:00 it is skipped. On
                        // any other day a matching session is always shown.
                        if (isToday && !actionCal.time.before(bookingCal.time)) continue
                        else {
                            cellList.add(
                                SessionHomeCell(
                                    bookingId = bWrap.id,
                                    sessionTime = bWrap.booking.time ?: Timestamp.now(),
                                    duration = bWrap.booking.duration ?: -1,
                                    screenWidth = screenWidth,
                                    shouldHideBanner = TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern
                                        ?: true
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A tracker counts as enabled only when its preference is on and it is actually connected;
     * Google Fit wins when both are enabled.
     */
    private fun addActivitiesCell() {
        val isGoogleFitEnabled = appPreference.isGoogleFitEnabled() && GoogleFitApi.checkGoogleFitStatus(app)
        val isFitbitEnabled = appPreference.isFitbitEnabled() && FitBitApiManager.isAuthorized()

        if (isGoogleFitEnabled || isFitbitEnabled) {
            // Writes the connected trackers to the user profile; because this runs inside every
            // rebuild, the write repeats each time the list is rebuilt.
            updateProfileAppInfo(isGoogleFitEnabled, isFitbitEnabled)
        }

        when {
            isGoogleFitEnabled -> {
                val activityList = mutableListOf<ActivityModel>()
                // Google Fit has no flights figure, so that type is left out; each entry starts
                // with the value "0" and a goal only when the day requires activity goals.
                ActivityViewType.values().forEach { type ->
                    if (type != ActivityViewType.FLIGHTS_CLIMBED) {
                        val goal = if (isActivityGoalRequired()) getActivityGoal(type) else null
                        val title = getActivityTitle(type)
                        val goalText = goal?.toString() ?: ""
                        activityList.add(ActivityModel(type, title, "0", goalText))
                    }
                }
                val filteredActivityList = getFilteredActivityList(activityList)
                cellList.add(
                    ActivitiesCell(
                        filteredActivityList, dayDate, FitnessTracker.GOOGLE_FIT, noActivityText()
                    )
                )
            }
            isFitbitEnabled -> {
                val activityList = mutableListOf<ActivityModel>()
                // Fitbit has no move minutes figure, so that type is left out.
                ActivityViewType.values().forEach { type ->
                    if (type != ActivityViewType.MOVE_MINUTES) {
                        val goal = if (isActivityGoalRequired()) getActivityGoal(type) else null
                        val title = getActivityTitle(type)
                        val goalText = goal?.toString() ?: ""
                        activityList.add(ActivityModel(type, title, "0", goalText))
                    }
                }
                val filteredActivityList = getFilteredActivityList(activityList)
                val shouldBannerAddinList: Boolean =
                    TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true
                cellList.add(
                    ActivitiesCell(
                        filteredActivityList, dayDate, FitnessTracker.FITBIT, noActivityText(),shouldBannerAddinList
                    )
                )
            }
            else -> {
                // With no connected tracker the cell has an empty list and no tracker, and shows
                // the connect prompt from noActivityText.
                val activityList = mutableListOf<ActivityModel>()
                val shouldBannerAddinList: Boolean =
                    TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true
                cellList.add(
                    ActivitiesCell(activityList, dayDate, null, noActivityText(), shouldBannerAddinList)
                )
            }
        }
    }

    /**
     * Picks the prompt text in priority order: a genius watch prompt when the trainer enables it,
     * then a combined prompt when both tracker preferences are on, then the single-tracker prompt,
     * else an empty string.
     */
    private fun noActivityText(): String {
        return when {
            TrainerRepository.trainer?.isGeniusWatchEnabled() == true -> keyToString(
                app, "connectGeniusWatchPopupTitle", R.string.connectGeniusWatchPopupTitle
            )
            appPreference.isGoogleFitEnabled() && appPreference.isFitbitEnabled() -> app.getString(
                R.string.connectWearableHomeTitle
            )
            appPreference.isGoogleFitEnabled() -> app.getString(R.string.connectWearableHomeTitleGoogleFit)
            appPreference.isFitbitEnabled() -> app.getString(R.string.connectWearableHomeTitleFitbit)
            else -> ""
        }
    }

    /**
     * Keeps only the activity types whose key is listed in the user's overrides, or in the
     * trainer's app config when the user has none; an empty list disables filtering and returns
     * the input unchanged.
     */
    private fun getFilteredActivityList(activityList: List<ActivityModel>): List<ActivityModel> {

        val trackerValues = UserRepository.getCurrentUser()?.user?.overrides?.activities
            ?: TrainerRepository.trainer?.trainer?.appConfig?.activities ?: listOf()

        return if (trackerValues.isNotEmpty()) {
            val filteredList =
                activityList.filter { trackerValues.contains(it.type?.key) }
            val lst = filteredList
            lst.toMutableList()
        } else {
            activityList
        }
    }

    private fun getActivityTitle(value: ActivityViewType): String {
        return when (value) {
            ActivityViewType.DISTANCE_TRAVELLED -> app.getString(R.string.distance)
            ActivityViewType.STEPS -> app.getString(R.string.steps)
            ActivityViewType.FLIGHTS_CLIMBED -> app.getString(R.string.flights)
            ActivityViewType.MOVE_MINUTES -> app.getString(R.string.moveMinutes)
            ActivityViewType.ENERGY_BURNED -> app.getString(R.string.moveEnergy)
        }
    }

    /**
     * Reports the connected trackers to the profile with an empty disconnected list.
     */
    private fun updateProfileAppInfo(isGoogleFitEnabled: Boolean, isFitbitEnabled: Boolean) {
        val connected = mutableListOf<String>()
        if (isFitbitEnabled) {
            connected.add(FitnessTracker.FITBIT.value)
        }
        if (isGoogleFitEnabled) {
            connected.add(FitnessTracker.GOOGLE_FIT.value)
        }
        UserRepository.updateProfileWearables(connected, mutableListOf<String>())
    }

    /**
     * Fills dotList with one value per plan day, rounded up to whole weeks, then computes real
     * values for the week of the selected day.
     */
    private fun createCalendarDotList() {
        dotList.clear()
        // A null plan gives zero days and so an empty dot list.
        val noOfDays = planWrap?.plan?.pageableDuration() ?: 0
        val loadableItems = noOfDays % 7
        // Rounds up to a multiple of 7: 30 days leaves 2, adds 5, gives 35; 28 days stays 28.
        val totalItems = if (loadableItems == 0) {
            noOfDays
        } else {
            val place1 = 7 - loadableItems
            val place2 = noOfDays + place1
            place2
        }

        // Placeholders are added with progress 0 and no start date, which always yields
        // NO_WORKOUT.
        repeat(totalItems) {
            addValueInDotList(it, dotList, 0, null)
        }

        // Integer division snaps to the first day of the selected week, e.g. index 9 gives 7.
        val startIndex = index / 7 * 7
        val weeks = resourceHashMap["weeks"]?.resource?.data() as? WeekWrap
        val startDate = planWrap?.plan?.startDate
        // add(index, value) inserts rather than replaces, so these seven values are inserted at
        // positions startIndex..startIndex+6 and the placeholders from there on move back by
        // seven.
        weeks?.week?.let { week ->
            repeat(7) {
                val day: Day? = week.days?.get(it)
                // Alternates are excluded from the total, so a day with two primary workouts and
                // one alternate has a total of 2.
                val allNonAlternetAssignedWorkouts =
                    week.days?.get(it)?.workout?.filter { it.isAlternateTo.isNullOrEmpty() }

                val totalCount = allNonAlternetAssignedWorkouts?.size ?: 0
                // A workout counts as complete from its progress under "dailyId:workoutId"; when
                // there is none, the lookup falls back to the "yyyyMMdd:workoutId" key for that
                // weekday's calendar date.
                val completeCount = week.days?.get(it)?.workout?.filter { workout ->

                    val key = "${day?.dailyId}:${workout.id}"
                    val workoutProgress = workoutAggregateWrap?.map?.get(key)

                    if (workoutProgress != null) {
                        workoutProgress.is_complete == true
                    } else {
                        // Without a plan start date, no date key can be built and the workout
                        // counts as not complete.
                        if (startDate == null) false
                        else {
                            val actionDate = addDays(
                                DateHelper.getDate(startDate, "yyyyMMdd"), (startIndex + it)
                            )
                            val day = DateHelper.format("yyyyMMdd", actionDate)
                            val workoutProgress = workoutAggregateWrap?.map?.get("$day:${workout.id}")
                            workoutProgress?.is_complete == true
                        }
                    }
                }?.size ?: 0

                // The percentage is complete over total, e.g. 2 of 3 gives 66; with a total of 0
                // the division is NaN, which toInt turns into 0. A first workout of rest type
                // marks the whole day as a rest day.
                addValueInDotList(
                    startIndex + it,
                    dotList,
                    ((completeCount.toDouble() / totalCount.toDouble()) * 100).toInt(),
                    planWrap?.plan?.startDate,
                    (week.days?.get(it)?.workout?.firstOrNull()?.type == WorkoutType.REST.value)
                )
            }
        }

        dotsLiveData.postValue(dotList)
    }

    /**
     * Maps a day's progress to a colour ordinal and inserts it at the given position; rest days
     * win over progress, and no start date means NO_WORKOUT.
     */
    private fun addValueInDotList(
        index: Int,
        dotList: MutableList<Int>,
        progress: Int,
        startDate: String?,
        isRestDay: Boolean = false
    ) {
        if (isRestDay) {
            dotList.add(index, CalendarDayColors.REST_DAY.ordinal)
        } else {
            if (startDate == null) dotList.add(index, CalendarDayColors.NO_WORKOUT.ordinal)
            else {

                val formatter = DateHelper.getFormatter("yyyyMMdd")
                val currentDay = DateHelper.getCurrentDate("yyyyMMdd")

                when {

                    (progress == 0) -> {
                        // With no progress, the day's date is compared with today: a later day is
                        // NOT_STARTED, an earlier day NOT_COMPLETED, and today itself NO_WORKOUT.
                        val currentDate = addDays(DateHelper.getDate(startDate, "yyyyMMdd"), index)
                        val itemDate = DateHelper.parseDate(currentDate, "yyyyMMdd")
                        when {
                            (formatter.parse(itemDate).compareTo(formatter.parse(currentDay)) > 0) -> dotList.add(
                                index, CalendarDayColors.NOT_STARTED.ordinal
                            )
                            (formatter.parse(itemDate).compareTo(formatter.parse(currentDay)) < 0) -> dotList.add(
                                index, CalendarDayColors.NOT_COMPLETED.ordinal
                            )
                            else -> dotList.add(index, CalendarDayColors.NO_WORKOUT.ordinal)
                        }
                    }
                    (progress >= 100) -> {
                        // Anything at or above 100 counts as completed, which can happen when
                        // completed alternates push the count above the total.
                        dotList.add(index, CalendarDayColors.COMPLETED.ordinal)
                    }
                    (progress in 1..99) -> {
                        dotList.add(index, CalendarDayColors.PARTIAL.ordinal)
                    }
                }
            }
        }
    }

    /**
     * Adds one nutrition cell per meal of the visible day, or a single cell without a meal when
     * there are none; every cell shows the same nutrition aggregate for dayDate.
     */
    private fun addNutritionCell() {
        val nutritionTypeIndex = layoutOrderingList.indexOf(HomeViewType.NUTRITION)
        val workoutTypeIndex = layoutOrderingList.indexOf(HomeViewType.WORKOUT)


        // Only nutrition placed before workout in the layout order, with no first element decided
        // yet, can be marked first.
        val isFirstElement = if (nutritionTypeIndex < workoutTypeIndex && !firstElementDecided) {
            firstElementDecided = false
            true
        } else false

        val isNutritionAutoEnabled =
            TrainerRepository.trainer?.trainer?.appConfig?.macroAuto ?: false
        val user = UserRepository.getCurrentUser()?.user
        // The calculate-target view shows when the trainer enables automatic macros and the user
        // skipped onboarding or has not completed it.
        val isNutritionAuto =
            (isNutritionAutoEnabled && (user?.onboarding_skipped == true || user?.isOnboardingComplete() != true))
        val isMacroExploreEnabled =
            UserRepository.getCurrentUser()?.isMacroExploreEnabled() ?: false
        // The explore view needs a trainer BMR setting, loaded macros and three user explore flags
        // all true; macros stays null until the BMR source has delivered a MicsBmrWrap.
        val isExploreMenuEnabled =
            (TrainerRepository.trainer?.trainer?.bmr != null)
                    && macros != null
                    && isMacroExploreEnabled
                    && UserRepository.getCurrentUser()?.isExploreEnabled() == true
                    && UserRepository.getCurrentUser()?.isExploreNutritionEnabled() == true

        val meals = visibleDay?.meals
        val shouldBannerAddinList: Boolean =
            TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true

        if (meals != null && !meals.isNullOrEmpty()) {
            val cellsAdded: MutableList<Boolean> = arrayListOf()
            for (i in meals.indices) {
                val model = NutritionModel(
                    app.getString(R.string.nutrition), meals.get(i),
                    nutritionAggregateWrap?.map?.get(dayDate)
                )
                cellsAdded.add(
                    cellList.add(
                        NutritionCell(
                            model,
                            isFirstElement,
                            screenWidth,
                            showsHomeCardPattern = shouldBannerAddinList,
                            showCalcTargetView = isNutritionAuto,
                            showExploreNutritionView = isExploreMenuEnabled
                        )
                    )
                )
            }
        } else {


            val model = NutritionModel(
                app.getString(R.string.nutrition),
                null,
                nutritionAggregateWrap?.map?.get(dayDate)
            )
            cellList.add(
                NutritionCell(
                    model,
                    isFirstElement,
                    screenWidth,
                    showsHomeCardPattern = shouldBannerAddinList,
                    showCalcTargetView = isNutritionAuto,
                    showExploreNutritionView = isExploreMenuEnabled
                )
            )
        }
    }

    /**
     * Adds workout cells for the visible day, then placeholder cells for empty days, then prunes
     * rest and placeholder cells and puts the banner first.
     */
    private fun addWorkoutCell() {

        // Alternates are never added on their own; each primary workout is added with the workouts
        // that name it in isAlternateTo.
        visibleDay?.workout?.let {
            for (workout in it) {
                val altWorkouts: List<Workout>? =
                    visibleDay?.workout?.filter { it.isAlternateTo == workout.id }
                // Add only primary workouts
                if (workout.isAlternateTo.isNullOrEmpty()) {
                    addWorkoutCell(visibleDay?.dailyId ?: dayDate, workout, altWorkouts)
                }
            }
        }

        // OD Workout

        resourceHashMap["od_workout"]?.resource?.let { list ->
            if (list.isSuccessful()) {
                // On-demand workouts for the selected date are added after the plan workouts, in
                // refName order, each turned into a Workout whose source defaults to the explore
                // value.
                val wrap = list.data() as? ODWorkoutAggregateWrap
                wrap?.let {
                    if (it.map.keys.contains(dayDate)) {

                        val odWorkoutsForDay = (it.map.get(dayDate)) as HashMap<String, ODWorkoutAggregate>?
                        odWorkoutsForDay?.let { mapData ->
                            val sortedList = mapData.entries
                                .sortedBy { entry -> entry.value.meta?.refName ?: "" }
                            for (keyVal in sortedList) {
                                val workout = keyVal.value.meta
                                workout?.let { model ->
                                    addWorkoutCell(
                                        dayDate,
                                        Workout(
                                            duration = model.duration,
                                            name = model.name,
                                            altColor = model.altColor,
                                            refName = model.refName,
                                            targetArea = model.targetArea,
                                            subType = model.subType,
                                            type = model.type,
                                            id = model.id,
                                            thumbnail = model.thumbnail,
                                            distance = model.distance,
                                            source = keyVal.value.source ?: WorkoutSource.EXPLORE.value
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // No workout cell is added yet and workouts are not hidden
        val shouldAddNoWorkoutCell = cellList.filterIsInstance<WorkoutCell>().isEmpty() && !workoutsHidden

        val shouldBannerAddinList: Boolean =
            TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true

        val homeBanner = getHomeBannerCard()
        // The day difference between the banner launch date and the selected day; its sign later
        // decides between "starts in" and "started ago" text.
        val dayUntil = DateHelper.getDaysDifference(homeBanner?.launchDate, dayDate, "yyyyMMdd")
        if (homeBanner != null) {
            val enrolledCount = homeBanner.enrolled?.toIntOrNull()
            // A numeric enrolled count above zero is formatted, a numeric count of zero or less
            // hides it, and a non-numeric, non-empty value is shown as given.
            val enrolledValue = if (enrolledCount != null) {
                if (enrolledCount > 0) {
                    enrolledCount.format()
                } else null
            } else {
                homeBanner.enrolled?.let { enrolled ->
                    if (enrolled.isNotEmpty()) {
                        enrolled
                    } else null
                }
            }

            // The banner is inserted at the front; a later insertion at index 0 can push it back,
            // which the final move step undoes.
            cellList.add(0, getHomeBannerCell(homeBanner, dayUntil, enrolledValue))

            val scheduleCardEnabled =
                PlanRepository.activePlan?.homeScheduleCardEnabled(dayDate)
            val nextScheduleIn = PlanRepository.activePlan?.nextScheduleStartsIn(dayDate) ?: 0

            // With a banner present, the "no workout" placeholder is added only when the schedule
            // card is disabled for the day, no schedule starts later, and no workout cell exists.
            if (scheduleCardEnabled == false && nextScheduleIn == 0 && shouldAddNoWorkoutCell) {
                cellList.add(
                    0,
                    WorkoutCell(
                        WorkoutModel(
                            app.getString(R.string.workout), Workout(type = HomeDataUtils.WorkoutTypes.NO_WORKOUT.value)
                        ), shouldBannerAdd = shouldBannerAddinList
                    )
                )
            }
        } else {
            val activePlan = PlanRepository.activePlan
            val hideWorkoutCard = activePlan?.homeScheduleCardEnabled(dayDate)

            // When the schedule card is enabled for the day, a not-assigned cell leading to the
            // program is added even if workout cells already exist, with onboarding shown for
            // automatic workouts when onboarding was skipped or is incomplete.
            if (hideWorkoutCard == true) {
                val isWorkoutAuto =
                    TrainerRepository.trainer?.trainer?.appConfig?.woAuto ?: false
                val user = UserRepository.getCurrentUser()?.user
                val showOnboarding =
                    (isWorkoutAuto && (user?.onboarding_skipped == true || user?.isOnboardingComplete() != true))
                cellList.add(
                    0,
                    WorkoutCell(
                        WorkoutModel(
                            app.getString(R.string.workout), Workout(type = HomeDataUtils.WorkoutTypes.NOT_ASSIGNED.value)
                        ),
                        shouldBannerAdd = shouldBannerAddinList,
                        woRedirection = WO_REDIRECTION.PROGRAM,
                        showOnboarding = showOnboarding
                    )
                )
            } else {

                val todaysDate = DateHelper.format("yyyyMMdd", Date())
                val nextScheduleIn = activePlan?.nextScheduleStartsIn(dayDate) ?: 0
                // True only when the user allows the home workout card and the selected day is
                // today.
                val shouldAddTommorowsWorkout = UserRepository.getCurrentUser()?.showHomeWorkoutCard()
                    ?.and(dayDate == todaysDate) ?: false
                // A schedule starting later always gets a not-assigned cell: it leads to future
                // workouts when the card is allowed today and no workout cell exists, otherwise to
                // the future program.
                if (nextScheduleIn > 0) {
                    if (shouldAddTommorowsWorkout && shouldAddNoWorkoutCell) {
                        cellList.add(
                            0,
                            WorkoutCell(
                                WorkoutModel(
                                    app.getString(R.string.workout), Workout(type = HomeDataUtils.WorkoutTypes.NOT_ASSIGNED.value)
                                ),
                                shouldBannerAdd = shouldBannerAddinList,
                                woRedirection = WO_REDIRECTION.WORKOUT_FUTURE,
                                nextSchedule = nextScheduleIn
                            )
                        )
                    } else {
                        cellList.add(
                            0,
                            WorkoutCell(
                                WorkoutModel(
                                    app.getString(R.string.workout), Workout(type = HomeDataUtils.WorkoutTypes.NOT_ASSIGNED.value)
                                ),
                                shouldBannerAdd = shouldBannerAddinList,
                                woRedirection = WO_REDIRECTION.PROGRAM_FUTURE,
                                nextSchedule = nextScheduleIn
                            )
                        )
                    }
                } else if (shouldAddNoWorkoutCell) {

                    // With no schedule ahead and no workout cell, today with the card allowed gets
                    // a not-assigned cell leading to workouts; otherwise a plain "no workout" cell
                    // is added.
                    if (shouldAddTommorowsWorkout) {
                        cellList.add(
                            0, WorkoutCell(
                                WorkoutModel(
                                    app.getString(R.string.workout),
                                    Workout(
                                        type = HomeDataUtils.WorkoutTypes.NOT_ASSIGNED.value
                                    )
                                ),
                                shouldBannerAdd = shouldBannerAddinList,
                                woRedirection = WO_REDIRECTION.WORKOUT,
                            )
                        )
                    } else {
                        cellList.add(
                            0, WorkoutCell(
                                WorkoutModel(
                                    app.getString(R.string.workout),
                                    Workout(
                                        type = HomeDataUtils.WorkoutTypes.NO_WORKOUT.value
                                    )
                                ),
                                shouldBannerAdd = shouldBannerAddinList
                            )
                        )
                    }
                }

            }
        }

        // If there are other workouts besides a rest day cell, remove the rest day cell from the list
        if (cellList.any { it is WorkoutCell && (it.workout?.workout?.type == WorkoutType.REST.value) }) {
            // Only the first rest cell is removed, and only when some other workout cell exists; a
            // day with a rest cell and a strength cell keeps just the strength cell.
            if (cellList.any { it is WorkoutCell && (it.workout?.workout?.type != WorkoutType.REST.value) }) {
                val idx =
                    cellList.indexOfFirst { it is WorkoutCell && (it.workout?.workout?.type == WorkoutType.REST.value) }
                if (idx > -1) {
                    cellList.removeAt(idx)
                }
            }
        }


        // Any manual workout cell removes the first rest or "no workout" cell, wherever it sits in
        // the list.
        if (cellList.any { it is ManualWorkoutCell }) {
            var idx =
                cellList.indexOfFirst { it is WorkoutCell && (it.workout?.workout?.type == WorkoutType.REST.value || it.workout?.workout?.type == HomeDataUtils.WorkoutTypes.NO_WORKOUT.value) }
            if (idx > -1) {
                cellList.removeAt(idx)
            }
        }



        // First item if homeBanner
        if (cellList.any { it is HomeBannerCell }) {
            // swap
            val idx = cellList.indexOfFirst { it is HomeBannerCell }
            // Moves the first banner cell back to index 0 in case a placeholder was inserted ahead
            // of it.
            val cell = cellList.removeAt(idx)
            cellList.add(0, cell)
        }

    }

    /**
     * Maps the validated banner to a cell; the launch date is reformatted from yyyyMMdd to a short
     * weekday, day and month label, and a missing subtitle or schedule becomes an empty string.
     */
    private fun getHomeBannerCell(
        homeBanner: FDHomeBannerItem, dayUntil: Int, enrolledValue: String?
    ): HomeBannerCell {

        return HomeBannerCell(
            subTitle = homeBanner.subTitleLocalized ?: "",
            startsIn = getDaysToGoString(dayUntil),
            programId = homeBanner.schedule ?: "",
            thumbnail = homeBanner.thumbnail,
            daysUntilStart = dayUntil,
            date = DateHelper.formatDate("yyyyMMdd", "EEE, dd MMM", homeBanner.launchDate),
            enrolled = enrolledValue,
            bannerAspect = homeBanner.aspect?.toFloat(),
            url = homeBanner.url
        )
    }

    /**
     * Builds the count text, then wraps it by sign: 3 gives "3 days" inside programStartsIn, -2
     * gives "2 days" inside programStartedAgo, and 0 gives the today text inside
     * programStartsToday.
     */
    fun getDaysToGoString(count: Int): String {

        return when (count) {
            0 -> "${app.getString(R.string.today)}"
            1 -> "${abs(count)} ${app.getString(R.string.day)}"
            else -> "${abs(count)} ${app.getString(R.string.days)}"
        }.let {
            when {
                count > 0 -> app.getString(R.string.programStartsIn, it)
                count < 0 -> app.getString(R.string.programStartedAgo, it)
                else -> app.getString(R.string.programStartsToday, it)
            }
        }
    }

    /**
     * Returns the first banner only when the stream has state, the selected day is today, the
     * user's plan is activated, the banner is validated, it is not for the schedule the active
     * master already runs, and the day lies within its from and till range.
     */
    private fun getHomeBannerCard(): FDHomeBannerItem? {

        val homeVWrap = homeV2Wrap
        val homeV2 = homeVWrap?.state ?: return null

        // Only for the current day
        if (dayDate != DateHelper.getCurrentDate("yyyyMMdd")) {
            return null
        }

        // Only for an activated plan
        val planState = UserRepository.getCurrentUser()?.planState()
        val isActivated = planState == PlanState.Activated
        if (!isActivated) return null

        val banner = homeV2.banners?.getOrNull(0) ?: return null
        val validBanner = banner.validated ?: return null
        val rampSchedule = validBanner.schedule
        // A banner tied to a schedule is hidden when that schedule is already the active master's
        // first entry.
        if (!rampSchedule.isNullOrEmpty()) {
            val activeSchedule = PlanRepository.activePlan?.activeMaster?.first
            val isGoodToShowRamp = activeSchedule != validBanner.schedule
            if (!isGoodToShowRamp) return null
        }
        // Missing bounds default to the selected day, so an open range always passes; yyyyMMdd
        // strings compare correctly as text because they are fixed width.
        val startDate = validBanner.from ?: dayDate
        val endDate = validBanner.till ?: dayDate
        if (dayDate < startDate) return null
        if (dayDate > endDate) return null
        return validBanner
    }

    /**
     * Adds one workout cell with its alternates, skipping duplicates, hidden WA workouts, workouts
     * already shown as an alternate, and types that are not system workout types.
     */
    private fun addWorkoutCell(
        dayId: String, workout: Workout, altWorkouts: List<Workout>? = null
    ) {

        // If this workout is already available, dont add it again
        val allWorkoutCellAdded = cellList.filterIsInstance<WorkoutCell>()
        // Workouts are matched by id, so the same workout from the plan and from the on-demand
        // aggregate is shown once, the first one added winning.
        if (allWorkoutCellAdded.any { it.workout?.workout?.id == workout.id }) {
            return
        }

        // Show nothing for hidden
        val currentMaster: DateMasterInfo? =
            PlanRepository.activePlan?.getMasterInfoForDate(DateHelper.getDate(getSelectedDate(), "yyyyMMdd"))
        // When the day's master is hidden, workouts in the WA bucket are dropped and the flag
        // stops the "no workout" placeholder from appearing.
        if (currentMaster?.isHidden == true && getSourceBucket(workout.id) == WorkoutSourceBucket.WA){
            workoutsHidden = true
            return
        }

        // If There is alternate workout, dont add it as a primary workout
        if (allWorkoutCellAdded.any { it.altWorkouts?.any { it?.workout?.id == workout.id } == true })
            return

        // Only types listed in HomeDataUtils.WorkoutTypes produce a cell.
        val isSystemWorkout = HomeDataUtils.WorkoutTypes.values().any { it.value == workout.type }
        if (!isSystemWorkout) return

        val allLayouts = layoutOrderingList
        val firstIndex = allLayouts.indexOf(HomeViewType.WORKOUT)
        val indexNutrition = allLayouts.indexOf(HomeViewType.NUTRITION)

        // A workout placed ahead of nutrition in the layout order claims the first-element slot,
        // which keeps a later nutrition cell from also being marked first.
        if (firstIndex < indexNutrition && !firstElementDecided) {
            firstElementDecided = true
        }

        // primary workout
        val model = WorkoutModel(
            workout.nameLocalized, workout, getWorkoutProgress(workout), getSourceBucket(workout.id)
        )

        // see if Cta button & tiles or else single button
        val workoutButtonType = WoMainButtonType.from(TrainerRepository.trainer?.trainer?.workoutConfig?.mainWoBtn)

        // Alternate workout
        val altWorkModels: MutableList<WorkoutModel?>? = altWorkouts?.map {

            // Use the alternate name when it is set
            val (altWorkName, progress) = it.altNameLocalized.isNullOrEmpty()
                .let { yes -> (if (yes) it.nameLocalized else it.altNameLocalized) to getWorkoutProgress(it) }

            // Each alternate shows its alternate name when set, otherwise its normal name, with
            // its own progress but the parent workout's source bucket.
            WorkoutModel(altWorkName, it, progress, getSourceBucket(workout.id))
        }?.toMutableList()

        // If no alternate workouts then it is single workout model, no need to push it at idx(0). so skip it
        if (!altWorkModels.isNullOrEmpty() && workoutButtonType==WoMainButtonType.TILE) {
            // Add parent workout but if name not provided then see if single otherwise skip the workout
            val parentEmptyName = model.workout?.altNameLocalized.isNullOrEmpty()
            // In tile mode the parent joins the tile list at the front when it has an alternate
            // name of its own or is a single-video workout.
            if (!parentEmptyName || (parentEmptyName && model.workout?.isSingleVideo == true))
                altWorkModels?.add(0, model)
        }

        val viewAllVisibileType =
            TrainerRepository.trainer?.trainer?.workoutConfig?.viewMoreType
                ?: HomeCardViewType.NO_VIEW_ALL.v

        val shouldBannerAddinList: Boolean =
            TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true

        cellList.add(
            WorkoutCell(
                model,
                altWorkouts = altWorkModels,
                viewAllVisibility = viewAllVisibileType,
                shouldBannerAdd = shouldBannerAddinList,
                type = workoutButtonType
            )
        )

    }

    /**
     * Finds which bucket of the day's entry, keyed "d" plus the one-based weekday (dayIndexInWeek
     * 2 gives "d3"), holds the workout id; WB is checked before WA, and null means neither or no
     * data.
     */
    private fun getSourceBucket(workoutId: String?): WorkoutSourceBucket? {
        if (workoutId == null) return null
        val dailyList = weekWrap?.week?.dayDataMap ?: return null
        val dayOfDay = dailyList["d${dayIndexInWeek+1}"] ?: return null
        val isInWb = dayOfDay.wb?.any { it.contains(workoutId) } == true
        if (isInWb) return WorkoutSourceBucket.WB
        val isInWa = dayOfDay.wa?.any { it.contains(workoutId) } == true
        if (isInWa) return WorkoutSourceBucket.WA
        return null
    }

    /**
     * Looks up progress by "dailyId:workoutId" first and falls back to "yyyyMMdd:workoutId" for
     * the selected date.
     */
    private fun getWorkoutProgress(workout: Workout?): Double {
        if (workout == null) {
            return 0.0
        }

        val workoutProgress = workoutAggregateWrap?.map?.get("${visibleDay?.dailyId}:${workout.id}")

        if (workoutProgress != null) {
            return getExercisesProgress(
                workoutProgress = workoutProgress, workout = workout
            )
        }

        return getExercisesProgress(
            workoutProgress = workoutAggregateWrap?.map?.get("$dayDate:${workout.id}"), workout = workout
        )
    }

    /**
     * Returns a percentage from 0 upward: 3 of 4 exercises gives 75.0; no progress, no workout or
     * zero exercises give 0.0.
     */
    private fun getExercisesProgress(
        workoutProgress: WorkoutProgress?, workout: Workout?
    ): Double {
        workoutProgress ?: return 0.0
        workout ?: return 0.0

        // For Daily LISS type custom workout
        if (workout.type == HomeDataUtils.WorkoutTypes.CARDIO.value && workout.subType == CardioType.LISS.value) {
            // A daily LISS cardio workout has no exercises, so being marked complete counts as
            // 100.
            if (workoutProgress.exerciseCount == 0 && workoutProgress.is_complete == true) {
                return 100.0
            }
        }

        val complete = (workoutProgress.completed?.toDouble() ?: 0.0)
        val total = (workoutProgress.exerciseCount?.toDouble() ?: 0.0)
        if (total == 0.0) return 0.0
        return (complete / total) * 100
    }

    private fun showError() {
        // Replaces whatever the screen shows with an error resource built from a new Exception.
        homeLiveData.postValue(Resource(Exception()))
    }

    /**
     * Format of date (ex: Mon, 14 May)
     *
     * @return formatted dayDate, or empty string if it can't be parsed
     */
    fun getTitleString(): String {
        // Returns an empty string when dayDate cannot be parsed.
        try {
            val date = DateHelper.parse("yyyyMMdd", dayDate)
            return DateHelper.format(date, "EEE, dd MMM")
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * GoogleFit Api call for the day of the given cell
     */
    fun syncGoogleFitData(item: ActivitiesCell, sendToView: Boolean = true) {
        val date = DateHelper.getDate(item.date, "yyyyMMdd")
        // Only days that have already begun are read; a future date does nothing and posts
        // nothing.
        if (date.before(Calendar.getInstance().time)) {
            // The read range starts one second after midnight of that day.
            val startCal: Calendar = Calendar.getInstance()
            startCal.time = date
            startCal[Calendar.HOUR_OF_DAY] = 0
            startCal[Calendar.MINUTE] = 0
            startCal[Calendar.SECOND] = 1

            var endCal: Calendar = Calendar.getInstance()
            endCal.time = date
            endCal[Calendar.HOUR_OF_DAY] = 23
            endCal[Calendar.MINUTE] = 59
            endCal[Calendar.SECOND] = 59
            if (endCal.before(Calendar.getInstance().time)) {
                endCal = Calendar.getInstance()
            }

            val response = GoogleFitApi.getHomeData(startCal, endCal, app)
            response?.let {
                it.addOnSuccessListener { response ->
                    parseGoogleFitActivityResponse(item.date, response, sendToView)
                    // The backdated check runs before trackerSynced, so it compares against the
                    // previous sync time rather than the one about to be written.
                    checkBackdatedTrackerSyncRequired(date, FitnessTracker.GOOGLE_FIT)
                    trackerSynced()
                }?.addOnFailureListener { e ->
                    if (sendToView) {
                        // On failure the cell's own activities are posted through the activity
                        // filter so the view still gets a list.
                        mActivityData.postValue(Event(getFilteredActivityList(item.activities)))
                    }
                }
            }
        }
    }

    /**
     * Builds the activity list from the Google Fit buckets, posts it when asked, and saves the
     * day's totals when the trainer has activity tracking and at least one value is non-zero.
     */
    private fun parseGoogleFitActivityResponse(
        date: String,
        dataReadResponse: DataReadResponse,
        sendToView: Boolean = true
    ) {
        val activityList = mutableListOf<ActivityModel>()
        val activityWrap = DayActivityWrap.make(date, FitnessTracker.GOOGLE_FIT)

        ActivityViewType.values().forEach { type ->
            if (type != ActivityViewType.FLIGHTS_CLIMBED) {
                val goal = if (isActivityGoalRequired()) getActivityGoal(type) else null
                val title = getActivityTitle(type)
                val goalText = goal?.toString() ?: ""
                activityList.add(ActivityModel(type, title, "0", goalText))
            }
        }

        // Each data set with points updates the matching model from its first point; a later
        // bucket of the same type overwrites an earlier one.
        for (dataBucket in dataReadResponse.buckets) {
            val dataSets = dataBucket.dataSets
            for (dataSet in dataSets) {
                if (dataSet.dataPoints.size > 0) {
                    when {
                        (dataSet.dataType == DataType.TYPE_STEP_COUNT_DELTA) -> {
                            val steps = dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_STEPS)?.toString()
                            val value = steps?.toDoubleOrNull()
                            activityList.filter { it.type == ActivityViewType.STEPS }
                                .firstOrNull()?.subtitle =
                                value?.format(2) ?: app.getString(R.string.summary_dash)
                            activityList.filter { it.type == ActivityViewType.STEPS }
                                .firstOrNull()?.rawValue = value
                            activityWrap.dayActivity.steps = value?.toInt()
                        }
                        (dataSet.dataType == DataType.TYPE_DISTANCE_DELTA) -> {
                            val distance =
                                dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_DISTANCE)?.toString()
                            val value = distance?.toDoubleOrNull()
                            activityList.filter { it.type == ActivityViewType.DISTANCE_TRAVELLED }
                                .firstOrNull()?.subtitle =
                                value?.format(2) ?: app.getString(R.string.summary_dash)
                            activityList.filter { it.type == ActivityViewType.DISTANCE_TRAVELLED }
                                .firstOrNull()?.rawValue = value
                            // Google Fit distance is in metres; the saved value is in kilometres,
                            // 0.0 when missing.
                            activityWrap.dayActivity.distance_travelled = value?.div(1000) ?: 0.0
                        }
                        (dataSet.dataType == DataType.TYPE_CALORIES_EXPENDED) -> {
                            val energy =
                                dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_CALORIES)?.toString()
                            val value = energy?.toDoubleOrNull()
                            activityList.filter { it.type == ActivityViewType.ENERGY_BURNED }
                                .firstOrNull()?.subtitle =
                                value?.format(2) ?: app.getString(R.string.summary_dash)
                            activityList.filter { it.type == ActivityViewType.ENERGY_BURNED }
                                .firstOrNull()?.rawValue = value
                            activityWrap.dayActivity.energy = value?.toInt()
                        }
                        (dataSet.dataType == DataType.TYPE_MOVE_MINUTES) -> {
                            val moveMinutes =
                                dataSet.dataPoints.getOrNull(0)?.getValue(Field.FIELD_DURATION)?.toString()
                            val value = moveMinutes?.toDoubleOrNull()
                            activityList.filter { it.type == ActivityViewType.MOVE_MINUTES }
                                .firstOrNull()?.subtitle =
                                value?.format(2) ?: app.getString(R.string.summary_dash)
                            activityList.filter { it.type == ActivityViewType.MOVE_MINUTES }
                                .firstOrNull()?.rawValue = value
                            activityWrap.dayActivity.move_minutes = value?.toInt()
                        }
                    }
                }
            }
        }

        if (sendToView) {
            val filteredActivityList = getFilteredActivityList(activityList)
            mActivityData.postValue(Event(filteredActivityList))
        }

        val isActivitySave =
            TrainerRepository.trainer?.trainer?.features?.activity_tracking == true

        if (isActivitySave) {
            val updatedActivityWrap = checkForZeroActivity(activityWrap)
            updatedActivityWrap?.let {
                DayActivityRepository.updateDayActivity(it)
            }
        }
    }

    /**
     * Fitbit Api call for the day of the given cell
     */
    fun getFitBitHomeData(item: ActivitiesCell, sendToView: Boolean = true) {
        val date = DateHelper.getDate(item.date, "yyyyMMdd")
        val day = DateHelper.parseDate(date, "yyyy-MM-dd")
        launch(Dispatchers.IO) {
            when (val response = FitBitApiManager.getUserActivitiesData(
                getFitbitAccessToken(),
                UserRepository.getCurrentUser()?.user?.fitBitInfo?.userId ?: "",
                day ?: ""
            )) {
                is Result.Success -> {
                    // Parsing errors are swallowed; the sync is still treated as done and the
                    // backdated check still runs.
                    try {
                        parseFitBitActivityResponse(item.date, response, sendToView)
                    } catch (e: Exception) {
                    }
                    checkBackdatedTrackerSyncRequired(date, FitnessTracker.FITBIT)
                    trackerSynced()
                }
                is Result.Failure -> checkForTokenExpiry(response, item)
                else -> {
                }
            }
        }
    }

    /**
     * Fills steps, energy, distance and floors from the Fitbit summary, then posts and saves as
     * the Google Fit parser does.
     */
    private fun parseFitBitActivityResponse(
        date: String,
        result: Result.Success<FitBitUserActivityResponse>,
        sendToView: Boolean = true
    ) {
        val activityList = mutableListOf<ActivityModel>()
        val activityWrap = DayActivityWrap.make(date, FitnessTracker.FITBIT)
        ActivityViewType.values().forEach { type ->
            if (type != ActivityViewType.MOVE_MINUTES) {
                val goal = if (isActivityGoalRequired()) getActivityGoal(type) else null
                val title = getActivityTitle(type)
                val goalText = goal?.toString() ?: ""
                activityList.add(ActivityModel(type, title, "0", goalText))
            }
        }

        //Steps
        val steps = result.body?.summary?.steps?.toString()
        val stepsValue = steps?.toDoubleOrNull()
        activityList.filter { it.type == ActivityViewType.STEPS }.firstOrNull()?.subtitle =
            stepsValue?.format(2) ?: app.getString(R.string.summary_dash)
        activityList.filter { it.type == ActivityViewType.STEPS }.firstOrNull()?.rawValue =
            stepsValue
        activityWrap.dayActivity.steps = stepsValue?.toInt()

        //Energy
        val caloriesOut = result.body?.summary?.caloriesOut?.toString()
        val caloriesOutValue = caloriesOut?.toDoubleOrNull() ?: 0.0
        val caloriesBMR = result.body?.summary?.caloriesBMR?.toString()
        val caloriesBMRValue = caloriesBMR?.toDoubleOrNull() ?: 0.0

        // Energy burned is calories out minus BMR calories, never below zero: 2400 out and 1700
        // BMR gives 700.
        val caloriesBurned = maxOf(0.0, caloriesOutValue - caloriesBMRValue)

        activityList.filter { it.type == ActivityViewType.ENERGY_BURNED }.firstOrNull()?.subtitle =
            caloriesBurned.format(2) ?: app.getString(R.string.summary_dash)
        activityList.filter { it.type == ActivityViewType.ENERGY_BURNED }.firstOrNull()?.rawValue =
            caloriesBurned
        activityWrap.dayActivity.energy = caloriesBurned.toInt()

        //Distance
        val distances = result.body?.summary?.distances?.firstOrNull {
            it?.activity == "total"
        }?.distance?.toString()
        // The distance is multiplied by 1000 for display, and divided back for saving, so 5.2 is
        // shown as 5200 and saved as 5.2.
        val distancesValue = distances?.toDoubleOrNull()?.times(1000)
        activityList.filter { it.type == ActivityViewType.DISTANCE_TRAVELLED }.firstOrNull()?.subtitle =
            distancesValue?.format(2) ?: app.getString(R.string.summary_dash)
        activityList.filter { it.type == ActivityViewType.DISTANCE_TRAVELLED }
            .firstOrNull()?.rawValue = distancesValue
        activityWrap.dayActivity.distance_travelled = distancesValue?.div(1000) ?: 0.0

        //Floors
        val floors = result.body?.summary?.floors?.toString()
        val floorsValue = floors?.toDoubleOrNull()
        activityList.filter { it.type == ActivityViewType.FLIGHTS_CLIMBED }.firstOrNull()?.subtitle =
            floorsValue?.format(2) ?: app.getString(R.string.summary_dash)
        activityList.filter { it.type == ActivityViewType.FLIGHTS_CLIMBED }
            .firstOrNull()?.rawValue = floorsValue
        activityWrap.dayActivity.flights = floorsValue?.toInt()

        if (sendToView) {
            val filteredActivityList = getFilteredActivityList(activityList)
            mActivityData.postValue(Event(filteredActivityList))
        }

        val isActivitySave =
            TrainerRepository.trainer?.trainer?.features?.activity_tracking == true

        if (isActivitySave) {
            val updatedActivityWrap = checkForZeroActivity(activityWrap)
            updatedActivityWrap?.let {
                DayActivityRepository.updateDayActivity(it)
            }
        }
    }

    /**
     * Goals come from the visible day's activity block; each type maps to its own goal field, and
     * null when the day has no goals.
     */
    private fun getActivityGoal(value: ActivityViewType): Float? {
        val goal = visibleDay?.activity?.activityGoals
        return when (value) {
            ActivityViewType.DISTANCE_TRAVELLED -> goal?.distanceGoal
            ActivityViewType.STEPS -> goal?.stepsGoals
            ActivityViewType.FLIGHTS_CLIMBED -> goal?.flightsGoal
            ActivityViewType.MOVE_MINUTES -> goal?.moveMinutesGoals
            ActivityViewType.ENERGY_BURNED -> goal?.energyGoal
        }
    }

    private fun isActivityGoalRequired(): Boolean {
        return visibleDay?.activity?.required ?: false
    }

    /**
     * An expired token starts a refresh; an invalid token clears the saved token; any other
     * failure is ignored.
     */
    private fun checkForTokenExpiry(
        result: Result.Failure<FitBitUserActivityResponse>, item: ActivitiesCell
    ) {
        if (result.toFailureDataState().detailedError.keys.contains("expired_token")) {
            refreshFitBitAccessToken(item)
        } else if (result.toFailureDataState().detailedError.keys.contains("invalid_token")) {
            FitBitApiManager.saveUserAccessToken(null)
        }
    }

    /**
     * Exchanges the stored refresh token for new tokens; on success the new token info is saved
     * and the day is fetched again with sendToView at its default, and on failure the saved token
     * is cleared.
     */
    private fun refreshFitBitAccessToken(item: ActivitiesCell) {
        launch(Dispatchers.IO) {
            val refreshToken = UserRepository.getCurrentUser()?.user?.fitBitInfo?.refreshToken ?: ""
            val fitBitRefreshModel = FitBitRefreshUserTokenRequest(
                "refresh_token", refreshToken
            )
            val response = FitBitApiManager.refreshUserAccessToken(fitBitRefreshModel)
            when (response) {
                is Result.Success -> {
                    val body = response.body
                    body?.let {
                        FitBitApiManager.saveUserAccessToken(
                            FitBitInfo(
                                it.accessToken, it.refreshToken, it.userId
                            )
                        )
                    }
                    getFitBitHomeData(item)
                }
                is Result.Failure -> FitBitApiManager.saveUserAccessToken(null)
            }
        }
    }

    private fun getFitbitAccessToken(): String {
        val token = UserRepository.getCurrentUser()?.user?.fitBitInfo?.accessToken
        return "Bearer $token"
    }

    /**
     * The stored time uses yyyy-MM-dd HH:mm:ss, the same pattern checkBackdatedTrackerSyncRequired
     * parses.
     */
    private fun trackerSynced() {
        mTrackerRefreshedLive.postValue(Event(true))
        appPreference.last_tracker_sync_time =
            DateHelper.getCurrentDate("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Check Backdated Tracker Sync Required
     */
    private fun checkBackdatedTrackerSyncRequired(date: Date, source: FitnessTracker) {
        // Only a sync of today can start backdated syncs; the backdated calls are for earlier
        // days, so they never start further rounds.
        if (!DateHelper.isToday(date.time)) return
        val defaultSyncDayCount =
            ConfigRepository.getAppConfig()?.fitnessTrackerInfo?.sync_day_count ?: 7
        // With no stored sync time the difference equals the day count, so a backdated sync always
        // runs the first time; a parse failure does the same.
        var diff = defaultSyncDayCount

        if (appPreference.last_tracker_sync_time.isNotEmpty()) {
            try {
                diff = DateHelper.getDaysDifference(
                    DateHelper.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
                    appPreference.last_tracker_sync_time,
                    "yyyy-MM-dd HH:mm:ss"
                )
            } catch (exception: Exception) {
                diff = defaultSyncDayCount
            }
        }

        if (diff >= defaultSyncDayCount) {
            // Syncs each of the previous days, 1 to the count (7 by default), silently: sendToView
            // is false, so nothing is posted to mActivityData.
            for (i in 1..defaultSyncDayCount) {
                val calendar = Calendar.getInstance()
                val dateAgo = calendar.addField(Calendar.DATE, -i).time
                val activityDate = DateHelper.format("yyyyMMdd", dateAgo)
                if (source == FitnessTracker.FITBIT) {
                    val ft = ActivitiesCell(mutableListOf(), activityDate, source, noActivityText(), TrainerRepository.trainer?.trainer?.appConfig?.showsHomeCardPattern ?: true)
                    getFitBitHomeData(ft, false)
                }
                if (source == FitnessTracker.GOOGLE_FIT) {
                    val googleFit = ActivitiesCell(mutableListOf(), activityDate, source, noActivityText())
                    syncGoogleFitData(googleFit, false)
                }
            }
        }
    }

    /**
     * Returns null when distance, energy, flights, move minutes and steps are all zero or missing;
     * any non-zero value keeps the wrap. Google Fit never sets flights and Fitbit never sets move
     * minutes, so those stay null.
     */
    private fun checkForZeroActivity(activityWrap: DayActivityWrap): DayActivityWrap? {
        // Nothing to save when every value is missing or zero
        if (activityWrap.dayActivity.distance_travelled == 0.0
            || activityWrap.dayActivity.distance_travelled == null
        ) {
            if (activityWrap.dayActivity.energy == 0
                || activityWrap.dayActivity.energy == null
            ) {
                if (activityWrap.dayActivity.flights == 0
                    || activityWrap.dayActivity.flights == null
                ) {
                    if (activityWrap.dayActivity.move_minutes == 0
                        || activityWrap.dayActivity.move_minutes == null
                    ) {
                        if (activityWrap.dayActivity.steps == 0
                            || activityWrap.dayActivity.steps == null
                        ) {
                            return null
                        }
                    }
                }
            }
        }
        return activityWrap
    }

    /**
     * Puts the tracker in exactly one list, connected or disconnected, depending on its live
     * connection state.
     */
    fun updateProfileWearables(tracker: FitnessTracker) {
        val isConnected = when (tracker) {
            FitnessTracker.FITBIT -> FitBitApiManager.isAuthorized()
            else -> GoogleFitApi.checkGoogleFitStatus(app)
        }
        val connected = mutableListOf<String>()
        if (isConnected) {
            connected.add(tracker.value)
        }
        val disconnected = mutableListOf<String>()
        if (!isConnected) {
            disconnected.add(tracker.value)
        }
        UserRepository.updateProfileWearables(connected, disconnected)
    }

    /**
     * Uses only the given day id key, with no date-based fallback.
     */
    fun getWorkoutProgress(workout: Workout, dayId: String): Double {
        return getExercisesProgress(
            workoutProgress = workoutAggregateWrap?.map?.get("$dayId:${workout.id}"), workout = workout
        )
    }

    private val workoutProgressObserver = Observer<Resource<WorkoutAggregateWrap>> { data ->
        when {
            data.isSuccessful() -> {
                resourceHashMap["workout"] = HomeDataResource(
                    ReferenceIdType.WORKOUT_PROGRESS_REFERENCE, data
                )
                createHomeLayoutList()

            }

            else -> showError()
        }
    }

    private val odWorkoutObserver = Observer<Resource<ODWorkoutAggregateWrap>> { data ->
        when {
            data.isSuccessful() -> {
                resourceHashMap["od_workout"] = HomeDataResource(
                    ReferenceIdType.OD_WORKOUT_PROGRESS_REFERENCE, data
                )
                createHomeLayoutList()
            }

            else -> showError()
        }
    }

    /**
     * Exercise aggregates are only logged; this source is not stored and does not count toward the
     * six keys.
     */
    private val exerciseAggregateObserver =
        Observer<Resource<ExerciseAggregateWrap>> { it ->
            if (it.isSuccessful()) {
                val wrap = it.data()
                dump(wrap?.map.toString())
            } else {
                dump(it.error().toString())
            }

        }

    /**
     * Attaches the BMR source; each result sets macros, rebuilds the list so the nutrition explore
     * view can appear, then forwards the result.
     */
    private fun fetchBMRMacrosData() {
        val bmrLiveData = MiscRepository.observeBMR()
        // The callback is a new lambda on each call, so removing the source first avoids adding
        // the same LiveData again with a different observer, which MediatorLiveData rejects.
        _bmrLiveData.removeSource(bmrLiveData)
        _bmrLiveData.addSource(bmrLiveData) { it ->
            val bmrResponse: Resource<BaseMiscWrap> = if (it.isSuccessful() && it.data() is MicsBmrWrap) {
                val bmrWrap = it.data() as? MicsBmrWrap
                val bmrDoc = bmrWrap?.bmr
                macros = bmrDoc?.macros
                Resource<BaseMiscWrap>(it.data())
            } else {
                Resource<BaseMiscWrap>(it.error())
            }
            createHomeLayoutList()
            _bmrLiveData.postValue(bmrResponse)
        }
    }

    /**
     * Releases the home v2 stream connection for the trainer when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        launch {
            FDHomeV2Repo().disconnectHomeV2Wrap(appPreference.trainerId)
        }
    }
}
