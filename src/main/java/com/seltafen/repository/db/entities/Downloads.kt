package com.seltafen.repository.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

// State of a workout (or exercise video) download.
enum class DWState { PENDING, START, IN_PROGRESS, PARTIAL, COMPLETE, FAILED, NETWORK }

data class DwStatusInfo(
    var dwStatus: DWState = DWState.PENDING,
    var dwPercentage: Int = 0,
)

// A media file kept for offline use: where it comes from and where it is stored.
data class DwMedia(
    var mediaUrl: String? = null,
    var downloadUrl: String? = null,
    var filePath: String? = null,
)

// A workout kept for offline use: its document as json and its exercises' download map;
// media is set for a single-video workout.
@Entity(tableName = "dw_workout")
data class DwWorkout(
    @PrimaryKey var workoutId: String = "",
    var json: String? = null,
    var exJson: String? = null,
    var date: Long = 0,
    @Embedded var dwStatusInfo: DwStatusInfo = DwStatusInfo(),
    @Embedded(prefix = "media_") var media: DwMedia? = null,
)

// A downloaded exercise video of a workout.
@Entity(tableName = "dw_exercise", primaryKeys = ["workoutId", "exerciseId"])
data class DwExercise(
    var workoutId: String = "",
    var exerciseId: String = "",
    @Embedded var dwStatusInfo: DwStatusInfo = DwStatusInfo(),
    @Embedded(prefix = "media_") var media: DwMedia? = null,
)

data class DwWorkoutWithDwExercise(
    @Embedded val dwWorkout: DwWorkout,
    @Relation(parentColumn = "workoutId", entityColumn = "workoutId") val dwExercises: List<DwExercise>,
)
