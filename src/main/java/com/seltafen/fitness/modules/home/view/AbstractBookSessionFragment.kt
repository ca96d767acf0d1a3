/*
 * Base for booking-screen fragments that share one BookSessionViewModel with the host activity.
 * Once preparation finishes it requests the week's sessions and forwards the view model's streams
 * to subclasses. Loader events drive showLoading, and the week list goes to onWeeksLoaded. Booking
 * and rescheduling results become showMessage calls. Every observer is bound to
 * viewLifecycleOwner, so it stops with the fragment's view.
 */
package com.seltafen.fitness.modules.home.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.modules.home.viewmodel.BookSessionViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseFragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractBookSessionFragment<T : ViewBinding> :
    BaseFragment<BookSessionViewModel, T>() {

    /**
     * Koin's sharedViewModel scopes this instance to the activity, so sibling fragments see the
     * same state; NONE skips synchronisation, so the first access must come from a single thread.
     */
    override val viewModel: BookSessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sharedViewModel<BookSessionViewModel>().value
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
    }

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        registerViewModelObserver()
    }

    private fun registerViewModelObserver() {
        // The fetch starts before the observers attach; the results still reach them through the
        // observers registered just below.
        viewModel.getWeeklySessionData()

        viewModel.loader.observe(
            viewLifecycleOwner,
            EventObserver {
                // Only the first element of the loader pair is used, as the show/hide flag.
                showLoading(it.first)
            },
        )

        viewModel.mWeekDataList.observe(
            viewLifecycleOwner,
            EventObserver { weekList ->
                onWeeksLoaded(weekList)
            },
        )

        viewModel.mBookCallResponse.observe(
            viewLifecycleOwner,
            EventObserver {
                // A failure with a null errorCode is reported with code 0, while a success passes
                // the server's status_code through.
                when (it) {
                    is DataState.Success -> showMessage(
                        it.data.message,
                        it.data.success,
                        it.data.status_code,
                    )
                    is DataState.Failure -> showMessage(
                        it.errorMessage,
                        false,
                        it.errorCode ?: 0,
                    )
                }
            },
        )

        viewModel.mRescheduleCallResponse.observe(
            viewLifecycleOwner,
            EventObserver {
                // Unlike booking, a successful reschedule passes no status code, so showMessage
                // falls back to its default of 200.
                when (it) {
                    is DataState.Success -> showMessage(
                        it.data.message,
                        it.data.success,
                    )
                    is DataState.Failure -> showMessage(
                        it.errorMessage,
                        false,
                        it.errorCode ?: 0,
                    )
                }
            },
        )
    }

    abstract fun onWeeksLoaded(sessions: List<BookSessionWeekCell>)

    abstract fun showMessage(message: String, isSuccess: Boolean, statusCode: Int = 200)
}
