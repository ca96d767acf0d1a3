package com.seltafen.fitness.support.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ViewUtils {

    /**
     * The address to load an image from: trimmed, scheme-relative ("//host/x.jpg") and plain
     * http addresses moved to https, which every image host of the app serves.
     */
    fun optimizedImageUrl(url: String): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.startsWith("http://", ignoreCase = true) -> "https://" + trimmed.substring("http://".length)
            else -> trimmed
        }
    }

    /** A gradient through [colors] (one colour: a plain fill) in [orientation], with corners of [radius] px. */
    fun getGradientDrawable(colors: IntArray, orientation: GradientDrawable.Orientation, radius: Float = 0f): GradientDrawable {
        val colorArray = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        return GradientDrawable(orientation, colorArray).apply { cornerRadius = radius }
    }

    /** Lets the gallery (media store) know the images at [paths], so they show there. */
    fun showImagesInGallery(context: Context, paths: Array<String>) {
        MediaScannerConnection.scanFile(context.applicationContext, paths, null, null)
    }

    /** Saves [bitmap] as a PNG in the app's cache and returns a Uri other apps may read (for sharing). */
    fun saveImageToCache(bitmap: Bitmap): Uri? {
        val context = AppContext.app
        return try {
            val folder = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File(folder, "shared_image.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(context, fileProviderAuthority(context), file)
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }
}
