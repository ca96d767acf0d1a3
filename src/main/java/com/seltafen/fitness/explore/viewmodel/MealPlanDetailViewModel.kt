package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.seltafen.fitness.explore.cell.DetailImageBannerCell
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.MealHeaderCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.api.repository.ScheduleRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.UserStateType
import com.seltafen.repository.model.explorehome.ExploreSchedule
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.model.explorehome.descLocalized
import com.seltafen.repository.model.explorehome.titleLocalized
import com.seltafen.repository.prefs.AppPreference
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A meal plan of the explore library (a one-day meal program on the coach's backend): its banner, title,
 * calories and description, then each meal with its name, time and calories; scheduled on the user's plan
 * from a picked date.
 */
class MealPlanDetailViewModel(
    val app: Application,
    val appPreference: AppPreference,
    val exploreRepository: HomeExploreRepository,
    val scheduleRepository: ScheduleRepository,
) : BaseScopeViewModel(app) {

    val loader = MutableLiveData<Event<Boolean>>()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()
    val mScheduleMealPlanResponseLive = MutableLiveData<Event<DataState<ExploreScheduleProgramResponse>>>()
    val mDialogDatePickerLive = MutableLiveData<Event<Boolean>>()

    var mPickedDate: String = ""
    private var mealPlanId: String = ""
    private var isLocked = false

    fun setExploreCell(id: String, isUserLocked: Boolean) {
        mealPlanId = id
        isLocked = isUserLocked
        withToken { token ->
            loader.value = Event(true)
            val user = UserRepository.currentUser
            val result = exploreRepository.getScheduleDetails(
                token, appPreference.getTrainerId(), id, (user?.userType() ?: UserStateType.LEAD).value,
                user?.getExploreApiQueries()?.first, user?.getExploreApiQueries()?.second
            ).safeGetResult()
            loader.value = Event(false)
            (result as? Result.Success)?.body?.program?.let { createCells(it) }
        }
    }

    fun openDatePicker() {
        mDialogDatePickerLive.value = Event(true)
    }

    /** Places the meal plan [oid] (this one when null) on the plan from [date] (yyyyMMdd). */
    fun enqueueScheduleMealPlan(oid: String?, date: String) {
        withToken { token ->
            loader.value = Event(true)
            val result = scheduleRepository.scheduleMealPlan(
                token, ExploreScheduleProgramRequest(
                    appPreference.getTrainerId(), oid ?: mealPlanId, date, null,
                    Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK), false, 0
                )
            ).safeGetResult()
            loader.value = Event(false)
            when (result) {
                is Result.Success -> result.body?.let { mScheduleMealPlanResponseLive.value = Event(DataState.Success(it)) }
                is Result.Failure -> mScheduleMealPlanResponseLive.value = Event(toFailureDataState(result))
            }
        }
    }

    private fun withToken(block: suspend (String) -> Unit) {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener { token ->
            token.token?.let { launch { block(it) } }
        }
    }

    private fun createCells(plan: ExploreSchedule) {
        val cells = mutableListOf<Cell>()
        plan.thumbnail?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailImageBannerCell(it)) }
        plan.titleLocalized()?.let { cells.add(DetailTitleCell(it)) }
        val meals = plan.data.values.firstOrNull()?.values?.firstOrNull()?.let { listOfNotNull(it.main) + it.other.orEmpty() }.orEmpty()
        val calories = meals.sumOf { it.calories ?: 0.0 }
        if (calories > 0) {
            cells.add(
                DetailImageMetaCell(
                    R.drawable.ic_calendar_dark, "${calories.toInt()} ${app.getString(R.string.cals)}", ExploreEntryType.MEAL_PLANS.value
                )
            )
        }
        plan.descLocalized()?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailDescriptionCell(it)) }
        meals.forEachIndexed { index, meal ->
            cells.add(MealHeaderCell(meal.titleLocalized, meal.alt_name, meal.calories, null, hasTopSeparator = index > 0))
        }
        mCellListLive.value = Event(cells)
    }
}
