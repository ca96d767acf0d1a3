package com.seltafen.fitness.ui.workout

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.modules.workout.RestAfter
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.viewmodel.alternateExerciseChoices
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.ExerciseData
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.ExLogs
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.WorkoutConfig
import com.seltafen.repository.data.WorkoutDayWise
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * A guided workout: the workout's groups laid out set by set as exercise and rest pages, the one being done
 * ([activeIndex]) with its timers (duration exercises, preparation, rests, AMRAP/EMOM groups), the spoken cues,
 * pause and resume, and each set done written to the day-wise document as it goes. Finishing with exercises left
 * undone asks first.
 */
class LiveWorkoutViewModel(app: Application, private val appPreference: AppPreference) :
    LiveSessionViewModel(app, appPreference) {

    class PrefViewModelFactory(mApplication: Application, appPreference: AppPreference) :
        SessionViewModelFactory({ LiveWorkoutViewModel(mApplication, appPreference) })

    private var cells: List<Cell> = emptyList()
    private val exercises = HashMap<String, ExerciseWrap>()

    // the pages, in order
    val stateCellsLiveData = MutableLiveData<List<Cell>>()
    // the workout's exercises as they are read
    val exercisesMediatorLiveData = MediatorLiveData<Map<String, ExerciseWrap>>()

    val upcomingCellLiveData = MutableLiveData<Cell?>()
    val chronometerPauseListener = MutableLiveData<Boolean>()
    // asks the screen for the time done so far
    val chronometerUpdate = MutableLiveData<Boolean>()
    val pickerMode = MutableLiveData(false)
    val immersiveMode = MutableLiveData<Boolean>()
    // the index of the first exercise left undone when the workout ends
    val unfinishedExerciseLiveData = MutableLiveData<Int>()
    // a timed exercise ends in three seconds (the ding)
    val countDownAboutToFinish = MutableLiveData<Boolean>()
    val amrapTimerLiveData = MutableLiveData<Int>()
    val emomTimerLiveData = MutableLiveData<Int>()
    val showLoggerLiveData = MutableLiveData<Boolean>()
    // 1: the exercise's cue is to be spoken (its timer starts after it), 3: a rest's
    val startCueSpeechLiveData = MutableLiveData<Int?>()
    // false once the requested cue is spoken (or when nothing is spoken)
    val utteranceLiveData = MutableLiveData<Boolean?>()
    // an exercise page changed its exercise (an alternative was picked)
    val exerciseReloadLiveData = MutableLiveData<Cell>()
    val loadDataLD = MutableLiveData<Boolean>()
    val durationTimerLiveData = MutableLiveData<Int?>()
    val preDurationTimerLiveData = MutableLiveData<Int?>()
    val restTimerLiveData = MutableLiveData<Int>()

    var durationCounter: Countdown? = null
    private var groupCounter: Countdown? = null
    private var groupCounterIndex = -1

    var headerHeight: Int = 0
        private set
    var looping = false
    var noVideo = false
    private var speaking: Boolean? = null

    // what was logged of each exercise the last time it was done, by exercise ref
    private val history = HashMap<String, ExerciseHistoryCell>()
    var exerciseLogHistory: ExerciseHistoryCell? = null
        private set
    var nextExerciseLogHistory: ExerciseHistoryCell? = null
        private set

    private var tts: TextToSpeech? = null

    private val dayObserver = androidx.lifecycle.Observer<WorkoutDayWiseWrap?> { buildCells() }
    private val exercisesObserver = androidx.lifecycle.Observer<Map<String, ExerciseWrap>> {}

    private val config: WorkoutConfig? get() = workoutConfig

    val showVideo: Boolean get() = appPreference.getShowVideo()
    val prepTime: Boolean get() = appPreference.isPrepTime()
    val exerciseStartDelay: Int get() = config?.exerciseStartDelay ?: 0
    private val autoScroll: Boolean get() = appPreference.isAutoJump()
    private val logging: Boolean get() = appPreference.isLogging()
    private val ding: Boolean get() = appPreference.isDing()
    private val speech: Boolean get() = appPreference.isSpeech()

    val activeCell: Cell? get() = cells.getOrNull(activeIndex)
    val nextExerciseCell: Cell? get() = cells.drop(activeIndex + 1).firstOrNull { it is ExerciseCell }
    val previousExerciseCell: Cell? get() = cells.take(activeIndex).lastOrNull { it is ExerciseCell }

    private val exerciseCells: List<ExerciseCell> get() = cells.filterIsInstance<ExerciseCell>()

    fun setUp(workout: Workout, dayId: String) {
        if (this.workout != null) return
        this.dayId = dayId
        loadDataLD.value = true
        val refs = workout.woGroups.orEmpty().flatMap { it.exerciseMetaList.orEmpty() }.mapNotNull { it.refPath }.distinct()
        refs.forEach { ref ->
            exercisesMediatorLiveData.addSource(ExerciseRepository.get(ref, workout.id.orEmpty())) { result ->
                result.data()?.let { exercises[ref] = it }
                if (exercises.keys.containsAll(refs)) {
                    exercisesMediatorLiveData.value = exercises
                    buildCells()
                }
            }
        }
        dayMediatorLiveData.observeForever(dayObserver)
        exercisesMediatorLiveData.observeForever(exercisesObserver)
        initDayWise(workout)
        loadHistory(refs)
    }

    // The pages, once the exercises and the day's progress are there: each set of each exercise, with the rests
    // the group asks for; the sets logged before are done
    private fun buildCells() {
        val workout = workout ?: return
        val dayWise = dayWiseLiveData.value?.dayWise ?: return
        if (cells.isNotEmpty() || !exercises.keys.containsAll(workout.woGroups.orEmpty()
                .flatMap { it.exerciseMetaList.orEmpty() }.mapNotNull { it.refPath })) return
        val list = ArrayList<Cell>()
        val groups = workout.woGroups.orEmpty()
        groups.forEachIndexed { groupIndex, group ->
            val metas = group.exerciseMetaList.orEmpty()
            workout.groupAdjustment?.groups?.getOrNull(groupIndex)?.adjusted?.let { group.setAdjustedSet(it) }
            val sets = if (isAmrapGroup(group.type)) 1 else (group.sets() ?: 1).coerceAtLeast(1)
            for (set in 1..sets) {
                metas.forEachIndexed { index, meta ->
                    val same = metas.take(index).count { it.refPath == meta.refPath }
                    list.add(ExerciseCell(app, group, groupIndex, index, same, meta, exercises[meta.refPath], set).apply {
                        alternate = ExerciseRepository.altSelectMap[Pair(groupIndex, index)]
                    })
                    val lastOfSet = index == metas.lastIndex
                    if (group.restAfter == RestAfter.EXERCISE.value && !(lastOfSet && set == sets)) {
                        restOf(meta.rest, set)?.let { list.add(RestCell(it)) }
                    }
                }
                if (group.restAfter != RestAfter.EXERCISE.value && set < sets) {
                    restOf(group.rest, set)?.let { list.add(RestCell(it)) }
                }
            }
            if (group.restAfterCircuitEnable == true && groupIndex < groups.lastIndex) {
                restOf(group.restAfterCircuit, 1)?.let { list.add(RestCell(it, lastInGroup = true)) }
            }
        }
        while (list.lastOrNull() is RestCell) list.removeAt(list.lastIndex)
        list.forEachIndexed { index, cell ->
            if (cell is ExerciseCell) {
                val next = list.getOrNull(index + 1)
                cell.showBottomBar = next is RestCell ||
                    (next is ExerciseCell && next.groupIndex == cell.groupIndex && next.currentSet == cell.currentSet)
            }
        }
        restoreLogs(list.filterIsInstance<ExerciseCell>(), dayWise)
        cells = list
        dayWise.exCount = exerciseCells.size
        dayWise.completed = exerciseCells.count { it.exerciseLog?.completed == true }
        activeIndex = list.indexOfFirst { it is ExerciseCell && it.exerciseLog?.completed != true }.coerceAtLeast(0)
        loadDataLD.value = false
        stateCellsLiveData.value = list
        showActive()
    }

    private fun isAmrapGroup(type: String?) = type?.lowercase(Locale.ROOT) == "amrap"

    private fun isEmomGroup(type: String?) = type?.lowercase(Locale.ROOT) == "emom"

    // the rest of a set: its own value, else the last one given; none when it is 0
    private fun restOf(rests: List<Int>?, set: Int): Int? =
        (rests?.getOrNull(set - 1) ?: rests?.lastOrNull())?.takeIf { it > 0 }

    // The sets logged in the day's progress are done; a progress without logs has its first "completed" done
    private fun restoreLogs(cells: List<ExerciseCell>, dayWise: WorkoutDayWise) {
        val logs = dayWise.log
        if (logs.isNullOrEmpty()) {
            cells.take(dayWise.completed).forEach { it.exerciseLog = ExerciseSetLog(it.exMeta(), ExLogs(), true) }
            return
        }
        cells.forEach { cell ->
            val list = logs[cell.logKey()] ?: return@forEach
            if (cell.isAmrap()) {
                cell.collectiveLogs = list.map { ExerciseSetLog(cell.exMeta(), it, true) }.toMutableList()
                cell.exerciseLog = cell.collectiveLogs?.lastOrNull()
            } else {
                list.getOrNull(cell.currentSet - 1)?.takeIf { it.value1 != null || it.value2 != null }?.let {
                    cell.exerciseLog = ExerciseSetLog(cell.exMeta(), it, true)
                }
            }
        }
    }

    fun getExerciseCell(position: Int): ExerciseCell = cells[position] as ExerciseCell

    fun getRestCell(position: Int): RestCell = cells[position] as RestCell

    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    fun toggleMode() {
        pickerMode.value = pickerMode.value != true
    }

    // After the screen's countdown: the workout runs from its first set not done
    fun startWorkout() {
        if (started) return
        start()
        showActive()
    }

    fun completedPercentage(): Int {
        val all = exerciseCells
        if (all.isEmpty()) return 0
        return all.count { it.exerciseLog?.completed == true } * 100 / all.size
    }

    fun setActiveTimeElapsed(seconds: Int) = updateDuration(seconds)

    // the logger opens before moving on from an exercise when sets are logged
    fun canLog(): Boolean = logging && activeCell is ExerciseCell

    fun showThumbnail(): Boolean = config?.showThumbnailInWorkoutProgress == true

    fun isVideoSquare(): Boolean {
        val cell = activeCell as? ExerciseCell ?: return false
        return cell.exMeta().isCropSquare ?: cell.exWrap()?.exDetail?.isCropSquare ?: false
    }

    fun shouldMute(): Boolean {
        val cell = activeCell as? ExerciseCell
        return appPreference.isVideoMuted()
            ?: (cell?.exMeta()?.isMuteVideo ?: cell?.exWrap()?.exDetail?.isMuteVideo ?: false)
    }

    // Moves the workout to the page at [index] and starts what runs there
    private fun moveTo(index: Int) {
        stopTimers()
        activeIndex = index.coerceIn(0, (cells.size - 1).coerceAtLeast(0))
        showActive()
    }

    private fun showActive() {
        val cell = activeCell ?: return
        cells.forEach {
            if (it is ExerciseCell) it.focused = it === cell
            if (it is RestCell) it.isFocused = it === cell
        }
        exerciseLogHistory = (cell as? ExerciseCell)?.let { historyOf(it) }
        nextExerciseLogHistory = (nextExerciseCell as? ExerciseCell)?.let { historyOf(it) }
        WorkoutDayWiseRepository.setLocalExerciseInfoCopy((cell as? ExerciseCell)?.let { ExerciseData(it.exMeta(), it.exWrap() ?: return@let null) })
        activeIndexLiveData.value = activeIndex
        upcomingCellLiveData.value = cells.getOrNull(activeIndex + 1)
        startCueSpeechLiveData.value = null
        if (!started || pauseListener.value == true) return
        startGroupTimer(cell)
        when {
            cell is ExerciseCell && cell.isPrimaryDuration() -> startCueSpeechLiveData.value = 1
            cell is RestCell -> startRest(cell)
        }
    }

    private fun startRest(cell: RestCell) {
        durationCounter = Countdown(cell.duration, { restTimerLiveData.value = it }) {
            if (autoScroll) jumpToNext()
        }.also { it.start() }
    }

    // AMRAP and EMOM groups run on the group's time from their first page on
    private fun startGroupTimer(cell: Cell) {
        val exerciseCell = cell as? ExerciseCell ?: (nextExerciseCell as? ExerciseCell).takeIf { cell is RestCell }
        val group = exerciseCell?.group
        val groupIndex = exerciseCell?.groupIndex ?: -1
        if (group == null || !(isAmrapGroup(group.type) || isEmomGroup(group.type)) || (group.duration ?: 0) <= 0) {
            if (groupIndex != groupCounterIndex) {
                groupCounter?.cancel()
                groupCounter = null
                groupCounterIndex = -1
                amrapTimerLiveData.value = -1
                emomTimerLiveData.value = -1
            }
            return
        }
        if (groupIndex == groupCounterIndex) {
            groupCounter?.start()
            return
        }
        groupCounter?.cancel()
        groupCounterIndex = groupIndex
        val target = if (isAmrapGroup(group.type)) amrapTimerLiveData else emomTimerLiveData
        groupCounter = Countdown(group.duration ?: 0, { target.value = it }) { onGroupTimeUp(groupIndex) }.also { it.start() }
    }

    // The group's time is up: the workout goes on after it
    private fun onGroupTimeUp(groupIndex: Int) {
        amrapTimerLiveData.value = -1
        emomTimerLiveData.value = -1
        (activeCell as? ExerciseCell)?.takeIf { it.groupIndex == groupIndex }?.let { completeSet(it, null, null) }
        val next = cells.indexOfFirst { it is ExerciseCell && it.groupIndex > groupIndex }
        if (next < 0) finish() else moveTo(next)
    }

    fun startPreDurationCounter() {
        durationCounter?.cancel()
        durationCounter = Countdown(exerciseStartDelay, { preDurationTimerLiveData.value = it }) {
            startDurationCounter()
        }.also { it.start() }
    }

    fun startDurationCounter() {
        val cell = activeCell as? ExerciseCell ?: return
        durationCounter?.cancel()
        durationCounter = Countdown(cell.primaryDuration(), {
            durationTimerLiveData.value = it
            if (it == 3 && ding) countDownAboutToFinish.value = true
        }) {
            if (canLog()) {
                showLoggerLiveData.value = true
                showLoggerLiveData.value = false
            } else if (autoScroll) {
                jumpToNext()
            }
        }.also { it.start() }
    }

    // Logs the active exercise's set with what the user entered (weights and distances in the user's units)
    // and moves on
    fun logAndJump(primary: Double?, secondary: Double?) {
        val cell = activeCell as? ExerciseCell ?: return
        val primaryType = ExTracker.getPrimaryType(cell.exMeta())
        val secondaryType = ExTracker.getSecondaryType(cell.exMeta())
        completeSet(cell, primary?.let { toServer(it, primaryType) }, secondary?.let { toServer(it, secondaryType) })
        jumpToNext()
    }

    private fun toServer(value: Double, type: String?): Double =
        if (type == ExerciseType.WEIGHT.value || type == ExTracker.DISTANCE) serverUnit(value, type) else value

    fun jumpToNext() {
        val cell = activeCell
        if (cell is ExerciseCell && (cell.exerciseLog?.completed != true ||
                (cell.isAmrap() && (cell.collectiveLogs?.size ?: 0) < cell.currentSet))) completeSet(cell, null, null)
        if (cell is ExerciseCell && cell.isAmrap() && groupCounterIndex == cell.groupIndex) {
            // an AMRAP round ends: the next round starts over the group's exercises while its time lasts
            val next = cells.getOrNull(activeIndex + 1)
            if (next !is ExerciseCell || next.groupIndex != cell.groupIndex) {
                val first = cells.indexOfFirst { it is ExerciseCell && it.groupIndex == cell.groupIndex }
                cells.filterIsInstance<ExerciseCell>().filter { it.groupIndex == cell.groupIndex }.forEach { it.currentSet++ }
                moveTo(first)
                return
            }
        }
        if (activeIndex >= cells.lastIndex) finish() else moveTo(activeIndex + 1)
    }

    fun jumpToPrevious() {
        if (activeIndex > 0) moveTo(activeIndex - 1)
    }

    fun jumpTo(index: Int) = moveTo(index)

    // The end of the workout: done when every set is, else the user is asked
    private fun finish() {
        stopTimers()
        val undone = cells.indexOfFirst { it is ExerciseCell && it.exerciseLog?.completed != true }
        if (undone >= 0) unfinishedExerciseLiveData.value = undone else requestComplete()
    }

    fun requestComplete() {
        stopTimers()
        groupCounter?.cancel()
        chronometerUpdate.value = true
        finishSession()
    }

    fun jumpToUnfinishedExercise() {
        val undone = cells.indexOfFirst { it is ExerciseCell && it.exerciseLog?.completed != true }
        if (undone >= 0) moveTo(undone)
    }

    // A set is done: its values (the targets when not given) go to the day-wise log, and the progress is written
    private fun completeSet(cell: ExerciseCell, primary: Double?, secondary: Double?) {
        val dayWise = WorkoutDayWiseRepository.localCopy?.dayWise ?: return
        val meta = cell.exMeta()
        val setIndex = cell.currentSet - 1
        val value1 = primary ?: if (cell.isPrimaryDuration()) cell.primaryDuration().toDouble()
        else meta.value.orEmpty().let { it.getOrNull(setIndex) ?: it.lastOrNull() }?.trim()?.toDoubleOrNull()
        val value2 = secondary ?: meta.secondaryValue.orEmpty().let { it.getOrNull(setIndex) ?: it.lastOrNull() }?.trim()?.toDoubleOrNull()
        val alt = cell.alternate?.exWrap?.takeIf { it.id != cell.exerciseWrap?.id }
        val log = ExLogs(eid = alt?.id, name = alt?.exDetail?.nameLocalized, value1 = value1, value2 = value2)
        val logs = dayWise.log ?: HashMap<String, MutableList<ExLogs>>().also { dayWise.log = it }
        val list = logs.getOrPut(cell.logKey()) { mutableListOf() }
        if (cell.isAmrap()) {
            list.add(log)
        } else {
            while (list.size < setIndex) list.add(ExLogs())
            if (list.size > setIndex) list[setIndex] = log else list.add(log)
        }
        cell.exerciseLog = ExerciseSetLog(meta, log, true)
        if (cell.isAmrap()) (cell.collectiveLogs ?: mutableListOf<ExerciseSetLog>().also { cell.collectiveLogs = it }).add(cell.exerciseLog!!)
        dayWise.exCount = exerciseCells.size
        dayWise.completed = exerciseCells.count { it.exerciseLog?.completed == true }
        chronometerUpdate.value = true
        saveState()
    }

    private fun stopTimers() {
        durationCounter?.cancel()
        durationCounter = null
        tts?.stop()
    }

    fun requestPause(fromUser: Boolean = false) {
        durationCounter?.pause()
        groupCounter?.pause()
        tts?.stop()
        chronometerUpdate.value = true
        pauseListener.value = true
        chronometerPauseListener.value = true
    }

    fun requestResume() {
        pauseListener.value = false
        chronometerPauseListener.value = false
        if (!started) return
        val counter = durationCounter
        if (counter != null) {
            counter.start()
            groupCounter?.start()
        } else {
            showActive()
        }
    }

    // Speaks [text] when spoken cues are on; either way utteranceLiveData says when it is over
    fun requestSpeech(text: String, flush: Boolean = false) {
        if (!speech) {
            utteranceLiveData.value = false
            return
        }
        val engine = tts ?: TextToSpeech(app) { status ->
            if (status == TextToSpeech.SUCCESS) requestSpeech(text, flush) else {
                tts?.shutdown()
                tts = null
                utteranceLiveData.postValue(false)
            }
        }.also {
            tts = it
            it.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = utteranceLiveData.postValue(true)
                override fun onDone(utteranceId: String?) = utteranceLiveData.postValue(false)
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = utteranceLiveData.postValue(false)
            })
            return
        }
        engine.speak(text, if (flush) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, text.hashCode().toString())
    }

    fun resetUtteranceLD() {
        tts?.stop()
        utteranceLiveData.value = null
    }

    fun utteranceState(state: Boolean?) {
        speaking = state
    }

    // The alternatives of an exercise; picking one ([switchToAlternate]) changes it for every set of the workout
    fun getAlternateExercises(cell: ExerciseCell, alternates: (List<WorkoutDetailCardExerciseCell>) -> Unit) {
        val meta = workout?.woGroups?.getOrNull(cell.groupIndex)?.exerciseMetaList?.getOrNull(cell.exerciseIndex)
        if (meta == null || !cell.hasAlternates()) return alternates(emptyList())
        loadDataLD.value = true
        launch {
            val choices = alternateExerciseChoices(app, meta, cell.groupIndex, cell.exerciseIndex)
            loadDataLD.value = false
            alternates(choices)
        }
    }

    fun switchToAlternate(choice: WorkoutDetailCardExerciseCell) {
        val data = choice.altExData ?: return
        val key = Pair(choice.groupIndex, choice.exerciseIndex)
        cells.filterIsInstance<ExerciseCell>().filter { it.groupIndex == key.first && it.exerciseIndex == key.second }.forEach {
            it.alternate = data.takeIf { d -> d.exWrap.id != it.exerciseWrap?.id }
        }
        if (data.exWrap.id == exercises[data.exMeta.refPath]?.id) ExerciseRepository.altSelectMap.remove(key)
        else ExerciseRepository.altSelectMap[key] = data
        activeCell?.let { exerciseReloadLiveData.value = it }
    }

    // What the user logged of each exercise the last time it was done (before this session)
    private fun loadHistory(refs: List<String>) {
        val currentId = dayWiseIdOf(workout)
        WorkoutDayWiseRepository.recentWorkouts(30)?.addOnSuccessListener { snapshot ->
            snapshot.documents.filter { it.id != currentId }.forEach { doc ->
                val dayWise = doc.toObject(WorkoutDayWise::class.java) ?: return@forEach
                dayWise.log?.forEach { (key, sets) ->
                    val ref = key.substringBefore(":group")
                    if (ref in refs && ref !in history && sets.any { it.value1 != null || it.value2 != null }) {
                        val type = dayWise.meta?.woGroups.orEmpty().flatMap { it.exerciseMetaList.orEmpty() }
                            .firstOrNull { it.refPath == ref }?.type ?: "reps"
                        history[ref] = ExerciseHistoryCell("$ref:$type", exercises[ref]?.exDetail?.nameLocalized,
                            ExerciseHistory(sets, dayWise.date))
                    }
                }
            }
            activeCell?.let { showHistory() }
        }
    }

    private fun showHistory() {
        exerciseLogHistory = (activeCell as? ExerciseCell)?.let { historyOf(it) }
        nextExerciseLogHistory = (nextExerciseCell as? ExerciseCell)?.let { historyOf(it) }
    }

    private fun historyOf(cell: ExerciseCell): ExerciseHistoryCell? = history[cell.exerciseWrap?.remotePath ?: ""]

    override fun onCleared() {
        stopTimers()
        groupCounter?.cancel()
        dayMediatorLiveData.removeObserver(dayObserver)
        exercisesMediatorLiveData.removeObserver(exercisesObserver)
        tts?.shutdown()
        super.onCleared()
    }
}

/** The sets of an exercise as last logged, and when. */
class ExerciseHistory(val sets: List<ExLogs>, val date: Timestamp?)

/** An exercise's last logs: [exInfoId] is "<exercise ref>:<what it tracks>". */
class ExerciseHistoryCell(val exInfoId: String, val exName: String?, val exInfo: ExerciseHistory) : Cell
