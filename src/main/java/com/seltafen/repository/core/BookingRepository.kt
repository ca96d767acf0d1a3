package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.api.repository.BookingApi
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.data.Booking
import com.seltafen.repository.data.BookingStatus
import com.seltafen.repository.model.booking.BookSessionRequest
import com.seltafen.repository.model.booking.BookSessionResponse
import com.seltafen.repository.model.booking.SessionSlot
import org.json.JSONObject
import retrofit2.HttpException
import java.util.Calendar
import java.util.Date

// The user's video-call bookings (companies/<cid>/bookings where uid is the user), booked, moved and cancelled
// through the coach's backend (BookingApi), which also tells the coach's free times.
object BookingRepository : BaseFireStoreRepository<BookingWrap>() {

    private var bookings: List<BookingWrap> = emptyList()

    // made at each use: the backend's address is a setting that may change
    private val api: BookingApi get() = BackendClient.create(BookingApi::class.java)

    private fun bookingsPath() = "companies/${preference.trainerId}/${TrainerWrap.SubCollections.BOOKING.value}"

    // Observes the user's bookings (null until a user is signed in)
    fun getCurrentUserBookings(): LiveData<Resource<List<BookingWrap>>>? {
        val uid = preference.userId ?: return null
        val path = bookingsPath()
        collectionObserver = fireStore.collection(path).whereEqualTo("uid", uid)
            .addSnapshotListener(QueryEventListener(path))
        return collectionLiveData
    }

    val currentUserBookings: LiveData<Resource<List<BookingWrap>>>?
        @JvmName("currentUserBookingsValue") get() = getCurrentUserBookings()

    // The next booking not cancelled that has not ended yet
    val latestUpcomingBooking: BookingWrap?
        get() = bookings.filter { !it.isCancelled() && endOf(it) > System.currentTimeMillis() }
            .minByOrNull { it.booking.getTime()?.toDate()?.time ?: Long.MAX_VALUE }

    // The user's bookings, the latest first
    val bookingHistory: List<BookingWrap>
        get() = bookings.sortedByDescending { it.booking.getTime()?.toDate()?.time ?: 0 }

    private fun BookingWrap.isCancelled() = booking.status.equals(BookingStatus.CANCELLED.value, ignoreCase = true)

    private fun endOf(wrap: BookingWrap): Long =
        (wrap.booking.getTime()?.toDate()?.time ?: 0) + (wrap.booking.duration ?: 0) * 60_000L

    suspend fun getSlots(idToken: String, from: String, to: String): List<SessionSlot> =
        backend { api.getSlots(BackendClient.bearer(idToken), preference.trainerId, from, to).slots }

    suspend fun book(idToken: String, slotId: String): BookSessionResponse =
        backend { api.book(BackendClient.bearer(idToken), preference.trainerId, BookSessionRequest(slotId)) }

    suspend fun reschedule(idToken: String, bookingId: String, slotId: String): BookSessionResponse =
        backend { api.reschedule(BackendClient.bearer(idToken), bookingId, preference.trainerId, BookSessionRequest(slotId)) }

    suspend fun cancel(idToken: String, bookingId: String): BookSessionResponse =
        backend { api.cancel(BackendClient.bearer(idToken), bookingId, preference.trainerId) }

    // A refusal of the backend becomes a RequestException with the backend's message
    private suspend fun <T> backend(call: suspend () -> T): T = try {
        call()
    } catch (e: HttpException) {
        val body = e.response()?.errorBody()?.string().orEmpty()
        val message = runCatching { JSONObject(body).optString("message") }.getOrNull()?.ifEmpty { null }
        throw RequestException(e.code(), mapOf("" to (message ?: e.message())))
    }

    fun getBookingById(id: String): BookingWrap? = bookings.firstOrNull { it.id == id }

    // The user's bookings on the day of the date
    fun getBookingForDay(date: Date): List<BookingWrap> {
        val day = Calendar.getInstance().apply { time = date }
        return bookings.filter { wrap ->
            val time = wrap.booking.getTime()?.toDate() ?: return@filter false
            val c = Calendar.getInstance().apply { this.time = time }
            c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        }
    }

    override fun list(remotePath: String): LiveData<Resource<List<BookingWrap>>> {
        collectionObserver = fireStore.collection(remotePath).addSnapshotListener(QueryEventListener(remotePath))
        return collectionLiveData
    }

    override fun wrapOf(snapshot: DocumentSnapshot): BookingWrap? {
        val booking = snapshot.toObject(Booking::class.java) ?: return null
        booking.setTime(snapshot.get("time") as? Timestamp)
        return BookingWrap(snapshot.id, snapshot.reference.path, booking, snapshot.getString("join_url"))
    }

    override fun onQuerySnapshot(remotePath: String, snapshot: QuerySnapshot?) {
        bookings = snapshot?.documents?.mapNotNull { wrapOf(it) } ?: emptyList()
        collectionLiveData.value = Resource(bookings)
    }

    override fun onDocumentSnapshot(remotePath: String, snapshot: DocumentSnapshot?) {
        val wrap = snapshot?.takeIf { it.exists() }?.let { wrapOf(it) }
        (docsLiveData[remotePath] as? MutableLiveData<Resource<BookingWrap>>)?.value = Resource(wrap)
    }

    override fun removeAllObservers() {
        super.removeAllObservers()
        bookings = emptyList()
    }
}
