/*
 * Wraps one check-in record together with its remote document path so it can be stored remotely or
 * passed between components as a Parcelable. Construction builds photo wraps and measurement wraps
 * from the check-in and then settles the shared photo identifier; both lists stay mutable, so
 * callers can edit them before export. toDataObject writes the lists back into the same CheckIn
 * and returns it, while toHashMap builds a separate two-key map and leaves the check-in untouched.
 * Parcel writing and the CREATOR use the same field order: path, check-in, flag.
 */
package com.seltafen.repository.components

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.data.Photo
import com.seltafen.repository.data.PhotoData
import org.json.JSONObject
import java.io.File
import java.util.UUID

class CheckInWrap(private val _path: String, val checkIn: CheckIn, val forEdit: Boolean = false) : Wrap,
    Parcelable {

    var photos: List<PhotoDataWrap>

    var measurements: List<MeasurementWrap>

    /**
     * Starts as a fresh random name ending in .jpg; it survives only when the check-in has no
     * photos at all.
     */
    var identifier: String = UUID.randomUUID().toString().plus(".jpg")

    init {
        // photos must be filled before the identifier check below, which only inspects that list.
        photos = photos()
        measurements = measurements()

        if (photos.isNotEmpty()) {
            // With photos present, the stored shared identifier wins, falling back to an empty
            // string when none is stored.
            identifier = if (checkIn.photos?.identifier != null) checkIn.photos?.identifier!! else ""
        }
    }

    override fun getId(): String {
        return checkIn.documentId ?: ""
    }

    override fun getRemotePath(): String {
        return _path
    }

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    private fun measurements(): List<MeasurementWrap> {
        // Looked up once and handed to every wrap, in both modes.
        val measurementTags = TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)

        if (!forEdit) {
            // Only the check-in's own values that are tagged and known to the user's profile
            return checkIn.measurements?.mapNotNull {
                // Example: check-in holds weight 80.0 and hips 95.0, tags contain only weight, and
                // the profile has weight, so one wrap results.
                if (measurementTags?.contains(it.key) == true) {
                    val userMeasurement = UserRepository.getCurrentUser()?.user?.measurements?.get(it.key)

                    if (userMeasurement != null) {
                        MeasurementWrap(
                            it.key,
                            it.value as Double,
                            measurementTags,
                            userMeasurement.priority,
                            userMeasurement
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            } ?: ArrayList()
        }

        // In edit mode every tracked measurement of the user is listed, defaulting to 0
        val currentUser = UserRepository.getCurrentUser()
        // Example: the user tracks waist, which the check-in lacks, so waist appears with 0.0; an
        // untracked key is skipped even if the check-in has a value.
        return currentUser?.user?.measurements?.keys?.mapNotNull {
            val userMeasurement = currentUser?.user?.measurements?.get(it)

            if (userMeasurement?.tracking == true) {
                MeasurementWrap(
                    it,
                    checkIn.measurements?.get(it) ?: 0.0,
                    measurementTags,
                    userMeasurement.priority,
                    userMeasurement
                )
            } else {
                null
            }
        } ?: ArrayList()
    }

    private fun photos(): List<PhotoDataWrap> {
        // List order is always front, side, back, with absent slots simply skipped.
        val lst = ArrayList<PhotoDataWrap>()
        val _photos = checkIn.photos

        if (_photos?.front != null) lst.add(
            PhotoDataWrap(
                _photos.front,
                CheckInImageType.FRONT,
                _photos.front.identifier ?: checkIn.photos?.identifier!!,
                checkIn.photos?.aspect!!
            )
        )
        if (_photos?.side != null) lst.add(
            PhotoDataWrap(
                _photos.side,
                CheckInImageType.SIDE,
                _photos.side.identifier ?: checkIn.photos?.identifier!!,
                checkIn.photos?.aspect!!
            )
        )
        if (_photos?.back != null) lst.add(
            PhotoDataWrap(
                _photos.back,
                CheckInImageType.BACK,
                _photos.back.identifier ?: checkIn.photos?.identifier!!,
                checkIn.photos?.aspect!!
            )
        )
        return lst
    }

    override fun toDataObject(): Any {
        var front: PhotoData? = null
        var side: PhotoData? = null
        var back: PhotoData? = null

        // Only photos with image data survive; any slot without it ends up null in the rebuilt
        // Photo.
        photos.forEach { photoDataWrap ->
            val image = photoDataWrap.photoData.imageData

            photoDataWrap.photoData.apply {
                if (image != null) {
                    val identifier = this.identifier ?: photoDataWrap.identifier
                    if (photoDataWrap.type == CheckInImageType.FRONT) {
                        front = PhotoData(this.completed, image, identifier)
                    }
                    if (photoDataWrap.type == CheckInImageType.SIDE) {
                        side = PhotoData(this.completed, image, identifier)
                    }
                    if (photoDataWrap.type == CheckInImageType.BACK) {
                        back = PhotoData(this.completed, image, identifier)
                    }
                }
            }
        }

        // Replaces the stored photos with a fixed aspect and the wrap's identifier, passing back,
        // front, side positionally.
        checkIn.photos = Photo(
            0.6666667f,
            identifier,
            back,
            front,
            side
        )

        // Rebuilt only from the wraps, so keys filtered out by measurements() are removed from the
        // check-in, and in edit mode untouched tracked keys are saved as 0.0.
        val measurementHashMap = HashMap<String, Double?>()

        measurements.forEach {
            measurementHashMap[it.key] = it.value
        }


        // Mutates the very CheckIn this wrap holds and returns it, so other holders of that object
        // see the change.
        checkIn.measurements = measurementHashMap

        return checkIn
    }

    override fun toHashMap(): HashMap<String, Any> {
        val photosHashMap = hashMapOf<String, Any>()

        photos.forEach {
            // Photos without image data get no entry at all.
            if (it.photoData.imageData != null) {
                if (it.type == CheckInImageType.FRONT) {
                    val obj = HashMap<String, Any>()
                    obj["completed"] = true
                    // A local file named after the photo takes precedence and is re-encoded;
                    // otherwise the stored image data is sent, and completed is always true.
                    obj["image_data"] = if (File(
                            FileUtils.getLocalFilePath(it.fileName())
                        ).exists()
                    ) {
                        ImageCompressionUtil.encode(
                            Uri.fromFile(
                                File(FileUtils.getLocalFilePath(it.fileName()))
                            )
                        )
                    } else {
                        it.photoData.imageData!!
                    }
                    photosHashMap["front"] = obj
                }
                if (it.type == CheckInImageType.SIDE) {
                    val obj = HashMap<String, Any>()
                    obj["completed"] = true
                    obj["image_data"] = if (File(
                            FileUtils.getLocalFilePath(it.fileName())
                        ).exists()
                    ) {
                        ImageCompressionUtil.encode(
                            Uri.fromFile(
                                File(FileUtils.getLocalFilePath(it.fileName()))
                            )
                        )
                    } else {
                        it.photoData.imageData!!
                    }
                    photosHashMap["side"] = obj
                }
                if (it.type == CheckInImageType.BACK) {
                    val obj = HashMap<String, Any>()
                    obj["completed"] = true
                    obj["image_data"] = if (File(
                            FileUtils.getLocalFilePath(it.fileName())
                        ).exists()
                    ) {
                        ImageCompressionUtil.encode(
                            Uri.fromFile(
                                File(FileUtils.getLocalFilePath(it.fileName()))
                            )
                        )
                    } else {
                        it.photoData.imageData!!
                    }
                    photosHashMap["back"] = obj
                }
            }
        }


        // aspect and identifier are added only when at least one photo entry exists, so an empty
        // photos map stays empty.
        if (photosHashMap.keys.size > 0) {
            photosHashMap.put("aspect", 0.6666667f)
            photosHashMap["identifier"] = identifier
        }

        val measurementHashMap = HashMap<String, Double?>()

        measurements.forEach {
            measurementHashMap[it.key] = it.value
        }


        // Exactly two keys; measurements come from the wraps just like in toDataObject.
        return hashMapOf("measurements" to measurementHashMap, "photos" to photosHashMap)
    }

    companion object {
        /**
         * The path is the user's check-ins sub-collection joined with the check-in's document id
         * by a slash.
         */
        fun make(userWrap: UserWrap? = UserRepository.getCurrentUser(), checkIn: CheckIn, forEdit: Boolean = false): CheckInWrap {
            return CheckInWrap(
                "${userWrap?.subCollection(UserWrap.SubCollections.CHECK_INS)}/${checkIn.documentId}",
                checkIn, forEdit
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInWrap> = object : Parcelable.Creator<CheckInWrap> {
            override fun createFromParcel(parcel: Parcel): CheckInWrap {
                // Reads in exactly the order writeToParcel writes; the flag is stored as 1 or 0.
                return CheckInWrap(parcel.readString()!!, CheckIn.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CheckInWrap?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_path)
        checkIn.writeToParcel(dest, flags)
        dest.writeInt(if (forEdit) 1 else 0)
    }
}
