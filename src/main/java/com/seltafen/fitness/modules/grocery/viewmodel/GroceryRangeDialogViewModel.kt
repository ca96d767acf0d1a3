package com.seltafen.fitness.modules.grocery.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.grocery.model.GroceryDateRange
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.data.planEndDate

/** The custom range sheet: from a start date, one or two weeks, never past the plan's last day. */
class GroceryRangeDialogViewModel(app: Application) : BaseViewModel(app) {

    /** How many weeks (whole or begun) the plan has left from the start date. */
    val mWeekTwoCountLive = MutableLiveData<Event<Int>>()

    /** The range applied. */
    val mRangeSelectedLive = MutableLiveData<Event<GroceryDateRange>>()

    fun setDate(date: String) {
        val daysLeft = DateHelper.getDaysDifference(minEndDate().toString(), date, DATE) + 1
        mWeekTwoCountLive.value = Event(if (daysLeft <= 0) 0 else (daysLeft + 6) / 7)
    }

    /** The plan's last day, yyyyMMdd as a number. */
    fun minEndDate(): Int = PlanRepository.getActivePlan()?.plan?.planEndDate()?.toIntOrNull() ?: 0

    /** [weeks] weeks from [date], cut at the plan's last day. */
    fun onDateRangeApply(date: String, weeks: Int) {
        val end = DateHelper.parseDate(DateHelper.addDays(date, 7 * weeks - 1), DATE).toInt()
        mRangeSelectedLive.value = Event(GroceryDateRange(date, minOf(end, minEndDate()).toString()))
    }

    companion object {
        private const val DATE = "yyyyMMdd"
    }
}
