package com.seltafen.fitness.support.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.abs

/** The application, for the file helpers called without a context. */
internal object AppContext : KoinComponent {
    val app: Application by inject()
}

/** The authority of the app's FileProvider (see the manifest), which shares app files with other apps. */
internal fun fileProviderAuthority(context: Context) = "${context.packageName}.fileprovider"

object FileUtils {

    /** Where the app keeps its own copy of the image [fileName] (e.g. a check-in photo). */
    fun getLocalFilePath(fileName: String): String =
        File(File(AppContext.app.filesDir, "images").apply { mkdirs() }, fileName).absolutePath

    /** The MIME type of [uri]: the content provider's answer, else the one of its file extension. */
    fun getMimeType(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            AppContext.app.contentResolver.getType(uri)?.let { return it }
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            .ifEmpty { uri.lastPathSegment?.substringAfterLast('.', "").orEmpty() }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
    }

    /** The file extension, with its dot, for files of [mimeType]: ".png", ".jpg" … (".jpg" when unknown). */
    fun getExtensionType(mimeType: String?): String {
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        return ".${extension ?: "jpg"}"
    }

    /** The format to write an image of [mimeType] in: PNG and WEBP keep theirs, anything else is JPEG. */
    @Suppress("DEPRECATION")
    fun getBitmapCompressFormat(mimeType: String?): Bitmap.CompressFormat = when (mimeType?.lowercase(Locale.ROOT)) {
        "image/png" -> Bitmap.CompressFormat.PNG
        "image/webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** A size in bytes as people read it, in SI units: 999 → "999 B", 1500 → "1.5 kB"; "" when unknown (< 0). */
    fun humanReadableByteCountSI(bytes: Long): String {
        if (bytes < 0) return ""
        if (abs(bytes) < 1000) return "$bytes B"
        var value = bytes.toDouble()
        val units = "kMGTPE"
        var unit = -1
        while (value >= 999_950 && unit < units.length - 2) {
            value /= 1000
            unit++
        }
        value /= 1000
        unit++
        return String.format(Locale.getDefault(), "%.1f %cB", value, units[unit])
    }

    /** A Uri of the file at [path], null when there is no such file. */
    fun getUriFromFilePath(context: Context, path: String): Uri? {
        val file = File(path)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    /**
     * Saves [bitmap] in the device's public Pictures folder as [fileName] of [mimeType] (so it
     * shows in the gallery) and returns its Uri; null when it could not be written.
     */
    fun saveBitmapToExternalPublicStorage(context: Context, bitmap: Bitmap, fileName: String, mimeType: String): Uri? {
        val format = getBitmapCompressFormat(mimeType)
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: return null
                uri
            } else {
                @Suppress("DEPRECATION")
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
                val file = File(folder, fileName)
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /** Opens [file] in an app that shows its type (a PDF viewer for a PDF …). */
    fun openFile(file: File, context: Context) {
        val uri = FileProvider.getUriForFile(context, fileProviderAuthority(context), file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, getMimeType(Uri.fromFile(file)) ?: "*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }
}

object FileUtilsUpdate {

    /** The app's folders for its own files, by kind. */
    enum class AppFileType(val folder: String) {
        APP_PROFILE_IMAGE("profile")
    }

    /** The path of [fileName] in the app's folder for files of [type]. */
    fun getAppFolderFileFor(type: AppFileType, fileName: String): String =
        File(File(AppContext.app.filesDir, type.folder).apply { mkdirs() }, fileName).absolutePath
}
