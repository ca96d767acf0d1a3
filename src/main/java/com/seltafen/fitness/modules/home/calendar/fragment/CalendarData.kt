/*
 * Holds four dates and a list of int dot values as a Parcelable, so they can be passed through
 * fragment arguments. writeToParcel and createFromParcel must keep the same field order.
 */
package com.seltafen.fitness.modules.home.calendar.fragment

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

data class CalendarData(
    val planStartDate: Date,
    val startDate: Date,
    val endDate: Date,
    val planEndDate: Date,
    var dotList: List<Int>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(planStartDate)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeSerializable(planEndDate)
        // The count is written first so the reader knows how many ints follow; a dotList of [3, 5]
        // is written as 2, 3, 5.
        dest.writeInt(dotList.size)
        dotList.forEach { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<CalendarData> {
        override fun createFromParcel(p: Parcel): CalendarData {
            // Reads must follow writeToParcel's order exactly, or values land in the wrong fields.
            val planStartDate: Date = p.readSerializable() as Date
            val startDate: Date = p.readSerializable() as Date
            val endDate: Date = p.readSerializable() as Date
            val planEndDate: Date = p.readSerializable() as Date
            val size = p.readInt()
            val list = ArrayList<Int>(size)
            for (i in 0 until size) {
                list.add(p.readInt())
            }
            return CalendarData(planStartDate, startDate, endDate, planEndDate, list)
        }

        override fun newArray(size: Int): Array<CalendarData?> {
            return arrayOfNulls(size)
        }
    }
}
