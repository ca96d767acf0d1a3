package com.seltafen.fitness.modules.chat.legacy.utils

import android.app.Application
import android.net.Uri
import android.text.format.DateUtils
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.R
import com.seltafen.repository.db.entities.UserChatMessage
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the chat keeps its files on the device, and where they are in storage. Pictures are kept by their
 * storage name in the chat's image folder; videos, voice messages and documents under their storage name
 * (identifier) with the name they were sent with.
 */
object ChatUtils : KoinComponent {

    private val app: Application get() = get()

    private fun folder(kind: String): File = File(File(app.filesDir, "chat"), kind).apply { mkdirs() }

    // Keeps only the last path segment of name, so it stays inside its folder
    private fun safeName(name: String): String =
        File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "_"

    private fun localPath(kind: String, identifier: String, fileName: String): String =
        File(File(folder(kind), safeName(identifier)).apply { mkdirs() }, safeName(fileName)).absolutePath

    fun getChatImagePath(fileName: String): String = File(folder("images"), safeName(fileName)).absolutePath

    fun getChatVideoLocalPath(identifier: String, fileName: String): String = localPath("videos", identifier, fileName)

    fun getChatAudioLocalPath(identifier: String, fileName: String): String = localPath("audio", identifier, fileName)

    fun getChatAttachmentLocalPath(identifier: String, fileName: String): String = localPath("files", identifier, fileName)

    // Where the message's file is (or goes) on the device; null for messages without one
    fun getLocalPath(chat: UserChatMessage): String? {
        val identifier = chat.media?.identifier ?: return null
        val name = chat.body ?: identifier
        return when (chat.type.lowercase(Locale.ROOT)) {
            MessageType.IMAGE.value -> getChatImagePath(identifier)
            MessageType.VIDEO.value -> getChatVideoLocalPath(identifier, name)
            MessageType.AUDIO.value -> getChatAudioLocalPath(identifier, name)
            MessageType.ATTACHMENT.value -> getChatAttachmentLocalPath(identifier, name)
            else -> null
        }
    }

    private fun exists(path: String?) = path != null && File(path).let { it.exists() && it.length() > 0 }

    fun isVideoLocalCopyAvailable(chat: UserChatMessage): Boolean =
        chat.media?.identifier?.let { exists(getChatVideoLocalPath(it, chat.body ?: it)) } ?: false

    fun isAudioLocalCopyAvailable(chat: UserChatMessage): Boolean =
        chat.media?.identifier?.let { exists(getChatAudioLocalPath(it, chat.body ?: it)) } ?: false

    fun isAttachmentLocalCopyAvailable(chat: UserChatMessage): Boolean =
        chat.media?.identifier?.let { exists(getChatAttachmentLocalPath(it, chat.body ?: it)) } ?: false

    /**
     * The storage file of a message: under baseUrl (the folder its sender uploaded to) when the message names
     * one, else in the user's own folder of source; its small copy when thumbnail.
     */
    fun getDownloadStorageRef(
        identifier: String?,
        thumbnail: Boolean,
        source: UploadFileSource,
        baseUrl: String,
    ): StorageReference {
        val name = identifier.orEmpty()
        if (baseUrl.isEmpty()) return ImageReferenceUtils.getDownloadStorageRef(source, name, thumbnail)
        val folder = FirebaseStorage.getInstance().getReference(baseUrl)
        return if (thumbnail) folder.child("thumbnails").child(name) else folder.child(name)
    }

    // Copies the picked picture into the app's cache as fileName; its path, or null when it can't be read
    fun copyImageUriToAppFolder(uri: Uri, fileName: String): String? {
        val file = File(File(app.cacheDir, "chat").apply { mkdirs() }, fileName)
        return if (copyUriToFile(uri, file.absolutePath)) file.absolutePath else null
    }

    // Copies what uri holds to path; false when it can't be read
    fun copyUriToFile(uri: Uri, path: String): Boolean = try {
        val input = app.contentResolver.openInputStream(uri) ?: throw IOException("no stream for $uri")
        input.use { source -> File(path).outputStream().use { source.copyTo(it) } }
        true
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    // The day of a message as the chat writes it above the day's messages
    fun getChatDate(date: Date, pattern: String): String = when {
        DateUtils.isToday(date.time) -> app.getString(R.string.today).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS) -> app.getString(R.string.yesterday)
        else -> SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
