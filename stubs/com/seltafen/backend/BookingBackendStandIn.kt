// Stand-in for the coach's backend video-call service, which can't be had here: a small HTTP server on this
// machine (127.0.0.1) keeping the coach's free times and the bookings in the Firestore stand-in's data.
// start() points the app at it through the system property coach.api.url.
//   companies/<cid>/video_call_slots/<id>  {time: Timestamp, duration: minutes, booked_by?: uid, booking_id?}
//   companies/<cid>/bookings/<id>          {uid, time, duration, status: booked|cancelled, isTrainerBooking, slot_id, join_url}
//   GET  trainers/<cid>/video-calls/slots?from=yyyyMMdd&to=yyyyMMdd   -> {slots: [{id, time (ms), duration}]} (free, to come)
//   POST trainers/<cid>/video-calls/bookings {slot_id}                 -> {success, message, status_code}
//   POST trainers/<cid>/video-calls/bookings/<id>/reschedule {slot_id} -> {success, message, status_code}
//   POST trainers/<cid>/video-calls/bookings/<id>/cancel               -> {success, message, status_code}
// A taken slot answers status_code 3003; a user's vid_call.num_sessions a frequency (week or month) is kept.
// Requests carry the Firebase ID token (Authorization), whose user_id claim names the user.
package com.seltafen.backend

import android.util.Base64
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object BookingBackendStandIn {

    const val BASE_URL_PROPERTY = "coach.api.url"
    const val SLOT_TAKEN = 3003
    const val LIMIT_REACHED = 3002

    private var server: HttpServer? = null

    /** Starts the server on a free port of 127.0.0.1 and sets coach.api.url to it; returns that URL. */
    @Synchronized
    fun start(): String {
        server?.let { return System.getProperty(BASE_URL_PROPERTY) }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/".also { System.setProperty(BASE_URL_PROPERTY, it) }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty(BASE_URL_PROPERTY)
    }

    private val store: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    private fun serve(exchange: HttpExchange) {
        val body = exchange.requestBody.bufferedReader().readText()
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val user = userOf(exchange.requestHeaders.getFirst("Authorization"))
        val (code, answer) = when {
            user == null -> 401 to JSONObject().put("message", "Not signed in")
            path.size < 4 || path[0] != "trainers" || path[2] != "video-calls" -> 404 to JSONObject().put("message", "Not found")
            exchange.requestMethod == "GET" && path.size == 4 && path[3] == "slots" ->
                200 to slots(path[1], query["from"].orEmpty(), query["to"].orEmpty())
            exchange.requestMethod == "POST" && path.size == 4 && path[3] == "bookings" ->
                200 to book(path[1], user, JSONObject(body).optString("slot_id"), null)
            exchange.requestMethod == "POST" && path.size == 6 && path[5] == "reschedule" ->
                200 to reschedule(path[1], user, path[4], JSONObject(body).optString("slot_id"))
            exchange.requestMethod == "POST" && path.size == 6 && path[5] == "cancel" ->
                200 to cancel(path[1], user, path[4])
            else -> 404 to JSONObject().put("message", "Not found")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // The user_id claim of the (unsigned) Firebase ID token
    private fun userOf(authorization: String?): String? {
        val payload = authorization?.removePrefix("Bearer ")?.trim()?.split('.')?.getOrNull(1) ?: return null
        val claims = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        return claims.optString("user_id").ifEmpty { claims.optString("sub") }.ifEmpty { null }
    }

    private fun documents(path: String): List<DocumentSnapshot> = store.collection(path).get().result?.documents.orEmpty()

    private fun document(path: String): DocumentSnapshot? = store.document(path).get().result?.takeIf { it.exists() }

    private fun answer(success: Boolean, message: String, code: Int = if (success) 200 else 400) =
        JSONObject().put("success", success).put("message", message).put("status_code", code)

    private fun slots(cid: String, from: String, to: String): JSONObject {
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        val start = day.parse(from)?.time ?: 0
        val end = (day.parse(to)?.time ?: Long.MAX_VALUE - DAY) + DAY
        val now = System.currentTimeMillis()
        val free = documents("companies/$cid/video_call_slots").filter { it.getString("booked_by").isNullOrEmpty() }
            .mapNotNull { slot -> slot.getTimestamp("time")?.toDate()?.time?.takeIf { it in start until end && it > now }?.let { slot to it } }
            .sortedBy { it.second }
        return JSONObject().put("slots", JSONArray(free.map { (slot, time) ->
            JSONObject().put("id", slot.id).put("time", time).put("duration", slot.getLong("duration") ?: 0)
        }))
    }

    // Books the slot for the user, unless it is taken or the user's calls of its period are all booked
    private fun book(cid: String, uid: String, slotId: String, moving: String?): JSONObject {
        val slot = document("companies/$cid/video_call_slots/$slotId")
        val time = slot?.getTimestamp("time")?.toDate()
        if (slot == null || time == null || !slot.getString("booked_by").isNullOrEmpty() || time.time <= System.currentTimeMillis()) {
            return answer(false, "This time has just been taken. Please pick another one.", SLOT_TAKEN)
        }
        val allowance = document("user_profiles/$uid")?.get("vid_call") as? Map<*, *>
        val limit = (allowance?.get("num_sessions") as? Number)?.toInt()
        if (limit != null) {
            val field = if (allowance["frequency"] == "month") Calendar.MONTH else Calendar.WEEK_OF_YEAR
            val booked = documents("companies/$cid/bookings").count {
                it.id != moving && it.getString("uid") == uid && it.getString("status") != "cancelled" &&
                    samePeriod(it.getTimestamp("time")?.toDate(), time, field)
            }
            if (booked >= limit) return answer(false, "You have booked all your calls for this ${allowance["frequency"] ?: "week"}.", LIMIT_REACHED)
        }
        val booking = store.collection("companies/$cid/bookings").document()
        booking.set(
            mapOf(
                "uid" to uid, "time" to Timestamp(time), "duration" to (slot.getLong("duration") ?: 0),
                "status" to "booked", "isTrainerBooking" to false, "slot_id" to slotId,
                "join_url" to "coachcall://call/${booking.id}",
            )
        )
        slot.reference.update("booked_by", uid, "booking_id", booking.id)
        return answer(true, "Your call is booked.")
    }

    private fun samePeriod(date: Date?, other: Date, field: Int): Boolean {
        date ?: return false
        val a = Calendar.getInstance().apply { time = date }
        val b = Calendar.getInstance().apply { time = other }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(field) == b.get(field)
    }

    private fun ownBooking(cid: String, uid: String, id: String): DocumentSnapshot? =
        document("companies/$cid/bookings/$id")?.takeIf { it.getString("uid") == uid && it.getString("status") != "cancelled" }

    private fun reschedule(cid: String, uid: String, bookingId: String, slotId: String): JSONObject {
        ownBooking(cid, uid, bookingId) ?: return answer(false, "This booking can no longer be moved.", 404)
        val booked = book(cid, uid, slotId, bookingId)
        if (booked.optBoolean("success")) cancel(cid, uid, bookingId)
        return booked
    }

    private fun cancel(cid: String, uid: String, bookingId: String): JSONObject {
        val booking = ownBooking(cid, uid, bookingId) ?: return answer(false, "This booking can no longer be cancelled.", 404)
        booking.reference.update("status", "cancelled")
        booking.getString("slot_id")?.let { slot ->
            store.document("companies/$cid/video_call_slots/$slot").update("booked_by", null, "booking_id", null)
        }
        return answer(true, "Your call is cancelled.")
    }

    private const val DAY = 24 * 60 * 60 * 1000L
}
