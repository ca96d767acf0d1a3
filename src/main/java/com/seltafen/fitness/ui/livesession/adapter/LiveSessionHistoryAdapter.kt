package com.seltafen.fitness.ui.livesession.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemLiveSessionBookingBinding
import com.seltafen.fitness.modules.home.cell.LiveSessionBookingCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.BookingStatus
import java.util.Date
import java.util.Locale

// The user's bookings: day, time, length and state of each; a long press on one tells the listener.
class LiveSessionHistoryAdapter(listener: LiveSessionListener) : ListDelegationAdapter<List<Cell>>() {

    interface LiveSessionListener {
        fun onOverflowMenuSelected(selectedValue: LiveSessionBookingCell)
    }

    init {
        items = emptyList()
        delegatesManager.addDelegate(BookingDelegate(listener))
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }

    private class BookingDelegate(private val listener: LiveSessionListener) :
        AbsListItemAdapterDelegate<LiveSessionBookingCell, Cell, BookingDelegate.BookingViewHolder>() {

        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is LiveSessionBookingCell

        override fun onCreateViewHolder(parent: ViewGroup): BookingViewHolder =
            BookingViewHolder(ItemLiveSessionBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: LiveSessionBookingCell, holder: BookingViewHolder, payloads: MutableList<Any>) {
            val binding = holder.binding
            val booking = item.booking.booking
            val time = booking.getTime()?.toDate() ?: Date(0)
            binding.tvSessionDate.text = DateHelper.format("EEE, dd MMM yyyy", time)
            binding.tvSessionTime.text = DateHelper.format("hh:mm a", time)
            binding.tvSessionDuration.text = binding.root.context.getString(R.string.live_session_minutes, booking.duration ?: 0)
            binding.tvSessionStatus.text = when {
                booking.status.equals(BookingStatus.CANCELLED.value, true) -> BookingStatus.CANCELLED.value
                time.time > System.currentTimeMillis() -> BookingStatus.BOOKED.value
                else -> ""
            }.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            binding.root.setOnLongClickListener {
                listener.onOverflowMenuSelected(item)
                true
            }
        }

        class BookingViewHolder(val binding: ItemLiveSessionBookingBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
