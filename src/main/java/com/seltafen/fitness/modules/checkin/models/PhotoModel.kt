/*
 * Models one check-in photo slot, works out where its image lives on the device and in remote
 * storage, and flattens itself to and from a Parcel. bestPath pairs a local file named by
 * fileNameInternal with a download reference named by fileName. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, or restored objects get
 * shifted values.
 */
package com.seltafen.fitness.modules.checkin.models

import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.repository.components.CheckInImageType
import com.seltafen.repository.data.PhotoData

data class PhotoModel(val imageType: CheckInImageType,
                      val date: String?,
                      val photoData: PhotoData?,
                      val aspectRatio: Float = 0.67f,
                      val identifier: String?,
                      val bottomText: String? = null,
                      var isLoading: Boolean = false,
                      var isOptional: Boolean = true

) : Parcelable {

    /**
     * Joins the image type key and identifier with an underscore, so key "front" and identifier
     * "abc" give "front_abc". A null identifier is written out as "null" by the string template.
     */
    fun fileName(): String {
        return "${imageType.key}_$identifier"
    }

    // Local file name prefers the stored photo's identifier when it has one
    private fun fileNameInternal(): String {
        // A null photoData also takes this branch, so the name falls back to the model's own
        // identifier.
        return if (photoData?.identifier.isNullOrEmpty()) {
            fileName()
        } else {
            return "${imageType.key}_${photoData?.identifier}"
        }
    }

    /**
     * The local file may use photoData's identifier, but the remote reference always uses the
     * model's identifier, so the two names can differ.
     */
    fun bestPath(): LocalStorageFile {
        val file = FileUtils.getLocalFilePath(fileNameInternal())
        val ref = ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, fileName(), false)
        return LocalStorageFile(file, ref)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name; valueOf in Creator throws if the name no longer matches a
        // constant.
        parcel.writeString(imageType.name)
        parcel.writeString(date)
        parcel.writeParcelable(photoData, flags)
        parcel.writeFloat(aspectRatio)
        parcel.writeString(identifier)
        parcel.writeString(bottomText)
        // Booleans go in as 1 or 0 ints and are read back as "not zero".
        parcel.writeInt(if(isLoading) 1 else 0)
        parcel.writeInt(if(isOptional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoModel> = Creator()
    }

    class Creator : Parcelable.Creator<PhotoModel> {
        override fun createFromParcel(parcel: Parcel): PhotoModel {
            return PhotoModel(
                CheckInImageType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readParcelable(
                    PhotoModel::class.java
                        .classLoader
                ),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<PhotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
