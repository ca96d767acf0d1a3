/*
 * Backs the screen where a user marks a workout complete. It holds the screen's values in one
 * immutable MarkCompleteState that every edit replaces through copy, builds a list of UI cells
 * from that state, checks the entered metrics, and writes the result into the local day-wise
 * workout record. setUp and updateUiState seed the state. The plain set* methods change it without
 * redrawing, while the update* methods also call generateCells, which posts the header and the
 * cell list through LiveData. validateWorkoutComplete either posts the first failing field key or
 * calls markWorkoutComplete, which edits WorkoutDayWiseRepository's shared local copy in place and
 * then calls saveState.
 */
package com.seltafen.fitness.ui.workout

import android.app.Application
import android.text.InputType

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.workout.MarkCompleteHeaderCell
import com.seltafen.fitness.modules.workout.MarkCompleteState
import com.seltafen.fitness.modules.workout.RPE
import com.seltafen.fitness.modules.workout.WorkoutUtils
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.toSafeInt
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleCounterCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleEditorCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleHeaderInfoCell
import com.seltafen.fitness.ui.cell.layoutCells.SimpleInfoCell
import com.seltafen.fitness.ui.genericCells.BaseButtonCell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.WorkoutAggregateWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.GroupAdjustment
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutFitnessData
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.UnitUtils
import com.google.firebase.Timestamp

import java.text.DecimalFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The factory below builds it with the Application and AppPreference, which are also passed to
 * BaseWorkoutViewModel, where workout, dayId, app and saveState used here come from.
 */
class MarkCompleteViewModel(
    app: Application,
    private val appPreference: AppPreference,
) : BaseWorkoutViewModel(app, appPreference) {

    /**
     * A 12-hour clock pattern with an AM/PM marker, used to show the selected start time.
     */
    private val timeFormat = "hh:mm a"

    /**
     * Last header model built by generateCells; it is rebuilt from _state on every call and never
     * read elsewhere in this class.
     */
    private var _headerState: MarkCompleteHeaderCell? = null
    val headerUiState: MutableLiveData<Event<MarkCompleteHeaderCell>> = MutableLiveData()

    /**
     * Starts at the current moment for both date and start time, with 300 seconds (5 minutes) of
     * duration; RPE feedback is assumed enabled when no trainer is loaded.
     */
    private var _state: MarkCompleteState? = MarkCompleteState(
        selectedDate = Date(),
        selectedStartTime = Date(),
        selectedDuration = 300,
        isRPEEnabled = TrainerRepository.trainer?.isRPEEnabled ?: true
    )

    /**
     * Both flags read false when the state is null or the flag was never set.
     */
    fun getIsDistanceTrackEnabled() = _state?.isDistanceEnabled ?: false
    fun getIsManualWorkout() = _state?.isManualWorkoutSelected ?: false
    val workoutDuration get() = _state?.selectedDuration

    /**
     * Replaced as a whole on each generateCells call, never edited in place, so observers of
     * mCellListUiState get a new list each time.
     */
    var mCellList: MutableList<Cell> = mutableListOf()
    val mCellListUiState = MutableLiveData<MutableList<Cell>>()
    val validationUiState = MutableLiveData<Event<String>>()
    val mIntensityRPESelectorLive = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val mMarkCompleteFinished = MutableLiveData<Event<Boolean>>()
    var markCompleteWorkout: Workout? = null
    var originalDayId: String? = null
    var selectedStartDate: Date? = null

    /**
     * Every metric parameter overwrites the state, so a null argument clears a previous value
     * rather than keeping it. Only title and startTime are applied conditionally. Ends by
     * rebuilding the cells.
     */
    fun updateUiState(
        startTime: Timestamp? = null,
        cals: Int? = null,
        max_hr: Int? = null,
        min_hr: Int? = null,
        avg_hr: Int? = null,
        feedback: Int? = null,
        notes: String = "",
        duration: Int? = null,
        distance: Double? = null,
        title: String? = null,
        currentProgressPercentage: Double? = null,
        bpFeedback: HashMap<String, HashMap<String, Int>>? = null,
    ) {
        title?.let {
            _state = _state?.copy(workoutName = it)
        }
        // The start timestamp sets both the date row and the start-time row, because they are
        // shown separately but come from one value.
        startTime?.also { startTime ->
            startTime.toDate()?.also {
                _state = _state?.copy(selectedDate = it, selectedStartTime = it)
            }
        }
        // A missing feedback falls back to RPE.VALUE_4 for intensityV2, and the legacy intensity
        // is derived from that same value, so the two always agree after this step.
        _state = _state?.copy(
            cals = cals,
            maxHr = max_hr,
            minHr = min_hr,
            avgHr = avg_hr,
            intensity = WorkoutUtils.getFeedbackValue(feedback ?: RPE.VALUE_4.value),
            intensityV2 = feedback ?: RPE.VALUE_4.value,
            feedback = notes
        )
        // With no duration given, the state resets to the 300-second default instead of keeping
        // the old value.
        _state = _state?.copy(
            selectedDuration = duration ?: 300,
            selectedDistance = distance
        )
        _state = _state?.copy(
            currentProgressPercentage = currentProgressPercentage
        )
        markCompleteWorkout?.targetArea?.let {
            _state = _state?.copy(bodyParts = it)
        }
        // Body-part feedback is prepared only when the workout supports it, the trainer has a
        // feedback config, and the workout has target areas. Each body part then gets its own map
        // holding every configured feedback key at that key's defaultValue. For example, parts [a,
        // b] with keys [x, y] give a and b each {x: default(x), y: default(y)}.
        markCompleteWorkout?.let { workout ->
            if (WorkoutUtils.isBodyPartFeedbackAvailableFor(workout)) {
                TrainerRepository.trainer?.bPFeedbackConfig?.let { bpFeedbackConfig ->
                    if (!_state?.bodyParts.isNullOrEmpty()) {
                        val feedbackData = (TrainerRepository.trainer?.bPFeedbackList
                            ?: emptyMap())
                        val workoutBpData = mutableMapOf<String, HashMap<String, Int>>()
                        _state?.bodyParts?.forEach { part ->
                            workoutBpData[part] = hashMapOf<String, Int>().apply {
                                feedbackData.forEach {
                                    set(it.key, it.value.defaultValue)
                                }
                            }
                        }
                        // Enablement follows the trainer's feedback list rather than the config,
                        // so an empty list hides the section even when a config exists.
                        _state = _state?.copy(
                            bodyPartFeedbackValues = workoutBpData.toMap(),
                            bodyPartFeedbackString = Pair(
                                bpFeedbackConfig.titleLocalized,
                                bpFeedbackConfig.descriptionLocalized
                            ),
                            bodyPartFeedbackConfig = feedbackData,
                            isBodyPartFeedbackEnabled = feedbackData.isNotEmpty()
                        )
                    }
                }
            }
        }
        // Feedback already stored on the local day-wise record replaces the defaults built above,
        // so a saved record's values win. This runs even when the block above was skipped.
        WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.bp_feedback?.also { bpFeedback ->
            _state = _state?.copy(bodyPartFeedbackValues = bpFeedback.mapValues {
                it.value as HashMap<String, Int>
            })
        }
        generateCells()
    }

    fun setNoteFeedback(value: String) {
        _state = _state?.copy(feedback = value)
    }

    fun setWorkoutName(value: String) {
        _state = _state?.copy(workoutName = value)
    }

    fun setWorkoutDistance(value: Double?) {
        _state = _state?.copy(selectedDistance = value)
    }

    fun setCaloriesState(value: Int?) {
        _state = _state?.copy(cals = value)
    }

    fun setMinHrState(value: Int?) {
        _state = _state?.copy(minHr = value)
    }

    fun setAvgHrState(value: Int?) {
        _state = _state?.copy(avgHr = value)
    }

    fun setMaxHrState(value: Int?) {
        _state = _state?.copy(maxHr = value)
    }

    /**
     * Counter keys have the form "part:feedbackKey", as built in generateCells. The value is
     * written straight into that body part's inner map, without a state copy or a redraw, so the
     * counter cell keeps its own display. toSafeInt is called with 0 as its fallback, and parts
     * with no stored map are ignored.
     */
    fun setBodyPartFeedback(changedText: String, cell: SimpleCounterCell) {
        val value = changedText.toSafeInt(0)
        val keys = cell.key.split(":")
        keys.getOrNull(0)?.let { bodyPart ->
            _state?.bodyPartFeedbackValues?.get(bodyPart)?.let {
                it[keys[1]] = value
            }
        }
    }

    /**
     * The three update methods below store one value and redraw, since each changes a row shown in
     * the cell list.
     */
    fun updateSelectedDate(selectedDate: Date) {
        _state = _state?.copy(selectedDate = selectedDate)
        generateCells()
    }

    fun updateStartTime(startTime: Date) {
        _state = _state?.copy(selectedStartTime = startTime)
        generateCells()
    }

    fun updateSelectedDuration(duration: Int) {
        _state = _state?.copy(selectedDuration = duration)
        generateCells()
    }

    /**
     * Each fitness field falls back to its current state value, so a partial sync only fills the
     * metrics it has, and a null data object leaves every metric unchanged.
     */
    fun updateFitnessData(data: WorkoutFitnessData?) {
        _state = _state?.copy(
            cals = data?.calories ?: _state?.cals,
            minHr = data?.heartRateMin ?: _state?.minHr,
            avgHr = data?.heartRateAvg ?: _state?.avgHr,
            maxHr = data?.heartRateMax ?: _state?.maxHr,
            selectedDistance = data?.distance ?: _state?.selectedDistance
        )
        generateCells()
    }

    /**
     * With RPE enabled, the picker position is the RPE value itself and the legacy intensity is
     * derived from it. Otherwise the position indexes workoutFeedbackList, the entry's enum
     * ordinal becomes the intensity, and the RPE value is derived from that. A position outside
     * that list changes nothing, but the cells are still rebuilt.
     */
    fun updateIntensityFeedback(position: Int) {
        if (_state?.isRPEEnabled == true) {
            _state = _state?.copy(
                intensityV2 = position,
                intensity = WorkoutUtils.getFeedbackValue(position)
            )
        } else {
            WorkoutUtils.workoutFeedbackList.getOrNull(position)?.also {
                val intensity = it.first.ordinal
                _state = _state?.copy(
                    intensity = intensity,
                    intensityV2 = WorkoutUtils.getFeedbackV2Value(intensity)
                )
            }
        }
        generateCells()
    }

    /**
     * Neither manual nor distance flags trigger a redraw, so callers set them before something
     * that calls generateCells.
     */
    fun updateManualWorkoutState(isManualWorkout: Boolean, isHeaderClickable: Boolean) {
        _state = _state?.copy(
            isManualWorkoutSelected = isManualWorkout, isHeaderClickable = isHeaderClickable
        )
    }

    fun updateDistanceTrackingState(isDistanceEnabled: Boolean) {
        _state = _state?.copy(isDistanceEnabled = isDistanceEnabled)
    }

    /**
     * A null name clears the stored name, and the header then shows an empty title.
     */
    fun updateManualWorkoutChanged(workoutName: String?) {
        _state = _state?.copy(
            workoutName = workoutName
        )
        generateCells()
    }

    /**
     * Stores the workout and day id in the base class fields that generateCells and
     * markWorkoutComplete read, then lets initDayWise prepare the day-wise data for that workout.
     */
    fun setUp(wo: Workout, dayId: String?) {
        this.workout = wo
        this.dayId = dayId
        initDayWise(wo)
    }

    /**
     * Rebuilds the whole screen from _state. The header shows progress only when
     * currentProgressPercentage is above zero. The cells come in a fixed order: manual-log rows,
     * date, start time, duration, optional distance, metrics with calories and three heart-rate
     * rows, optional body-part feedback, intensity, notes and save. postValue lets this run from
     * any thread, with observers getting the latest list on the main thread.
     */
    fun generateCells() {
        _headerState = MarkCompleteHeaderCell(
            _state?.workoutName ?: "",
            _state?.isHeaderClickable ?: false,
            (_state?.currentProgressPercentage ?: 0.0) > 0.0
        )
        headerUiState.postValue(Event(_headerState!!))

        mutableListOf<Cell>().also { list ->
            if (_state?.isManualWorkoutSelected == true) {
                list.add(
                    SimpleHeaderCell(
                        title = app.getString(R.string.logWorkoutTitle)
                    )
                )
                // The name field is added only for an "o-other" workout. It starts blank when
                // markCompleteWorkout is also "o-other", and otherwise shows the stored name or
                // the workout's own name.
                if (workout?.subType == "o-other") {
                    val workoutName =
                        if (markCompleteWorkout?.subType == "o-other") ""
                        else (_state?.workoutName ?: workout?.name).orEmpty()
                    list.add(
                        UserInputCell(
                            "session_name",
                            value = workoutName,
                            hint = app.getString(R.string.enter_workout_name_here),
                            inputType = InputType.TYPE_CLASS_TEXT,
                            title = app.getString(R.string.name),
                        )
                    )
                }
            }
            SimpleInfoCell(
                "session_date",
                title = app.getString(com.seltafen.fitness.R.string.date),
                value = DateHelper.parseDate(_state?.selectedDate, "dd MMM yyyy"),
            ).also { list.add(it) }

            SimpleInfoCell(
                "session_start_time",
                title = app.getString(R.string.startTime),
                value = DateHelper.parseDate(_state?.selectedStartTime, timeFormat),
            ).also { list.add(it) }

            // selectedDuration is stored in seconds
            val totalMin = (_state?.selectedDuration ?: 0) / 60
            var durationValue = "$totalMin ${app.getString(com.seltafen.fitness.R.string.mins)}"

            // Integer division truncates, so 3599 seconds shows 59 minutes. For example, 5400 s
            // gives totalMin 90, which is over 60 and becomes 1 hr 30 mins; exactly 3600 s gives
            // the short "1 hr" form; the 300 s default stays "5 mins".
            if (totalMin > 60) {
                val hours = totalMin / 60
                durationValue =
                    "$hours ${app.getString(com.seltafen.fitness.R.string.hr)} ${totalMin % 60} ${app.getString(com.seltafen.fitness.R.string.mins)}"
            } else if (totalMin == 60) {
                durationValue = "1 ${app.getString(com.seltafen.fitness.R.string.hr)}"
            }
            SimpleInfoCell(
                "session_duration",
                title = app.getString(com.seltafen.fitness.R.string.duration),
                value = durationValue,
                showArrow = true
            ).also { list.add(it) }

            // The distance is shown converted to the user's distance unit with at most two
            // decimals, and as an empty field when none is set. The input allows decimals, unlike
            // the other metric fields.
            if (_state?.isDistanceEnabled == true) {
                (_state?.selectedDistance?.let {
                    DecimalFormat("0.##").format(
                        it.localUnit(
                            "distance"
                        )
                    )
                } ?: "").let {
                    list.add(
                        UserInputCell(
                            "session_total_distance",
                            title = app.getString(com.seltafen.fitness.R.string.distance),
                            value = it,
                            hint = "-",
                            unit = UnitUtils.getUnitTypeFromUnitString("distance").unit.orEmpty(),
                            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        )
                    )
                }
            }
            // This header carries a sync action label next to the metrics title.
            list.add(
                SimpleHeaderCell(
                    "session_metrics",
                    app.getString(R.string.metrics),
                    null,
                    app.getString(R.string.sync)
                )
            )
            list.add(
                UserInputCell(
                    "session_calories",
                    title = app.getString(R.string.calories),
                    value = _state?.cals?.toString() ?: (""),
                    hint = "-",
                    unit = app.getString(com.seltafen.fitness.R.string.calories_notation),
                    inputType = InputType.TYPE_CLASS_NUMBER
                )
            )
            list.add(
                UserInputCell(
                    "session_min_heart_rate",
                    title = app.getString(R.string.minimum)
                        .capitalize() + " " + app.getString(com.seltafen.fitness.R.string.heartRate),
                    value = _state?.minHr?.toString() ?: (""),
                    hint = "-",
                    unit = app.getString(com.seltafen.fitness.R.string.bpm),
                    inputType = InputType.TYPE_CLASS_NUMBER
                )
            )
            list.add(
                UserInputCell(
                    "session_avg_heart_rate",
                    title = app.getString(R.string.average)
                        .capitalize() + " " + app.getString(com.seltafen.fitness.R.string.heartRate),
                    value = _state?.avgHr?.toString() ?: (""),
                    hint = "-",
                    unit = app.getString(com.seltafen.fitness.R.string.bpm),
                    inputType = InputType.TYPE_CLASS_NUMBER
                )
            )
            list.add(
                UserInputCell(
                    "session_max_heart_rate",
                    title = app.getString(R.string.maximum)
                        .capitalize() + " " + app.getString(com.seltafen.fitness.R.string.heartRate),
                    value = _state?.maxHr?.toString() ?: (""),
                    hint = "-",
                    unit = app.getString(com.seltafen.fitness.R.string.bpm),
                    inputType = InputType.TYPE_CLASS_NUMBER
                )
            )

            // Shows one subheading per body part, capped at the trainer's limit (default 3), with
            // one counter per configured feedback key under it. The info icon appears only when at
            // least one config info entry has non-empty data.
            if (_state?.isBodyPartFeedbackEnabled == true) {
                val bodyParts = TagsRepository.getTagWrap(TAGS.BODYPARTS.value)
                val maxLimit = TrainerRepository.trainer?.bPFeedbackMaxLimit ?: 3

                val showSvg = TrainerRepository.trainer?.bPFeedbackConfig?.info?.values?.firstOrNull {
                    it.data.orEmpty().isNotEmpty()
                } != null

                val title = _state?.bodyPartFeedbackString?.first.orEmpty()
                val info = _state?.bodyPartFeedbackString?.second.orEmpty()

                SimpleHeaderInfoCell(
                    "session_bp_feedback",
                    title = title,
                    infoText = info,
                    showInfoIcon = showSvg
                ).also { list.add(it) }

                // A body part with no label in the body-parts tag set is skipped whole, header and
                // counters, because return@forEach leaves that part's lambda.
                _state?.bodyParts?.take(maxLimit)?.forEach { part ->
                    SimpleHeaderCell(
                        title = bodyParts?.valueOf(part) ?: return@forEach,
                        isSubHeading = true,
                        textColor = com.seltafen.fitness.R.color.white
                    ).also {
                        list.add(it)
                    }

                    _state?.bodyPartFeedbackConfig?.forEach {
                        // The counter starts at the value already stored for this part and key,
                        // else the config's feedback value, else its min, else 0; min and max
                        // default to 0 and 4.
                        val defValue =
                            _state?.bodyPartFeedbackValues?.get(part)?.get(it.key) ?: kotlin.run {
                                it.value.feedback.run {
                                    if (this == null) it.value.min ?: 0
                                    else this
                                }
                            }
                        list.add(
                            SimpleCounterCell(
                                key = "$part:${it.key}",
                                title = it.value.titleLocalized,
                                min = it.value.min ?: 0,
                                max = it.value.max ?: 4,
                                value = defValue
                            )
                        )
                    }
                }
            }

            list.add(
                SimpleHeaderCell(
                    title = app.getString(R.string.feedbackTitle),
                )
            )

            // With RPE off, the intensity label comes from the workoutFeedbackList entry whose
            // ordinal matches, with 1 used when no intensity is stored. No match leaves the value
            // null.
            val feedbackValue = when (_state?.isRPEEnabled) {
                true -> WorkoutUtils.getRpeTitle(app, _state?.intensityV2 ?: RPE.VALUE_4.value)
                else -> WorkoutUtils.workoutFeedbackList.find {
                    it.first.ordinal == (_state?.intensity ?: 1)
                }?.second
            }

            SimpleInfoCell(
                "session_rpe",
                title = app.getString(R.string.intensity),
                value = feedbackValue,
                showArrow = true
            ).also { list.add(it) }

            list.add(
                SimpleEditorCell(
                    key = "session_feedback_text",
                    placeHolder = app.getString(R.string.feedbackPlaceholder),
                    text = _state?.feedback ?: "",
                    minLines = 4,
                    showFullscreen = true
                )
            )
            list.add(
                BaseButtonCell(
                    app.getString(R.string.save)
                )
            )
            mCellList = list
            mCellListUiState.postValue(mCellList)
        }
    }

    /**
     * Gives the intensity picker its mode and starting value: the RPE flag, which is false without
     * state, and the current RPE value, which defaults to VALUE_4.
     */
    fun checkIntensityRpeStatus() {
        mIntensityRPESelectorLive.postValue(
            Event(
                Pair(
                    _state?.isRPEEnabled ?: false, _state?.intensityV2
                        ?: RPE.VALUE_4.value
                )
            )
        )
    }

    /**
     * Exposes the repository's workout aggregate stream with an unchecked cast to the aggregate
     * wrapper type.
     */
    fun workoutAggregateObserver(): LiveData<Resource<WorkoutAggregateWrap>> =
        AggregateRepository.observeWorkout() as LiveData<Resource<WorkoutAggregateWrap>>

    /**
     * Checks the form and either reports the first problem or completes the workout. Missing heart
     * rates use -1 as a marker and missing calories become 0. The checks run in order: blank name
     * for "o-other", no positive distance while tracking, only one of min and max given, then
     * range checks. Only the first collected key is posted to validationUiState.
     */
    fun validateWorkoutComplete(
        totalExercisesCount: Int,
        source: String,
        setAdjustMap: Map<String, MutableList<Int?>?>?,
        groupAdjustedMap: GroupAdjustment?,
    ) {
        with(mutableListOf<String>()) {

            var calories = _state?.cals?.toString()?.toSafeInt() ?: 0

            var minHr = _state?.minHr?.toString()?.toSafeInt(defaultInt = -1) ?: -1

            var maxHr = _state?.maxHr?.toString()?.toSafeInt(defaultInt = -1) ?: -1

            var avgHr = _state?.avgHr?.toString()?.toSafeInt(defaultInt = -1) ?: -1

            if (markCompleteWorkout?.subType == "o-other" && _state?.workoutName?.isBlank() == true) {
                add("session_name")
            }

            val distance =
                _state?.selectedDistance

            if (getIsDistanceTrackEnabled() && (distance ?: 0.0) <= 0.0) {
                add("session_total_distance")
            }

            // Exactly one of min and max entered is rejected: min 60 with no max fails, while both
            // missing passes.
            if ((minHr == -1) xor (maxHr == -1)) {
                add("session_min_heart_rate" + "session_max_heart_rate")
            }
            // When an average is given it must sit between min and max. For example, min 60, max
            // 150, avg 50 fails on the min/avg key, and avg 160 fails on the avg/max key. Without
            // an average, min 120 over max 100 fails. Failing keys are the field keys joined
            // together.
            if (minHr > -1) {
                if (avgHr > -1) when {
                    avgHr < minHr -> {
                        add("session_min_heart_rate" + "session_avg_heart_rate")
                    }

                    avgHr > maxHr -> {
                        add("session_avg_heart_rate" + "session_max_heart_rate")
                    }
                }
                else if (minHr > maxHr) {
                    add(
                        "session_min_heart_rate" + "session_max_heart_rate" + "session_avg_heart_rate"
                    )
                }
            }

            if (this.isNotEmpty()) return validationUiState.postValue(Event(this[0]))
            else {
                // For manual logs, heart rates left blank are saved as 0, and the user's chosen
                // start date replaces the local record's start time before the override date is
                // read below.
                if (getIsManualWorkout()) {
                    //one of the values were not entered. Set it to 0
                    if (minHr == -1) minHr = 0
                    if (maxHr == -1) maxHr = 0
                    if (avgHr == -1) avgHr = 0

                    selectedStartDate?.also {
                        WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.start_time =
                            Timestamp(it)
                    }
                }

                //else the validation was successful
                val date =
                    if (markCompleteWorkout?.source == WorkoutSource.EXPLORE.value || getIsManualWorkout()) WorkoutDayWiseRepository.getLocalCopy()?.dayWise?.start_time?.toDate()
                    else null
                // The override is the record's start date as yyyyMMdd in the default locale. It is
                // set only for explore-sourced or manual workouts, and markWorkoutComplete uses it
                // to re-key the record.
                val dateOverride = date?.let {
                    DateHelper.format("yyyyMMdd", it, Locale.getDefault())
                }
                markWorkoutComplete(
                    workoutDuration = _state?.selectedDuration ?: 0,
                    distance = distance,
                    feedBackSelected = _state?.intensityV2 ?: RPE.VALUE_4.value,
                    totalExercisesCount = totalExercisesCount,
                    cals = calories,
                    minHr = minHr,
                    maxHr = maxHr,
                    avgHr = avgHr,
                    type = HomeDataUtils.WorkoutTypes.WORKOUT.value,
                    source = source,
                    feedBackReview = _state?.feedback ?: "",
                    name = _state?.workoutName ?: "",
                    overrideDate = dateOverride,
                    trackDistance = getIsDistanceTrackEnabled(),
                    bpFeedback = _state?.bodyPartFeedbackValues,
                    setAdjustMap = setAdjustMap,
                    groupAdjustedMap = groupAdjustedMap
                )
            }
        }
    }

    /**
     * Writes the finished workout into WorkoutDayWiseRepository's local copy, changing the shared
     * object in place. The finished event is posted first, before any data is written, so
     * observers can react while the record is still being filled.
     */
    fun markWorkoutComplete(
        workoutDuration: Int, // In seconds
        distance: Double?,
        feedBackSelected: Int,
        totalExercisesCount: Int,
        cals: Int?,
        minHr: Int?,
        maxHr: Int?,
        avgHr: Int?,
        type: String,
        source: String,
        feedBackReview: String,
        name: String,
        overrideDate: String? = null,
        trackDistance: Boolean? = null,
        bpFeedback: Map<String, Map<String, Int>>? = null,
        setAdjustMap: Map<String, MutableList<Int?>?>? = null,
        groupAdjustedMap: GroupAdjustment? = null,
    ) {
        mMarkCompleteFinished.postValue(Event(true))

        // Logs every value passed in through dumpError under a RESULT prefix.
        dumpError(
            "RESULT " +
                "  workoutDuration-> $workoutDuration" +
                "  distance-> $distance" +
                "  feedBackSelected-> $feedBackSelected" +
                "  totalExercisesCount-> $totalExercisesCount" +
                "  cals-> $cals" +
                "  minHr-> $minHr" +
                "  maxHr-> $maxHr" +
                "  avgHr-> $avgHr" +
                "  type-> $type" +
                "  source-> $source" +
                "  feedBackReview-> $feedBackReview" +
                "  name-> $name" +
                "  overrideDate-> $overrideDate" +
                "  track_distance-> $trackDistance" +
                "  adjustMap-> $setAdjustMap" +
                "  groupAdjustedMap-> $groupAdjustedMap" +
                "  bpFeedback-> $bpFeedback"
        )

        var workoutDayWise = WorkoutDayWiseRepository.getLocalCopy()

        // Re-key the local copy to the override date, keeping the part of the id after the first ':'
        if (!overrideDate.isNullOrEmpty() && workoutDayWise?.id?.startsWith(overrideDate) != true) {
            // The first segment of the id is swapped for the override and the rest is kept. For
            // example, id "A:B:C" with override "D" becomes "D:B:C": dropWhile leaves ":B:C" and
            // drop(1) removes the colon. dayId follows the override so the workoutId built below
            // uses the new day.
            val newId = overrideDate + ":" + workoutDayWise!!.id.dropWhile { it != ':' }.drop(1)
            WorkoutDayWiseRepository.setLocalCopy(
                WorkoutDayWiseWrap.makeCopy(newId, workoutDayWise.dayWise.copy())
            )
            dayId = overrideDate
            workoutDayWise = WorkoutDayWiseRepository.getLocalCopy()
        }

        workoutDayWise?.dayWise?.duration = workoutDuration
        workoutDayWise?.dayWise?.distance = distance
        workoutDayWise?.dayWise?.feedback = WorkoutUtils.getFeedbackValue(feedBackSelected)
        workoutDayWise?.dayWise?.feedbackV2 = feedBackSelected
        workoutDayWise?.dayWise?.exCount = totalExercisesCount
        // Exercise count and completed count are both set to the total, so the workout is recorded
        // as fully done. date below is always the moment of saving, separate from start_time.
        workoutDayWise?.dayWise?.completed = totalExercisesCount
        workoutDayWise?.dayWise?.cals = cals ?: 0
        workoutDayWise?.dayWise?.min_hr = minHr ?: 0
        workoutDayWise?.dayWise?.max_hr = maxHr ?: 0
        workoutDayWise?.dayWise?.avg_hr = avgHr ?: 0
        workoutDayWise?.dayWise?._complete = true
        workoutDayWise?.dayWise?.date = Timestamp(Date())
        workoutDayWise?.dayWise?.notes = feedBackReview
        workoutDayWise?.dayWise?.bp_feedback =
            bpFeedback
        workoutDayWise?.dayWise?.set_adjust_map = setAdjustMap
        workoutDayWise?.dayWise?.group_adjustment = groupAdjustedMap?.toFirebaseMap()

        // With a start time, the end is start seconds plus the duration in seconds; otherwise it
        // is the current time in seconds. It is multiplied by 1000 because Date takes
        // milliseconds.
        val calculatedEndTime =
            if (workoutDayWise?.dayWise?.start_time != null && workoutDayWise != null)
                workoutDayWise?.dayWise?.start_time!!.seconds + workoutDuration else System.currentTimeMillis() / 1000
        workoutDayWise?.dayWise?.end_time = Timestamp(Date(calculatedEndTime * 1000))
        workoutDayWise?.dayWise?.type = type

        val activePlan = PlanRepository.getActivePlan()
        // Workouts logged with no active plan are filed under the plan id "free".
        val planId = activePlan?.id ?: "free"

        if (workoutDayWise?.dayWise != null) {
            workoutDayWise?.dayWise?.workoutId =
                "$dayId:${workout?.id}"
        }
        workoutDayWise?.dayWise?.plan_id = planId
        workoutDayWise?.dayWise?.source = source

        // A manual log with no start time gets the computed end time as its start. The meta block
        // then receives distance, duration, calories and the tracking flag, and the name only for
        // "o-other" (the subType check here).
        if (source == WorkoutSource.MANUAL.value) {
            val startTime = workoutDayWise?.dayWise?.start_time
            if (startTime == null) {
                workoutDayWise?.dayWise?.start_time =
                    Timestamp(Date(calculatedEndTime * 1000))
            }
            workoutDayWise?.dayWise?.meta?.apply {
                this.distance = distance
                this.duration = workoutDuration
                this.cals = cals
                this.track_dist = trackDistance
                if (subType == "o-other") this.name = name
            }
        }

        // Hands the edited local copy to saveState from the base class; nothing in this method
        // stores it otherwise.
        saveState()
    }

    class PrefViewModelFactory(
        private val mApplication: Application,
        private val appPreference: AppPreference,
    ) : ViewModelProvider.Factory {
        /**
         * Always returns a MarkCompleteViewModel whatever modelClass is requested, through an
         * unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MarkCompleteViewModel(mApplication, appPreference) as T
        }
    }
}
