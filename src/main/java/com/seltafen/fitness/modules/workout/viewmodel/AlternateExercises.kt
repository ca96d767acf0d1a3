package com.seltafen.fitness.modules.workout.viewmodel

import android.content.Context
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ExerciseWrap
import com.seltafen.repository.core.ExerciseData
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.data.ExerciseMeta
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The choices for an exercise of a workout group (the workout detail's and the live workout's alternates picker):
 * the exercise itself, then each alternative it allows; the one picked before is marked selected.
 */
suspend fun alternateExerciseChoices(
    context: Context,
    exMeta: ExerciseMeta,
    groupIndex: Int,
    exerciseIndex: Int,
): List<WorkoutDetailCardExerciseCell> {
    val current = ExerciseRepository.getCachedData(exMeta.refPath ?: "") ?: return emptyList()
    val selected = ExerciseRepository.altSelectMap[Pair(groupIndex, exerciseIndex)]?.exWrap?.id ?: current.id
    val refs = current.exDetail.alts.orEmpty().filter { ref ->
        exMeta.hideAllAlts != true &&
            (exMeta.overrideAltTracking != true || exMeta.overrideAlts?.get(ref)?.show != false)
    }
    val choices = mutableListOf(ExerciseData(exMeta, current))
    refs.forEach { ref ->
        val wrap = ExerciseRepository.getCachedData(ref) ?: awaitExercise(ref)
        if (wrap != null) choices.add(ExerciseData(exMeta.copy(refPath = ref), wrap))
    }
    return choices.map { data ->
        val primary = ExTracker.getExTrackerPrimary(context, data.exMeta).groupDisplayValue()
        val secondary = ExTracker.getExTrackerSecondary(context, data.exMeta)?.groupDisplayValue()
        WorkoutDetailCardExerciseCell(
            data.exWrap.exDetail.thumbnail,
            data.exWrap.exDetail.nameLocalized,
            primary.first,
            primary.second,
            secondary?.first,
            secondary?.second,
            data.exMeta.side ?: data.exWrap.exDetail.side,
            data.exMeta.refPath.orEmpty(),
            groupIndex,
            exerciseIndex,
            altWatchable = data.exWrap.id != current.id,
            exerciseData = data,
        ).apply {
            altExData = data
            showSelected = data.exWrap.id == selected
        }
    }
}

// Reads an exercise document once
private suspend fun awaitExercise(ref: String): ExerciseWrap? = suspendCancellableCoroutine { continuation ->
    val liveData = ExerciseRepository.get(ref)
    val observer = object : Observer<Resource<ExerciseWrap>> {
        override fun onChanged(value: Resource<ExerciseWrap>) {
            liveData.removeObserver(this)
            if (continuation.isActive) continuation.resume(value.data())
        }
    }
    liveData.observeForever(observer)
    continuation.invokeOnCancellation { liveData.removeObserver(observer) }
}
