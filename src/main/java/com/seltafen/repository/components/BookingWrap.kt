package com.seltafen.repository.components

import com.seltafen.repository.data.Booking

class BookingWrap(id: String, path: String, val booking: Booking) : DocumentWrap(id, path, booking)
