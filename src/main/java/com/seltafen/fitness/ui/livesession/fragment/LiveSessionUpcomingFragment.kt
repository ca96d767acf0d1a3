package com.seltafen.fitness.ui.livesession.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentLiveSessionUpcomingBinding
import com.seltafen.fitness.modules.home.view.AbstractLiveSessionUpcomingFragment
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.core.ConfigRepository
import java.util.Calendar
import java.util.Timer

/**
 * The user's next call (or the one of the extra booking_id): its day, time and length, and what can be done
 * as its start comes near: until the cancel-by window it can be cancelled or moved; then it only counts down;
 * within the join threshold (videoInfo.join_threshold, 5 minutes) and while it runs it can be joined.
 */
class LiveSessionUpcomingFragment : AbstractLiveSessionUpcomingFragment<FragmentLiveSessionUpcomingBinding>() {

    var booking: BookingWrap? = null
        private set

    private var timer: Timer? = null

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveSessionUpcomingBinding =
        FragmentLiveSessionUpcomingBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        viewModel.bookingId = arguments?.getString(KEY_BOOKING_ID)
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.ivHistory.setOnClickListener {
            startFragment(requireActivity() as BaseActivity<*, *>, R.id.container, LiveSessionHistoryFragment.newInstance())
        }
        binding.btnReschedule.setOnClickListener {
            booking?.let {
                startFragment(requireActivity() as BaseActivity<*, *>, R.id.container, BookSessionFragment.newInstance(it))
            }
        }
        binding.btnCancel.setOnClickListener { confirmCancel() }
        binding.btnJoinSession.setOnClickListener { join() }
    }

    private fun bookingCalendar(wrap: BookingWrap): Calendar =
        Calendar.getInstance().apply { time = wrap.booking.getTime()?.toDate() ?: time }

    override fun onBookingResponse(data: BookingWrap) {
        booking = data
        val binding = _binding ?: return
        val calendar = bookingCalendar(data)
        binding.tvDay.text = DateHelper.format("EEE", calendar.time)
        binding.tvDate.text = DateHelper.format("dd", calendar.time)
        binding.tvMonth.text = DateHelper.format("MMM", calendar.time)
        binding.tvSessionTime.text = DateHelper.format("hh:mm a", calendar.time)
        binding.tvSessionDuration.text = getString(R.string.live_session_minutes, data.booking.duration ?: 0)
        val secondsToStart = (calendar.timeInMillis - System.currentTimeMillis()) / 1000
        when {
            secondsToStart <= 0 -> showOngoingBooking(data)
            secondsToStart <= joinThresholdMinutes() * 60 -> showStartingBooking(data)
            secondsToStart <= cancelByMinutes() * 60 -> showNonCancellableBooking(data)
            else -> showCancellableBooking(data)
        }
    }

    private fun joinThresholdMinutes(): Int = ConfigRepository.appConfig?.videoInfo?.join_threshold ?: 5

    private fun cancelByMinutes(): Int = ConfigRepository.appConfig?.videoInfo?.cancel_by ?: DEFAULT_CANCEL_BY_MINUTES

    private fun showState(actions: Boolean, noActions: Boolean, join: Boolean, countdown: Boolean) {
        val binding = _binding ?: return
        Visibility(actions, binding.layoutActions)
        Visibility(noActions, binding.layoutNoActions)
        Visibility(join, binding.layoutJoinSession)
        Visibility(countdown, binding.tvStartInLabel, binding.tvStartInValue)
    }

    private fun schedule(task: java.util.TimerTask) {
        timer?.cancel()
        timer = Timer().also { it.scheduleAtFixedRate(task, 0, 1000) }
    }

    // Far enough ahead: it may be cancelled or moved until the cancel-by window starts
    fun showCancellableBooking(wrap: BookingWrap) {
        val binding = _binding ?: return
        showState(actions = true, noActions = false, join = false, countdown = false)
        binding.tvStartInValue.text = ""
        schedule(LiveSessionUpcomingFragmentShowCancellableBookingLambdaInlinedTimerTaskClosure20x1(bookingCalendar(wrap), cancelByMinutes(), this))
    }

    // Inside the cancel-by window: a countdown until it may be joined
    fun showNonCancellableBooking(wrap: BookingWrap) {
        val binding = _binding ?: return
        showState(actions = false, noActions = true, join = false, countdown = true)
        schedule(LiveSessionUpcomingFragmentShowNonCancellableBookingLambdaInlinedTimerTaskClosure15x1(bookingCalendar(wrap), this, binding))
    }

    // About to start: it may be joined, counting down to its start
    fun showStartingBooking(wrap: BookingWrap) {
        val binding = _binding ?: return
        showState(actions = false, noActions = false, join = true, countdown = false)
        schedule(LiveSessionUpcomingFragmentShowStartingBookingLambdaInlinedTimerTaskClosure8x1(bookingCalendar(wrap), this, binding))
    }

    // Running: it may be joined
    fun showOngoingBooking(wrap: BookingWrap) {
        val binding = _binding ?: return
        timer?.cancel()
        showState(actions = false, noActions = false, join = true, countdown = false)
        binding.tvJoinSessionInfo.text = getString(R.string.live_session_join_now)
    }

    private fun confirmCancel() {
        val wrap = booking ?: return
        DialogPopup.builder()
            .setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.live_session_cancel_confirm))
            .setPositiveButtonText(getString(R.string.confirm)) {
                cancellingBooking = true
                bookViewModel.cancelBooking(wrap)
            }
            .setNegativeButtonText(getString(R.string.cancel)) {}
            .build()
            .show(childFragmentManager, DialogPopup::class.java.name)
    }

    // The call is held by the video-call service, opened at the booking's address
    private fun join() {
        val url = booking?.joinUrl
        if (url.isNullOrEmpty()) {
            showToast(getString(R.string.something_went_wrong))
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    override fun onError(errorMessage: String) {
        showLongToast(errorMessage)
        if (booking == null) showWelcome()
    }

    // the screen leaves for the welcome screen; the bookings' update that follows finds no next call
    override fun onBookingCancelled(message: String) {
        booking = null
        showLongToast(message)
        showWelcome()
    }

    private fun showWelcome() {
        val activity = activity as? BaseActivity<*, *> ?: return
        timer?.cancel()
        startWithClearBackStack(activity, R.id.container, LiveSessionWelcomeFragment.newInstance())
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_BOOKING_ID = "booking_id"
        private const val DEFAULT_CANCEL_BY_MINUTES = 60

        fun newInstance(bookingId: String?) = LiveSessionUpcomingFragment().apply {
            arguments = Bundle().apply { putString(KEY_BOOKING_ID, bookingId) }
        }
    }
}
