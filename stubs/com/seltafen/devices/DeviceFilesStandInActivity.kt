// Stand-in for the device's camera, camcorder and file picker apps, which this machine doesn't have: it hands
// the app files of this machine, from the folder named by the system property device.files (its gallery).
//   ACTION_GET_CONTENT / ACTION_PICK (type image/*, video/*, */* …): the first file of the folder (by name) of that type
//   MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE: the first picture / video, written to EXTRA_OUTPUT
// With no such file it answers RESULT_CANCELED, as when the user backs out.
package com.seltafen.devices

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

class DeviceFilesStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent
        when (request.action) {
            Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK -> pick(request.type ?: "*/*")?.let { setResult(RESULT_OK, Intent().setData(Uri.fromFile(it))) }
            MediaStore.ACTION_IMAGE_CAPTURE -> capture(request, "image/*")
            MediaStore.ACTION_VIDEO_CAPTURE -> capture(request, "video/*")
        }
        finish()
    }

    // The first file of the folder whose type matches the requested one
    private fun pick(type: String): File? {
        val folder = System.getProperty(FOLDER_PROPERTY)?.let { File(it) } ?: return null
        val wanted = type.lowercase(Locale.ROOT)
        return folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.firstOrNull { file ->
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)).orEmpty()
            wanted == "*/*" || wanted == mime || (wanted.endsWith("/*") && mime.startsWith(wanted.removeSuffix("*")))
        }
    }

    private fun capture(request: Intent, type: String) {
        val file = pick(type) ?: return
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return
        contentResolver.openOutputStream(output)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return
        setResult(RESULT_OK, Intent().setData(output))
    }

    companion object {
        const val FOLDER_PROPERTY = "device.files"
    }
}
