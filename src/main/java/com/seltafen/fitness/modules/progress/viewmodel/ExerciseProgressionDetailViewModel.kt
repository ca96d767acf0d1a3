package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.cell.StatsExerciseCell
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.model.GraphMultiEntryModel
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.ExerciseAggregateWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.ExerciseAggregate
import com.seltafen.repository.data.ExerciseMax
import com.seltafen.repository.platform.data.domain.ExerciseTypeKeys

/** The header of an exercise's progression and whether its latest value went up (null: no change to tell). */
data class ExerciseHeader(val header: GraphHeaderModel, val isPositive: Boolean?)

/**
 * An exercise's progression for one kind of log ([logType]: reps, weight, duration …): the best value of each
 * logged day as a graph (weight with its reps), the log (newest first) and the change since the first log.
 */
class ExerciseProgressionDetailViewModel(app: Application) : BaseViewModel(app) {

    private var exerciseId: String = ""
    private var exercise: ExerciseAggregate? = null
    private var aggregate: LiveData<Resource<BaseAggregateWrap>>? = null

    var logType: String = ExerciseTypeKeys.REPS.value
        private set

    /** The kinds of log the exercise has. */
    val tabLiveData = MediatorLiveData<List<String>>()
    val logLiveData = MutableLiveData<List<StatsExerciseCell>>()
    val headerLiveData = MutableLiveData<ExerciseHeader>()
    val graphLiveData = MutableLiveData<Pair<List<GraphMultiEntryModel>, Int>>()

    fun setValues(cell: ProgressionExerciseCell, type: String) {
        exerciseId = cell.exercise.exId
        logType = type
        aggregate?.let { tabLiveData.removeSource(it) }
        val source = AggregateRepository.observeExercise()
        aggregate = source
        tabLiveData.addSource(source) { resource ->
            exercise = (resource.data() as? ExerciseAggregateWrap)?.map?.get(exerciseId)
            tabLiveData.value = TYPES.filter { !logsOf(it).isNullOrEmpty() }
            changeLogType(logType)
        }
    }

    private fun logsOf(type: String): Map<String, ExerciseMax>? = exercise?.let {
        when (type) {
            ExerciseTypeKeys.REPS.value -> it.reps
            ExerciseTypeKeys.WEIGHT.value -> it.repsAndWeight
            ExerciseTypeKeys.DURATION.value -> it.duration
            ExerciseTypeKeys.DISTANCE.value -> it.distance
            ExerciseTypeKeys.METERS.value -> it.meters
            ExerciseTypeKeys.CALS.value -> it.cals
            else -> null
        }
    }?.filterValues { (it.value1 ?: 0.0) > 0 || (it.value2 ?: 0.0) > 0 }

    /** Shows the logs of the kind [type]. */
    fun changeLogType(type: String) {
        logType = type
        val logs = logsOf(type).orEmpty().entries.sortedBy { it.key }
        val isWeight = type == ExerciseTypeKeys.WEIGHT.value
        graphLiveData.value = Pair(logs.map { (date, max) ->
            if (isWeight) GraphMultiEntryModel(date, mainValue(type, max), max.value1)
            else GraphMultiEntryModel(date, mainValue(type, max), null)
        }, 0)
        logLiveData.value = logs.reversed().map { (date, max) ->
            val day = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", date) ?: date
            if (isWeight) {
                StatsExerciseCell(
                    day, (max.value1 ?: 0.0).format(0), ExerciseTypeKeys.REPS.value, REPS,
                    mainValue(type, max).format(1), type, localUnit("weight")
                )
            } else {
                StatsExerciseCell(day, "", null, "", display(type, mainValue(type, max)), type, unitOf(type))
            }
        }
        val first = logs.firstOrNull() ?: return
        val last = logs.last()
        val start = mainValue(type, first.value)
        val end = mainValue(type, last.value)
        val change = end - start
        headerLiveData.value = ExerciseHeader(
            GraphHeaderModel(
                "${display(type, end)} ${unitOf(type)}",
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", last.key).orEmpty(),
                if (logs.size > 1) "${if (change > 0) "+" else ""}${display(type, change)} ${unitOf(type)}" else "",
                if (logs.size > 1)
                    ProgressUtils.getProgressionDayDurationValue(DateHelper.getDaysDifference(last.key, first.key, "yyyyMMdd"))
                else null
            ),
            if (logs.size < 2 || change == 0.0) null else change > 0
        )
    }

    /** The value a log is followed by: the weight (user's unit) of weighted sets, else its first value. */
    private fun mainValue(type: String, max: ExerciseMax): Double = when (type) {
        ExerciseTypeKeys.WEIGHT.value -> (max.value2 ?: 0.0).localUnit("weight")
        ExerciseTypeKeys.DISTANCE.value -> (max.value1 ?: 0.0).localUnit("distance")
        else -> max.value1 ?: 0.0
    }

    private fun display(type: String, value: Double): String = when (type) {
        ExerciseTypeKeys.DURATION.value -> {
            val seconds = kotlin.math.abs(value).toInt()
            val sign = if (value < 0) "-" else ""
            if (seconds >= 60) "$sign${seconds / 60} min ${seconds % 60}" else "$sign$seconds"
        }
        ExerciseTypeKeys.REPS.value -> value.format(0)
        else -> value.format(1)
    }

    private fun unitOf(type: String): String = when (type) {
        ExerciseTypeKeys.REPS.value -> REPS
        ExerciseTypeKeys.WEIGHT.value -> localUnit("weight")
        ExerciseTypeKeys.DURATION.value -> "sec"
        ExerciseTypeKeys.DISTANCE.value -> localUnit("distance")
        ExerciseTypeKeys.METERS.value -> "m"
        ExerciseTypeKeys.CALS.value -> "kcal"
        else -> ""
    }

    private companion object {
        const val REPS = "reps"
        val TYPES = listOf(
            ExerciseTypeKeys.REPS.value, ExerciseTypeKeys.WEIGHT.value, ExerciseTypeKeys.DURATION.value,
            ExerciseTypeKeys.DISTANCE.value, ExerciseTypeKeys.METERS.value, ExerciseTypeKeys.CALS.value
        )
    }
}
