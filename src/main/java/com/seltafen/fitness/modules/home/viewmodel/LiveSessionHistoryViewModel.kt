package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.modules.home.cell.LiveSessionBookingCell
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.core.BookingRepository

// The user's video-call bookings, the latest first.
class LiveSessionHistoryViewModel(app: Application) : BaseScopeViewModel(app) {

    private val _bookingLiveData = MediatorLiveData<DataState<List<Cell>>>()
    val bookingLiveData: LiveData<DataState<List<Cell>>> = _bookingLiveData

    fun getBookingHistory() {
        val result = BookingRepository.currentUserBookings ?: return
        _bookingLiveData.removeSource(result)
        _bookingLiveData.addSource(result) { response ->
            _bookingLiveData.value = if (response.isSuccessful()) {
                DataState.Success(BookingRepository.bookingHistory.map { LiveSessionBookingCell(it) })
            } else {
                response.error().toFailureDataState()
            }
        }
    }
}
