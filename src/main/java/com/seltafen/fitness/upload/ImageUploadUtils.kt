package com.seltafen.fitness.upload

import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.repository.db.entities.UploadFile

/**
 * Sends image files to storage. Each file's progress is posted (sticky) as a [FileUploadData] under its
 * storage name, for the screens that show the image while it uploads.
 */
object ImageUploadUtils {

    fun uploadImages(files: List<UploadFile>) {
        files.forEach { file ->
            val name = file.ref.name
            file.status = UploadState.UPLOADING
            FitnessEventBus.postEventSticky(FileUploadData(name, UploadState.UPLOADING))
            file.ref.putFile(file.filePath)
                .addOnSuccessListener {
                    file.ref.downloadUrl.addOnSuccessListener { url -> file.uploadedUrl = url.toString() }
                    file.status = UploadState.UPLOADED
                    FitnessEventBus.postEventSticky(FileUploadData(name, UploadState.UPLOADED))
                }
                .addOnFailureListener {
                    file.status = UploadState.FAILED
                    FitnessEventBus.postEventSticky(FileUploadData(name, UploadState.FAILED))
                }
        }
    }

    /** Removes the check-in image [fileName] from storage. */
    fun deleteImage(fileName: String) {
        if (fileName.isEmpty()) return
        ImageReferenceUtils.getUploadStorageRef(UploadFileSource.CHECK_IN, fileName).delete()
    }
}
