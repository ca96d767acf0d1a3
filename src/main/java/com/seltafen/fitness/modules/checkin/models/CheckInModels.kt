package com.seltafen.fitness.modules.checkin.models

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.modules.checkin.utils.CheckInCard
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.data.CheckIn

/** The head of the check-in history: the next check-in's week and date and its card. */
data class CheckInHeaderModel(
    val week: String?,
    val date: String?,
    val checkInCard: CheckInCard,
    val showBottomConnector: Boolean
)

/** One check-in of the history: its week, date, photos and measurement values. */
data class CheckInDetailModel(
    val week: String?,
    val date: String?,
    @get:JvmName("photos") val photos: List<PhotoModel>,
    val measurementValues: List<MeasurementModel>,
    @get:JvmName("showBottomConnector") @set:JvmName("showBottomConnector") var showBottomConnector: Boolean,
    val showTopConnector: Boolean,
    val checkIn: CheckIn,
    val canEdit: Boolean
) {
    fun getPhotos(): List<PhotoModel> = photos

    fun setShowBottomConnector(show: Boolean) {
        showBottomConnector = show
    }
}

/**
 * The quantity a measurement is kept in ("weight", "length", "percentage" …); [unit] is the label of the
 * user's unit for it.
 */
class MeasurementUnitType(val value: String) {
    val unit: String
        get() = localUnit(value)

    override fun toString(): String = value
}

/** A measurable the user tracks, with its [value] in one check-in when there is one, and the user's [target]. */
data class MeasurementModel(
    val firestoreKey: String,
    val displayName: String?,
    val unitType: MeasurementUnitType,
    val value: Double? = null,
    val target: Double? = null
)

/** One side of a photo comparison: its title (week), date, the three photos and the measurements. */
data class ComparePhotosModel(
    val title: String?,
    val date: String?,
    val imageList: MutableList<PhotoModel>,
    @get:JvmName("measurementMap") val measurementMap: HashMap<String, MeasurementModel>
) : Parcelable {

    fun getMeasurementMap(): HashMap<String, MeasurementModel> = measurementMap

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeTypedList(imageList)
        parcel.writeInt(measurementMap.size)
        measurementMap.values.forEach {
            parcel.writeString(it.firestoreKey)
            parcel.writeString(it.displayName)
            parcel.writeString(it.unitType.value)
            parcel.writeValue(it.value)
            parcel.writeValue(it.target)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ComparePhotosModel> {
        override fun createFromParcel(parcel: Parcel): ComparePhotosModel {
            val title = parcel.readString()
            val date = parcel.readString()
            val images = parcel.createTypedArrayList(PhotoModel.CREATOR) ?: arrayListOf()
            val map = HashMap<String, MeasurementModel>()
            repeat(parcel.readInt()) {
                val model = MeasurementModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    MeasurementUnitType(parcel.readString()!!),
                    parcel.readValue(Double::class.java.classLoader) as Double?,
                    parcel.readValue(Double::class.java.classLoader) as Double?
                )
                map[model.firestoreKey] = model
            }
            return ComparePhotosModel(title, date, images, map)
        }

        override fun newArray(size: Int): Array<ComparePhotosModel?> = arrayOfNulls(size)
    }
}

/** The title line of a section of the check-in screens. */
data class ComparisonHeaderModel(val title: String, val subTitle: String, val description: String)

/** One measurement of two compared check-ins with the colours of its two sides. */
data class ComparisonValueModel(
    val firestoreKey: String,
    val name: String?,
    val value1: Double?,
    val value2: Double?,
    val unitType: MeasurementUnitType,
    val color1: Int,
    val color2: Int
)

/** A choice of the share and check-in pickers: a measurement overlay, or a check-in date. */
data class ShareOverlayModel(
    val displayText: String?,
    val firestoreKey: String?,
    var isSelected: Boolean,
    var isEnabled: Boolean,
    val date: String?
)
