package com.seltafen.fitness.modules.progress.cell

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.modules.progress.model.ProgressionComparisonImageModel
import com.seltafen.fitness.modules.progress.model.ProgressionComparisonSingleImageModel
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.ActivityViewType
import java.io.Serializable

data class ProgressionMeasurementCell(val measurement: ProgressionMeasurementModel) : Cell

data class ProgressionExerciseCell(val exercise: ProgressionExerciseModel) : Cell, Serializable

/** An empty card with its message and, when given, the text of its action. */
data class ProgressionEmptyCell(val title: String, val action: String? = null) : Cell

data class HomeProgressionImageCell(val imageModel: ProgressionComparisonImageModel) : Cell

data class HomeProgressionSingleImageCell(val imageModel: ProgressionComparisonSingleImageModel) : Cell

/** No photos to compare yet; [showActions] keeps the share and compare actions shown. */
class HomeProgressionEmptyImageCell(val showActions: Boolean = false) : Cell

/** A log line of a detail screen: the date ([title], "dd MMM yyyy") and the value with its unit ([subTitle]). */
data class GraphLogCell(val title: String, val subTitle: String, var isLast: Boolean = false) : Cell, Parcelable {
    val date: String
        get() = title
    val value: String
        get() = subTitle

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(if (isLast) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GraphLogCell> {
        override fun createFromParcel(parcel: Parcel) =
            GraphLogCell(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<GraphLogCell?> = arrayOfNulls(size)
    }
}

/** The message of an empty log. */
data class StatsLogEmptyCell(val message: String) : Cell

/** An exercise log line: its date, and up to two values with their types and units. */
data class StatsExerciseCell(
    val date: String,
    val middleValue: String,
    val middleType: String?,
    val middleUnit: String,
    val lastValue: String,
    val lastType: String?,
    val lastUnit: String,
    var isLast: Boolean = false
) : Cell

/** The workouts of a stats period: done against planned, and the daily averages of time (seconds) and calories. */
data class StatsWorkoutCell(
    val completedWorkout: Int,
    val workoutGoal: Int,
    val completedDuration: Double,
    val completedCalories: Double
) : Cell, Serializable

/** The daily averages of what was eaten in a stats period against the daily goals. */
data class StatsNutritionCell(
    val completedCalories: Double,
    val caloriesGoal: Double,
    val completedProtein: Double,
    val proteinGoal: Double,
    val completedFat: Double,
    val fatGoal: Double,
    val completedCarbs: Double,
    val carbsGoal: Double
) : Cell, Serializable

/** The daily average of water drunk (ml) in a stats period against the daily goal. */
data class StatsWaterCell(val completedWater: Double, val waterGoal: Int) : Cell, Serializable

/** A tracked activity figure of a stats period: its daily average and daily goal. */
data class StatsActivityModel(val type: ActivityViewType?, val completed: Double, val total: Double) : Serializable

data class StatsActivityCell(var activityModels: MutableList<StatsActivityModel>) : Cell, Serializable
