/*
 * Represents a check-in record with date, measurements, photos, plan id, tag and answers, mapped
 * to Firestore and Gson under the same field names. documentId is excluded from Firestore and is
 * not a constructor parameter, so it is neither parcelled nor part of data-class equality.
 * writeToParcel and Creator.createFromParcel walk the fields in one shared order, writing presence
 * ints before nullable maps and photos.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.support.common.Model
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class CheckIn(
    @get:PropertyName("date") @set:PropertyName("date")
    @SerializedName("date")
    var date: String? = null,

    @get:PropertyName("measurements") @set:PropertyName("measurements")
    @SerializedName("measurements")
    var measurements: HashMap<String, Double?>? = null,

    @get:PropertyName("photos") @set:PropertyName("photos")
    @SerializedName("photos")
    var photos: Photo? = null,

    @get:PropertyName("plan_id") @set:PropertyName("plan_id")
    @SerializedName("plan_id")
    var plan_id: String? = null,

    @get:PropertyName("tag") @set:PropertyName("tag")
    @SerializedName("tag")
    var tag: String? = null,

    @get:PropertyName("answers") @set:PropertyName("answers")
    @SerializedName("answers")
    var answers: HashMap<String, List<String>>? = null,
) : Model(), Parcelable {
    /**
     * Because it sits outside the constructor, copy() also leaves it null.
     */
    @get:Exclude @set:Exclude var documentId: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(date)
        // A map is written as presence 1, then its size, then each key followed by a presence int
        // and the double when present; for example, {waist: 80.0, hip: null} writes 1, 2, waist,
        // 1, 80.0, hip, 0.
        if (measurements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.measurements!!.size)
            for ((key, value) in this.measurements!!) {
                parcel.writeString(key)
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(value)
                }
            }
        }
        if (photos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The photo data is written inline, so reading relies on Photo.CREATOR consuming
            // exactly what this call writes.
            photos!!.writeToParcel(parcel, i)
        }
        parcel.writeString(plan_id)
        parcel.writeString(tag)
        if (answers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.answers!!.size)
            for ((key, value) in this.answers!!) {
                parcel.writeString(key)
                // Each answer list is written with writeStringList, which createStringArrayList
                // reads back.
                parcel.writeStringList(value)
            }
        }
    }

    class Creator : Parcelable.Creator<CheckIn> {
        override fun createFromParcel(parcel: Parcel): CheckIn {
            return CheckIn(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Reads exactly the number of entries that were written; the non-null
                    // assertion on keys matches keys taken from a map with non-null String keys.
                    val measurementsSize = parcel.readInt()
                    HashMap<String, Double?>(measurementsSize).apply {
                        for (i in 0 until measurementsSize) {
                            val key = parcel.readString()
                            // A 0 marker restores a null measurement value, so null entries stay
                            // in the map.
                            val value = if (parcel.readInt() == 0) null else parcel.readDouble()
                            this[key!!] = value
                        }
                    }
                },
                if (parcel.readInt() == 0) null else Photo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Answers are read back as a size followed by key and list pairs, mirroring
                    // the write loop.
                    val answersSize = parcel.readInt()
                    HashMap<String, List<String>>(answersSize).apply {
                        for (i in 0 until answersSize) {
                            val key = parcel.readString()
                            val value = parcel.createStringArrayList()
                            this[key!!] = value
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CheckIn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckIn> = Creator()
    }
}
