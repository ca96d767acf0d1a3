package com.seltafen.fitness.modules.progress.viewmodel

import com.seltafen.repository.data.ExerciseMax

// The value that stands for a logged Duration entry when its own value is zero
internal class HomeProgressionViewModelGetExerciseDataDurationDateMapClosure1x1x1(
    private val entry: Map.Entry<String, ExerciseMax>
) : () -> Double {
    override fun invoke(): Double = entry.value.value2 ?: 0.0
}
