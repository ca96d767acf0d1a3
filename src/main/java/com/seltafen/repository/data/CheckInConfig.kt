/*
 * Holds a member's check-in settings, mapped field by field to snake_case Firestore keys, and
 * carries them between Android components as a Parcel. The secondary constructor and writeToParcel
 * share one binary layout, with a 1/0 presence flag before each nullable field. The constructor
 * must therefore read fields in exactly the order writeToParcel writes them, so any added or
 * reordered field needs both changed together.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.support.common.Model
import com.google.firebase.firestore.PropertyName

/**
 * The counts default to 0 when Firestore creates the object, but a null count written to a Parcel
 * comes back as null, not 0.
 */
data class CheckInConfig(@get:PropertyName("checkin_due_count") @set:PropertyName("checkin_due_count") var checkInDueCount: Int? = 0, @get:PropertyName("checkin_frequency") @set:PropertyName("checkin_frequency") var checkInFrequency: Int? = 0, @get:PropertyName("checkin_overdue_count") @set:PropertyName("checkin_overdue_count") var checkInOverDueCount: Int? = 0, @get:PropertyName("photos") @set:PropertyName("photos") var photos: Photos? = null, @get:PropertyName("measurements") @set:PropertyName("measurements") var measurements: HashMap<String, Measurements>? = null, @get:PropertyName("enable_specific_day_checkins") @set:PropertyName("enable_specific_day_checkins") var enableSpecificDayCheckIn: Boolean? = null, @get:PropertyName("specific_day_checkins") @set:PropertyName("specific_day_checkins") var specificDayCheckins: List<String>? = null, @get:PropertyName("questionnaire") @set:PropertyName("questionnaire") var questionnaire: OnBoardingData? = null) : Model(), Parcelable {
    /**
     * Each readInt().takeIf { it != 0 } consumes the presence flag and reads a value only when the
     * flag was 1. For example, the ints 1,7 give 7, while a lone 0 gives null and reads no further
     * int.
     */
    constructor(parcel: Parcel) : this(parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().let { if (it != 0) Photos.createFromParcel(parcel) else null }, if (parcel.readInt() != 0) {
        // The map layout is flag, entry count, then a key string and a Measurements body for each
        // entry, mirroring the loop in writeToParcel.
        val count = parcel.readInt()
        val map = HashMap<String, Measurements>(count)
        repeat(count) {
            map[parcel.readString()] = Measurements.createFromParcel(parcel)
        }
        map
    } else {
        null
    }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }, parcel.createStringArrayList(), parcel.readInt().let { if (it != 0) OnBoardingData.createFromParcel(parcel) else null })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        checkInDueCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(checkInDueCount!!)
        } ?: run {
            parcel.writeInt(0)
        }

        checkInFrequency?.let {
            parcel.writeInt(1)
            parcel.writeInt(checkInFrequency!!)
        } ?: run {
            parcel.writeInt(0)
        }

        checkInOverDueCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(checkInOverDueCount!!)
        } ?: run {
            parcel.writeInt(0)
        }

        photos?.let {
            parcel.writeInt(1)
            photos!!.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        measurements?.let {
            parcel.writeInt(1)
            parcel.writeInt(measurements!!.size)
            for (pair in measurements!!) {
                parcel.writeString(pair.key)
                pair.value.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        // The Boolean takes two ints, a presence flag and then 1 for true or 0 for false. So true
        // writes 1,1, false writes 1,0 and null writes a lone 0.
        enableSpecificDayCheckIn?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // There is no presence flag here because writeStringList records null itself, and
        // createStringArrayList in the constructor reads that back as null.
        parcel.writeStringList(specificDayCheckins)
        questionnaire?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInConfig> {
        override fun createFromParcel(parcel: Parcel): CheckInConfig {
            return CheckInConfig(parcel)
        }

        override fun newArray(size: Int): Array<CheckInConfig?> {
            return arrayOfNulls(size)
        }
    }
}
