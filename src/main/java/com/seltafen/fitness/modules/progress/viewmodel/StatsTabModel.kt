package com.seltafen.fitness.modules.progress.viewmodel

import android.os.Parcel
import android.os.Parcelable

/** A page of the trends: its title and its first and last day ("yyyyMMdd"), a week or a month. */
data class StatsTabModel(
    val tabTitle: String,
    val tabStartDate: String,
    val tabEndDate: String,
    val tabType: StatsRangeType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabTitle)
        parcel.writeString(tabStartDate)
        parcel.writeString(tabEndDate)
        parcel.writeString(tabType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StatsTabModel> {
        override fun createFromParcel(parcel: Parcel) = StatsTabModel(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            StatsRangeType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<StatsTabModel?> = arrayOfNulls(size)
    }
}
