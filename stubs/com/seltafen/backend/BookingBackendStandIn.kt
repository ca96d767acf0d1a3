// Stand-in for the coach's backend video-call service, which can't be had here: the video-call part of
// CoachBackendStandIn's server on this machine, keeping the coach's free times and the bookings in the Firestore
// stand-in's data.
//   companies/<cid>/video_call_slots/<id>  {time: Timestamp, duration: minutes, booked_by?: uid, booking_id?}
//   companies/<cid>/bookings/<id>          {uid, time, duration, status: booked|cancelled, isTrainerBooking, slot_id, join_url}
//   GET  video-calls/slots?cid=&from=yyyyMMdd&to=yyyyMMdd     -> {slots: [{id, time (ms), duration}]} (free, to come)
//   POST video-calls/bookings?cid= {slot_id}                  -> {success, message, status_code}
//   POST video-calls/bookings/<id>/reschedule?cid= {slot_id}  -> {success, message, status_code}
//   POST video-calls/bookings/<id>/cancel?cid=                -> {success, message, status_code}
// A taken slot answers status_code 3003; a user's vid_call.num_sessions a frequency (week or month) is kept.
// Requests carry the Firebase ID token (Authorization), whose user_id claim names the user.
package com.seltafen.backend

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object BookingBackendStandIn {

    /** The first path segments this part of the backend answers. */
    val PATHS = setOf("video-calls")

    const val SLOT_TAKEN = 3003
    const val LIMIT_REACHED = 3002

    private val store: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    fun route(method: String, path: String, query: Map<String, String>, authorization: String?, body: String):
        PaymentBackendStandIn.Answer {
        val parts = path.split('/')
        val user = PaymentBackendStandIn.userOf(authorization)
        val cid = query["cid"].orEmpty()
        val (code, answer) = when {
            user == null -> 401 to JSONObject().put("message", "Please sign in again")
            cid.isEmpty() -> 400 to JSONObject().put("message", "Missing cid")
            method == "GET" && parts == listOf("video-calls", "slots") ->
                200 to slots(cid, query["from"].orEmpty(), query["to"].orEmpty())
            method == "POST" && parts == listOf("video-calls", "bookings") ->
                200 to book(cid, user, JSONObject(body).optString("slot_id"), null)
            method == "POST" && parts.size == 4 && parts[1] == "bookings" && parts[3] == "reschedule" ->
                200 to reschedule(cid, user, parts[2], JSONObject(body).optString("slot_id"))
            method == "POST" && parts.size == 4 && parts[1] == "bookings" && parts[3] == "cancel" ->
                200 to cancel(cid, user, parts[2])
            else -> 404 to JSONObject().put("message", "Not found")
        }
        return PaymentBackendStandIn.Answer(code, answer.toString())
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
