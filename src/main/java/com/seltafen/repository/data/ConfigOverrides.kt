/*
 * Groups optional per-member overrides for check-in, calendar, questionnaire and explore settings,
 * mapped to snake_case Firestore keys and passed between Android components as a Parcel. The
 * secondary constructor reads fields in the same order writeToParcel writes them, with a 1/0
 * presence flag before each nullable nested object, map or Boolean. Nested CheckInConfig,
 * CalConfig, OnBoardingData and ExploreSetting values write and read their own bodies in between.
 * Any change to their layouts therefore shifts every field after them here.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

/**
 * activities defaults to an empty list when Firestore creates the object, yet a null list written
 * to a Parcel comes back as null.
 */
data class ConfigOverrides(@get:PropertyName("checkin_config") @set:PropertyName("checkin_config") var checkin_config: CheckInConfig? = null, @get:PropertyName("cal_config") @set:PropertyName("cal_config") var calConfig: CalConfig? = null, @get:PropertyName("questionnaire") @set:PropertyName("questionnaire") var questionnaire: OnBoardingData? = null, @get:PropertyName("explore_config") @set:PropertyName("explore_config") var exploreConfig: HashMap<String, ExploreConfig>? = null, @get:PropertyName("explore_settings") @set:PropertyName("explore_settings") var explore_settings: ExploreSetting? = null, @get:PropertyName("activities") @set:PropertyName("activities") var activities: List<String>? = ArrayList(), @get:PropertyName("dm_is_support_channel") @set:PropertyName("dm_is_support_channel") var dm_is_support_channel: Boolean?= null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt().let { if (it != 0) CheckInConfig.createFromParcel(parcel) else null }, parcel.readInt().let { if (it != 0) CalConfig.createFromParcel(parcel) else null }, parcel.readInt().let { if (it != 0) OnBoardingData.createFromParcel(parcel) else null }, if (parcel.readInt() != 0) {
        val count = parcel.readInt()
        val map = HashMap<String, ExploreConfig>(count)
        repeat(count) {
            // Values come back through readSerializable, the counterpart of writeSerializable in
            // writeToParcel, and are cast to ExploreConfig. Keys and values alternate after the
            // entry count.
            map[parcel.readString()] = parcel.readSerializable() as ExploreConfig
        }
        map
    } else {
        null
    }, parcel.readInt().let { if (it != 0) ExploreSetting.createFromParcel(parcel) else null }, parcel.createStringArrayList(), parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        checkin_config?.let {
            parcel.writeInt(1)
            checkin_config!!.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        calConfig?.let {
            parcel.writeInt(1)
            calConfig!!.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        questionnaire?.let {
            parcel.writeInt(1)
            questionnaire!!.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        exploreConfig?.let {
            parcel.writeInt(1)
            parcel.writeInt(exploreConfig!!.size)
            for (pair in exploreConfig!!) {
                parcel.writeString(pair.key)
                parcel.writeSerializable(pair.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        explore_settings?.let {
            parcel.writeInt(1)
            explore_settings!!.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // There is no presence flag for activities because writeStringList encodes null itself and
        // createStringArrayList restores it.
        parcel.writeStringList(activities)
        // This is encoded as a flag then a value: true gives 1,1, false gives 1,0 and null gives a
        // lone 0, matching the last read in the constructor.
        dm_is_support_channel?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this companion by the name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConfigOverrides> {
        override fun createFromParcel(parcel: Parcel): ConfigOverrides {
            return ConfigOverrides(parcel)
        }

        override fun newArray(size: Int): Array<ConfigOverrides?> {
            return arrayOfNulls(size)
        }
    }
}
