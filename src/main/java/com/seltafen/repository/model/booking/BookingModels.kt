package com.seltafen.repository.model.booking

// A time the coach is free for a video call: its id, start (milliseconds since 1970) and length in minutes.
data class SessionSlot(
    val id: String = "",
    val time: Long = 0,
    val duration: Int = 0,
)

data class SessionSlotsResponse(
    val slots: List<SessionSlot> = emptyList(),
)

// The backend's answer to a booking, a move or a cancellation: status_code 3003 means the slot was taken meanwhile.
data class BookSessionResponse(
    val success: Boolean = false,
    val message: String = "",
    val status_code: Int = 0,
)

data class BookSessionRequest(
    val slot_id: String,
)
