package com.seltafen.fitness.modules.chat.legacy.utils

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import com.seltafen.devices.MicrophoneStandIn
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import timber.log.Timber

// How a voice message is recorded: the file to write, and MediaRecorder's audio source, output format and encoder.
data class AudioConfig(
    val filePath: String,
    val audioSource: Int,
    val outputFormat: Int,
    val audioEncoder: Int,
)

// A recorded voice message to send: its file name, kind, name in storage, bytes and length in seconds.
data class AudioChatAttachment(
    val fileName: String,
    val type: MessageType,
    val identifier: String,
    val size: Long,
    val duration: Int,
)

// Records voice messages with the device's microphone (its stand-in on a device without one).
object AudioRecorderUtils {

    // A recorder prepared to write config.filePath; null when the microphone can't be had
    fun getMediaRecorderInstance(context: Context, config: AudioConfig): MediaRecorder? = try {
        @Suppress("DEPRECATION")
        val recorder = when {
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) -> MicrophoneStandIn(context)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> MediaRecorder(context)
            else -> MediaRecorder()
        }
        recorder.apply {
            setAudioSource(config.audioSource)
            setOutputFormat(config.outputFormat)
            setOutputFile(config.filePath)
            setAudioEncoder(config.audioEncoder)
            prepare()
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun startAudioRecording(recorder: MediaRecorder) {
        try {
            recorder.start()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    // Ends the recording (its file is then complete) and frees the microphone
    fun stopAudioRecording(recorder: MediaRecorder) {
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stopped before any sound was recorded
            Timber.e(e)
        }
        recorder.release()
    }
}
