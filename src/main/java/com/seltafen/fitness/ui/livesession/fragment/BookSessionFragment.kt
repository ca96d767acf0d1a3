/*
 * Shows the weekly live-session booking screen: a ViewPager2 of week pages with previous and next
 * arrows, a week title, and a bolded summary of the user's call pack. viewInitialization first
 * runs the base setup. It then copies an optional booking from the arguments into the view model,
 * wires the buttons and fills the pack summary. When onWeeksLoaded is called, the adapter is
 * built, and each page change retitles the week and greys out an arrow at either end. Booking
 * results reach showMessage, which picks the reschedule or the standard dialog by the same
 * argument key that newInstance writes.
 */
package com.seltafen.fitness.ui.livesession.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.databinding.FragmentBookSessionBinding
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.modules.home.view.AbstractBookSessionFragment
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.livesession.adapter.BookSessionPagerAdapter
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.core.UserRepository
import java.util.Calendar

class BookSessionFragment : AbstractBookSessionFragment<FragmentBookSessionBinding>() {
    /**
     * Stays null until onWeeksLoaded runs. While it is null, onNextClicked treats the end as not
     * reached.
     */
    private var mSessionAdapter: BookSessionPagerAdapter? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBookSessionBinding {
        return FragmentBookSessionBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        checkBookingType()
        setupListeners()
        updateBookingCountInfo()
    }

    private fun checkBookingType() {
        // This key being present is what marks a reschedule, and showMessage checks the same key.
        // The value is cast as a non-null BookingWrap.
        if (arguments?.containsKey("cancellation_booking_time") == true)
            viewModel.mCancellationBooking =
                arguments?.getSerializable("cancellation_booking_time") as BookingWrap
    }

    private fun setupListeners() = _binding?.run {
        btnNext.setOnClickListener {
            onNextClicked()
        }

        btnPrevious.setOnClickListener {
            onPreviousClicked()
        }

        ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        ivHistory.setOnClickListener {
            onHistoryClicked()
        }

        ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun onHistoryClicked() {
        startFragment(
            requireActivity() as BaseActivity<*, *>,
            R.id.container,
            LiveSessionHistoryFragment()
        )
    }

    private fun onNextClicked() = _binding?.run {
        // With 4 weeks, itemCount - 1 is 3, so on page 3 a click does nothing and on page 2 it
        // animates to page 3.
        val endReached =
            mSessionAdapter?.let { vpSessions.currentItem == it.itemCount - 1 } ?: false
        if (endReached.not())
            vpSessions.setCurrentItem(vpSessions.currentItem + 1, true)
    }

    private fun onPreviousClicked() = _binding?.run {
        if (vpSessions.currentItem != 0) vpSessions.setCurrentItem(vpSessions.currentItem - 1, true)
    }

    override fun onWeeksLoaded(sessions: List<BookSessionWeekCell>) {
        _binding?.run {
            mSessionAdapter = BookSessionPagerAdapter(sessions, requireActivity())

            // Keeps one neighbouring week page built on each side of the visible one.
            vpSessions.offscreenPageLimit = 1
            vpSessions.adapter = mSessionAdapter

            // Each selected page sets the week title from the view model by position and recolours
            // both arrows to show whether moving further is possible.
            vpSessions.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    weekTitle.text = viewModel.getWeekTitleString(position)

                    if (position == 0) {
                        btnPrevious.imageTintList =
                            ColorStateList.valueOf(resources.getColor(com.seltafen.fitness.R.color.gray_disabled))
                    } else {
                        btnPrevious.imageTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.title_info_strip_color))
                    }

                    // If the adapter is null, the count is taken as 0, so the position is compared
                    // with -1 and the next arrow keeps the active colour.
                    if (position == (mSessionAdapter?.itemCount ?: 0) - 1) {
                        btnNext.imageTintList =
                            ColorStateList.valueOf(resources.getColor(com.seltafen.fitness.R.color.gray_disabled))
                    } else {
                        btnNext.imageTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.title_info_strip_color))
                    }
                }
            })
        }
    }

    /**
     * Standard bookings and reschedules get different dialogs, so the argument key written by
     * newInstance decides the path.
     */
    override fun showMessage(message: String, isSuccess: Boolean, statusCode: Int) {
        if (arguments?.containsKey("cancellation_booking_time") == true) {
            showRescheduleDialog(message, isSuccess)
        } else {
            showDialog(message, isSuccess, statusCode)
        }
    }

    private fun showDialog(message: String, isSuccess: Boolean, statusCode: Int) {
        var title = getString(R.string.alert)
        var okayTitle = getString(R.string.okay)
        var action: () -> Unit = {}
        var mess = message
        // Success is checked first, so a successful result never reaches the status-code branch. A
        // failure with any other code keeps the alert title, the given message and an empty
        // action.
        when {
            isSuccess -> {
                title = getString(R.string.callBooked)
                mess = getBookingSuccessDialogMessage()
                okayTitle = getString(R.string.done)
                // A confirmed booking closes the whole host activity rather than just this
                // fragment.
                action = { (requireActivity() as BaseActivity<*, *>).finish() }
            }
            // Status 3003: reload the weekly sessions once the dialog is confirmed
            statusCode == 3003 -> {
                action = { viewModel.getWeeklySessionData() }
            }
        }

        DialogPopup.setTitle(title).setMessage(mess).isCancellable()
            .setPositiveButtonText(okayTitle, action).show(childFragmentManager)
    }

    private fun showRescheduleDialog(message: String, isSuccess: Boolean) {
        // On success the reschedule dialog uses the same confirmation text and closes the
        // activity. On failure its button runs no action.
        DialogPopup.setTitle(getString(if (isSuccess) R.string.callBooked else R.string.alert))
            .setMessage(if (isSuccess) getBookingSuccessDialogMessage() else message)
            .isCancellable()
            .setPositiveButtonText(getString(if (isSuccess) R.string.go_home else R.string.okay)) {
                if (isSuccess) {
                    (requireActivity() as BaseActivity<*, *>).finish()
                }
            }.show(childFragmentManager)
    }

    private fun getBookingSuccessDialogMessage(): String {
        // If no session is selected, the calendar keeps the current time, so the message shows
        // today's date and the present clock time.
        val calendar = Calendar.getInstance()
        val selectedSession = viewModel.mSelectedSession
        if (selectedSession != null) {
            calendar.time = selectedSession.date.time
        }
        // The duration comes from the user's video-call data when present, otherwise from the
        // selected session. The formatted date and the 12-hour time are taken from the same
        // calendar instant.
        return getString(
            R.string.live_session_booking_confirmation,
            "",
            UserRepository.getCurrentUser()?.user?.vid_call?.duration
                ?: viewModel.mSelectedSession?.duration.toString(),
            DateHelper.format(
                "EEE, dd MMM yyyy",
                calendar.time
            ),
            DateHelper.format("hh:mm a", calendar.time)
        )
    }

    private fun updateBookingCountInfo() = _binding?.run {
        val callData = UserRepository.getCurrentUser()?.user?.vid_call
        if (callData != null) {
            // For example, num_sessions 3 gives "3" followed by the plural title. A value of 1 or
            // null, counted as 0, gets the singular title.
            val sessionTitle =
                "${callData.num_sessions ?: 0} ${
                    resources.getString(
                        if ((callData.num_sessions ?: 0) > 1) R.string.callsTitle else R.string.callTitle
                    )
                }"
            val fullText = getString(
                R.string.callPackFrequencyInfo, sessionTitle, callData.frequency ?: ""
            )
            val ss = SpannableString(fullText)
            // Each indexOf finds the first match, so the bold covers only the first occurrence. An
            // empty frequency matches at index 0 and gives a zero-length span.
            val boldSession = fullText.indexOf(sessionTitle)
            val boldWeek = fullText.indexOf(callData.frequency ?: "")
            if (boldSession != -1)
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldSession,
                    boldSession + sessionTitle.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            if (boldWeek != -1)
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldWeek,
                    boldWeek + (callData.frequency ?: "").length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            tvSessionInfo.text = ss
        } else {
            // With no video-call data on the current user, the summary line is hidden instead of
            // showing empty text.
            tvSessionInfo.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Always attaches a Bundle, but the booking key is only added for a reschedule. Without a
         * booking, the fragment runs the standard flow.
         */
        fun newInstance(cancellationBooking: BookingWrap? = null): BookSessionFragment {
            val fragment = BookSessionFragment()
            val args = Bundle()
            if (cancellationBooking != null) args.putSerializable(
                "cancellation_booking_time", cancellationBooking
            )
            fragment.arguments = args
            return fragment
        }
    }
}
