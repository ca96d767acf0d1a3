/*
 * Carries a week, a date and an ordered list of PhotoModel items through a Parcel. The list is
 * written as a count, then each item's fields inline, and Creator reads the count and rebuilds
 * that many items through PhotoModel.CREATOR.
 */
package com.seltafen.fitness.modules.checkin.models

import android.os.Parcel
import android.os.Parcelable

data class ProgressFragmentBundle(val week: String?, val date: String?, val imagesList: List<PhotoModel>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(week)
        parcel.writeString(date)
        parcel.writeInt(imagesList.size)
        // Items are written without a type header, so the reader must call PhotoModel's creator
        // directly to stay in step.
        imagesList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressFragmentBundle> = Creator()
    }

    class Creator : Parcelable.Creator<ProgressFragmentBundle> {
        override fun createFromParcel(parcel: Parcel): ProgressFragmentBundle {
            val week = parcel.readString()
            val date = parcel.readString()
            val size = parcel.readInt()
            val list = arrayListOf<PhotoModel>()
            // A count of zero or less runs no iterations and yields an empty list.
            repeat(size) {
                list.add(PhotoModel.CREATOR.createFromParcel(parcel))
            }
            return ProgressFragmentBundle(week, date,list)
        }

        override fun newArray(size: Int): Array<ProgressFragmentBundle?> {
            return arrayOfNulls(size)
        }

    }
}
