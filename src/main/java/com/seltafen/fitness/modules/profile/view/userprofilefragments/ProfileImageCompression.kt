package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.graphics.Bitmap
import android.net.Uri
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.AppContext
import com.seltafen.fitness.support.utils.FileUtilsUpdate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val PROFILE_IMAGE_SIZE = 1080f
private const val PROFILE_IMAGE_QUALITY = 80

/**
 * Copies the picture the user picked at [uri] into the app's profile folder, compressed (JPEG, at most 1080 px),
 * then shows it on [fragment]'s preview.
 */
suspend fun compressAndSendFileInBackground(uri: Uri, fragment: AbstractEditProfileFragment<*>) {
    val fileName = "profile_${System.currentTimeMillis()}.jpg"
    val saved = withContext(Dispatchers.IO) {
        val picked = File(AppContext.app.cacheDir, fileName)
        AppContext.app.contentResolver.openInputStream(uri)?.use { input ->
            picked.outputStream().use { input.copyTo(it) }
        } ?: return@withContext false
        ImageCompressionUtil.compressImage(
            picked, Bitmap.CompressFormat.JPEG, PROFILE_IMAGE_SIZE, PROFILE_IMAGE_QUALITY,
            FileUtilsUpdate.getAppFolderFileFor(FileUtilsUpdate.AppFileType.APP_PROFILE_IMAGE, fileName),
        )
        picked.delete()
        true
    }
    if (saved && fragment.isAdded) fragment.showPreview(fileName)
}
