/*
 * Runs as a repeating countdown for a booking, showing the remaining time on the UI thread while
 * the fragment has an activity. Once the remaining time falls within the join threshold, it
 * cancels itself and posts a runnable carrying the fragment's booking.
 */
package com.seltafen.fitness.ui.livesession.fragment

import com.seltafen.fitness.databinding.FragmentLiveSessionUpcomingBinding
import com.seltafen.fitness.support.utils.getMinuteSecond
import com.seltafen.repository.core.ConfigRepository
import java.util.Calendar
import java.util.TimerTask

class LiveSessionUpcomingFragmentShowNonCancellableBookingLambdaInlinedTimerTaskClosure15x1(
    private val bookingCal: Calendar,
    private val fragment: LiveSessionUpcomingFragment,
    private val binding: FragmentLiveSessionUpcomingBinding
) : TimerTask() {
    override fun run() {
        // Whole seconds until the booking starts, which turn negative once that moment has passed.
        val diffSec = (bookingCal.timeInMillis - Calendar.getInstance().timeInMillis) / 1000
        if (fragment.activity != null) {
            fragment.activity?.runOnUiThread {
                binding.tvStartInValue.text = getMinuteSecond(diffSec.toInt()).replace(":", " : ")
            }
        } else {
            cancel()
            val booking = fragment.booking
            if (booking != null) {
                fragment.activity?.runOnUiThread(
                    LiveSessionUpcomingFragmentShowNonCancellableBookingClosure1x1x2x1(
                        fragment,
                        booking
                    )
                )
            }
        }
        // The threshold is in minutes and falls back to 5 when the config or its video info is
        // absent, so without config it fires at 300 seconds or less.
        if (diffSec <= (ConfigRepository.appConfig?.videoInfo?.join_threshold
                ?: 5) * 60
        ) {
            cancel()
            val booking = fragment.booking
            if (booking != null) {
                fragment.activity?.runOnUiThread(
                    LiveSessionUpcomingFragmentShowNonCancellableBookingClosure1x1x3x1(
                        fragment,
                        booking
                    )
                )
            }
        }
    }
}
