package com.seltafen.repository.components

import com.seltafen.repository.data.Booking
import java.io.Serializable

// A video-call booking of the user, with the address its call is joined at. Screens hand it on in bundles:
// it is serialized as its id, path and fields.
class BookingWrap(id: String, path: String, val booking: Booking, val joinUrl: String? = null) :
    DocumentWrap(id, path, booking), Serializable {

    private fun writeReplace(): Any = Stored(
        id, remotePath, joinUrl, booking.duration, booking.isTrainerBooking, booking.status, booking.uid,
        booking.seconds, booking.nanoseconds,
    )

    private class Stored(
        val id: String,
        val path: String,
        val joinUrl: String?,
        val duration: Int?,
        val isTrainerBooking: Boolean?,
        val status: String?,
        val uid: String?,
        val seconds: Long?,
        val nanoseconds: Int?,
    ) : Serializable {
        private fun readResolve(): Any = BookingWrap(
            id, path, Booking(duration, isTrainerBooking, status, uid, nanoseconds = nanoseconds, seconds = seconds), joinUrl,
        )
    }
}
