package com.seltafen.repository.api

import com.google.gson.Gson
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.repository.model.misc.DownloadVideoRequest
import com.seltafen.repository.model.misc.DownloadVideoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

// The coach's backend for videos: download addresses of a workout's media. Its address is the setting
// `backend.url`.
class FitbuddVimeoApi(private val gson: Gson = Gson()) {

    fun baseUrl(): String = (System.getProperty("backend.url") ?: DEFAULT_URL).let { if (it.endsWith("/")) it else "$it/" }

    // POST <base>trainers/<trainerId>/workout-downloads with the user's ID token
    suspend fun getWorkoutDownloadUrls(
        idToken: String,
        trainerId: String,
        request: DownloadVideoRequest,
    ): DownloadVideoResponse = withContext(Dispatchers.IO) {
        val connection = URL("${baseUrl()}trainers/$trainerId/workout-downloads").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "Bearer $idToken")
            connection.outputStream.use { it.write(gson.toJson(request).toByteArray()) }
            val code = connection.responseCode
            if (code !in 200..299) {
                val message = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                throw RequestException(code, mapOf("" to message))
            }
            connection.inputStream.bufferedReader().use { gson.fromJson(it, DownloadVideoResponse::class.java) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val DEFAULT_URL = "http://localhost:8480/"
    }
}
