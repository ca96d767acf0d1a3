package com.seltafen.fitness.modules.progress.model

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.repository.data.ExerciseMax
import java.io.Serializable

/** The photos the camera screen took (absent ones are null) and the identifier their files are named with. */
data class CameraResponse(
    var frontFilePath: String? = null,
    var sideFilePath: String? = null,
    var backFilePath: String? = null,
    var imageIdentifier: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frontFilePath)
        parcel.writeString(sideFilePath)
        parcel.writeString(backFilePath)
        parcel.writeString(imageIdentifier)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CameraResponse> {
        override fun createFromParcel(parcel: Parcel) =
            CameraResponse(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CameraResponse?> = arrayOfNulls(size)
    }
}

/** A value of a measurement on a date ("yyyyMMdd"). */
data class ProgressionValueModel(val date: String, val value: Double) : Serializable

/**
 * A measurement's first and latest values, whether the change goes the good way ([isPositiveChange],
 * null when it cannot be told), its target and unit type.
 */
data class ProgressionMeasurementModel(
    val firestoreKey: String,
    val displayName: String,
    val startValue: ProgressionValueModel?,
    val endValue: ProgressionValueModel?,
    val isPositiveChange: Boolean?,
    val target: Double?,
    val unitType: String
) : Serializable {
    val name: String
        get() = displayName
}

/** The first and the latest (date, best value) of an exercise for one type; the latest is null with one log. */
data class ProgressionExerciseValueModel(
    val startValue: Pair<String?, ExerciseMax?>,
    val endValue: Pair<String?, ExerciseMax?>?
) : Serializable

/** An exercise's progress for one type ([typeKey]: reps, weight, duration …), keyed in [values] by type. */
data class ProgressionExerciseModel(
    val firestoreKey: String,
    val displayName: String,
    val typeKey: String,
    val values: HashMap<String, ProgressionExerciseValueModel>,
    val isBookMark: Boolean = false
) : Serializable {
    val exId: String
        get() = firestoreKey
    val exName: String
        get() = displayName
    val type: String
        get() = typeKey
    val typeValue: HashMap<String, ProgressionExerciseValueModel>
        get() = values
    val isBookmarked: Boolean
        get() = isBookMark

    fun deepCopy(): ProgressionExerciseModel = copy(values = HashMap(values))
}

/** A before/after pair of photos of the same pose with their check-in dates. */
data class ProgressionComparisonImageModel(
    val before: PhotoModel,
    val after: PhotoModel,
    val beforeDate: String,
    val afterDate: String
) {
    val firstCheckInPhoto: PhotoModel
        get() = before
    val lastCheckInPhoto: PhotoModel
        get() = after
    val firstDate: String
        get() = beforeDate
    val lastDate: String
        get() = afterDate
}

/** The photo of the only check-in with photos, and its date. */
data class ProgressionComparisonSingleImageModel(val image: PhotoModel, val beforeDate: String) {
    val firstCheckInPhoto: PhotoModel
        get() = image
    val firstDate: String
        get() = beforeDate
}

/** A point of a measurement or stats graph: a date ("yyyyMMdd") and its value. */
data class GraphEntryModel(val date: String, val value: Double)

/** A point of an exercise graph: a date with one value, or two (weight and reps). */
data class GraphMultiEntryModel(val date: String, val value: Double, val value2: Double?)

/** The head of a detail graph: the latest value and its date on the left, the change and its span on the right. */
data class GraphHeaderModel(
    val leftTitle: String,
    val leftSubTitle: String,
    val rightTitle: String?,
    val rightSubTitle: String?,
    val hasTarget: Boolean = false
)
