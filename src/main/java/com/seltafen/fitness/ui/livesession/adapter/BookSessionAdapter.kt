package com.seltafen.fitness.ui.livesession.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.databinding.ItemBookSessionDayBinding
import com.seltafen.fitness.modules.home.cell.BookSessionDayCell
import com.seltafen.fitness.modules.home.cell.BookSessionTimeCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell

// The days of a week with the coach's free times; picking a time tells the listener.
class BookSessionAdapter(listener: BookSessionListener) : ListDelegationAdapter<MutableList<Cell>>() {

    interface BookSessionListener {
        fun onTimeSelected(selectedValue: BookSessionTimeCell)
    }

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(BookSessionDayDelegate(listener))
    }

    fun setData(list: List<Cell>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    private class BookSessionDayDelegate(private val listener: BookSessionListener) :
        AbsListItemAdapterDelegate<BookSessionDayCell, Cell, BookSessionDayDelegate.DayViewHolder>() {

        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is BookSessionDayCell

        override fun onCreateViewHolder(parent: ViewGroup): DayViewHolder =
            DayViewHolder(ItemBookSessionDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: BookSessionDayCell, holder: DayViewHolder, payloads: MutableList<Any>) {
            val binding = holder.binding
            binding.tvDay.text = DateHelper.format("EEE, dd MMM", item.date.time)
            binding.cgTimes.removeAllViews()
            item.timeList.forEach { time ->
                binding.cgTimes.addView(Chip(binding.root.context).apply {
                    text = DateHelper.format("hh:mm a", time.date.time)
                    isCheckable = true
                    isChecked = time.isSelected()
                    setOnClickListener { listener.onTimeSelected(time) }
                })
            }
        }

        class DayViewHolder(val binding: ItemBookSessionDayBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
