package com.seltafen.fitness.ui.livesession.fragment

import com.seltafen.repository.components.BookingWrap

// The upcoming call's timers move the screen on, on the main thread, as the call's start comes near.

// The cancel-by window has started
class LiveSessionUpcomingFragmentShowCancellableBookingClosure1x3x1x1(
    private val fragment: LiveSessionUpcomingFragment,
    private val booking: BookingWrap,
) : Runnable {
    override fun run() = fragment.showNonCancellableBooking(booking)
}

// The screen lost its activity while counting down: its state is worked out again
class LiveSessionUpcomingFragmentShowNonCancellableBookingClosure1x1x2x1(
    private val fragment: LiveSessionUpcomingFragment,
    private val booking: BookingWrap,
) : Runnable {
    override fun run() = fragment.onBookingResponse(booking)
}

// The call may be joined now
class LiveSessionUpcomingFragmentShowNonCancellableBookingClosure1x1x3x1(
    private val fragment: LiveSessionUpcomingFragment,
    private val booking: BookingWrap,
) : Runnable {
    override fun run() = fragment.showStartingBooking(booking)
}

// The call has started
class LiveSessionUpcomingFragmentShowStartingBookingClosure1x1x2x1(
    private val fragment: LiveSessionUpcomingFragment,
    private val booking: BookingWrap,
) : Runnable {
    override fun run() = fragment.showOngoingBooking(booking)
}
