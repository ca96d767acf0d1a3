/*
 * Shows a horizontal strip of date cells that the view model builds from the CalendarData in the
 * fragment's arguments, with each cell one seventh of the screen wide. Tapping a date clears the
 * old cell and marks the new one, redraws both through payload updates, posts the choice on the
 * event bus and stores it in CalendarExtension. notifyAdapter lets the host supply new data or dot
 * values later. Dots given before the view exists are kept in calendarDotList and applied once the
 * arguments are read.
 */
package com.seltafen.fitness.modules.home.calendar.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.modules.home.calendar.CalendarDateCell
import com.seltafen.fitness.modules.home.calendar.ClickDataClass
import com.seltafen.fitness.modules.home.calendar.DateSelectionListener
import com.seltafen.fitness.modules.home.calendar.adapter.DateAdapter
import com.seltafen.fitness.modules.home.calendar.delegates.DateSelectionData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.FragmentCalendarBinding

class CalendarFragment : AbstractCalendarFragment<FragmentCalendarBinding>(), DateSelectionListener {
    private var cellList: List<CalendarDateCell>? = null
    private var dateAdapter: DateAdapter? = null
    private var calendarDotList: List<Int>? = null
    private var calendarData: CalendarData? = null
    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentCalendarBinding {
        return FragmentCalendarBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        arguments?.let {
            calendarData = it.getParcelable(CalendarFragment::calendarData.name)
            binding.rvCalendar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            dateAdapter = DateAdapter(calculateCellWidth(), this)
            binding.rvCalendar.adapter = dateAdapter
            // Dots handed to notifyAdapter earlier replace the parceled dotList, so the first list
            // built already shows them.
            calendarDotList?.let { list ->
                calendarData?.dotList = list
            }
            // If the result is not a MutableList, cellList stays null, the adapter gets no initial
            // data and selection changes no cell state.
            cellList = viewModel.getCellList(calendarData) as? MutableList<CalendarDateCell>
            cellList?.apply {
                dateAdapter?.setData(this)
            }
        }
    }

    // One week of dates fits the screen width
    private fun calculateCellWidth(): Int {
        val activity = context as? AppCompatActivity
        // Stays 0 when the context is not an AppCompatActivity; a 1080-pixel-wide display gives
        // 1080 / 7 = 154 per cell.
        var dp = 0
        activity?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            dp = displayMetrics.widthPixels / 7
        }
        return dp
    }

    override fun onDateSelected(index: Int, date: String) {
        // Tapping the already selected index does nothing; -1 means nothing was selected, so only
        // the new cell is updated.
        if (viewModel.selectedIndex != index) {
            if (viewModel.selectedIndex != -1) {
                cellList?.get(viewModel.selectedIndex)?.calendarDate?.isSelected = false
                // The DateSelectionData payload goes to the adapter with the changed position as a
                // partial-update hint.
                dateAdapter?.notifyItemChanged(
                    viewModel.selectedIndex,
                    DateSelectionData(false)
                )
            }
            cellList?.get(index)?.calendarDate?.isSelected = true
            viewModel.selectedIndex = index
            dateAdapter?.notifyItemChanged(
                index,
                DateSelectionData(true)
            )
            FitnessEventBus.postEvent(ClickDataClass(index, date))
            CalendarExtension.selectedDate = date
        }
    }

    fun notifyAdapter(dotList: List<Int>? = null, calData: CalendarData? = null) {
        if (calData != null) {
            this.calendarData = calData
        }
        dotList?.let {
            this.calendarDotList = it.toMutableList()
            calendarData?.dotList = it
        }
        // Runs even when both arguments are null, rebuilding every cell from whatever calendarData
        // is current.
        dateAdapter?.setData(viewModel.getCellList(calendarData) as MutableList<Cell>)
    }

    companion object {
        /**
         * The data is stored under the property name calendarData, the same key onViewCreated
         * reads back.
         */
        fun newInstance(calendarData: CalendarData) = CalendarFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CalendarFragment::calendarData.name, calendarData)
            }
        }
    }
}
