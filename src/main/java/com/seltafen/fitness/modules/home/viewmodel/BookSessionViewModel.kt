package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.modules.home.cell.BookSessionDayCell
import com.seltafen.fitness.modules.home.cell.BookSessionTimeCell
import com.seltafen.fitness.modules.home.cell.BookSessionWeekCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.core.BookingRepository
import com.seltafen.repository.model.booking.BookSessionResponse
import com.seltafen.repository.model.booking.SessionSlot
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Calendar

/**
 * Booking a video call: the coach's free times of this week and the next ones (from the coach's backend),
 * by week and day; booking the picked time, or moving the booking being rescheduled (mCancellationBooking) to
 * it; cancelling a booking. Answers arrive as events for the screens' dialogs.
 */
class BookSessionViewModel(app: Application) : BaseScopeViewModel(app) {

    // first: show the loader
    val loader = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    val mWeekDataList = MutableLiveData<Event<List<BookSessionWeekCell>>>()

    // the days of the loaded weeks that have free times
    val sessions = MutableLiveData<List<BookSessionDayCell>>()
    val errorMessage = MutableLiveData<Event<String>>()

    val mBookCallResponse = MutableLiveData<Event<DataState<BookSessionResponse>>>()
    val mRescheduleCallResponse = MutableLiveData<Event<DataState<BookSessionResponse>>>()
    val mCancelCallResponse = MutableLiveData<Event<DataState<BookSessionResponse>>>()

    // the booking being moved to another time
    var mCancellationBooking: BookingWrap? = null

    private var selectedSession: BookSessionTimeCell? = null
    val mSelectedSession: BookSessionTimeCell? get() = selectedSession

    private var weeks: List<BookSessionWeekCell> = emptyList()

    fun setMSelectedSession(session: BookSessionTimeCell?) {
        selectedSession?.setSelected(false)
        session?.setSelected(true)
        selectedSession = session
    }

    fun getWeekTitleString(position: Int): String = weeks.getOrNull(position)?.title.orEmpty()

    private suspend fun idToken(): String =
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()?.token.orEmpty()

    fun getWeeklySessionData() {
        loader.value = Event(true to false)
        weeks = buildWeeks()
        launch {
            try {
                val slots = BookingRepository.getSlots(
                    idToken(), DateHelper.format(DAY_PATTERN, weeks.first().start.time),
                    DateHelper.format(DAY_PATTERN, weeks.last().end.time),
                )
                sessions.value = daysOf(slots)
            } catch (e: Exception) {
                sessions.value = emptyList()
                errorMessage.value = Event(e.toFailureDataState().errorMessage)
            }
            mWeekDataList.value = Event(weeks)
            loader.value = Event(false to false)
        }
    }

    // This week (from today) and the WEEKS_AHEAD weeks after it
    private fun buildWeeks(): List<BookSessionWeekCell> {
        val start = Calendar.getInstance().apply { DateHelper.setToMidnight(this) }
        return (0 until WEEKS_AHEAD + 1).map { week ->
            val first = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, week * 7) }
            val last = (first.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, 6)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }
            BookSessionWeekCell(
                first, last, "${DateHelper.format(TITLE_PATTERN, first.time)} - ${DateHelper.format(TITLE_PATTERN, last.time)}",
            )
        }
    }

    private fun daysOf(slots: List<SessionSlot>): List<BookSessionDayCell> =
        slots.filter { it.time > System.currentTimeMillis() }
            .sortedBy { it.time }
            .groupBy { DateHelper.format(DAY_PATTERN, java.util.Date(it.time)) }
            .values.map { daySlots ->
                val times = daySlots.map { slot ->
                    BookSessionTimeCell(slot.id, Calendar.getInstance().apply { timeInMillis = slot.time }, slot.duration)
                }
                BookSessionDayCell((times.first().date.clone() as Calendar).apply { DateHelper.setToMidnight(this) }, times)
            }

    // Books the time, or moves the booking being rescheduled to it
    fun bookSession(session: BookSessionTimeCell, idToken: String?) {
        val token = idToken ?: return
        val moving = mCancellationBooking
        loader.value = Event(true to false)
        launch {
            val answer: DataState<BookSessionResponse> = try {
                DataState.Success(
                    if (moving != null) BookingRepository.reschedule(token, moving.id, session.slotId)
                    else BookingRepository.book(token, session.slotId)
                )
            } catch (e: Exception) {
                e.toFailureDataState()
            }
            loader.value = Event(false to false)
            (if (moving != null) mRescheduleCallResponse else mBookCallResponse).value = Event(answer)
        }
    }

    fun cancelBooking(booking: BookingWrap) {
        loader.value = Event(true to false)
        launch {
            val answer: DataState<BookSessionResponse> = try {
                DataState.Success(BookingRepository.cancel(idToken(), booking.id))
            } catch (e: Exception) {
                e.toFailureDataState()
            }
            loader.value = Event(false to false)
            mCancelCallResponse.value = Event(answer)
        }
    }

    companion object {
        private const val WEEKS_AHEAD = 3
        private const val DAY_PATTERN = "yyyyMMdd"
        private const val TITLE_PATTERN = "dd MMM"
    }
}
