package com.seltafen.repository.components

import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.repository.data.PhotoData
import java.io.File

// One check-in photo with its position; the local copy is named "<position>_<identifier>".
class PhotoDataWrap(
    val photoData: PhotoData,
    val type: CheckInImageType,
    val identifier: String,
    val aspect: Float,
    val isNew: Boolean = false,
    val isOptional: Boolean = false,
) {
    fun fileName(): String = "${type.key}_$identifier"

    // The local file when it is on the device, else the stored image
    fun bestPath(): String? {
        val local = File(FileUtils.getLocalFilePath(fileName()))
        return if (local.exists()) local.absolutePath else photoData.imageData
    }
}
