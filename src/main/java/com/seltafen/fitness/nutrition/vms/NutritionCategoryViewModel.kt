package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.MealPlanHeaderCell
import com.seltafen.fitness.nutrition.OrSeparatorCell
import com.seltafen.fitness.nutrition.SearchCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.api.FoodSearchApi
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.data.Food
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adding foods to one meal category of a day: the foods of the day's meal plan for it, recent foods, the client's
 * own foods, and foods searched among the coach's foods and the food database. Foods added or taken off change
 * the day's log, written on save; the client's own foods can be deleted.
 */
class NutritionCategoryViewModel(app: Application) : BaseDayWiseViewModel(app) {

    private var category: String = ""

    val headerLiveData = MutableLiveData<String>()
    val selectedCells = MutableLiveData<List<Cell>>(emptyList())
    val deletionModeLiveData = MutableLiveData<List<Cell>>()
    val serverSearchLiveData = MutableLiveData<String>()
    val selectedTabLiveData = MutableLiveData<Int?>()
    val loading = MutableLiveData(false)

    val mealPlanCells = MutableLiveData<List<Cell>>(emptyList())
    val recentCells = MutableLiveData<List<Cell>>(emptyList())
    val myFoodCells = MutableLiveData<List<Cell>>(emptyList())
    val allFoodSearchCells = MutableLiveData<List<Cell>>(emptyList())
    val trainerFoodSearchCells = MutableLiveData<List<Cell>>(emptyList())

    val foodQuerySegmentType: FoodQuerySegment = FoodQuerySegment.BOTH

    private val mealPlanFoods = ArrayList<Cell>()
    private val recentFoods = ArrayList<FoodItemCell>()
    private val myFoods = ArrayList<FoodItemCell>()
    private val selection = ArrayList<FoodItemCell>()
    private var query: String = ""

    private var searchQuery: String = ""
    private var searchPage: Int? = 0
    private var trainerSearchPage: Int? = 0
    private var catalogAfter: String? = null
    private var catalogDone = false
    private val searchResults = ArrayList<Cell>()
    private val trainerResults = ArrayList<Cell>()

    private var cellsLiveData: LiveData<List<Cell>>? = null

    val isInDeletionMode: Boolean
        get() = myFoods.any { it.isMarkedForDeletion != null }

    fun category(): String = category

    /** Loads the day's log for adding foods to [category]. */
    fun dayWise(selectedDate: String, category: String): LiveData<DayWiseWrap?> {
        this.category = category
        headerLiveData.value = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)?.valueOf(category) ?: category
        return loadDayWise(selectedDate)
    }

    /**
     * The foods the day's meal plan (week [weekId], day [dayIndex]) gives [category]; with them the recent and the
     * client's own foods are read.
     */
    fun cells(weekId: String, dayIndex: Int, category: String): LiveData<List<Cell>> {
        cellsLiveData?.let { return it }
        this.category = category
        loadRecentFoods()
        loadMyFoods()
        return Transformations.map(WeekRepository.get(weekId)) { resource ->
            mealPlanFoods.clear()
            val week = if (resource?.isSuccessful == true) resource.data() else null
            val group = week?.mealGroups(dayIndex)?.firstOrNull { it.type == category }
            if (group != null && !group.foodItems.isNullOrEmpty()) {
                val tag = headerLiveData.value ?: category
                mealPlanFoods.add(MealPlanHeaderCell(tag, group))
                group.foodItems.orEmpty().forEachIndexed { index, item ->
                    val path = item.ref?.path ?: return@forEachIndexed
                    if (index > 0) mealPlanFoods.add(OrSeparatorCell(false))
                    observeFood(path)
                    mealPlanFoods.add(FoodItemCell(path, category, cachedFood(path), item))
                }
            }
            postLists()
            mealPlanCells.value.orEmpty()
        }.also { cellsLiveData = it }
    }

    override fun onRecipeChange(t: Resource<FoodRecipeWrap>?) = postLists()

    override fun onFoodItemChange(t: Resource<UserFoodItemWrap>?) = postLists()

    fun hasSuggestedMeal(): Boolean = mealPlanFoods.isNotEmpty()

    fun hasRecentItems(): Boolean = recentFoods.isNotEmpty()

    fun hasMyFoodItems(): Boolean = myFoods.isNotEmpty()

    private fun loadRecentFoods() {
        DayWiseRepository.recentFoodItems(RECENT_DAYS).addOnSuccessListener { items ->
            recentFoods.clear()
            items.forEach { item ->
                val path = item.ref?.path ?: return@forEach
                observeFood(path)
                recentFoods.add(FoodItemCell(path, category, cachedFood(path)))
            }
            postLists()
        }
    }

    private fun loadMyFoods() {
        recipesMediator.addSource(UserFoodItemRepository.myFoods()) { resource ->
            val foods = if (resource?.isSuccessful == true) resource.data().orEmpty() else emptyList()
            val marks = myFoods.associate { it.path to it.isMarkedForDeletion }
            myFoods.clear()
            foods.forEach { food ->
                myFoods.add(FoodItemCell(food.remotePath, category, food).also {
                    it.isMarkedForDeletion = marks[food.remotePath]
                })
            }
            postLists()
        }
    }

    /** Fills the foods read into the lists, marks those added, and hands the lists on. */
    private fun postLists() {
        val logged = selectedDayWise?.getCategory(category)?.foodItems.orEmpty().mapNotNull { it.ref?.path }.toSet()
        val all = mealPlanFoods.filterIsInstance<FoodItemCell>() + recentFoods + myFoods
        all.forEach { cell ->
            if (cell.food == null) cell.food = cachedFood(cell.path)
            cell.isAdded = cell.path in logged
        }
        mealPlanCells.value = if (query.isBlank()) ArrayList(mealPlanFoods) else filtered(mealPlanFoods.filterIsInstance<FoodItemCell>())
        recentCells.value = filtered(recentFoods)
        myFoodCells.value = filtered(myFoods)
    }

    private fun filtered(cells: List<FoodItemCell>): List<Cell> {
        if (query.isBlank()) return cells.filter { it.food != null }
        val found: List<Cell> = cells.filter { it.food?.name?.contains(query, ignoreCase = true) == true }
        return found + SearchCell(query)
    }

    /** Shows, in the lists, the foods whose name holds [text], and offers to search all foods for it. */
    fun requestSearchQuery(text: String) {
        query = text.trim()
        postLists()
    }

    /** Adds the food of [cell] to the category. */
    fun addFoodItem(cell: FoodItemCell) {
        val food = cell.food ?: return
        val planned = cell.loggedItem
        val serving = food.servings().firstOrNull { planned != null && it.label == planned.serving }?.deepCopy()
            ?: food.getServing(category)
        logFood(food, category, serving, planned?.quantity ?: serving?.qty ?: 1.0)
        if (selection.none { it.path == cell.path }) selection.add(cell)
        selectedCells.value = ArrayList(selection)
        postLists()
    }

    /** Adds the client's food at [path] (just made) to the category. */
    fun addFoodItem(path: String) {
        val food = UserFoodItemRepository.getCachedData(path) ?: return
        val cell = myFoods.firstOrNull { it.path == path } ?: FoodItemCell(path, category, food).also { myFoods.add(0, it) }
        addFoodItem(cell)
    }

    /** Takes the food of [cell] off the category. */
    fun removeFoodItem(cell: FoodItemCell) {
        unlogFood(category, cell.path)
        selection.removeAll { it.path == cell.path }
        selectedCells.value = ArrayList(selection)
        postLists()
    }

    /** A food came back from its details with its serving chosen: adds it, and shows it among the recent foods. */
    fun onFoodAddedFromDetailScreen(food: Food?, category: String = this.category) {
        food ?: return
        val path = pathOf(food) ?: return
        val serving = food.getServing(category)
        logFood(food, category, serving, serving?.qty ?: 1.0)
        val cell = recentFoods.firstOrNull { it.path == path }
            ?: FoodItemCell(path, this.category, food).also { recentFoods.add(0, it) }
        cell.food = food
        if (selection.none { it.path == path }) selection.add(cell)
        selectedCells.value = ArrayList(selection)
        postLists()
        selectedTabLiveData.value = if (hasSuggestedMeal()) 1 else 0
    }

    /** Enters, follows or leaves the deletion of own foods, as the foods marked say. */
    fun requestDeletionCells() {
        val marked = myFoods.filter { it.isMarkedForDeletion == true }
        myFoods.forEach { it.isMarkedForDeletion = if (marked.isEmpty()) null else it.isMarkedForDeletion ?: false }
        deletionModeLiveData.value = marked
        postLists()
    }

    fun clearDeletionCells() {
        myFoods.forEach { it.isMarkedForDeletion = null }
        deletionModeLiveData.value = emptyList()
        postLists()
    }

    /** Deletes the own foods marked, and takes them off the category. */
    fun saveDeletion() {
        val marked = myFoods.filter { it.isMarkedForDeletion == true }
        marked.forEach { if (it.isAdded) removeFoodItem(it) }
        UserFoodItemRepository.delete(marked.map { it.path })
        myFoods.removeAll(marked)
        clearDeletionCells()
    }

    /** Searches the coach's foods and the food database for [query]. */
    fun requestServerSearch(query: String) {
        searchQuery = query
        searchPage = 0
        trainerSearchPage = 0
        searchResults.clear()
        trainerResults.clear()
        allFoodSearchCells.value = emptyList()
        trainerFoodSearchCells.value = emptyList()
        serverSearchLiveData.value = query
        fetchTrainerFood()
        fetchFoods()
    }

    /** The next page of all foods found. */
    fun fetchFoods() {
        val page = searchPage ?: return
        searchPage = null
        search(FoodSearchApi.Scope.ALL, page, searchResults, allFoodSearchCells) { searchPage = it }
    }

    /** The next page of the coach's foods found. */
    fun fetchTrainerFood() {
        val page = trainerSearchPage ?: return
        trainerSearchPage = null
        search(FoodSearchApi.Scope.TRAINER, page, trainerResults, trainerFoodSearchCells) { trainerSearchPage = it }
    }

    private fun search(
        scope: FoodSearchApi.Scope, page: Int, results: ArrayList<Cell>, target: MutableLiveData<List<Cell>>, next: (Int?) -> Unit,
    ) {
        val query = searchQuery.takeIf { it.isNotBlank() } ?: return
        val trainerId = TrainerRepository.getTrainer()?.id ?: ""
        loading.value = true
        launch {
            val found = try {
                withContext(Dispatchers.IO) { FoodSearchApi.search(query, scope, trainerId, page, PAGE_SIZE) }
            } catch (e: Exception) {
                dumpError(e.toString())
                null
            }
            loading.value = false
            if (query == searchQuery) {
                found?.foods?.forEach { results.add(FoodItemCell("${scope.value}/${it.id()}", category, it)) }
                next(found?.nextPage)
                target.value = ArrayList(results)
            }
        }
    }

    /** The next page of the coach's recipes, to browse. */
    fun fetchCatalog() {
        if (catalogDone || loading.value == true) return
        loading.value = true
        FoodRecipeRepository.recipePage(catalogAfter, PAGE_SIZE.toLong()).addOnCompleteListener { task ->
            val recipes = if (task.isSuccessful) task.result.orEmpty() else {
                dumpError(task.exception.toString())
                loading.value = false
                return@addOnCompleteListener
            }
            recipes.forEach { trainerResults.add(FoodItemCell(it.remotePath, category, it)) }
            catalogAfter = recipes.lastOrNull()?.recipe?.name ?: catalogAfter
            catalogDone = recipes.size < PAGE_SIZE
            trainerFoodSearchCells.value = ArrayList(trainerResults)
            loading.value = false
        }
    }

    /** The search screens closed: their results are dropped. */
    fun onSearchClose() {
        searchQuery = ""
        searchResults.clear()
        trainerResults.clear()
        allFoodSearchCells.value = emptyList()
        trainerFoodSearchCells.value = emptyList()
    }

    companion object {
        const val RECENT_DAYS = 14L
        const val PAGE_SIZE = 20
    }
}
