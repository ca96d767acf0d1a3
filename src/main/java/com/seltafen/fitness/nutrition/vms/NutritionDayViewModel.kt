/*
 * Builds the cell list for one nutrition day: a title cell for each meal category, its logged food
 * item cells, and one add-category cell at the end. listCells combines the week and the day's
 * logged nutrition and rebuilds uiCellsMap in display order. makeCells fills that map and
 * registers repository sources on recipesMediator. postList then flattens uiCellsMap into uiCells
 * and posts it to cellsLiveData. The same map is read again whenever a recipe or food item change
 * calls postList, and stop detaches the repository observers.
 */
package com.seltafen.fitness.nutrition.vms

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.seltafen.fitness.nutrition.AddCategoryCell
import com.seltafen.fitness.nutrition.CategoryPickCell
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.TitleCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.components.transformRecipeIngredients
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.data.DayFoodItem
import com.seltafen.repository.data.DayGroup
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.TAGS

class NutritionDayViewModel(val app: Application) : BaseDayWiseViewModel(app) {

    /**
     * The resource argument is not read; any recipe change rebuilds the whole list from the
     * current uiCellsMap.
     */
    override fun onRecipeChange(t: Resource<FoodRecipeWrap>?) {
        postList()
    }

    override fun onFoodItemChange(t: Resource<UserFoodItemWrap>?) {
        postList()
    }

    private val cellsLiveData = MutableLiveData<List<Cell>>()
    /**
     * Iteration order of this map is the display order of the categories. Each value must be an
     * ArrayList because makeCells casts it and appends to it.
     */
    private var uiCellsMap: LinkedHashMap<TitleCell, List<FoodItemCell>> = LinkedHashMap()
    private val uiCells = ArrayList<Cell>()
    private val recipeObserver = RecipeObserver()
    private val userFoodItemObserver = FoodItemObserver()
    /**
     * A single instance is kept so that postList can remove it and add it back as the last cell.
     */
    private val addCategoryCell = AddCategoryCell()

    /**
     * The trainer's tag document, when present, takes priority over the global tag map, but
     * labels, enabled flags and ordering always come from the global wrap. Disabled categories are
     * dropped and the rest are sorted by wrap order, with null orders first.
     */
    fun mealCategoryCells(): MutableList<Cell> {
        val mealCats = ArrayList<Cell>()

        val wrap = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)

        val map = TrainerRepository.trainer?.tagDocument(TAGS.MEAL_CATEGORIES.value)
            ?: wrap?.hashMap

        map?.forEach {
            val tag = wrap?.valueOf(it.key) ?: ""

            // A category counts as disabled only when the wrap explicitly says false, so a missing
            // wrap leaves every category enabled.
            val disabled = wrap?.isAppEnabled(it.key) == false

            mealCats.add(CategoryPickCell(it.key, tag, !disabled))
        }

        return mealCats.filter {
            (it as? CategoryPickCell)?.appEnabled != false
        }.sortedWith(compareBy(nullsFirst()) { wrap?.orderOf((it as? CategoryPickCell)?.key) }).toMutableList()
    }

    fun listCells(weekRef: String, dayIndex: Int, selectedDate: String): LiveData<List<Cell>> {
        return Transformations.switchMap(
            DoubleTrigger(
                WeekRepository.get(weekRef),
                DayWiseRepository.getNutritionByDay(selectedDate)
            )
        )
        { input: Pair<Resource<WeekWrap>?, Resource<DayWiseWrap>?> ->

            uiCellsMap.clear()

            // A day resource that is not successful clears selectedDayWise, so no logged items are
            // added for that emission.
            selectedDayWise = if (input.second?.isSuccessful == true) input.second?.data() else null

            val wrap = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)

            val map = HashMap<TitleCell, List<FoodItemCell>>()

            wrap?.hashMap?.forEach {
                val tag = wrap.valueOf(it.key) ?: ""
                val order = wrap.orderOf(it.key)
                val appEnabled = wrap.isAppEnabled(it.key)
                val isDefault = wrap.isDefault(it.key)
                // Each title starts with no group and 0.0 consumed macros; makeCells fills these
                // in only for categories that have logged food.
                map[TitleCell(
                    it.key,
                    tag,
                    order,
                    appEnabled,
                    isDefault,
                    null,
                    0.0,
                    input.first?.data()?.getCaloriesByCategory(it.key, dayIndex),
                    input.first?.data()?.hasCategoryInAssignedMeal(
                        it.key,
                        dayIndex
                    )
                )] =

                    mutableListOf()
            }

            //Sort and add default categories to cells
            map.keys.sortedBy { it.order }.forEach {
                uiCellsMap[it] = map[it] as List<FoodItemCell>
            }

            val list = arrayListOf<Pair<TitleCell, List<FoodItemCell>?>>()

            // Categories of the day's assigned meal groups come first, in meal-group order. They
            // are removed from uiCellsMap so the loop below places only the categories that
            // remain.
            input.first?.data()?.mealGroups(dayIndex)?.forEach {
                val mealKey = it.type
                val key = uiCellsMap.keys.filter { item -> item.tagKey == mealKey }.getOrNull(0)
                if (key != null) {
                    list.add(Pair(key, uiCellsMap[key]))
                    uiCellsMap.remove(key)
                }
            }

            // Insert the remaining categories between the assigned meal groups by their order
            uiCellsMap.keys.forEach { position ->
                if (list.isNotEmpty() && position.order < list.first().first.order) {
                    // A remaining category whose order is lower than the first placed one goes to
                    // the front.
                    list.add(0, Pair(position, uiCellsMap[position]))
                } else if (list.isNotEmpty()) {
                    val iterator = list.listIterator()
                    while (iterator.hasNext()) {
                        val current = iterator.next()
                        // iterator.add inserts right after current. With orders [2, 5], a category
                        // with order 3 lands between them, and one with order 5 or 7 is appended
                        // after 5 because next is null there.
                        val next = list.getOrNull(list.indexOf(current) + 1)
                        if (next == null ||
                            position.order > current.first.order && position.order < next.first.order
                        ) {
                            iterator.add(Pair(position, uiCellsMap[position]))
                            break
                        }
                    }
                } else list.add(Pair(position, uiCellsMap[position]))

            }
            uiCellsMap = if (list.isNotEmpty()) LinkedHashMap(list.toMap()) as LinkedHashMap<TitleCell, List<FoodItemCell>>
            else LinkedHashMap()

            // When week data is missing, the day is treated as having no assigned plan.
            val isPlanAssign = input.first?.data()?.isPlanAssigned(dayIndex) ?: false

            selectedDayWise?.dayWise?.groups?.forEach { group ->
                group.foodItems?.forEach {
                    makeCells(it, group)
                }
            }


            uiCellsMap.keys.iterator().apply {
                while (hasNext()) {
                    val key = next()
                    // An empty category, with neither planned nor logged food, is kept only when
                    // no plan is assigned and it is default and enabled. For example, a default
                    // enabled category with no food is removed on a plan day. Null flags fail the
                    // == false checks, so the category is kept.
                    if (key.isCategoryInAssignedMeal == false &&
                        key.isCategoryInDayWiseMeal == false &&
                        (isPlanAssign || !key.isDefault || !key.appEnabled)
                    ) {
                        remove()
                    }
                }
            }

            // The same cellsLiveData instance is returned for every trigger, so switchMap keeps a
            // single source while postList updates its value.
            postList()

            cellsLiveData
        }
    }

    private fun makeCells(foodItem: DayFoodItem, dayGroup: DayGroup) {

        foodItem.ref?.let {
            // For a group of 3 items, index 2 equals 3 - 1, so only the last item gets height =
            // false.
            val isLast =
                dayGroup.foodItems?.indexOf(foodItem) == (dayGroup.foodItems?.size ?: 1) - 1

            (getTitleCell(dayGroup.type))?.apply {
                group = dayGroup
                consumedMacros = dayGroup.calories
                isCategoryInDayWiseMeal = true
                // This cast only works because listCells stores mutableListOf values, which are
                // ArrayLists.
                val cells = uiCellsMap[this] as ArrayList<FoodItemCell>
                foodItem.ref?.path?.let { path ->
                    cells.add(
                        FoodItemCell(
                            path,
                            tagKey,
                            null,
                            foodItem,
                            height = !isLast
                        )
                    )
                }
            }

            // Recipe paths are observed through FoodRecipeRepository and all other paths through
            // UserFoodItemRepository. The source is registered even when no title cell matches the
            // group.
            if (FoodRecipeRepository.isFoodRecipe(it.path))
                recipesMediator.addSource(FoodRecipeRepository.get(it.path), recipeObserver)
            else recipesMediator.addSource(
                UserFoodItemRepository.get(it.path),
                userFoodItemObserver
            )
        }

    }

    /**
     * Each food cell takes its data from the recipe cache first and falls back to the user food
     * item cache. Cells are emitted as each title followed by its items.
     */
    private fun postList() {
        uiCells.clear()

        uiCellsMap.forEach { cell ->
            val iterator = cell.value.iterator()
            iterator.forEach {
                FoodRecipeRepository.getCachedData(it.path)?.let { cached ->
                    if (cached.type == FoodType.RECIPE.value) {
                        // Grouped ingredientsv2 are flattened into one list, and the older
                        // ingredients list is used only when that is empty.
                        val ingredient = if (cached.recipe.ingredientsv2.isNotEmpty())
                            cached.recipe.ingredientsv2.flatMap { group -> group.items }
                        else cached.recipe.ingredients
                        transformRecipeIngredients(it.category, ingredient, cached.recipe.meta)
                    }
                    it.food = cached
                } ?: run { it.food = UserFoodItemRepository.getCachedData(it.path) }
            }
            uiCells.add(cell.key)
            uiCells.addAll(cell.value)
            // The add-category cell is removed and added again after every category, so exactly
            // one copy remains, at the very end.
            uiCells.removeAll { it is AddCategoryCell }
            uiCells.add(addCategoryCell)
        }

        // The same uiCells instance is posted every time and is cleared on the next call.
        cellsLiveData.postValue(uiCells)
    }

    fun requestUpdate() {
        postList()
    }

    /**
     * Returns the position of the logged item within its category in the selected day, or -1 when
     * there is no day, no matching category or no match.
     */
    fun getDayWiseIndex(cell: FoodItemCell) =
        selectedDayWise?.getCategory(cell.category)?.foodItems?.indexOf(cell.loggedItem) ?: -1

    /**
     * Returns null for a category that listCells has removed.
     */
    private fun getTitleCell(key: String): TitleCell? {
        return uiCellsMap.keys.firstOrNull {
            it.tagKey == key
        }
    }

    fun stop() {
        // Call this when the screen stops so repository observers registered through makeCells no
        // longer deliver updates.
        DayWiseRepository.removeListObserver()
        FoodRecipeRepository.removeAllObservers()
    }


}
