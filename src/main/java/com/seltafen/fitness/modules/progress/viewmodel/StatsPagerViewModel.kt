package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.PlanRepository
import java.util.Calendar
import java.util.Date

/**
 * The trends pager: the plan's weeks (seven-day blocks from its start) or calendar months, from the start of the
 * plan up to today. Setting [rangeType] lays the pages out again.
 */
class StatsPagerViewModel(app: Application) : BaseViewModel(app) {

    /** The pages, oldest first; an error when there is no plan that has begun. */
    val dateRangeLiveData = MutableLiveData<Resource<MutableList<StatsTabModel>>>()

    var rangeType: StatsRangeType = StatsRangeType.STATS_WEEKLY
        set(value) {
            field = value
            loadRange()
        }

    fun loadRange() {
        val start = PlanRepository.getActivePlan()?.plan?.startDate
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        if (start.isNullOrEmpty() || start > today) {
            dateRangeLiveData.value = Resource(IllegalStateException("No plan period to show"))
            return
        }
        dateRangeLiveData.value = Resource(
            if (rangeType == StatsRangeType.STATS_WEEKLY) weeks(start, today) else months(start, today)
        )
    }

    private fun weeks(start: String, today: String): MutableList<StatsTabModel> {
        val tabs = mutableListOf<StatsTabModel>()
        var first = start
        var number = 1
        while (first <= today) {
            val last = format(DateHelper.addDays(first, 6))
            tabs.add(StatsTabModel("${getApplication<Application>().getString(R.string.week)} $number", first, last, rangeType))
            first = format(DateHelper.addDays(first, 7))
            number++
        }
        return tabs
    }

    private fun months(start: String, today: String): MutableList<StatsTabModel> {
        val tabs = mutableListOf<StatsTabModel>()
        val month = Calendar.getInstance().apply {
            time = DateHelper.getDate(start, "yyyyMMdd")
            set(Calendar.DAY_OF_MONTH, 1)
        }
        while (format(month.time) <= today) {
            val first = format(month.time)
            val end = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
            tabs.add(StatsTabModel(DateHelper.format("MMMM", month.time), maxOf(first, start), format(end.time), rangeType))
            month.add(Calendar.MONTH, 1)
        }
        return tabs
    }

    private fun format(date: Date): String = DateHelper.format("yyyyMMdd", date)
}
