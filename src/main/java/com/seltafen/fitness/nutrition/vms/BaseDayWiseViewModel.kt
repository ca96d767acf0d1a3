package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.NutritionAggregateWrap
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.ConsumptionType
import com.seltafen.repository.data.DayFoodItem
import com.seltafen.repository.data.DayGroup
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Serving
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.NutritionProgress

/**
 * What the nutrition screens share: the food log of the [selectedDay] they edit ([selectedDayWise], the
 * repository's local copy until saved) and the foods they read, which [recipesMediator] keeps observed.
 */
open class BaseDayWiseViewModel(app: Application) : BaseScopeViewModel(app) {

    /** The day's log being edited. */
    var selectedDayWise: DayWiseWrap? = null

    /** The day (yyyyMMdd) being edited. */
    var selectedDay: String = ""

    /** True once the log was changed and not saved. */
    var isDayWiseChanged: Boolean = false
        protected set

    @get:JvmName("recipesMediatorValue")
    val recipesMediator = MediatorLiveData<Resource<FoodRecipeWrap>>()

    fun getRecipesMediator(): MediatorLiveData<Resource<FoodRecipeWrap>> = recipesMediator

    open fun onRecipeChange(t: Resource<FoodRecipeWrap>?) {}

    open fun onFoodItemChange(t: Resource<UserFoodItemWrap>?) {}

    inner class RecipeObserver : Observer<Resource<FoodRecipeWrap>> {
        override fun onChanged(t: Resource<FoodRecipeWrap>?) = onRecipeChange(t)
    }

    inner class FoodItemObserver : Observer<Resource<UserFoodItemWrap>> {
        override fun onChanged(t: Resource<UserFoodItemWrap>?) = onFoodItemChange(t)
    }

    private val sharedRecipeObserver = RecipeObserver()
    private val sharedFoodItemObserver = FoodItemObserver()
    private val observedPaths = HashSet<String>()

    /** Reads the food at [path] (the coach's or the client's own) and keeps it observed. */
    protected fun observeFood(path: String) {
        if (!observedPaths.add(path)) return
        if (FoodRecipeRepository.isFoodRecipe(path)) {
            recipesMediator.addSource(FoodRecipeRepository.get(path), sharedRecipeObserver)
        } else {
            recipesMediator.addSource(UserFoodItemRepository.get(path), sharedFoodItemObserver)
        }
    }

    /** The food at [path] once read. */
    protected fun cachedFood(path: String): Food? =
        FoodRecipeRepository.getCachedData(path) ?: UserFoodItemRepository.getCachedData(path)

    /**
     * Loads the log of [date] to edit: a copy of the stored one, or an empty one. Given each time the stored log
     * is read while nothing was changed.
     */
    fun loadDayWise(date: String): LiveData<DayWiseWrap?> {
        selectedDay = date
        return Transformations.map(DayWiseRepository.getNutritionByDay(date)) { resource ->
            if (!isDayWiseChanged || selectedDayWise?.dayWise?.date != date) {
                isDayWiseChanged = false
                val stored = if (resource?.isSuccessful == true) resource.data() else null
                val copy = stored?.copy() ?: DayWiseRepository.newDayWise(date)
                copy?.dayWise?.date = date
                selectedDayWise = copy
                DayWiseRepository.setDayWiseLocalCopy(copy)
            }
            selectedDayWise
        }
    }

    /** Writes the edited log, with its totals. */
    fun saveDayWise() {
        selectedDayWise?.let {
            it.dayWise.recompute()
            DayWiseRepository.save(it)
            // the day's totals in the plan's nutrition aggregate, which the home card counts
            val macro = it.dayWise.macro ?: Macros()
            AggregateRepository.update(
                NutritionAggregateWrap(
                    AGGREGATES.NUTRITION.value,
                    AggregateRepository.activeAggregateOf(AGGREGATES.NUTRITION.value),
                    hashMapOf(it.dayWise.date.orEmpty() to NutritionProgress(macro.calories, macro.protein, macro.fat, macro.carbs))
                )
            )
        }
        isDayWiseChanged = false
    }

    /** The foods logged under [category], made when missing. */
    protected fun groupOf(category: String): DayGroup? {
        val dayWise = selectedDayWise?.dayWise ?: return null
        return dayWise.groups?.firstOrNull { it.type == category } ?: DayGroup(type = category, foodItems = emptyList()).also {
            dayWise.groups = dayWise.groups.orEmpty() + it
        }
    }

    /** Logs [quantity] × [serving] of [food] under [category]. */
    protected fun logFood(food: Food, category: String, serving: Serving?, quantity: Double) {
        val path = pathOf(food) ?: return
        val group = groupOf(category) ?: return
        group.foodItems = group.foodItems.orEmpty() + dayFoodItem(path, serving ?: food.getServing(category), quantity)
        changed()
    }

    /** Takes the food at [index] of [category] off the log. */
    protected fun unlogFood(category: String, index: Int) {
        val group = selectedDayWise?.getCategory(category) ?: return
        val items = group.foodItems.orEmpty()
        if (index !in items.indices) return
        group.foodItems = items.filterIndexed { i, _ -> i != index }
        if (group.foodItems.isNullOrEmpty()) selectedDayWise?.dayWise?.let { day -> day.groups = day.groups?.filter { it !== group } }
        changed()
    }

    /** Takes the food at [path] off the log of [category]. */
    protected fun unlogFood(category: String, path: String) {
        val index = selectedDayWise?.getCategory(category)?.foodItems?.indexOfFirst { it.ref?.path == path } ?: -1
        unlogFood(category, index)
    }

    /** Logs the food at [index] of [category] again, in [quantity] × [serving] under [newCategory]. */
    protected fun relogFood(food: Food, category: String, index: Int, newCategory: String, serving: Serving?, quantity: Double) {
        val path = pathOf(food) ?: return
        val item = dayFoodItem(path, serving ?: food.getServing(newCategory), quantity)
        val group = selectedDayWise?.getCategory(category)
        val items = group?.foodItems.orEmpty()
        if (newCategory == category && index in items.indices) {
            group?.foodItems = items.mapIndexed { i, it -> if (i == index) item else it }
            changed()
        } else {
            unlogFood(category, index)
            val target = groupOf(newCategory) ?: return
            target.foodItems = target.foodItems.orEmpty() + item
            changed()
        }
    }

    private fun changed() {
        selectedDayWise?.dayWise?.recompute()
        isDayWiseChanged = true
    }

    protected fun pathOf(food: Food): String? = when (food) {
        is FoodRecipeWrap -> food.remotePath
        is UserFoodItemWrap -> food.remotePath
        is ExploreFood -> food.path()
        else -> null
    }

    private fun dayFoodItem(path: String, serving: Serving?, quantity: Double): DayFoodItem {
        val qty = if (quantity > 0) quantity else serving?.qty ?: 1.0
        val byServing = serving?.selectedType.isNullOrEmpty() || serving?.selectedType == ConsumptionType.SERVING.value
        return DayFoodItem(
            ref = DayWiseRepository.fireStore.document(path),
            quantity = qty,
            serving = serving?.label,
            servingSize = (serving?.servingSize ?: 0.0) * qty,
            selectedType = if (byServing) ConsumptionType.SERVING.value else ConsumptionType.SERVING_SIZE.value,
            macro = (serving?.macros ?: Macros()).times(serving?.macroMultiplier ?: qty),
        )
    }
}
