/*
 * Base for the upcoming-session fragment. It combines its own fragment-scoped
 * LiveSessionUpcomingViewModel, which supplies the upcoming booking, with the activity-shared
 * BookSessionViewModel, which supplies the loader and cancellation results. View setup requests
 * the booking and then attaches three observers. Subclasses receive the booking, cancellation
 * messages and errors through the abstract callbacks.
 */
package com.seltafen.fitness.modules.home.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.viewmodel.BookSessionViewModel
import com.seltafen.fitness.modules.home.viewmodel.LiveSessionUpcomingViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.components.BookingWrap
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractLiveSessionUpcomingFragment<T : ViewBinding> :
    BaseFragment<LiveSessionUpcomingViewModel, T>() {

    override val viewModel: LiveSessionUpcomingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(LiveSessionUpcomingViewModel::class)
    }

    /**
     * Resolved with sharedViewModel, so this is the same activity-scoped instance that the booking
     * fragments use.
     */
    val bookViewModel: BookSessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<BookSessionViewModel>().value
    }

    /**
     * While true, a successful result with no booking suppresses the "no upcoming booking" error.
     */
    var cancellingBooking = false

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        viewModel.getBookingHistory()
        setupObserver()
    }

    private fun setupObserver() {
        bookViewModel.loader.observe(
            viewLifecycleOwner,
            EventObserver {
                showLoading(it.first)
            },
        )
        viewModel.bookingLiveData.observe(
            viewLifecycleOwner,
            {
                when (it) {
                    is DataState.Success -> {
                        if (it.data != null) {
                            // The cast throws ClassCastException if the data is non-null but not a
                            // BookingWrap.
                            onBookingResponse(it.data as BookingWrap)
                        } else if (!cancellingBooking) {
                            // No upcoming booking; stay silent while a cancellation is in progress
                            onError(getString(R.string.live_session_no_upcoming_booking))
                        }
                    }
                    is DataState.Failure -> {
                        onError(it.errorMessage)
                    }
                }
            },
        )

        bookViewModel.mCancelCallResponse.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    is DataState.Success -> {
                        // A successful call can still carry success = false; its server message
                        // then goes to onError instead of onBookingCancelled.
                        if (it.data.success) {
                            onBookingCancelled(it.data.message)
                        } else {
                            onError(it.data.message)
                        }
                    }
                    is DataState.Failure -> {
                        onError(it.errorMessage)
                    }
                }
            },
        )
    }

    abstract fun onBookingResponse(data: BookingWrap)

    abstract fun onError(errorMessage: String)

    abstract fun onBookingCancelled(message: String)
}
