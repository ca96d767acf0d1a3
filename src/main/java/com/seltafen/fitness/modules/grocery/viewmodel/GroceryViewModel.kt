package com.seltafen.fitness.modules.grocery.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.grocery.GroceryAltFoodCell
import com.seltafen.fitness.modules.grocery.GroceryDateHeader
import com.seltafen.fitness.modules.grocery.GroceryDiffDayAltHeaderCell
import com.seltafen.fitness.modules.grocery.GroceryFoodCell
import com.seltafen.fitness.modules.grocery.GroceryHeader
import com.seltafen.fitness.modules.grocery.GroceryMacroInfoCell
import com.seltafen.fitness.modules.grocery.GroceryModeCell
import com.seltafen.fitness.modules.grocery.model.GroceryAltFood
import com.seltafen.fitness.modules.grocery.model.GroceryDateRange
import com.seltafen.fitness.modules.grocery.model.GroceryItem
import com.seltafen.fitness.modules.grocery.model.GroceryViewModes
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.data.DayGroup
import com.seltafen.repository.data.MealTypes
import com.seltafen.repository.data.planEndDate
import java.util.Calendar

/**
 * The grocery list of the active plan over a range of dates: the plan's week of the selected day, or a
 * range the user picks (one or two weeks). Every meal of those days adds what its food needs — a recipe
 * its ingredients for the servings eaten, a plain food itself — the first of a meal's alternatives unless
 * another was chosen ([mGrocerySelectedAltHash]).
 */
class GroceryViewModel(app: Application) : BaseScopeViewModel(app) {

    // what the screens show
    val mHeaderView = MutableLiveData<Cell>()
    val mHeaderDateView = MutableLiveData<GroceryDateHeader>()
    val dateRangeLive = MutableLiveData<GroceryDateRange>()
    val mGroceryCellsLive = MutableLiveData<Event<List<Cell>>>()
    val mBottomView = MutableLiveData<Throwable>()
    val mGroceryModeListLive = MutableLiveData<Event<List<Cell>>>()
    val mGrocerySameAltCellsLive = MutableLiveData<Event<List<Cell>>>()
    val mGroceryDiffAltCellsLive = MutableLiveData<Event<List<Cell>>>()
    val mDateRangePickerLive = MutableLiveData<Event<Unit>>()
    val mDateRangeDialogLive = MutableLiveData<Event<Unit>>()
    val mDateModePickerLive = MutableLiveData<Event<Unit>>()

    /** The weeks of the range, as they are read (observed while the list shows). */
    val mWeekLive = MediatorLiveData<Resource<WeekWrap>>()

    /** The foods of the range's meals, as they are read (observed while the list shows). */
    val recipesMediator = MediatorLiveData<Resource<FoodRecipeWrap>>()

    /** The list last made, for the export. */
    var mGroceryCells: List<Cell> = emptyList()
        private set

    /** The chosen alternative food (path) by meal ([GroceryAltFoodCell.id]). */
    val mGrocerySelectedAltHash = HashMap<String, String>()

    var customSelectedDate: String = ""
        private set
    var customSelectedWeek: Int = 1
        private set

    private var selectedDate: String = DateHelper.getCurrentDate(DATE)
    private var mode: GroceryViewModes = GroceryViewModes.CURRENT_WEEK
    private var customRange: GroceryDateRange? = null
    private val planLive: LiveData<Resource<PlanWrap>> = PlanRepository.activePlan()
    private val planObserver = Observer<Resource<PlanWrap>> { if (plan() != null) postRange() }

    private var days: List<PlanDay> = emptyList()
    private val weeks = HashMap<String, WeekWrap?>()
    private val foodsRead = HashSet<String>()

    /** A day of the range: its date, and where it is in the plan. */
    private data class PlanDay(val date: String, val weekPath: String, val dayOfWeek: Int)

    /** A meal of the range with its alternatives (food paths). */
    private data class Meal(val date: String, val group: DayGroup, val paths: List<String>) {
        val diffDayKey get() = "$date:${group.type}"
        val sameDayKey get() = "${group.type}:${paths.joinToString(",")}"
    }

    init {
        planLive.observeForever(planObserver)
        postScreenHeader()
    }

    /** The list is made for the plan's week of [date] (yyyyMMdd). */
    fun setDateIndex(date: String) {
        selectedDate = date
        if (customSelectedDate.isEmpty()) customSelectedDate = date
    }

    fun setGroceryViewMode(mode: GroceryViewModes) {
        this.mode = mode
        postRange()
    }

    /** The title bar: the list's, or the alternates' on top of it. */
    fun postScreenHeader(isAlternates: Boolean = false) {
        val title = if (isAlternates) R.string.groceryListAlternatesTitle else R.string.groceryListTitle
        mHeaderView.value = GroceryHeader(string(title), true)
    }

    fun openDateRangePicker() {
        mDateRangePickerLive.value = Event(Unit)
    }

    fun openDateRangeDialog() {
        mDateRangeDialogLive.value = Event(Unit)
    }

    fun openModePicker() {
        mDateModePickerLive.value = Event(Unit)
    }

    /** The modes with their dates, [current] (else the list's) marked. */
    fun updateGroceryModes(current: GroceryViewModes?) {
        val week = currentWeekRange()
        val custom = customRange
        mGroceryModeListLive.value = Event(listOf(
            GroceryModeCell(GroceryViewModes.CURRENT_WEEK, string(R.string.groceryListCurrentWeekTitle),
                week?.startDate.orEmpty(), week?.endDate.orEmpty(), (current ?: mode) == GroceryViewModes.CURRENT_WEEK),
            GroceryModeCell(GroceryViewModes.CUSTOM_RANGE, string(R.string.groceryListCustomDateRangeTitle),
                custom?.startDate.orEmpty(), custom?.endDate.orEmpty(), (current ?: mode) == GroceryViewModes.CUSTOM_RANGE),
        ))
    }

    fun setCustomSelectedWeek(weeks: Int) {
        customSelectedWeek = weeks
    }

    fun setCustomRangeSelectedDate(date: String) {
        customSelectedDate = date
    }

    /** The range picked becomes the list's. */
    fun setCustomRangeChanged(range: GroceryDateRange) {
        customRange = range
        setGroceryViewMode(GroceryViewModes.CUSTOM_RANGE)
    }

    fun planStartCal(): Calendar = Calendar.getInstance().apply { time = DateHelper.getDate(planStart(), DATE) }

    /** The plan's last day, yyyyMMdd as a number. */
    fun minEndDate(): Int = planEnd().toIntOrNull() ?: 0

    /** Reads the weeks of [range]; the list follows once they and their foods are read. */
    fun getWeekIdsFromRange(range: GroceryDateRange) {
        val plan = plan() ?: return
        val weekIds = plan.plan.weeks.orEmpty()
        days = datesOf(range).mapNotNull { date ->
            val index = plan.getDayIndexForDate(DateHelper.getDate(date, DATE)) ?: return@mapNotNull null
            val weekId = weekIds.getOrNull(index / 7) ?: return@mapNotNull null
            PlanDay(date, plan.documentOfCollection(PlanWrap.SubCollections.WEEKS, weekId), index % 7)
        }
        val unread = days.map { it.weekPath }.distinct().filter { it !in weeks }
        unread.forEach { weeks[it] = null }
        unread.forEach { path ->
            mWeekLive.addSource(WeekRepository.get(path)) { resource ->
                if (resource.isSuccessful) weeks[path] = resource.data() else mBottomView.value = resource.error()
                mWeekLive.value = resource
                postGroceryCells()
            }
        }
        postGroceryCells()
    }

    fun setSelectedAlt(mealId: String, foodPath: String) {
        mGrocerySelectedAltHash[mealId] = foodPath
        postGroceryCells()
    }

    /** The meals offering alternatives, once each for the days they offer the same ones; [selected] marks the choices. */
    fun getSameDayGroceryAltCells(selected: HashMap<String, String>) {
        val cells = ArrayList<Cell>()
        altMeals().groupBy { it.sameDayKey }.values.forEach { same ->
            val meal = same.first()
            cells.add(GroceryDiffDayAltHeaderCell(meal.date, categoryName(meal.group.type)))
            cells.addAll(altFoodCells(meal.sameDayKey, meal.paths, selected[meal.sameDayKey]))
        }
        mGrocerySameAltCellsLive.value = Event(cells)
    }

    /** The meals offering alternatives, day by day; [selected] marks the choices. */
    fun getDiffDayGroceryAltCells(selected: HashMap<String, String>) {
        val cells = ArrayList<Cell>()
        altMeals().forEach { meal ->
            cells.add(GroceryDiffDayAltHeaderCell(meal.date, categoryName(meal.group.type)))
            cells.addAll(altFoodCells(meal.diffDayKey, meal.paths, selected[meal.diffDayKey] ?: selected[meal.sameDayKey]))
        }
        mGroceryDiffAltCellsLive.value = Event(cells)
    }

    private fun altFoodCells(id: String, paths: List<String>, chosen: String?): List<Cell> = paths.mapIndexed { i, path ->
        val food = FoodRecipeRepository.getCachedData(path)
        GroceryAltFoodCell(
            id, GroceryAltFood(path, food?.name ?: "", food?.picUrl),
            path == (chosen ?: paths.first()), i == paths.size - 1
        )
    }

    private fun altMeals(): List<Meal> = meals().filter { it.paths.size > 1 }

    private fun meals(): List<Meal> = days.flatMap { day ->
        val meals = weeks[day.weekPath]?.getMeals(day.dayOfWeek)
        if (meals?.type == MealTypes.MACROS.value) return@flatMap emptyList()
        meals?.groups.orEmpty().map { group ->
            Meal(day.date, group, group.foodItems.orEmpty().mapNotNull { it.ref?.path }.filter(FoodRecipeRepository::isFoodRecipe))
        }.filter { it.paths.isNotEmpty() }
    }

    // The food a meal is bought for: the one chosen for its day, else for all its days, else its first
    private fun chosenPath(meal: Meal): String =
        (mGrocerySelectedAltHash[meal.diffDayKey] ?: mGrocerySelectedAltHash[meal.sameDayKey])
            ?.takeIf { it in meal.paths } ?: meal.paths.first()

    private fun postGroceryCells() {
        if (days.any { weeks[it.weekPath] == null }) return
        val meals = meals()
        val unread = meals.flatMap { it.paths }.distinct().filter { it !in foodsRead }
        foodsRead.addAll(unread)
        unread.forEach { path ->
            recipesMediator.addSource(FoodRecipeRepository.get(path)) { resource ->
                recipesMediator.value = resource
                postGroceryCells()
            }
        }
        if (meals.any { chosenPath(it).let { path -> FoodRecipeRepository.getCachedData(path) == null && !received(path) } }) return

        val items = LinkedHashMap<String, GroceryItem>()
        fun add(key: String, item: GroceryItem) {
            items[key] = items[key]?.let { it.copy(amount = it.amount + item.amount) } ?: item
        }
        meals.forEach { meal ->
            val path = chosenPath(meal)
            val food = FoodRecipeRepository.getCachedData(path) ?: return@forEach
            val planned = meal.group.foodItems.orEmpty().firstOrNull { it.ref?.path == path }
            val servings = planned?.quantity?.takeIf { it > 0 } ?: 1.0
            val recipe = food.recipe
            val ingredients = recipe.ingredients + recipe.ingredientsv2.flatMap { it.items }
            if (ingredients.isNotEmpty()) {
                val serves = recipe.meta?.serves?.takeIf { it > 0 } ?: 1.0
                ingredients.forEach {
                    add("${it.name.trim().lowercase()}|${it.unit}",
                        GroceryItem(it.name, null, it.value / serves * servings, it.unit.localUnit()))
                }
            } else {
                val size = planned?.servingSize?.takeIf { it > 0 } ?: recipe.servingSize * servings
                add(path, if (size > 0) GroceryItem(food.name, food.picUrl, size, food.servingUnit.localUnit())
                          else GroceryItem(food.name, food.picUrl, servings, string(R.string.groceryListServings)))
            }
        }
        val sorted = items.values.sortedBy { it.name.lowercase() }
        mGroceryCells = when {
            sorted.isNotEmpty() -> sorted.mapIndexed { i, item -> GroceryFoodCell(item, i == sorted.size - 1) }
            days.any { weeks[it.weekPath]?.getMeals(it.dayOfWeek)?.type == MealTypes.MACROS.value } -> listOf(GroceryMacroInfoCell())
            else -> emptyList()
        }
        mGroceryCellsLive.value = Event(mGroceryCells)
    }

    private fun received(path: String): Boolean = FoodRecipeRepository.docsLiveData[path]?.value != null

    // The dates of the mode, with the header that shows them
    private fun postRange() {
        val range = (if (mode == GroceryViewModes.CUSTOM_RANGE) customRange else null) ?: currentWeekRange() ?: return
        val title = if (mode == GroceryViewModes.CUSTOM_RANGE && customRange != null) R.string.groceryListCustomDateRangeTitle
                    else R.string.groceryListCurrentWeekTitle
        val canChange = DateHelper.getDaysDifference(planEnd(), planStart(), DATE) >= 7
        mHeaderDateView.value = GroceryDateHeader(string(title), range.startDate, range.endDate, canChange)
        dateRangeLive.value = range
    }

    // The plan's week (from its start) holding the selected day; the first week before the plan starts
    private fun currentWeekRange(): GroceryDateRange? {
        val plan = plan() ?: return null
        val index = plan.getDayIndexForDate(DateHelper.getDate(selectedDate, DATE))
            ?: if (selectedDate < planStart()) 0 else return null
        val start = DateHelper.parseDate(DateHelper.addDays(planStart(), index / 7 * 7), DATE)
        val end = minOf(DateHelper.parseDate(DateHelper.addDays(start, 6), DATE), planEnd())
        return GroceryDateRange(start, end)
    }

    private fun datesOf(range: GroceryDateRange): List<String> {
        val count = DateHelper.getDaysDifference(range.endDate, range.startDate, DATE)
        return (0..count).map { DateHelper.parseDate(DateHelper.addDays(range.startDate, it), DATE) }
    }

    private fun categoryName(category: String): String =
        TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)?.valueOf(category) ?: category

    private fun plan(): PlanWrap? = PlanRepository.getActivePlan()

    private fun planStart(): String = plan()?.plan?.startDate.orEmpty()

    private fun planEnd(): String = plan()?.plan?.planEndDate().orEmpty()

    private fun string(id: Int): String = getApplication<Application>().getString(id)

    override fun onCleared() {
        planLive.removeObserver(planObserver)
        super.onCleared()
    }

    companion object {
        private const val DATE = "yyyyMMdd"
    }
}
