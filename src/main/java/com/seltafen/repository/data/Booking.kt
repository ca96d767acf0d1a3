/*
 * Describes a booking with duration, trainer flag, status and uid, stored in Firestore under fixed
 * property names, plus local fields excluded from Firestore. The time is kept as separate seconds
 * and nanoseconds, rebuilt into a Timestamp by getTime and split apart by setTime. writeToParcel
 * and Creator.createFromParcel must keep the same field order, with an int presence flag before
 * each nullable number.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.support.common.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

data class Booking(
    @get:PropertyName("duration") @set:PropertyName("duration")
    var duration: Int? = null,
    @get:PropertyName("isTrainerBooking") @set:PropertyName("isTrainerBooking")
    var isTrainerBooking: Boolean? = null,
    @get:PropertyName("status") @set:PropertyName("status")
    var status: String? = null,
    @get:PropertyName("uid") @set:PropertyName("uid")
    var uid: String? = null,
    @Exclude
    var trainerTime: Boolean = false,
    @Exclude
    var clientTime: Boolean = false,
    @Exclude
    var nanoseconds: Int? = null,
    @Exclude
    var seconds: Long? = null
) : Model(), Parcelable {

    /**
     * Returns null unless both parts are set, so a half-filled pair yields no timestamp.
     */
    fun getTime(): Timestamp? {
        if (seconds != null && nanoseconds != null) {
            return Timestamp(seconds!!, nanoseconds!!)
        }
        return null
    }

    /**
     * A null timestamp clears both parts.
     */
    fun setTime(timestamp: Timestamp?) {
        nanoseconds = timestamp?.nanoseconds
        seconds = timestamp?.seconds
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as 1 and then the value, or as 0 alone; for example, a
     * duration of 45 writes 1, 45, while a null duration writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((duration as Int).toInt())
        }
        if (isTrainerBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The trainer flag is stored as 1 or 0 after its presence marker.
            parcel.writeInt(if (isTrainerBooking as Boolean) 1 else 0)
        }
        parcel.writeString(status)
        parcel.writeString(uid)
        parcel.writeInt(if (trainerTime) 1 else 0)
        parcel.writeInt(if (clientTime) 1 else 0)
        if (nanoseconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((nanoseconds as Int).toInt())
        }
        if (seconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong((seconds as Long).toLong())
        }
    }

    class Creator : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            // Arguments are read in constructor order, which matches the write order exactly; each
            // presence int is read before deciding whether to read a value.
            return Booking(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = Creator()
    }
}
