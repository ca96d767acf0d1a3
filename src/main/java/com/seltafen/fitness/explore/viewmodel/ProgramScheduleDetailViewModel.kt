/*
 * Builds the list of display cells for one program schedule and sends requests to schedule that
 * program. setExploreCell stores the chosen item, then either reposts the cached cells or gets a
 * Firebase ID token and calls getScheduleDetails. That call loads the schedule, refreshes its
 * workout thumbnails, stores it in mExploreSchedule and calls createCells, which refills mCellList
 * in place and posts it on mCellListLive. createCells runs again each time UserRepository.current
 * emits a successful value, because week merging, day tags and durations read current-user
 * settings. Scheduling goes from enqueueScheduleProgram to scheduleProgram and uses mPickedWeek
 * and mPickedDay, so set both before a request that is not an auto trial.
 */
package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.seltafen.fitness.explore.cell.DetailImageBannerCell
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ScheduleDetailHeaderCell
import com.seltafen.fitness.explore.cell.ScheduleWorkoutInfoCell
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.cell.homeActivity.toWorkoutModel
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.extension.localized
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.api.repository.ScheduleRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.HomeCardViewType
import com.seltafen.repository.data.UserStateType
import com.seltafen.repository.data.WoMainButtonType
import com.seltafen.repository.model.explorehome.ExploreSchedule
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.model.explorehome.ExploreScheduleResponse
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkout
import com.seltafen.repository.model.explorehome.ExploreScheduleWorkoutData
import com.seltafen.repository.model.explorehome.descLocalized
import com.seltafen.repository.model.explorehome.isHidden
import com.seltafen.repository.model.explorehome.isRestricted
import com.seltafen.repository.model.explorehome.titleLocalized
import com.seltafen.repository.model.explorehome.weekTitleLocalized
import com.seltafen.repository.prefs.AppPreference
import com.google.firebase.auth.FirebaseAuth
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * appPreference supplies the trainer id for both network requests. exploreRepository loads the
 * schedule details and scheduleRepository submits the schedule request.
 */
class ProgramScheduleDetailViewModel(
    val app: Application,
    val appPreference: AppPreference,
    val exploreRepository: HomeExploreRepository,
    val scheduleRepository: ScheduleRepository
    ) : BaseScopeViewModel(app) {

    /**
     * Posts true before each network request and false once a Success or Failure arrives. It also
     * posts false on a Success with a null body, even though no response event follows.
     */
    val loader = MutableLiveData<Event<Boolean>>()

    /**
     * Set by setExploreCell. Its exploreId is the default oid for enqueueScheduleProgram, which
     * falls back to an empty string when no cell was set.
     */
    var mExploreCell: ExploreItemCell? = null
    /**
     * Assigned only after a successful details load. createWorkoutCell reads its id, title and
     * restricted flag into ProgramMeta, and the user observer rebuilds cells only while it is
     * non-null.
     */
    var mExploreSchedule: ExploreSchedule? = null
    /**
     * When true, isScheduleRestricted returns false whatever the schedule's restriction says.
     */
    var isReschedule: Boolean = false
    /**
     * Copied into each ScheduleWorkoutInfoCell as its locked flag when the cells are built.
     * Changing it has no visible effect until createCells runs again.
     */
    var isScheduleCollectionLocked: Boolean = false
    /**
     * Kotlin already generates the JVM methods isScheduleCollectionLocked(), isReschedule() and
     * setReschedule() for these properties. These explicit functions therefore need JvmName to
     * avoid a signature clash, while Kotlin callers still use the Kotlin names.
     */
    @JvmName("scheduleCollectionLocked") fun isScheduleCollectionLocked() = isScheduleCollectionLocked
    @JvmName("rescheduling") fun isReschedule() = isReschedule
    @JvmName("updateReschedule") fun setReschedule(reschedule: Boolean) { isReschedule = reschedule }

    /**
     * The public property is a lazy alias for this same MutableLiveData instance. It carries
     * DataState.Success with the response, or the DataState built by toFailureDataState.
     */
    private val _scheduleDetailResponse by lazy { MutableLiveData<Event<DataState<ExploreScheduleResponse>>>() }
    val mScheduleDetailResponseLive: MutableLiveData<Event<DataState<ExploreScheduleResponse>>> by lazy { _scheduleDetailResponse }

    /**
     * Receives the result of a schedule request that is not an auto trial, in the same Success or
     * failure form as the details response.
     */
    private val _scheduleProgramResponse by lazy { MutableLiveData<Event<DataState<ExploreScheduleProgramResponse>>>() }
    val mScheduleProgramResponseLive: MutableLiveData<Event<DataState<ExploreScheduleProgramResponse>>> by lazy { _scheduleProgramResponse }

    /**
     * An auto-trial request posts true here both on success with a body and on failure. Observers
     * learn only that the request finished, not how it ended.
     */
    private val _scheduleAutoTrialProgramResponse by lazy { MutableLiveData<Event<Boolean>>() }
    val mScheduleAutoTrialProgramResponse: MutableLiveData<Event<Boolean>> by lazy { _scheduleAutoTrialProgramResponse }


    /**
     * The same list instance is cleared, refilled and posted on each rebuild, so anything still
     * holding an earlier post sees it change. While it is non-empty, enqueueScheduleDetails skips
     * the network.
     */
    var mCellList: MutableList<Cell> = mutableListOf()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()

    /**
     * Declared before its backing field, but both are lazy, so the field is created on first
     * access. Emits true after every successful user emission that this mediator observes.
     */
    val mUserProfileLive: LiveData<Event<Boolean>> by lazy { _userProfileLive }
    private val _userProfileLive by lazy { MediatorLiveData<Event<Boolean>>() }

    /**
     * The source is removed before it is added again, because MediatorLiveData rejects the same
     * source added with a different observer. The mediator only observes the source while
     * mUserProfileLive itself has active observers, so rebuilds happen only then.
     */
    private fun getUserDetail() {
        _userProfileLive.removeSource(UserRepository.current)
        _userProfileLive.addSource(UserRepository.current) {
            // Successful emissions rebuild the cells from the stored schedule, because several
            // rows depend on current-user flags. Null or unsuccessful emissions are ignored.
            if (it != null && it.isSuccessful) {
                mExploreSchedule?.let { schedule ->
                    createCells(schedule)
                }
                _userProfileLive.postValue(Event(true))
            }
        }
    }

    fun setExploreCell(cell: ExploreItemCell) {
        mExploreCell = cell
        // The cell's exploreId is the schedule id used for the details request.
        enqueueScheduleDetails(cell.exploreId)
    }

    /**
     * The token is requested without forcing a refresh. With no signed-in user or a null token, no
     * request is made and loader never fires. When cached cells exist, they are reposted whatever
     * id is passed.
     */
    private fun enqueueScheduleDetails(id: String) {
        if (mCellList.isEmpty()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener {
                if (it.token != null) {
                    getScheduleDetails(id, it.token!!)
                }
            }
        } else {
            mCellListLive.postValue(Event(mCellList))
        }
    }

    private fun getScheduleDetails(id: String, token: String) {
        launch {
            loader.postValue(Event(true))
            // The user type falls back to LEAD when there is no current user. The postponed and
            // skipped values are the two halves of exploreApiQueries, and both are null when that
            // pair is missing.
            val type =  UserRepository.currentUser?.userType() ?: UserStateType.LEAD
            val postponedEndAt = UserRepository.currentUser?.exploreApiQueries?.first
            val skippedEndAt = UserRepository.currentUser?.exploreApiQueries?.second

            val result = exploreRepository.getScheduleDetails(token, appPreference.getTrainerId(), id, type.value, postponedEndAt, skippedEndAt).safeGetResult()
            when(result) {
                is Result.Success -> {
                    loader.postValue(Event(false))
                    // On a null body, only loader false is posted; no details event follows.
                    result.body?.let {
                        // data maps week keys to day keys to day data. Thumbnails are refreshed on
                        // every main and other workout before the schedule is stored, so the cells
                        // built next use the refreshed values.
                        it.program.data.values.forEach { scheduleWorkoutData ->
                            scheduleWorkoutData.values.forEach { workoutData ->
                                workoutData.main?.updateThumbnail()
                                workoutData.other?.let {
                                    it.forEach { it.updateThumbnail() }
                                }
                            }
                        }
                        // This must come before createCells, because createWorkoutCell reads
                        // mExploreSchedule for each cell's ProgramMeta.
                        mExploreSchedule = it.program
                        createCells(it.program)
                        _scheduleDetailResponse.postValue(Event(DataState.Success(it)))
                    }
                }
                is Result.Failure -> {
                    loader.postValue(Event(false))
                    _scheduleDetailResponse.postValue(Event(toFailureDataState(result)))
                }
            }
        }
    }

    /**
     * Appends the sections in a fixed order: banner, title, duration or day-count row,
     * workouts-per-week row, minutes-per-workout row, description, then each week's header
     * followed by its day cells. Every section is skipped when its source field is missing.
     */
    private fun createCells(data: ExploreSchedule) {
        mCellList.clear()

        data.thumbnail?.takeIf { it.isNotEmpty() }?.let {
            mCellList.add(DetailImageBannerCell(it))
        }

        data.titleLocalized()?.let {
            mCellList.add(DetailTitleCell(it))
        }

        var isDayShown = false
        // Loaded once and shared by all meta rows. When the font is null, the rows are shown
        // without the semibold span.
        val font =  ResourcesCompat.getFont(ExploreUtil.app, R.font.montserratsemibold)
        val durationText = data.duration_text
        // The localized duration_text takes precedence. When it is present, isDayShown suppresses
        // the numeric duration row below.
        if (durationText != null) {
            isDayShown = true
            val sb = SpannableString(durationText.localized(data.duration_text_locales))

            font?.let {tf ->
                val typeface = CustomTypefaceSpan("", tf)
                // The span runs from the start up to the first space, so in "12 weeks" only "12"
                // gets the font. When the text has no space, the end is 0 and the span is empty.
                val length = sb.indexOf(" ")
                sb.setSpan(typeface, 0, if (length != -1) length else 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            mCellList.add(DetailImageMetaCell(R.drawable.ic_calendar_dark, sb, ExploreEntryType.WORKOUTS.value))
        }

        val durationValue = data.duration
        if (durationValue != null && !isDayShown) {
            // A missing type becomes an empty string. getDurationString then renders the number
            // followed by a trailing space.
            val durationType = data.durationType ?: ""
            val duration = getDurationString(durationValue, durationType)

            val sb = SpannableString(duration)

            font?.let {tf ->
                val typeface = CustomTypefaceSpan("", tf)
                val length = sb.indexOf(" ")
                sb.setSpan(typeface, 0, if (length != -1) length else 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            mCellList.add(DetailImageMetaCell(R.drawable.ic_calendar_dark, sb, ExploreEntryType.WORKOUTS.value))
        }

        // Builds the count shown before the label. For example, min 2 and max 4 give "2-4", min 3
        // and max 3 give "3", and min 0 and max 4 give "4". The font span covers exactly the
        // count's characters.
        if (data.min_wo_week != null || data.max_wo_week != null) {
            var weekCount = ""
            if (data.min_wo_week != 0) {
               weekCount = "${weekCount}${data.min_wo_week?.toString() ?: ""}"
            }
            if (data.min_wo_week != data.max_wo_week) {
               weekCount = "$weekCount${if(weekCount.isEmpty()) "" else "-"}${data.max_wo_week?.toString() ?: ""}"
            }

            val weeklyText =  "$weekCount ${app.getString(R.string.workouts)} / ${app.getString(R.string.week)}"
            val sb = SpannableString(weeklyText)

            font?.let {tf ->
                val typeface = CustomTypefaceSpan("", tf)
                sb.setSpan(typeface, 0, weekCount.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            mCellList.add(DetailImageMetaCell(R.drawable.ic_profile_trainer, sb, ExploreEntryType.WORKOUTS.value))
        }

        // Durations are divided by 60 and shown as minutes. The minimum is shown only when it is
        // positive and above the user's exploreMainWorkoutDuration (0 when unset), with values
        // under 60 raised to 1. For example, min 1800 and max 3600 give "30-60". With the min at
        // or below mainDuration, only "60" remains.
        var mainDuration = UserRepository.currentUser?.exploreMainWorkoutDuration ?: 0
        if (data.min_wo_duration != null || data.max_wo_duration != null) {
            var minDuration = data.min_wo_duration ?: 0
            if (minDuration > 0 && minDuration > mainDuration) {
                minDuration /= 60
                if (minDuration == 0) minDuration = 1
            } else {
                minDuration = 0
            }
            var workoutTimingText = ""
            if (minDuration !=  0) {
                workoutTimingText = minDuration.toString()
            }
            // When min and max are equal, only the minimum is shown, so 1800 and 1800 give "30".
            // The maximum is truncated by integer division and is not raised to 1.
            if (data.min_wo_duration != data.max_wo_duration) {
                workoutTimingText = "${workoutTimingText}${if(workoutTimingText.isEmpty()) "" else "-"}${data.max_wo_duration?.div(60)?.toString() ?: ""}"
            }

            val dailyText =  "$workoutTimingText ${app.getString(R.string.mins)} / ${app.getString(R.string.workout)}"
            val sb = SpannableString(dailyText)
            font?.let {tf ->
                val typeface = CustomTypefaceSpan("", tf)
                val length = workoutTimingText.length
                sb.setSpan(typeface, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            mCellList.add(DetailImageMetaCell(R.drawable.ic_timer_start, sb, ExploreEntryType.WORKOUTS.value))
        }

        data.descLocalized()?.let {
            if (it.isNotEmpty()) {
                mCellList.add(DetailDescriptionCell(it))
            }
        }

        // Records the week numbers already emitted, so that weeks absorbed into a combined header
        // are not listed again.
        val weeks = mutableSetOf<Int>()
        if (!isHidden(data)) {
            var weekNo = 1
            // A key such as "w3" becomes 3, and any key that does not parse becomes 0. Sorting
            // makes the headers appear in week order whatever order the map iterates in.
            val sortedList = data.data.keys.map {
                it.replace("w", "").toIntOrNull() ?: 0
            }.sorted()

            sortedList.forEach {
                if (!weeks.contains(it)) {
                    weekNo = it
                    val weekTitle = data.weekTitleLocalized("w${weekNo}")
                    // When merging is enabled, a run of identical weeks shares one header. For
                    // example, if w1 to w3 match and w4 differs, the header reads "Week 1 - 3"
                    // with w1's week title. mutableSetOf keeps insertion order, so first and last
                    // are the run's ends.
                    if (UserRepository.currentUser?.isScheduleWeekCombineEnabled == true) {
                        val combinedWeeks = verifyNextWeek(data, weekNo, mutableSetOf())
                        weeks.addAll(combinedWeeks)
                        if (combinedWeeks.size == 1) {
                            mCellList.add(
                                ScheduleDetailHeaderCell(
                                    app.getString(R.string.weekTitle) + " " + weekNo,
                                    weekTitle,
                                    data.wk_show_w_title
                                )
                            )
                        } else {
                            mCellList.add(
                                ScheduleDetailHeaderCell(
                                    app.getString(R.string.weekTitle) + " " + combinedWeeks.firstOrNull() + " - " + combinedWeeks.lastOrNull(),
                                    weekTitle,
                                    data.wk_show_w_title
                                )
                            )
                        }
                    } else {
                        mCellList.add(
                            ScheduleDetailHeaderCell(app.getString(R.string.weekTitle) + " " + weekNo, weekTitle, data.wk_show_w_title)
                        )
                    }
                    // Only the first week of a merged run contributes day cells. The later weeks
                    // are identical by construction.
                    createWorkoutCell(data.data["w${weekNo}"], weekNo)
                }
            }
        }

        mCellListLive.postValue(Event(mCellList))
    }

    // Collects the given week and the following weeks whose day plans are identical to it.
    private fun verifyNextWeek(data: ExploreSchedule, weekNo: Int, weekList: MutableSet<Int>):
            Set<Int> {
        // Each recursive call adds one week and compares it with the next. Recursion stops at the
        // first missing or different week, so the depth equals the run length.
        weekList.add(weekNo)
        val currentWeekData = data.data["w${weekNo}"]
        val nextWeekData = data.data["w${weekNo + 1}"]
        // Two weeks match only when their sorted day keys are the same and each day's data is
        // equal under ExploreScheduleWorkoutData's equals.
        val currentWeekDays = currentWeekData?.keys?.sorted()
        val nextWeekDays = nextWeekData?.keys?.sorted()
        return if(nextWeekData != null && currentWeekDays == nextWeekDays) {
            val isCompleteListEqual = currentWeekData?.keys?.sorted()?.all {
                currentWeekData[it] == nextWeekData[it]
            } ?: true
            if(isCompleteListEqual) {
                weekList.add(weekNo + 1)
                verifyNextWeek(data, weekNo+1, weekList)
            } else {
                weekList
            }
        } else weekList
    }

    /**
     * Day keys such as "d3" become 3 and are processed in ascending order. With continuous tags,
     * week 2 day 3 is labelled day 10, that is (2-1)*7+3; otherwise it is labelled day 3.
     */
    private fun createWorkoutCell(scheduleWorkoutList: Map<String, ExploreScheduleWorkoutData>?, weekNo: Int) {
        val isWorkoutDayTagShown = UserRepository.currentUser?.isScheduleDayTagEnabled == true
        val isWorkoutDayTagContinuous = UserRepository.currentUser?.isScheduleDayTagContinuous == true
        var mainDuration = UserRepository.currentUser?.exploreMainWorkoutDuration
        val sortedList = scheduleWorkoutList?.keys?.map {
            it.replace("d", "").toIntOrNull() ?: 0
        }?.sorted()

        sortedList?.forEach {
            val dayNo = if(isWorkoutDayTagContinuous) {
                ((weekNo - 1) * 7 + it)
            } else it
            val dayTitle =
                (if(isWorkoutDayTagShown) app.getString(R.string.dayTitle) + " " + (dayNo) else "")
            val actualDayKey = "d${it}"
            val main = scheduleWorkoutList?.get(actualDayKey)?.main
            // Days with no main workout, or whose main id is the rest type, produce no cell.
            if(main == null || main.id == HomeDataUtils.WorkoutTypes.REST.value) return@forEach
            // Picks the title to show, which can be an alternate workout's title when a main
            // duration is configured.
            val duration = getDurationBaseTitle(mainDuration, main, scheduleWorkoutList, actualDayKey)
            val isOptional = scheduleWorkoutList?.get(actualDayKey)?.w_opt == true
            val subTitle =
                ExploreUtil.getSubTitleTextWorkout(
                    main,
                    scheduleWorkoutList?.get(actualDayKey)?.tags ?: false
                )
            val imageUrl = main.thumbnail
            // Reads the lock flag at build time; see isScheduleCollectionLocked.
            val isLocked = isScheduleCollectionLocked
            val tagList = scheduleWorkoutList?.get(actualDayKey)
            // Week and day are passed as zero-based indexes, so week 2 day 3 becomes 1 and 2. The
            // schedule id falls back to an empty string.
            val meta = ProgramMeta(
                mExploreSchedule?.id ?: "", mExploreSchedule?.titleLocalized(),
                weekNo - 1, it - 1, mExploreSchedule?.restricted
            )
            mCellList.add(
                ScheduleWorkoutInfoCell(
                    dayTitle,
                    duration,
                    subTitle,
                    imageUrl,
                    isLocked,
                    tagList,
                    weekNo,
                    meta
                )
            )
        }
    }

    /**
     * Returns the main title when no main duration is configured or the main lasts at least that
     * long, with a null duration treated as 0. Otherwise it returns the first other workout
     * lasting at least mainDuration. For example, with mainDuration 1200, a main of 900 and others
     * 600 "A" and 1500 "B", the result is "B". If none qualifies, the main title is used.
     */
    private fun getDurationBaseTitle(
        mainDuration: Int?,
        main: ExploreScheduleWorkout?,
        scheduleWorkoutList: Map<String, ExploreScheduleWorkoutData>?,
        actualDayKey: String
    ): String? {
        //If main duration is not configured, the workout title is shown as is.
        if(mainDuration == null) return main?.title

        //If main duration is greater than the current workout duration.
        if((main?.duration ?: 0) < mainDuration) {
            //Looking for the first alt wo with duration not less than main duration.
            var title = scheduleWorkoutList?.get(actualDayKey)?.other?.firstOrNull {
                (it.duration ?: 0) >= mainDuration
            }?.title ?: ""

            scheduleWorkoutList?.get(actualDayKey)?.other?.forEach {
                //todo remove this logic since we lookling for alts with + in wo duration
                var duration = it.title

                if((it.duration ?: 0) == 0) {
                    duration = it.title
                }
            }
            if(title.isEmpty()) {
                title = main?.title ?: ""
            }
            return title
        }
        return main?.title
    }

    /**
     * Integer division truncates. With WEEK, 28 gives 4 weeks and 30 also gives 4. With MONTH, 90
     * gives 3 months and 360 gives 12 months, which is a multiple of 12 and so is shown as 1 year.
     * Any other type prints the raw number and the type.
     */
    private fun getDurationString(duration: Int, durationType: String): String {
        return when {
            durationType == DurationType.DAYS.value -> app.resources.getQuantityString(R.plurals.day_data_plurals, duration, duration.toString())
            durationType == DurationType.WEEK.value -> {
                val days = duration / 7
                app.resources.getQuantityString(R.plurals.week_data_plurals, days, days.toString())
            }
            durationType == DurationType.MONTH.value -> {
                val months = duration / 30
                val year = months / 12
                if(months % 12 != 0) app.resources.getQuantityString(R.plurals.month_data_plurals, months, months.toString())
                else app.resources.getQuantityString(R.plurals.year_data_plurals, year, year.toString())
            }
            else -> "$duration $durationType"
        }
    }

    /**
     * The token is fetched without forcing a refresh. Without a signed-in user or token, no
     * request is sent and loader is not toggled.
     */
    fun enqueueScheduleProgram(
        oid: String = mExploreCell?.exploreId ?: "",
        startDate: String,
        isAutoTrialSchedule: Boolean = false
    ) {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener {
            if (it.token != null) {
                scheduleProgram(it.token!!, oid, startDate, isAutoTrialSchedule)
            }
        }
    }

    /**
     * The request carries the trainer id, oid, start date, a null field, today's Calendar day of
     * week (Sunday is 1) and the auto-trial flag. It also carries a zero-based day offset built
     * from the picked week and day, which is null for an auto trial.
     */
    private fun scheduleProgram(
        token: String,
        oid: String,
        startDate: String,
        isAutoTrialSchedule: Boolean = false
    ) {
        viewModelScope.launch {
            loader.postValue(Event(true))
            // The offset for week 2 day 3 is (2-1)*7+3-1, which is 9. The defaults of week 1 and
            // day 1 give 0.
            val result = scheduleRepository.scheduleProgram(
                token, ExploreScheduleProgramRequest(
                    appPreference.getTrainerId(),
                    oid,
                    startDate,
                    null,
                    Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK),
                    isAutoTrialSchedule,
                    if (isAutoTrialSchedule) null else (mPickedWeek - 1) * 7 + mPickedDay - 1
                )
            ).safeGetResult()
            when (result) {
                is Result.Success -> {
                    loader.postValue(Event(false))
                    // A successful response with a null body posts nothing apart from loader
                    // false.
                    result.body?.let {
                        if (isAutoTrialSchedule) {
                            _scheduleAutoTrialProgramResponse.postValue(Event(true))
                        } else {
                            _scheduleProgramResponse.postValue(Event(DataState.Success(it)))
                        }
                    }

                }
                is Result.Failure -> {
                    loader.postValue(Event(false))
                    // A failed auto trial still posts true, the same as success, so its observer
                    // proceeds in both cases.
                    if (isAutoTrialSchedule) {
                        _scheduleAutoTrialProgramResponse.postValue(Event(true))
                    } else {
                        _scheduleProgramResponse.postValue(Event(toFailureDataState(result)))
                    }
                }
            }
        }
    }

    /**
     * Returns false when no schedule is loaded, or while rescheduling.
     */
    fun isScheduleRestricted(): Boolean {
        return mExploreSchedule?.isRestricted() == true && !isReschedule
    }

    /**
     * Turns one day's data into workout cells, and marks every model with the day's w_opt flag.
     * The main comes first, then the other workouts in order. Alternate display depends on the
     * user's shouldExploreUnwrapAlts (true with no user) and the trainer's main button type.
     */
    fun getWorkoutCells(data: ExploreScheduleWorkoutData): ArrayList<WorkoutCell> {
        val workoutCells = arrayListOf<WorkoutCell>()
        val toShowAlternateWorkouts = UserRepository.currentUser?.shouldExploreUnwrapAlts() ?: true
        val diffBtn = WoMainButtonType.from(TrainerRepository.trainer?.trainer?.workoutConfig?.mainWoBtn)
        val isOptional = data.w_opt == true
        if (data.main != null) {
            //DO NOT SHOW ALTERNATE WORKOUTS IF CTA IS SHOWN ALL TOGETHER ALIGNED TO MAIN ALWAYS OR IF OTHER WOS EXIST
            val showAlternativeWorkouts = data.main?.alternates.isNullOrEmpty().not() && toShowAlternateWorkouts && data.other.isNullOrEmpty()

            val workoutCell = toWorkoutModel(data.main!!)
            workoutCell.workout?.setOptional(isOptional)

            // In this mode the main and each of its alternates become separate cells, in order.
            if(showAlternativeWorkouts) {
                workoutCells.add(WorkoutCell(workoutCell))
                data.main?.alternates?.forEach {
                    val workoutModel = toWorkoutModel(it)
                    workoutModel.workout?.setOptional(isOptional)
                    workoutCells.add(WorkoutCell(workoutModel))
                }
            } else {
                // The alternates are null when the main has none, and that null is passed on as
                // altWorkout.
                val alternates = data.main?.alternates?.map { val model = toWorkoutModel(it); model.workout?.setOptional(isOptional); model }?.toMutableList()

                // In TILE mode the main is put at index 0 of its own alternates list. This happens
                // when the main has an alt name, or when it has no alt name but is a single video.
                if (alternates?.isNotEmpty() == true && diffBtn == WoMainButtonType.TILE) {
                    if(workoutCell?.workout?.altNameLocalized.isNullOrEmpty()) {
                        if(workoutCell?.workout?.isSingleVideo == true) alternates.add(0, workoutCell)
                    } else {
                        alternates.add(0, workoutCell)
                    }

                }
                workoutCells.add(
                    WorkoutCell(
                        model = workoutCell,
                        altWorkout = alternates,
                        viewMoreType = TrainerRepository.trainer?.trainer?.workoutConfig?.viewMoreType ?: HomeCardViewType.NO_VIEW_ALL.v,
                        mainBtn = diffBtn
                    )

                )
            }
        }

        data.other?.forEach {
            val workoutModel = toWorkoutModel(it)
            workoutModel.workout?.setOptional(isOptional)
            // Other workouts never use the unwrapped layout. Each gets one cell, with the same
            // TILE prepending rule applied to its own alternates.
            var alternates = it.alternates?.map { val model = toWorkoutModel(it); model.workout?.setOptional(isOptional); model }?.toMutableList()
            if (alternates?.isNotEmpty() == true && diffBtn == WoMainButtonType.TILE) {
                if(workoutModel?.workout?.altNameLocalized.isNullOrEmpty()) {
                    if(workoutModel?.workout?.isSingleVideo == true) alternates.add(0, workoutModel)
                } else {
                    alternates.add(0, workoutModel)
                }
            }
            var workout = WorkoutCell(
                model = workoutModel,
                altWorkout = alternates,
                viewMoreType = TrainerRepository.trainer?.trainer?.workoutConfig?.viewMoreType ?: HomeCardViewType.NO_VIEW_ALL.v,
                mainBtn = diffBtn
            )
            workoutCells.add(workout)
        }

        return workoutCells
    }

    val mDialogDatePickerLive = MutableLiveData<Event<Boolean>>()
    val mDialogWeekdayPickerLive = MutableLiveData<Event<Boolean>>()

    /**
     * Each call posts a fresh Event, so the observer opens the dialog once per request.
     */
    fun openDatePicker() {
        mDialogDatePickerLive.postValue(Event(true))
    }

    fun openWeekdayDatePicker() {
        mDialogWeekdayPickerLive.postValue(Event(true))
    }

    var mPickedDate: String = ""
    /**
     * These are one-based and are read only by scheduleProgram to build the day offset. The picker
     * must set them before a request that is not an auto trial.
     */
    var mPickedWeek = 1
    var mPickedDay = 1

    init {
        // Starts watching the current user as soon as the view model is built. Both mediator
        // properties are lazy, so they are available here.
        getUserDetail()
    }
}
