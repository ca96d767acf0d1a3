package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.MealPlanHeaderCell
import com.seltafen.fitness.nutrition.MealPlanTitleCell
import com.seltafen.fitness.nutrition.OrSeparatorCell
import com.seltafen.fitness.nutrition.SupplementItemCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.MealTypes

/**
 * A day's suggested meals or supplements, from the meal plan of its week: each category with its foods (those
 * eaten marked). Foods added or taken off change the day's log, written on save.
 */
class MealPlanViewModel(app: Application) : BaseDayWiseViewModel(app) {

    private var week: WeekWrap? = null
    private var dayIndex: Int = 0
    private val cellsLiveData = MediatorLiveData<List<Cell>>()
    private val supplementsLiveData = MediatorLiveData<List<Cell>>()
    private var watchingWeek = false

    /** Loads the day's log to add to. */
    fun dayWise(selectedDate: String): LiveData<DayWiseWrap?> = loadDayWise(selectedDate)

    /** The day's meal plan: its title, then each category with its foods, alternatives parted by "or". */
    fun cells(weekDocReference: String, dayIndex: Int): LiveData<List<Cell>> {
        watchWeek(weekDocReference, dayIndex)
        postCells()
        return cellsLiveData
    }

    /** The day's supplements, each read from its document. */
    fun supplementCells(weekDocReference: String, dayIndex: Int): LiveData<List<Cell>> {
        watchWeek(weekDocReference, dayIndex)
        return supplementsLiveData
    }

    private fun watchWeek(weekDocReference: String, dayIndex: Int) {
        this.dayIndex = dayIndex
        if (watchingWeek) return
        watchingWeek = true
        recipesMediator.addSource(WeekRepository.get(weekDocReference)) { resource ->
            week = if (resource?.isSuccessful == true) resource.data() else null
            postCells()
            postSupplements()
        }
    }

    override fun onRecipeChange(t: Resource<FoodRecipeWrap>?) {
        postCells()
        postSupplements()
    }

    override fun onFoodItemChange(t: Resource<UserFoodItemWrap>?) = postCells()

    /** Whether the day's plan suggests foods (not macros only). */
    fun hasSuggestedMeal(): Boolean {
        val meals = week?.getMeals(dayIndex) ?: return false
        return meals.type != MealTypes.MACROS.value && meals.groups?.any { !it?.foodItems.isNullOrEmpty() } == true
    }

    private fun postCells() {
        val meals = week?.getMeals(dayIndex)
        if (meals == null) {
            if (week != null || !watchingWeek) cellsLiveData.value = emptyList()
            return
        }
        val tags = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)
        val logged = selectedDayWise?.dayWise?.groups.orEmpty()
        val cells = ArrayList<Cell>()
        cells.add(MealPlanTitleCell(meals))
        meals.groups?.filterNotNull()?.forEach { group ->
            if (group.foodItems.isNullOrEmpty()) return@forEach
            val category = group.type
            cells.add(MealPlanHeaderCell(tags?.valueOf(category) ?: category, group))
            val eaten = logged.firstOrNull { it.type == category }?.foodItems.orEmpty().mapNotNull { it.ref?.path }
            group.foodItems.orEmpty().forEachIndexed { index, item ->
                val path = item.ref?.path ?: return@forEachIndexed
                if (index > 0) cells.add(OrSeparatorCell(true))
                observeFood(path)
                cells.add(FoodItemCell(path, category, cachedFood(path), item).also { it.isAdded = path in eaten })
            }
        }
        cellsLiveData.value = cells
    }

    private fun postSupplements() {
        val supplements = week?.getSupplements(dayIndex) ?: return
        val cells = ArrayList<Cell>()
        supplements.groups?.filterNotNull()?.forEach { group ->
            group.supplements.orEmpty().forEach { item ->
                val path = item.ref?.path ?: return@forEach
                observeFood(path)
                cells.add(SupplementItemCell(item, FoodRecipeRepository.getCachedData(path)))
            }
        }
        supplementsLiveData.value = cells
    }

    /** Adds a suggested food, in the serving the plan gives it, to its category. */
    fun addFoodItem(cell: FoodItemCell) {
        val food = cell.food ?: return
        val planned = cell.loggedItem
        val serving = food.servings().firstOrNull { it.label == planned?.serving }?.deepCopy() ?: food.getServing(cell.category)
        logFood(food, cell.category, serving, planned?.quantity ?: serving?.qty ?: 1.0)
        postCells()
    }

    /** Where a suggested food is in the day's log of its category, or -1 while it is not logged. */
    fun getDayWiseIndex(cell: FoodItemCell): Int =
        selectedDayWise?.getCategory(cell.category)?.foodItems?.indexOfFirst { it.ref?.path == cell.path } ?: -1

    /** Takes a suggested food off its category. */
    fun removeFoodItem(cell: FoodItemCell) {
        unlogFood(cell.category, cell.path)
        postCells()
    }

    /** Takes [food] off [category] (it was removed on its details). */
    fun removeFoodItem(food: Food, category: String) {
        pathOf(food)?.let { unlogFood(category, it) }
        postCells()
    }

    /** A food came back from its details with its serving chosen: it is logged in that serving. */
    fun addFoodFromDetails(food: Food, category: String?) {
        val key = category ?: return
        val path = pathOf(food) ?: return
        val serving = food.getServing(key)
        val index = selectedDayWise?.getCategory(key)?.foodItems?.indexOfFirst { it.ref?.path == path } ?: -1
        if (index >= 0) relogFood(food, key, index, key, serving, serving?.qty ?: 1.0)
        else logFood(food, key, serving, serving?.qty ?: 1.0)
        postCells()
    }
}
