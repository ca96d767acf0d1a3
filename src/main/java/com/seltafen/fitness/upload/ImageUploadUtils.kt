package com.seltafen.fitness.upload

import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.repository.db.entities.UploadFile
import timber.log.Timber

/**
 * Sends the user's pictures to storage. Each file's progress is posted (sticky, for the screens that show the
 * image while it uploads) on the event bus as a [FileUploadData]
 * named by the file's storage name: UPLOADING, then UPLOADED (with its [UploadFile.uploadedUrl] set) or FAILED.
 */
object ImageUploadUtils {

    fun uploadImages(files: List<UploadFile>) {
        files.forEach { file ->
            file.status = UploadState.UPLOADING
            FitnessEventBus.postEventSticky(FileUploadData(file.ref.name, UploadState.UPLOADING))
            file.ref.putFile(file.filePath)
                .addOnSuccessListener {
                    file.ref.downloadUrl
                        .addOnSuccessListener { url ->
                            file.uploadedUrl = url.toString()
                            file.status = UploadState.UPLOADED
                            FitnessEventBus.postEventSticky(FileUploadData(file.ref.name, UploadState.UPLOADED))
                        }
                        .addOnFailureListener { e -> failed(file, e) }
                }
                .addOnFailureListener { e -> failed(file, e) }
        }
    }

    private fun failed(file: UploadFile, e: Exception) {
        Timber.w(e)
        file.status = UploadState.FAILED
        FitnessEventBus.postEventSticky(FileUploadData(file.ref.name, UploadState.FAILED))
    }

    /** Removes the user's check-in picture [fileName] (and its small copy) from storage. */
    fun deleteImage(fileName: String) {
        if (fileName.isEmpty()) return
        ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, fileName, false).delete()
        ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, fileName, true).delete()
    }
}
