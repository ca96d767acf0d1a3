/*
 * Builds the list of calendar day cells from a CalendarData range, marking the selected day and
 * the days inside the plan range. getCellList resets selectedIndex, then steps one day at a time
 * from midnight of startDate up to midnight of endDate, with the end day excluded. Each day takes
 * a dot from dotList by its offset modulo 7, and days with no dot get no cell. Afterwards
 * selectedIndex gives the position of the selected cell in the returned list.
 */
package com.seltafen.fitness.modules.home.calendar.viewModel

import android.app.Application
import com.seltafen.fitness.modules.home.calendar.CalendarDateCell
import com.seltafen.fitness.modules.home.calendar.CalendarDateModel
import com.seltafen.fitness.modules.home.calendar.fragment.CalendarData
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import java.util.Calendar
import java.util.Locale

class CalendarViewModel(val app: Application) : BaseScopeViewModel(app) {
    /**
     * Position of the cell matching CalendarExtension.selectedDate in the last list built, or -1
     * when no built cell matches or calendarData was null.
     */
    var selectedIndex:Int = -1

    fun getCellList(calendarData: CalendarData?): MutableList<Cell> {
        selectedIndex = -1

        val cellList = mutableListOf<Cell>()
        if (calendarData == null)
            return cellList
        val currentDate = Calendar.getInstance(Locale.getDefault())
        val endDate = Calendar.getInstance(Locale.getDefault())
        currentDate.time = calendarData.startDate
        endDate.time = calendarData.endDate
        try {
            calendarData.dotList.toMutableList()
        } finally {
            mutableListOf<Int?>()
        }
        DateHelper.setToMidnight(currentDate)
        DateHelper.setToMidnight(endDate)
        var i = -1
        // Midnights from startDate to endDate, end excluded; e.g. a Monday start and Wednesday end
        // yield Monday and Tuesday.
        while (currentDate.time.time < endDate.time.time) {
            i++
            val formattedDate = DateHelper.format("yyyyMMdd", currentDate.time)
            val isSelected = (CalendarExtension.selectedDate == formattedDate)
            // Half-open plan range: planStartDate counts as inside, planEndDate does not.
            val showMarker =
                    (currentDate.time.time < calendarData.planEndDate.time &&
                            calendarData.planStartDate.time <= currentDate.time.time)
            // dots repeat weekly
            val dot = calendarData.dotList.getOrNull(i % 7)
            // A short dotList or a null entry skips the day, so list positions can trail day
            // offsets; that is why selectedIndex is taken from cellList.size rather than i.
            dot?.let {
                if (isSelected)
                    selectedIndex = cellList.size
                cellList.add(CalendarDateCell(CalendarDateModel(formattedDate, isSelected, showMarker, it)))
            }
            currentDate.add(Calendar.DATE, 1)
        }
        return cellList
    }

}
