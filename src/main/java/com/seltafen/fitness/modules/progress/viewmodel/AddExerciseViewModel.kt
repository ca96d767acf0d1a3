package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputSeparatorCell
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.platform.data.domain.ExerciseTypeKeys
import com.seltafen.repository.util.UnitUtils
import java.util.Calendar
import java.util.UUID

/**
 * A log of an exercise on a date, kept as the day's best value in the plan's exercise aggregate
 * (<exercise>.<kind>.<date> = {value1, value2}). A new exercise (none given) is named by the user, and its kind
 * follows from what is entered: reps, reps with a weight, or a duration.
 */
class AddExerciseViewModel(app: Application) : BaseViewModel(app) {

    private var exercise: ProgressionExerciseModel? = null
    var selectedDate: Calendar = Calendar.getInstance()

    private val fieldsLiveData = MutableLiveData<List<Cell>>()
    private val savedLiveData = MutableLiveData<Boolean>()
    private val messageLiveData = MutableLiveData<String>()

    fun fields(): LiveData<List<Cell>> = fieldsLiveData
    fun saved(): LiveData<Boolean> = savedLiveData
    fun messages(): LiveData<String> = messageLiveData

    fun setExercise(model: ProgressionExerciseModel?) {
        exercise = model
        val app = getApplication<Application>()
        val keys = when (model?.typeKey) {
            null -> listOf(NAME, ExerciseTypeKeys.REPS.value, ExerciseTypeKeys.WEIGHT.value, ExerciseTypeKeys.DURATION.value)
            ExerciseTypeKeys.WEIGHT.value -> listOf(ExerciseTypeKeys.REPS.value, ExerciseTypeKeys.WEIGHT.value)
            else -> listOf(model.typeKey)
        }
        val cells = mutableListOf<Cell>()
        keys.forEachIndexed { index, key ->
            val unitType = if (key == ExerciseTypeKeys.WEIGHT.value || key == ExerciseTypeKeys.DISTANCE.value) key else null
            val unit = unitType?.let { UnitUtils.getUnitTypeFromUnitString(it) }
            cells.add(
                UserInputCell(
                    app.getString(titleOf(key)),
                    "",
                    "",
                    unit?.unit ?: if (key == ExerciseTypeKeys.DURATION.value) "sec" else "",
                    unit,
                    key,
                    inputType = if (key == NAME) InputType.TYPE_CLASS_TEXT
                    else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
            )
            cells.add(UserInputSeparatorCell(index == keys.size - 1))
        }
        fieldsLiveData.value = cells
    }

    private fun titleOf(key: String): Int = when (key) {
        NAME -> R.string.name
        ExerciseTypeKeys.WEIGHT.value -> R.string.weight
        ExerciseTypeKeys.DURATION.value -> R.string.duration
        ExerciseTypeKeys.DISTANCE.value -> R.string.distance
        ExerciseTypeKeys.CALS.value -> R.string.calories
        else -> R.string.reps
    }

    /** Saves what is entered under the chosen date. */
    fun save() {
        val app = getApplication<Application>()
        val entered = fieldsLiveData.value.orEmpty().filterIsInstance<UserInputCell>()
            .associate { it.firestoreKey to it.value?.trim().orEmpty() }
        val name = exercise?.displayName ?: entered[NAME].orEmpty()
        val numbers = entered.filterKeys { it != NAME }.mapValues { it.value.takeIf { v -> v.isNotEmpty() }?.let(::localeDouble) }
            .filterValues { it != null && it > 0 }.mapValues { it.value!! }
        if (name.isEmpty() || numbers.isEmpty()) {
            messageLiveData.value = app.getString(R.string.toast_enter_atleast_one_value)
            return
        }
        val reps = numbers[ExerciseTypeKeys.REPS.value]
        val weight = numbers[ExerciseTypeKeys.WEIGHT.value]?.let { serverUnit(it, ExerciseTypeKeys.WEIGHT.value) }
        val (type, log) = when {
            exercise != null && exercise?.typeKey != ExerciseTypeKeys.WEIGHT.value -> {
                val key = exercise!!.typeKey
                val value = numbers[key]!!.let { if (key == ExerciseTypeKeys.DISTANCE.value) serverUnit(it, key) else it }
                key to mapOf("value1" to value)
            }
            weight != null -> ExerciseTypeKeys.WEIGHT.value to mapOf("value1" to (reps ?: 0.0), "value2" to weight)
            reps != null -> ExerciseTypeKeys.REPS.value to mapOf("value1" to reps)
            else -> ExerciseTypeKeys.DURATION.value to mapOf("value1" to numbers[ExerciseTypeKeys.DURATION.value]!!)
        }
        val id = exercise?.firestoreKey ?: UUID.randomUUID().toString()
        val date = DateHelper.format("yyyyMMdd", selectedDate.time)
        val document = FirebaseFirestore.getInstance().document(AggregateRepository.activeAggregateOf(AGGREGATES.EXERCISE.value))
        // the day's best stays: the weight decides for reps with a weight, value1 for the rest
        val main = if (type == ExerciseTypeKeys.WEIGHT.value) "value2" else "value1"
        document.get().onSuccessTask { logged ->
            val kept = logged?.get("$id.$type.$date") as? Map<*, *>
            val best = if (((kept?.get(main) as? Number)?.toDouble() ?: 0.0) > log.getValue(main)) kept else log
            document.set(mapOf(id to mapOf("name" to name, type to mapOf(date to best))), SetOptions.merge())
        }
            .addOnSuccessListener { savedLiveData.value = true }
            .addOnFailureListener { messageLiveData.value = it.localizedMessage }
    }

    private companion object {
        const val NAME = "name"
    }
}
