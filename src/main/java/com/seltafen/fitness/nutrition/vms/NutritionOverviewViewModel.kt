package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WeekRepository

/**
 * A day's nutrition: what its week's meal plan assigns, what the client logged, and whether the grocery list,
 * the meal plan and recipe browsing are offered.
 */
class NutritionOverviewViewModel(app: Application) : BaseViewModel(app) {

    val mWeekLive = MediatorLiveData<Resource<WeekWrap>>()
    val mGroceryVisibilityLive = MutableLiveData<Event<Boolean>>()

    private var week: WeekWrap? = null
    private var dayIndex: Int = 0
    private var selectedDate: String = ""
    private var weekSource: LiveData<Resource<WeekWrap>>? = null

    /** The week [weekDocReference] of the day [dayIndex]. */
    fun getWeekWrap(weekDocReference: String, dayIndex: Int): LiveData<WeekWrap?> {
        this.dayIndex = dayIndex
        weekSource?.let { mWeekLive.removeSource(it) }
        val source = WeekRepository.get(weekDocReference)
        weekSource = source
        mWeekLive.addSource(source) { resource ->
            week = if (resource?.isSuccessful == true) resource.data() else null
            mWeekLive.value = resource
            postGroceryVisibility()
        }
        return Transformations.map(mWeekLive) { week }
    }

    /** What the client logged on [selectedDate]. */
    fun getDayWise(selectedDate: String): LiveData<DayWiseWrap?> =
        Transformations.map(DayWiseRepository.getNutritionByDay(selectedDate)) { if (it?.isSuccessful == true) it.data() else null }

    /** Whether the day has a meal plan assigned. */
    fun isMealAssigned(): Boolean = week?.isPlanAssigned(dayIndex) == true

    /** Whether the client may browse the coach's recipes. */
    fun showBrowseRecipe(): Boolean = UserRepository.getCurrentUser()?.isExploreNutritionEnabled() == true

    /** The grocery list is offered for a day of the active plan with a meal plan. */
    fun checkForWeekRange(selectedDate: String) {
        this.selectedDate = selectedDate
        postGroceryVisibility()
    }

    private fun postGroceryVisibility() {
        val date = selectedDate.takeIf { it.isNotEmpty() }?.let { DateHelper.getDate(it, "yyyyMMdd") }
        val inPlan = date != null && PlanRepository.getActivePlan()?.getDayIndexForDate(date) != null
        mGroceryVisibilityLive.value = Event(inPlan && isMealAssigned())
    }
}
