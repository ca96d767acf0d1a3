/*
 * Counts down to a booking's start, turning the remaining time into enlarged bold black text
 * placed after a localized prefix. It posts that text to the UI thread on each run. When the start
 * time is reached, it cancels itself and posts a runnable carrying the fragment's booking, if one
 * is set.
 */
package com.seltafen.fitness.ui.livesession.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentLiveSessionUpcomingBinding
import com.seltafen.fitness.support.utils.getMinuteSecond
import java.util.Calendar
import java.util.TimerTask

class LiveSessionUpcomingFragmentShowStartingBookingLambdaInlinedTimerTaskClosure8x1(
    private val bookingCal: Calendar,
    private val fragment: LiveSessionUpcomingFragment,
    private val binding: FragmentLiveSessionUpcomingBinding
) : TimerTask() {
    override fun run() {
        val diffSec = (bookingCal.timeInMillis - Calendar.getInstance().timeInMillis) / 1000
        // Spaces are put around the colons so the minute and second parts read apart. Each of the
        // following spans then covers the whole string.
        val time: SpannableString =
            SpannableString(getMinuteSecond(diffSec.toInt()).toString().replace(":", " : "))
        time.setSpan(
            RelativeSizeSpan(1.1f),
            0,
            time.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        ) // set size
        time.setSpan(
            ForegroundColorSpan(fragment.resources.getColor(R.color.black)),
            0,
            time.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )// set color
        time.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, time.length, 18)
        // The label is rebuilt on every run, so it keeps changing until cancel stops the timer.
        fragment.activity?.runOnUiThread {
            binding.tvJoinSessionInfo.text = TextUtils.concat(
                fragment.getString(com.seltafen.fitness.ui.R.string.startsInText),
                " ",
                time
            )
        }
        // Both posts come from the timer thread, so the label update is queued ahead of the
        // booking handoff.
        if (diffSec <= 0) {
            cancel()
            val booking = fragment.booking
            if (booking != null) {
                fragment.activity?.runOnUiThread(
                    LiveSessionUpcomingFragmentShowStartingBookingClosure1x1x2x1(
                        fragment,
                        booking
                    )
                )
            }
        }
    }
}
