// Stand-in for the device's microphone, which this machine doesn't have: a MediaRecorder whose recording is the
// first audio file of the folder named by the system property device.files (see DeviceFilesStandInActivity),
// written to the recorder's output file when the recording stops.
package com.seltafen.devices

import android.content.Context
import android.media.MediaRecorder
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

class MicrophoneStandIn(context: Context) : MediaRecorder(context) {

    private var output: String? = null

    override fun setAudioSource(audioSource: Int) = Unit

    override fun setOutputFormat(outputFormat: Int) = Unit

    override fun setAudioEncoder(audioEncoder: Int) = Unit

    override fun setOutputFile(path: String?) {
        output = path
    }

    override fun prepare() = Unit

    override fun start() = Unit

    override fun stop() {
        val target = output?.let { File(it) } ?: return
        val recording = System.getProperty(DeviceFilesStandInActivity.FOLDER_PROPERTY)?.let { File(it) }?.listFiles()
            ?.sortedBy { it.name }
            ?.firstOrNull {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension.lowercase(Locale.ROOT))?.startsWith("audio/") == true
            } ?: return
        recording.copyTo(target, overwrite = true)
    }

    override fun release() = Unit
}
