/*
 * Shows a horizontal, week-by-week plan calendar: a ViewPager of week pages built by PagerAdapter
 * sits above a RecyclerView row of seven weekday labels, each a seventh of the screen wide.
 * setData must run first. It moves the plan start back by the user's weekday offset, pads the dot
 * list with rest-day entries and builds the pager and the labels. Page swipes, day-index jumps and
 * event-bus click events all end in the listener's onDateSelected. The shared
 * CalendarExtension.selectedDate keeps the same day from being reported twice in a row, and the
 * bus subscription lasts only while the view is attached.
 */
package com.seltafen.fitness.modules.home.calendar

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.home.calendar.adapter.DayAdapter
import com.seltafen.fitness.modules.home.calendar.adapter.PagerAdapter
import com.seltafen.fitness.modules.home.calendar.fragment.CalendarFragment
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.ui.databinding.LayoutCalendarViewBinding
import com.seltafen.repository.core.UserRepository
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FitnessCalendarView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    DateSelectionListener {

    var _binding: LayoutCalendarViewBinding? = null
    /**
     * Pixel width of one day cell. It stays 0 when the context is not an AppCompatActivity.
     */
    private var cellWidth: Int = 0
    private var dotList: List<Int>? = null
    private var dayAdapter: DayAdapter
    /**
     * Plan start moved back by weekDayAlignOffset days, so page n begins 7n days after this date.
     */
    private var calendarStartDate: Date? = null
    /**
     * Unshifted plan start, used to turn a plan day index into a date.
     */
    private var planStartDate: Date? = null
    private var pagerAdapter: PagerAdapter? = null
    private var calendarEventListener: CalendarEventListener? = null
    /**
     * Previous page index. onWeekChanged compares it with the new page to tell a backward swipe
     * from a forward one.
     */
    private var lastPosition = 0
    /**
     * Cleared before a programmatic page change so the resulting onPageSelected skips
     * auto-selection. Because it starts false, the first page selection is also skipped.
     */
    private var userInitiatedScroll = false
    /**
     * Number of days added before the plan start so that weeks begin on the user's chosen weekday.
     */
    var weekDayAlignOffset = 0

    init {
        _binding = LayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this)
        // Must run before DayAdapter is built, because the adapter receives the width as a plain
        // Int.
        calculateCellWidth()
        _binding?.rvDay.run {
            this?.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false,
                )
        }
        setListeners()
        dayAdapter = DayAdapter(cellWidth)
        _binding?.rvDay?.adapter = dayAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FitnessEventBus.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        FitnessEventBus.unSubscribe(this)
        super.onDetachedFromWindow()
    }

    private fun setListeners() {
        _binding?.vpCalendar?.run {
            addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        val vpCalendar = _binding?.vpCalendar ?: return
                        // The listener receives a 1-based week number.
                        calendarEventListener?.onWeekChanged(position + 1)
                        if (userInitiatedScroll) {
                            onWeekChanged(position)
                        }
                        // Re-armed after every page selection, so only the one page change that
                        // follows a programmatic setCurrentItem is exempt.
                        userInitiatedScroll = true
                        val currentPos = position
                        // The refresh is deferred to a later message. If the pager has no fragment
                        // for the page yet, instantiateItem supplies one.
                        this@FitnessCalendarView.postDelayed(
                            {
                                if (pagerAdapter?.getCalendarFragment(currentPos) == null) {
                                    (pagerAdapter?.instantiateItem(vpCalendar, currentPos) as? CalendarFragment)
                                        ?.notifyAdapter()
                                } else {
                                    pagerAdapter?.getCalendarFragment(currentPos)?.notifyAdapter()
                                }
                            },
                            0,
                        )

                        lastPosition = currentPos
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                },
            )
        }
    }

    /**
     * Example: with pagePosition 2, the week runs from calendarStartDate + 14 to + 20 days.
     */
    private fun onWeekChanged(pagePosition: Int) {
        val dotsStartIndex = pagePosition * 7
        val vpCalendar = _binding?.vpCalendar ?: return
        val startDate = addDays(calendarStartDate ?: return, dotsStartIndex)
        val endDate = addDays(startDate, 6)
        val todaysDate = Calendar.getInstance().time
        // Compares full Date values, including time of day, against the current moment.
        val isTodaysDateInTheNewWeek = startDate <= todaysDate && endDate >= todaysDate

        var selectedIndex: Int
        var selectedDay: String?
        if (isTodaysDateInTheNewWeek) {
            selectedDay = DateHelper.getCurrentDate("yyyyMMdd")
            // The day index is the number of days from planStartDate to today, modulo 7.
            selectedIndex =
                CheckInUtils.getDisplayDaysDifference(
                    selectedDay,
                    DateHelper.parseDate(planStartDate, "yyyyMMdd"),
                    "yyyyMMdd",
                ) % 7
        } else {
            // A backward swipe selects the last day of the week, for example index 6 when going
            // from page 3 to page 2. A forward swipe selects the first day.
            if (lastPosition > pagePosition) {
                selectedIndex = 6
                selectedDay = DateHelper.parseDate(endDate, "yyyyMMdd")
            } else {
                selectedIndex = 0
                selectedDay = DateHelper.parseDate(startDate, "yyyyMMdd")
            }
        }

        // Reports only a real change of the shared selected date.
        if (selectedDay != null && CalendarExtension.selectedDate != selectedDay) {
            CalendarExtension.selectedDate = selectedDay
            onDateSelected(selectedIndex, selectedDay)
        }

        // The new page is redrawn even when the selection is unchanged.
        val calendarFragment =
            pagerAdapter?.instantiateItem(vpCalendar, pagePosition) as? CalendarFragment
        calendarFragment?.notifyAdapter()
    }

    fun setCalendarEventListener(calendarEventListener: CalendarEventListener) {
        this.calendarEventListener = calendarEventListener
    }

    fun setData(
        weekNo: Int,
        startDate: Date,
        planDuration: Int,
        dotsList: MutableList<Int>?,
        fm: FragmentManager,
    ) {
        // With no current user, the offset is 0 and the start date is used as given.
        val user = UserRepository.currentUser
        weekDayAlignOffset = user?.homeWeekdayStartOffsetValue ?: 0
        val weekDayAlignedStartDate = Calendar.getInstance().apply { time = startDate }
        with(CalendarExtension) {
            // Example: an offset of 2 moves the start back two days, and the two prepended
            // rest-day dots fill those days.
            weekDayAlignedStartDate.addField(Calendar.DAY_OF_YEAR, -weekDayAlignOffset)
        }

        // Add offset blank days
        if (!dotsList.isNullOrEmpty()) {
            // The caller's list is changed in place, and only when it is non-empty. An offset of 0
            // gives an empty range and adds nothing.
            for (i in 1..weekDayAlignOffset) {
                dotsList.add(0, CalendarDayColors.REST_DAY.ordinal)
            }
        }

        this.calendarStartDate = weekDayAlignedStartDate.time
        // weekNo is passed through as given, while onPageSelected reports position + 1.
        calendarEventListener?.onWeekChanged(weekNo)
        planStartDate = startDate
        pagerAdapter =
            PagerAdapter(
                weekDayAlignOffset,
                weekDayAlignedStartDate.time,
                startDate,
                planDuration,
                dotsList,
                fm,
            )
        _binding?.vpCalendar?.adapter = pagerAdapter
        // Labels follow the aligned start date, so the first column matches the first day of each
        // page.
        val calendarDayCellList = ArrayList<CalendarDayCell>()
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = weekDayAlignedStartDate.time

        for (i in 0 until 7) {
            val dayText =
                DateHelper.format("EEEE", calendar.time)
                    .substring(0, 3) // first 3 letters of the day
            calendarDayCellList.add(CalendarDayCell(CalendarDayModel(dayText)))
            // Seven steps, one per label, starting from the aligned start date.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        dayAdapter.setData(calendarDayCellList)
    }

    /**
     * Pads dotsList with the same offset as setData, then refreshes the visible week only when
     * dayPosition falls on it.
     */
    fun changeCalendarData(
        dayPosition: Int?,
        dotsList: MutableList<Int>?,
    ) {
        if (!dotsList.isNullOrEmpty()) {
            for (i in 1..weekDayAlignOffset) {
                dotsList.add(0, CalendarDayColors.REST_DAY.ordinal)
            }
        }

        if (dayPosition != null) {
            _binding?.apply {
                vpCalendar.run {
                    // Example: dayPosition 10 gives page 1, which shows dots 7 to 13 (subList 7 to
                    // 14, end exclusive).
                    val newPosition = dayPosition / 7
                    if (currentItem == newPosition) {
                        val calendarDotsStartPosition = (newPosition * 7)
                        val calendarDotsEndPosition =
                            calendarDotsStartPosition + 7
                        // Both bounds are checked against the list size so that subList cannot
                        // throw. A null list counts as size 0.
                        if (calendarDotsStartPosition <= (dotsList?.size ?: 0) &&
                            calendarDotsEndPosition <= (
                                    dotsList?.size
                                        ?: 0
                                    )
                        ) {
                            if (pagerAdapter?.getCalendarFragment(currentItem) == null) {
                                (
                                    pagerAdapter?.instantiateItem(
                                        this,
                                        currentItem,
                                    ) as? CalendarFragment
                                )
                                    ?.notifyAdapter(
                                        dotsList?.subList(
                                            calendarDotsStartPosition,
                                            calendarDotsEndPosition,
                                        ),
                                    )
                            } else {
                                pagerAdapter?.getCalendarFragment(
                                    currentItem,
                                )?.notifyAdapter(
                                    dotsList?.subList(
                                        calendarDotsStartPosition,
                                        calendarDotsEndPosition,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun calculateCellWidth() {
        val activity = context as? AppCompatActivity
        activity?.let {
            // Calculate the width of the display
            val displayMetrics = DisplayMetrics()
            // The width is read from the default display's metrics.
            it.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels

            // Divide the screen width by the number of cells
            cellWidth = screenWidth / 7
        }
    }

    /**
     * adapterPosition is a day index counted from planStartDate.
     */
    fun onPageChanged(adapterPosition: Int) {
        var adapterPosition = adapterPosition
        // The row index is taken before the offset is added. Example: position 9 gives index 2 and
        // the date planStartDate + 9.
        val selectedDayRowIndex: Int = adapterPosition % 7
        val calendarRangeStartDate =
            addDays(planStartDate ?: return, adapterPosition)
        val selectedDayDateTextForNotifyingViewModel: String? =
            DateHelper.parseDate(calendarRangeStartDate, "yyyyMMdd")
        if (selectedDayDateTextForNotifyingViewModel != null &&
            CalendarExtension.selectedDate != selectedDayDateTextForNotifyingViewModel
        ) {
            CalendarExtension.selectedDate =
                selectedDayDateTextForNotifyingViewModel
            onDateSelected(
                selectedDayRowIndex,
                selectedDayDateTextForNotifyingViewModel,
            )
        }

        // Adding the offset maps the plan day onto the aligned pages. Example: position 9 with
        // offset 2 becomes 11, which is page 1.
        adapterPosition += weekDayAlignOffset
        val position: Int = adapterPosition / 7
        _binding?.apply {
            vpCalendar.run {
                if (currentItem != position) {
                    // Keeps the onPageSelected that setCurrentItem triggers from choosing a
                    // different day.
                    userInitiatedScroll = false
                    setCurrentItem(position, true)
                }
                (pagerAdapter?.instantiateItem(this, position) as? CalendarFragment)
                    ?.notifyAdapter(
                        calData = (pagerAdapter as PagerAdapter).getData(position),
                    )
            }
        }
    }

    /**
     * Part of DateSelectionListener, and also called internally after selectedDate changes. It
     * only forwards to the registered listener, if any.
     */
    override fun onDateSelected(
        index: Int,
        date: String,
    ) {
        calendarEventListener?.onDateSelected(index, date)
    }

    @Suppress("unused")
    @Subscribe
    fun listenToClickEvent(clickData: ClickDataClass) {
        calendarEventListener?.onDateSelected(clickData.index, clickData.date)
    }
}
