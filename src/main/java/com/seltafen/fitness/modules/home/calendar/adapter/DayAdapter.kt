package com.seltafen.fitness.modules.home.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.home.calendar.CalendarDayCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.LayoutCalendarDayBinding

/** The names of the week's days above the calendar, each [cellWidth] wide. */
class DayAdapter(private val cellWidth: Int) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(DayDelegate())
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }

    private inner class DayDelegate : AbsListItemAdapterDelegate<CalendarDayCell, Cell, DayViewHolder>() {
        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is CalendarDayCell

        override fun onCreateViewHolder(parent: ViewGroup): DayViewHolder =
            DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_day, parent, false))

        override fun onBindViewHolder(item: CalendarDayCell, holder: DayViewHolder, payloads: MutableList<Any>) {
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply { width = cellWidth }
            holder.binding.tvDay.text = item.calendarHeader.day
        }
    }

    private class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: LayoutCalendarDayBinding = LayoutCalendarDayBinding.bind(view)
    }
}
