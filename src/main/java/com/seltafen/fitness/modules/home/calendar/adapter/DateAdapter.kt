package com.seltafen.fitness.modules.home.calendar.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.home.calendar.DateSelectionListener
import com.seltafen.fitness.modules.home.calendar.delegates.CalendarDateDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The days of one calendar week, each [cellWidth] wide; a tap on a day goes to [dateSelectionListener]. */
class DateAdapter(cellWidth: Int, dateSelectionListener: DateSelectionListener?) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(CalendarDateDelegate(cellWidth, dateSelectionListener))
        items = emptyList()
    }

    fun setData(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }
}
