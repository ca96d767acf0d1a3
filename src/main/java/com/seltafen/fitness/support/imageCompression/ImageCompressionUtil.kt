package com.seltafen.fitness.support.imageCompression

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import com.seltafen.fitness.support.utils.AppContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.roundToInt

/** An image written by [ImageCompressionUtil.compressImage]: the [file] and its width / height [aspect]. */
data class CompressedImage(val file: File, val aspect: Float)

/**
 * Image sizes for storing and sending. A *preview* is a small JPEG kept as base64 text in
 * documents and messages (shown blurred until the full image loads); [compressImage] writes the
 * image itself at a size fit for upload.
 */
object ImageCompressionUtil {

    /** Longest side of a preview, in pixels. */
    private const val PREVIEW_SIZE = 120
    private const val PREVIEW_QUALITY = 70

    /** The image of a base64 preview; null for an empty or broken text. */
    fun decode(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The base64 preview of the image at [uri]; "" when it is no readable image. */
    fun encode(uri: Uri): String {
        val bitmap = readBitmap(uri, PREVIEW_SIZE) ?: return ""
        return toBase64(scaleDown(bitmap, PREVIEW_SIZE.toFloat()))
    }

    /** The base64 preview of the image at [path] (a file path, or a file: / content: Uri). */
    fun encode(path: String): String = encode(toUri(path))

    fun encodeFile(file: File): String = encode(Uri.fromFile(file))

    /**
     * Writes the image [file] to [destinationPath] in [format] at [quality] (0–100), scaled so
     * that its longest side is at most [maxSize] pixels and turned upright as the camera recorded it.
     */
    fun compressImage(
        file: File,
        format: Bitmap.CompressFormat,
        maxSize: Float,
        quality: Int,
        destinationPath: String
    ): CompressedImage {
        val destination = File(destinationPath).apply { parentFile?.mkdirs() }
        val bitmap = readBitmap(Uri.fromFile(file), maxSize.roundToInt())
        if (bitmap == null) {
            // not an image we can read: send it as it is
            file.copyTo(destination, overwrite = true)
            return CompressedImage(destination, 1f)
        }
        val scaled = scaleDown(bitmap, maxSize)
        FileOutputStream(destination).use { scaled.compress(format, quality, it) }
        return CompressedImage(destination, scaled.width.toFloat() / scaled.height.coerceAtLeast(1))
    }

    private fun toUri(path: String): Uri =
        if (path.startsWith("content:") || path.startsWith("file:")) Uri.parse(path) else Uri.fromFile(File(path))

    private fun open(uri: Uri): InputStream? = try {
        AppContext.app.contentResolver.openInputStream(uri)
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    }

    /** The image at [uri], decoded at no less than [targetSize] on its longest side, upright. */
    private fun readBitmap(uri: Uri, targetSize: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (open(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= targetSize) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = open(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val orientation = open(uri)?.use {
            try {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                ExifInterface.ORIENTATION_NORMAL
            }
        } ?: ExifInterface.ORIENTATION_NORMAL
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    /** [bitmap] scaled down (never up) so that its longest side is at most [maxSize]. */
    private fun scaleDown(bitmap: Bitmap, maxSize: Float): Bitmap {
        val longest = max(bitmap.width, bitmap.height)
        if (longest <= maxSize) return bitmap
        val ratio = maxSize / longest
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * ratio).roundToInt().coerceAtLeast(1), (bitmap.height * ratio).roundToInt().coerceAtLeast(1), true
        )
    }

    private fun toBase64(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, PREVIEW_QUALITY, it)
            it.toByteArray()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
