/*
 * Copies a picked image into the app folder and compresses it to a separate path. It then stores
 * the result as the view model's only attachment preview. On the main thread it ends loading and
 * either shows that preview or sends it at once. If the copy returns null, it only ends loading
 * and shows an error toast.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import android.net.Uri
import com.seltafen.fitness.modules.chat.legacy.local.ImagePreview
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.ui.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AbstractChatPagedFragmentCompressAndSendImageClosure<T>(
    private val uri: Uri,
    private val fragment: AbstractChatPagedFragment<T>,
    private val isFromGallery: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This UUID names only the compressed output path; the copy below draws its own fresh
        // UUID, so the copied and compressed files get distinct names.
        val uuid = UUID.randomUUID().toString()
        val mimeType = FileUtils.getMimeType(uri)
        // The extension from the MIME type is reused for both file names, so the copy and the
        // compressed file share the source's extension.
        val extensionType = FileUtils.getExtensionType(mimeType)
        val path = ChatUtils.getChatImagePath("${uuid}${extensionType}")
        val file = ChatUtils.copyImageUriToAppFolder(
            uri,
            "${UUID.randomUUID().toString()}${extensionType}",
        )

        // A null result means the copy failed, so nothing is compressed or stored.
        if (file != null) {
            val compressImage = ImageCompressionUtil.compressImage(
                File(file),
                FileUtils.getBitmapCompressFormat(
                    mimeType
                ),
                1920f,
                80,
                path
            )

            // The preview's encoded data comes from the uncompressed copy, while its file name and
            // aspect come from the compressed result.
            fragment.viewModel.imagePreview =
                ImagePreview(
                    ImageCompressionUtil.encodeFile(File(file)),
                    MessageType.IMAGE,
                    compressImage.file.name,
                    compressImage.aspect,
                )
            // Clearing the video and generic attachment previews leaves the image as the only
            // preview set on the view model.
            fragment.viewModel.attachmentVideoPreview = null
            fragment.viewModel.attachmentPreview = null

            // The view-model fields are set on the caller's dispatcher before this switch; only
            // the fragment's UI calls run on the main thread.
            withContext(Dispatchers.Main) {
                fragment.showLoading(false)
                // Gallery picks only show the preview; otherwise the preview just stored is sent
                // at once through sendPreviewMessage.
                if (isFromGallery) {
                    fragment.showImagePreview()
                } else {
                    fragment.viewModel.sendPreviewMessage()
                }
            }
        } else {
            // The failure path must also end loading, or the loading state shown before this work
            // would remain.
            withContext(Dispatchers.Main) {
                fragment.showLoading(false)
                val string = fragment.getString(R.string.something_went_wrong)
                fragment.showToast(string)
            }
        }
    }
}
