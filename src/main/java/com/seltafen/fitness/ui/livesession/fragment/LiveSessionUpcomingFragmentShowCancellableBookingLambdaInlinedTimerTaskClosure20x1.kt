/*
 * Checks how long remains until a booking starts. Once that time falls inside the cancellation
 * cutoff, it stops itself and hands the fragment's current booking to a runnable on the UI thread.
 */
package com.seltafen.fitness.ui.livesession.fragment

import java.util.Calendar
import java.util.TimerTask

class LiveSessionUpcomingFragmentShowCancellableBookingLambdaInlinedTimerTaskClosure20x1(
    private val bookingCal: Calendar,
    private val cancelByValueMins: Int,
    private val fragment: LiveSessionUpcomingFragment
) : TimerTask() {
    override fun run() {
        val diffSec = (bookingCal.timeInMillis - Calendar.getInstance().timeInMillis) / 1000
        // The cutoff is in minutes and is turned into seconds, so a cutoff of 30 fires once 1800
        // or fewer seconds remain.
        if (diffSec <= cancelByValueMins * 60) {
            cancel()
            val booking = fragment.booking
            if (booking != null) {
                fragment.activity?.runOnUiThread(
                    LiveSessionUpcomingFragmentShowCancellableBookingClosure1x3x1x1(
                        fragment,
                        booking
                    )
                )
            }
        }
    }
}
