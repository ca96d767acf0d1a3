package com.seltafen.fitness.upload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.support.common.DownloadFileEvent
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.ui.enums.DownloadableFile
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

// Downloads the files of a workout (extra "fileToDownload") in the foreground, one after the other, announcing
// each file done (DownloadFileEvent); stops when all are done.
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, notification())
        @Suppress("DEPRECATION")
        val files = intent?.getParcelableArrayListExtra<DownloadableFile>(EXTRA_FILES).orEmpty()
        thread {
            files.forEach { file ->
                try {
                    val target = File(file.fileName).apply { parentFile?.mkdirs() }
                    val part = File(target.path + ".part")
                    URL(file.url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(target)
                } catch (e: Exception) {
                    // the file stays missing: the workout shows as partly downloaded
                }
                FitnessEventBus.postEvent(DownloadFileEvent())
            }
            stopForeground(true)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun notification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_splash_logo)
        .setContentTitle(getString(R.string.app_name))
        .setProgress(0, 0, true)
        .build()
        .also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }

    companion object {
        const val EXTRA_FILES = "fileToDownload"
        private const val CHANNEL_ID = "workout_downloads"
        private const val NOTIFICATION_ID = 4041
    }
}
