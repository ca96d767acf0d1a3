/*
 * Builds one upload record for each check-in progress image and hands the whole batch to
 * ImageUploadUtils. execute walks a map of image type to local file path and skips null paths. It
 * also skips paths whose URI has no last path segment. For the rest, it derives a storage
 * reference from that segment plus ".jpg".
 */
package com.seltafen.fitness.ui.checkin.useCases

import android.net.Uri
import com.seltafen.fitness.support.common.ContentType
import com.seltafen.fitness.support.common.FileSource
import com.seltafen.fitness.support.common.MediatorUseCase
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.upload.ImageUploadUtils
import com.seltafen.repository.db.entities.UploadFile
import java.io.File
import java.util.EnumMap

class UploadCheckInImagesUseCase : MediatorUseCase<EnumMap<ProgressImageType, String>, Unit>() {

    override fun execute(parameters: EnumMap<ProgressImageType, String>) {
        val uploadFiles = mutableListOf<UploadFile>()
        // Computed once before the loop, so every record in a batch carries the same date.
        val uploadDate = DateHelper.getCurrentDate(
                "dd MMM yyyy")

        parameters.keys.forEach { key ->
            parameters[key]?.let { filePath ->
                if (Uri.parse(filePath).lastPathSegment != null) {
                    val ref = ImageReferenceUtils.getUploadStorageRef(
                            UploadFileSource.CHECK_IN,
                            "${Uri.parse(filePath).lastPathSegment}.jpg")
                    // Each record starts in the INITIALIZED state. Its map key goes into
                    // additionalData, so the image type travels with the upload.
                    val uploadFile = UploadFile(
                            ref = ref,
                            filePath = Uri.fromFile(File(filePath)),
                            status = UploadState.INITIALIZED,
                            fileSource = FileSource.CHECK_IN,
                            contentType = ContentType.IMAGE,
                            additionalData = key,
                            date = uploadDate)
                    uploadFiles.add(uploadFile)
                }
            }
        }

        // The batch is sent in one call, even when every entry was skipped and the list is empty.
        ImageUploadUtils.uploadImages(uploadFiles)
    }
}
