package com.seltafen.repository.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

// State of a workout (or exercise video) download.
enum class DWState { PENDING, START, IN_PROGRESS, PARTIAL, COMPLETE, FAILED, NETWORK }

data class DwStatusInfo(
    var dwStatus: DWState = DWState.PENDING,
    var progress: Int = 0,
)

// A workout kept for offline use: its document as json and its exercises' download map.
@Entity(tableName = "dw_workout")
data class DwWorkout(
    @PrimaryKey var workoutId: String = "",
    var json: String? = null,
    var exJson: String? = null,
    var date: Long = 0,
    @Embedded var dwStatusInfo: DwStatusInfo? = null,
)

// A downloaded exercise video of a workout.
@Entity(tableName = "dw_exercise", primaryKeys = ["workoutId", "exerciseId"])
data class DwExercise(
    var workoutId: String = "",
    var exerciseId: String = "",
    var url: String? = null,
    var filePath: String? = null,
    var dwStatus: DWState = DWState.PENDING,
)

data class DwWorkoutWithDwExercise(
    @Embedded val dwWorkout: DwWorkout,
    @Relation(parentColumn = "workoutId", entityColumn = "workoutId") val dwExercises: List<DwExercise>,
)
