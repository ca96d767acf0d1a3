/*
 * Home banner cell data that can travel through an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order, or every later field is misread. subTitle and
 * startsIn are read back with !!, so a parcel holding null for either fails on read.
 */
package com.seltafen.fitness.modules.home.cell.homeActivity

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.ui.cell.Cell

data class HomeBannerCell(val subTitle: String, val startsIn: String, var programId: String?, var thumbnail: String?, var daysUntilStart: Int? = null, var date: String? = null, var enrolled: String? = null, val bannerAspect: Float? = null, val url: String? = null) : Cell, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(startsIn)
        parcel.writeString(programId)
        parcel.writeString(thumbnail)
        // Nullable numbers get a 0/1 presence flag first; e.g. daysUntilStart = 3 writes 1 then 3,
        // and null writes only 0.
        if (daysUntilStart == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // daysUntilStart is a var, so Kotlin cannot smart-cast it after the null check.
            parcel.writeInt(daysUntilStart!!)
        }
        parcel.writeString(date)
        parcel.writeString(enrolled)
        if (bannerAspect == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(bannerAspect)
        }
        parcel.writeString(url)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HomeBannerCell> {
        override fun createFromParcel(parcel: Parcel): HomeBannerCell {
            // nullable values are preceded by a presence flag
            return HomeBannerCell(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HomeBannerCell?> {
            return arrayOfNulls(size)
        }
    }
}
