/*
 * Base for booking-history fragments. On view setup it asks LiveSessionHistoryViewModel for the
 * history and routes the resulting DataState either to onBookingResponse with the cells or to
 * onError with the message.
 */
package com.seltafen.fitness.modules.home.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.home.viewmodel.LiveSessionHistoryViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class AbstractLiveSessionHistoryFragment<T : ViewBinding> :
    BaseFragment<LiveSessionHistoryViewModel, T>() {

    override val viewModel: LiveSessionHistoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(LiveSessionHistoryViewModel::class)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // The request is issued before the observer attaches. The observer is a plain lambda
        // rather than an EventObserver, so every value posted to bookingLiveData is handled while
        // the view is alive.
        viewModel.getBookingHistory()
        setupObserver()
    }

    private fun setupObserver() {
        viewModel.bookingLiveData.observe(viewLifecycleOwner, {
            when (it) {
                is DataState.Success -> {
                    onBookingResponse(it.data)
                }
                is DataState.Failure -> {
                    onError(it.errorMessage)
                }
            }
        })
    }

    abstract fun onBookingResponse(data: List<Cell>)

    abstract fun onError(errorMessage: String)
}
