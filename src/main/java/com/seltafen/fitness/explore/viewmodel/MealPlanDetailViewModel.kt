package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.seltafen.fitness.explore.cell.DetailImageBannerCell
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.MealHeaderCell
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.OrSeparatorCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.ScheduleRepository
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Meals
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.prefs.AppPreference
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A meal plan of the explore library (the coach's meal plan, companies/<cid>/meals/<id>): its banner, title,
 * calories and description, then each meal with its name, time, calories and notes and its foods (alternatives
 * parted by "or"); scheduled on the user's plan from a picked date through the coach's backend.
 */
class MealPlanDetailViewModel(
    val app: Application,
    val appPreference: AppPreference,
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
        loader.value = Event(true)
        val path = "companies/${appPreference.getTrainerId()}/${TrainerWrap.SubCollections.MEALS.value}/$id"
        FirebaseFirestore.getInstance().document(path).get().continueWithTask { task ->
            val meals = task.result?.toObject(Meals::class.java)
            val paths = meals?.groups.orEmpty().flatMap { it?.foodItems.orEmpty() }.mapNotNull { it.ref?.path }.distinct()
            Tasks.whenAllComplete(paths.map { FirebaseFirestore.getInstance().document(it).get() }).continueWith {
                meals to paths.zip(it.result.orEmpty()).mapNotNull { (path, read) ->
                    val snapshot = read.takeIf { it.isSuccessful }?.result as? com.google.firebase.firestore.DocumentSnapshot
                    val food: Food? = snapshot?.let { doc ->
                        if (FoodRecipeRepository.isFoodRecipe(path)) FoodRecipeRepository.wrapOf(doc)?.let { ExploreFood(it.id, path, it.recipe, isLocked) }
                        else UserFoodItemRepository.wrapOf(doc)
                    }
                    food?.let { path to it }
                }.toMap()
            }
        }.addOnCompleteListener { task ->
            loader.value = Event(false)
            task.takeIf { it.isSuccessful }?.result?.let { (meals, foods) -> meals?.let { createCells(it, foods) } }
        }
    }

    fun openDatePicker() {
        mDialogDatePickerLive.value = Event(true)
    }

    /** Places the meal plan [oid] (this one when null) on the plan from [date] (yyyyMMdd). */
    fun enqueueScheduleMealPlan(oid: String?, date: String) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        loader.value = Event(true)
        user.getIdToken(false).addOnSuccessListener { token ->
            launch {
                val result = scheduleRepository.scheduleMealPlan(
                    token.token.orEmpty(), ExploreScheduleProgramRequest(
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
    }

    private fun createCells(plan: Meals, foods: Map<String, Food>) {
        val cells = mutableListOf<Cell>()
        plan.thumbnail?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailImageBannerCell(it)) }
        (plan.display_name ?: plan.name)?.let { cells.add(DetailTitleCell(it)) }
        val calories = plan.macros?.calories ?: plan.groups.orEmpty().sumOf { it?.calories ?: 0.0 }
        if (calories > 0) {
            cells.add(
                DetailImageMetaCell(
                    R.drawable.ic_calendar_dark, "${calories.toInt()} ${app.getString(R.string.cals)}", ExploreEntryType.MEAL_PLANS.value
                )
            )
        }
        plan.desc?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailDescriptionCell(it)) }
        val tags = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)
        plan.groups.orEmpty().filterNotNull().forEachIndexed { index, group ->
            cells.add(MealHeaderCell(tags?.valueOf(group.type) ?: group.type, group.iftime, group.calories, group.notes, hasTopSeparator = index > 0))
            group.foodItems.orEmpty().mapNotNull { item -> item.ref?.path?.let { FoodItemCell(it, group.type, foods[it], item) } }
                .forEachIndexed { i, cell ->
                    if (i > 0) cells.add(OrSeparatorCell(true))
                    cells.add(cell)
                }
        }
        mCellListLive.value = Event(cells)
    }
}
