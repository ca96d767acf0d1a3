@file:JvmName("ParcelJson")

package com.seltafen.repository.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

// Config objects travel through a Parcel as their JSON form.
interface JsonParcelable : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0
}

open class JsonParcelCreator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = Gson().fromJson(parcel.readString(), type)

    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
