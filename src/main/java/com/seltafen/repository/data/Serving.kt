/*
 * Holds one food serving option, with Firestore field names mapped for id, label and serving_size,
 * a quantity and optional macros. Totals scale the size by qty and the macros by macroMultiplier
 * or else qty. Equality and ordering go by id or label, and the object can be copied through Gson
 * or passed in a Parcel whose write and read orders must match.
 */
package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName
import com.google.gson.Gson
import java.util.Locale

class Serving(
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("label") @set:PropertyName("label") var label: String? = null,
    @get:PropertyName("serving_size") @set:PropertyName("serving_size") var servingSize: Double? = null,
    var qty: Double? = 1.0,
    var macros: Macros? = null,
    var selectedType: String? = ConsumptionType.SERVING.value,
    var macroMultiplier: Double? = null
) : Comparable<Serving>, Parcelable {
    /**
     * Evaluated once from the constructor id; later changes to id do not update it.
     */
    var isByMeasure = id == "dummy_id"

    override fun toString(): String {
        return label ?: ""
    }

    override fun hashCode(): Int {
        // equals can match on either id or label, so a constant hash keeps equal objects in the
        // same bucket.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val serving = other as? Serving ?: return false
        // Two servings are equal when both have the same non-null id, or else the same non-null
        // label, even if the other fields differ.
        return (id != null && serving.id == id) || (label != null && serving.label == label)
    }

    fun totalServingSize(): Double {
        // For example qty 2 and servingSize 50 give 100; a null size gives 0.
        return (qty ?: 1.0) * (servingSize ?: 0.0)
    }

    fun totalMacros(): Macros? {
        macros ?: return null
        // macroMultiplier takes priority over qty; with multiplier null and qty 3, the macros are
        // tripled.
        return (macros!!).times(macroMultiplier ?: qty ?: 1.0)
    }

    override fun compareTo(other: Serving): Int {
        // Orders by label, with a null label sorting as an empty string.
        return this.toString().compareTo(other.toString())
    }

    fun deepCopy(): Serving {
        // Round-trips through JSON to get an independent copy of the nested macros as well.
        val json = Gson().toJson(this)
        return Gson().fromJson(json, Serving::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is preceded by a 0/1 presence flag, and createFromParcel reads these
     * values in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        if (servingSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(servingSize!!)
        }
        if (qty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(qty!!)
        }
        if (macros == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            macros?.writeToParcel(parcel, flags)
        }

        parcel.writeString(selectedType)
        if (macroMultiplier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(macroMultiplier!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Serving> {
        override fun createFromParcel(parcel: Parcel): Serving {
            return Serving(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else Macros.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Serving?> {
            return arrayOfNulls(size)
        }
    }
}
