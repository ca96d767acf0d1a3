package com.seltafen.repository.db.entities

import android.net.Uri
import com.google.firebase.storage.StorageReference
import com.seltafen.fitness.support.common.ContentType
import com.seltafen.fitness.support.common.FileSource
import com.seltafen.fitness.support.common.UploadState

/**
 * A file to upload to Storage at [ref]: the local [filePath], what it is for ([fileSource], [additionalData]
 * e.g. the check-in photo side), the [date] it belongs to, and once uploaded its [uploadedUrl].
 */
data class UploadFile(
    val ref: StorageReference,
    val filePath: Uri,
    var status: UploadState?,
    val fileSource: FileSource,
    val contentType: ContentType,
    val additionalData: Any?,
    val date: String,
    var uploadedUrl: String? = null,
)
