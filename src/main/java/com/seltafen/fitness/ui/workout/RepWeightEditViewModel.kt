package com.seltafen.fitness.ui.workout

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.ExerciseType
import com.seltafen.fitness.modules.workout.RepWeightEditCell
import com.seltafen.fitness.modules.workout.viewmodel.alternateExerciseChoices
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.components.WorkoutDayWiseWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.WorkoutDayWiseRepository
import com.seltafen.repository.data.ExLogs
import com.seltafen.repository.data.ExerciseMeta
import com.seltafen.repository.data.Workout
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * The sets logged of one exercise of a workout (its day-wise log "<ref>:group<n>[:<repeat>]"), to edit: their
 * values, the exercise or alternative each was done with, sets added and deleted (marked by a long press first).
 * Saving writes the log back to the day's progress.
 */
class RepWeightEditViewModel(app: Application) :
    BaseWorkoutViewModel(app, KoinJavaComponent.get(AppPreference::class.java)) {

    val stateCellsLiveData = MutableLiveData<List<Cell>>()
    val exerciseNameLiveData = MutableLiveData<String?>()
    val loadDataLD = MutableLiveData<Boolean>()
    // the local copy of the day's progress, kept observed while the screen is up
    val dayMediatorLiveData = MediatorLiveData<WorkoutDayWiseWrap?>()

    private var meta: ExerciseMeta? = null
    private var logKey: String = ""
    private var title: RepWeightExerciseTitleCell? = null
    private val sets = ArrayList<RepWeightEditCell>()
    // the exercise and its alternatives
    private var choices: List<ExerciseWrap> = emptyList()

    val isMarkedForDeletion: Boolean get() = sets.any { it.markedForDeletion }

    init {
        dayMediatorLiveData.addSource(dayWiseLiveData) { dayMediatorLiveData.value = it }
    }

    fun setUp(workout: Workout, dayId: String?, exerciseRef: String, groupIndex: Int, exIndexInGroup: Int) {
        if (this.workout != null) return
        this.dayId = dayId
        val metas = workout.woGroups?.getOrNull(groupIndex)?.exerciseMetaList.orEmpty()
        val meta = metas.getOrNull(exIndexInGroup)?.takeIf { it.refPath == exerciseRef }
            ?: metas.firstOrNull { it.refPath == exerciseRef } ?: return
        this.meta = meta
        val same = metas.take(metas.indexOf(meta)).count { it.refPath == exerciseRef }
        logKey = "$exerciseRef:group$groupIndex" + if (same > 0) ":$same" else ""
        loadDataLD.value = true
        dayWiseLiveData.observeForever(dayObserver)
        launch {
            choices = alternateExerciseChoices(app, meta, groupIndex, exIndexInGroup).mapNotNull { it.altExData?.exWrap }
            exerciseNameLiveData.value = choices.firstOrNull()?.exDetail?.nameLocalized ?: meta.name
            initDayWise(workout)
        }
    }

    private val dayObserver = androidx.lifecycle.Observer<WorkoutDayWiseWrap?> { wrap ->
        val meta = meta ?: return@Observer
        if (wrap == null || title != null) return@Observer
        val names = choices.map { it.exDetail.nameLocalized.orEmpty() }
        val logs = wrap.dayWise.log?.get(logKey).orEmpty()
        logs.forEachIndexed { index, log -> sets.add(cellOf(index, log, names)) }
        title = RepWeightExerciseTitleCell(names.firstOrNull() ?: meta.name, names, logs.firstOrNull()?.let { altIndexOf(it) } ?: 0)
        loadDataLD.value = false
        post()
    }

    private fun altIndexOf(log: ExLogs): Int = choices.indexOfFirst { it.id == log.eid }.coerceAtLeast(0)

    // a logged set in the user's units
    private fun cellOf(index: Int, log: ExLogs, names: List<String>): RepWeightEditCell {
        val meta = meta!!
        return RepWeightEditCell(index, meta, shown(log.value1, ExTracker.getPrimaryType(meta)),
            shown(log.value2, ExTracker.getSecondaryType(meta)), altIndexOf(log), names)
    }

    private fun converts(type: String?) = type == ExerciseType.WEIGHT.value || type == ExTracker.DISTANCE

    private fun shown(value: Double?, type: String?): String {
        val local = (if (converts(type)) value?.let { localUnit(it, type) } else value) ?: return ""
        return if (local % 1.0 == 0.0) local.toLong().toString() else "%.1f".format(Locale.ROOT, local)
    }

    private fun stored(text: String, type: String?): Double? {
        val value = text.trim().toDoubleOrNull() ?: return null
        return if (converts(type)) serverUnit(value, type!!) else value
    }

    private fun post() {
        stateCellsLiveData.value = listOfNotNull<Cell>(title) + sets + RepWeightFooterCell
    }

    // the default choice changes every set's
    fun onAltChangeDefault(cell: RepWeightExerciseTitleCell) {
        sets.forEach { it.altIndex = cell.altIndex }
        post()
    }

    fun onAltChangePerSet(cell: RepWeightEditCell) {
        sets.firstOrNull { it === cell }?.altIndex = cell.altIndex
    }

    fun onLogValueChange(cell: RepWeightEditCell) {
        sets.firstOrNull { it === cell }?.let {
            it.primaryValue = cell.primaryValue
            it.secondaryValue = cell.secondaryValue
        }
    }

    // a long press marks a set to be deleted (and unmarks it)
    fun onSetDelete(cell: RepWeightEditCell) {
        cell.markedForDeletion = !cell.markedForDeletion
        post()
    }

    fun unMarkDeletion() {
        sets.forEach { it.markedForDeletion = false }
        post()
    }

    fun deleteSet() {
        sets.removeAll { it.markedForDeletion }
        sets.forEachIndexed { index, cell -> cell.setIndex = index }
        post()
    }

    // a new set starts with the values of the last one (or the target)
    fun onAddSet() {
        val meta = meta ?: return
        val last = sets.lastOrNull()
        val names = title?.altNames.orEmpty()
        sets.add(
            RepWeightEditCell(
                sets.size, meta,
                last?.primaryValue ?: meta.value?.getOrNull(sets.size)?.trim() ?: meta.value?.lastOrNull().orEmpty(),
                last?.secondaryValue ?: shown(meta.secondaryValue?.lastOrNull()?.trim()?.toDoubleOrNull(), ExTracker.getSecondaryType(meta)),
                last?.altIndex ?: title?.altIndex ?: 0, names,
            )
        )
        post()
    }

    // The sets as edited are the exercise's log
    fun save() {
        val meta = meta ?: return
        val dayWise = WorkoutDayWiseRepository.localCopy?.dayWise ?: return
        val logs = sets.map { cell ->
            val choice = choices.getOrNull(cell.altIndex)?.takeIf { cell.altIndex > 0 }
            ExLogs(
                eid = choice?.id, name = choice?.exDetail?.nameLocalized,
                value1 = stored(cell.primaryValue, ExTracker.getPrimaryType(meta)),
                value2 = stored(cell.secondaryValue, ExTracker.getSecondaryType(meta)),
            )
        }.toMutableList()
        val all = dayWise.log ?: HashMap<String, MutableList<ExLogs>>().also { dayWise.log = it }
        if (logs.isEmpty()) all.remove(logKey) else all[logKey] = logs
        saveState()
    }

    override fun onCleared() {
        dayWiseLiveData.removeObserver(dayObserver)
        super.onCleared()
    }
}
