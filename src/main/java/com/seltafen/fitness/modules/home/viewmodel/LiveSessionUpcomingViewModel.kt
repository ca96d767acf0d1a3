/*
 * Exposes one booking to observers as a DataState by attaching the current-user bookings stream as
 * a source, if one exists, and on each successful emission choosing the booking matching bookingId
 * or else the latest upcoming one; failures are forwarded as a failure state.
 */
package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.core.BookingRepository

class LiveSessionUpcomingViewModel(val app: Application) : BaseScopeViewModel(app) {

    /**
     * Read on every emission, so changing it later affects which booking the next emission picks.
     */
    var bookingId: String? = null

    private val _bookingLiveData: MediatorLiveData<DataState<BookingWrap?>> by lazy { MediatorLiveData() }
    val bookingLiveData: LiveData<DataState<BookingWrap?>> by lazy { _bookingLiveData }

    fun getBookingHistory() {
        val result = BookingRepository.currentUserBookings
        if (result != null) {
            // Removing first lets getBookingHistory run again without addSource rejecting this
            // source with a new observer.
            _bookingLiveData.removeSource(result)
            _bookingLiveData.addSource(result) { response ->
                if (response.isSuccessful()) {
                    val booking = if (bookingId != null) {
                        BookingRepository.getBookingById(bookingId!!)
                    } else {
                        BookingRepository.latestUpcomingBooking
                    }
                    _bookingLiveData.postValue(DataState.Success(booking))
                } else {
                    _bookingLiveData.postValue(response.error().toFailureDataState())
                }
            }
        }
    }
}
