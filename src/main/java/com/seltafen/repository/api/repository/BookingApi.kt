package com.seltafen.repository.api.repository

import com.google.gson.Gson
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.repository.model.booking.BookSessionRequest
import com.seltafen.repository.model.booking.BookSessionResponse
import com.seltafen.repository.model.booking.SessionSlotsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * The coach's backend for video calls: the coach's free times, and booking, moving and cancelling calls. Its
 * address is the setting (system property) coach.api.url; requests carry the user's Firebase ID token.
 *   GET  trainers/<cid>/video-calls/slots?from=yyyyMMdd&to=yyyyMMdd       -> SessionSlotsResponse
 *   POST trainers/<cid>/video-calls/bookings {slot_id}                    -> BookSessionResponse
 *   POST trainers/<cid>/video-calls/bookings/<id>/reschedule {slot_id}    -> BookSessionResponse
 *   POST trainers/<cid>/video-calls/bookings/<id>/cancel                  -> BookSessionResponse
 */
class BookingApi(private val gson: Gson = Gson()) {

    private fun baseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY, DEFAULT_URL).let { if (it.endsWith("/")) it else "$it/" }

    suspend fun getSlots(idToken: String, trainerId: String, from: String, to: String): SessionSlotsResponse =
        request("GET", "trainers/$trainerId/video-calls/slots?from=$from&to=$to", idToken, null, SessionSlotsResponse::class.java)

    suspend fun book(idToken: String, trainerId: String, slotId: String): BookSessionResponse =
        request("POST", "trainers/$trainerId/video-calls/bookings", idToken, BookSessionRequest(slotId), BookSessionResponse::class.java)

    suspend fun reschedule(idToken: String, trainerId: String, bookingId: String, slotId: String): BookSessionResponse =
        request(
            "POST", "trainers/$trainerId/video-calls/bookings/$bookingId/reschedule", idToken, BookSessionRequest(slotId),
            BookSessionResponse::class.java,
        )

    suspend fun cancel(idToken: String, trainerId: String, bookingId: String): BookSessionResponse =
        request("POST", "trainers/$trainerId/video-calls/bookings/$bookingId/cancel", idToken, null, BookSessionResponse::class.java)

    private suspend fun <T> request(method: String, path: String, idToken: String, body: Any?, type: Class<T>): T =
        withContext(Dispatchers.IO) {
            val connection = URL(baseUrl() + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.setRequestProperty("Authorization", "Bearer $idToken")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
                }
                val code = connection.responseCode
                if (code !in 200..299) {
                    val message = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                    val text = runCatching { gson.fromJson(message, BookSessionResponse::class.java)?.message }.getOrNull()
                    throw RequestException(code, mapOf("" to (text ?: message)))
                }
                connection.inputStream.bufferedReader().use { gson.fromJson(it, type) }
            } finally {
                connection.disconnect()
            }
        }

    companion object {
        const val BASE_URL_PROPERTY = "coach.api.url"
        private const val DEFAULT_URL = "http://localhost:8080/"
    }
}
