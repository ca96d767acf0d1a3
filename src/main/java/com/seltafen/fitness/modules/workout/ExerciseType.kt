package com.seltafen.fitness.modules.workout

// What an exercise counts: the repository's exercise types.
typealias ExerciseType = com.seltafen.repository.data.ExerciseType
