package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.nutrition.FoodDetailHeaderCell
import com.seltafen.fitness.nutrition.AddServingCell
import com.seltafen.fitness.nutrition.BulletTextCell
import com.seltafen.fitness.nutrition.DocumentCell
import com.seltafen.fitness.nutrition.FoodTypeTagCell
import com.seltafen.fitness.nutrition.IngredientsContentCell
import com.seltafen.fitness.nutrition.IngredientsSectionTitleCell
import com.seltafen.fitness.nutrition.IngredientsTitleCell
import com.seltafen.fitness.nutrition.NutritionInfoCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.TitleCell
import com.seltafen.fitness.support.model.layoutModels.TitleModel
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.repository.api.FoodSearchApi
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.deepCopy
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.transformRecipeIngredients
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.Recipe
import com.seltafen.repository.data.Serving
import com.seltafen.repository.data.UserFoodItem
import com.seltafen.repository.data.toServing
import com.seltafen.repository.data.vimeo.VimeoConfig
import com.seltafen.repository.model.search.SearchFoodItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A food's details and how much of it to log: its serving and quantity in a meal category (its nutrition follows
 * them), and for recipes the ingredients for the servings chosen, steps and documents. The food is added to the
 * day's log, or its logged entry changed or removed.
 */
class FoodDetailViewModel(app: Application) : BaseDayWiseViewModel(app) {

    private val cells = MutableLiveData<List<Cell>>()
    private val cellUpdate = MutableLiveData<Cell>()
    private val cellUpdateForce = MutableLiveData<Cell>()
    private val libraryFood = MutableLiveData<Boolean>()
    private val videoUrl = MutableLiveData<Event<String>>()

    val cellLD: LiveData<List<Cell>> get() = cells
    val cellUpdateLD: LiveData<Cell> get() = cellUpdate
    val cellUpdateForceLD: LiveData<Cell> get() = cellUpdateForce
    val libraryFoodLD: LiveData<Boolean> get() = libraryFood
    val mVideoUrlLive: LiveData<Event<String>> get() = videoUrl

    /** Resolves a recipe's Vimeo video into the address that plays it. */
    val vimeoMediator = MediatorLiveData<Resource<VimeoConfig>>()

    /** The category the food is logged in (the one chosen on the screen is the serving row's). */
    private val favorite = MutableLiveData<Event<Boolean>>()
    val mFavoriteLive: LiveData<Event<Boolean>> get() = favorite
    private var favorites: FavoriteInfoWrap? = null
    private var recipeId: String? = null

    private var category: String = ""
    private var servingCell: AddServingCell? = null
    private var nutritionCell: NutritionInfoCell? = null
    private var ingredientsTitle: IngredientsTitleCell? = null

    /** Loads the day's log for a food of [category] (none given: the first meal category until one is picked). */
    fun dayWise(selectedDate: String, category: String, isUpdate: Boolean): LiveData<DayWiseWrap?> {
        this.category = category.ifEmpty { mealCategories().keys.firstOrNull().orEmpty() }
        return loadDayWise(selectedDate)
    }

    /** The food's rows: logged at [index] of the category when [isUpdate], else to add. */
    fun makeCells(food: Food?, isUpdate: Boolean, index: Int, isMealPlan: Boolean) {
        food ?: return
        val logged = if (isUpdate) selectedDayWise?.getCategory(category)?.foodItems?.getOrNull(index) else null
        val serving = logged?.toServing()?.let { loggedServing ->
            food.servings().firstOrNull { it.label == loggedServing.label }?.deepCopy() ?: loggedServing
        } ?: food.getServing(category)
        val quantity = logged?.quantity ?: serving?.qty ?: 1.0
        val recipe = (food as? FoodRecipeWrap)?.recipe ?: (food as? ExploreFood)?.recipe
        recipeId = (food as? FoodRecipeWrap)?.id ?: (food as? ExploreFood)?.id()

        val list = ArrayList<Cell>()
        list.add(FoodDetailHeaderCell(food.name, recipe?.descriptionLocalized, recipe?.meta?.prepTime))
        AddServingCell(food, category, serving, quantity, mealCategories(), isUpdate).also {
            servingCell = it
            list.add(it)
        }
        nutritionOf(food, serving, quantity).also {
            nutritionCell = it
            list.add(it)
        }
        recipe?.foodTypes?.takeIf { it.isNotEmpty() }?.let { list.add(FoodTypeTagCell(it)) }
        recipe?.let { addRecipeCells(list, it, quantity, !isMealPlan) }
        cells.value = list

        recipe?.media?.firstOrNull { it.type != MediaEnums.IMAGE.value && !it.urls.isNullOrEmpty() }?.let { media ->
            val url = media.urls ?: return@let
            if (media.type == MediaEnums.VIMEO.value) playVimeo(url) else videoUrl.value = Event(url)
        }
    }

    private fun playVimeo(videoId: String) {
        VimeoRepository.getCachedLink(videoId)?.let {
            videoUrl.value = Event(it)
            return
        }
        val source = VimeoRepository.getVimeoConfig(videoId)
        vimeoMediator.addSource(source) { resource ->
            vimeoMediator.value = resource
            resource?.data()?.playableLink?.let {
                vimeoMediator.removeSource(source)
                videoUrl.value = Event(it)
            }
        }
    }

    private fun addRecipeCells(list: ArrayList<Cell>, recipe: Recipe, quantity: Double, editable: Boolean) {
        val groups = if (recipe.ingredientsv2.isNotEmpty()) recipe.ingredientsv2.map { it.title to it.items }
        else listOf(null to recipe.ingredients)
        val all = groups.flatMap { it.second }
        if (all.isNotEmpty()) {
            transformRecipeIngredients(category, all, recipe.meta)
            val servesChange = recipe.meta?.serves != null
            IngredientsTitleCell(
                context().getString(R.string.ingredients),
                TagsRepository.getTagWrap(TAGS.SERVING.value)?.valueOf(recipe.serving) ?: recipe.serving,
                servesChange, editable && servesChange, quantity
            ).also {
                ingredientsTitle = it
                list.add(it)
            }
            groups.forEachIndexed { groupIndex, (title, items) ->
                if (!title.isNullOrEmpty()) {
                    list.add(IngredientsSectionTitleCell(title, null, groupIndex == 0))
                }
                items.forEachIndexed { i, ingredient ->
                    list.add(IngredientsContentCell(ingredient, false, false).also {
                        it.firstElement = i == 0
                        it.servesMultiplier = quantity * ingredient.perServing
                    })
                }
            }
        }
        recipe.steps?.takeIf { it.isNotEmpty() }?.let { steps ->
            list.add(IngredientsSectionTitleCell(context().getString(R.string.steps), recipe.meta?.prepTime))
            steps.forEach { list.add(BulletTextCell(it)) }
        }
        recipe.documents?.takeIf { it.isNotEmpty() }?.let { documents ->
            list.add(TitleCell(TitleModel(context().getString(R.string.documents))))
            documents.forEach { list.add(DocumentCell(it.title ?: "", it.type ?: "", it.path ?: "")) }
        }
    }

    private fun context() = getApplication<Application>()

    /** The meal categories a food can be logged in, key to label, in their order. */
    private fun mealCategories(): LinkedHashMap<String, String> {
        val tags = TagsRepository.getTagWrap(TAGS.MEAL_CATEGORIES.value)
        val categories = LinkedHashMap<String, String>()
        tags?.keys()?.filter { tags.isAppEnabled(it) != false }?.forEach { categories[it] = tags.valueOf(it) ?: it }
        if (category.isNotEmpty() && !categories.containsKey(category)) categories[category] = tags?.valueOf(category) ?: category
        return categories
    }

    private fun nutritionOf(food: Food, serving: Serving?, quantity: Double) = NutritionInfoCell(
        serving = quantity,
        servingTag = serving?.label ?: "",
        servingSize = (serving?.servingSize ?: 0.0) * quantity,
        servingUnit = food.servingUnit,
        macros = (serving?.macros ?: Macros()).times(quantity),
        hasBottomPadding = true,
    )

    /** The quantity, serving or category of the food changed: its nutrition follows. */
    fun onServingCellChange(cell: AddServingCell) {
        val info = nutritionCell ?: return
        val updated = nutritionOf(cell.food, cell.serving, cell.quantity)
        info.serving = updated.serving
        info.servingTag = updated.servingTag
        info.servingSize = updated.servingSize
        info.macros = updated.macros
        cellUpdate.value = info
    }

    /** Whether the recipe's ingredients follow the quantity logged. */
    fun isIngredientModelEnable(food: Food?): Boolean =
        ingredientsTitle?.servesChangeEnabled == true && (food is FoodRecipeWrap || food is ExploreFood)

    /** The ingredients are shown for [value] servings. */
    fun updateServesValue(cell: IngredientsTitleCell, value: Double) {
        cell.setServesQuantity(value)
        cells.value.orEmpty().filterIsInstance<IngredientsContentCell>().forEach {
            it.setServesMultiplier(value * it.ingredients.perServing)
            cellUpdateForce.value = it
        }
    }

    /** Asks the food-search server for the servings the food comes in, to pick from. */
    fun fetchFoodDetail(id: String, type: String, fdcId: String, isAdmin: Boolean) {
        val cell = servingCell ?: return
        val trainerId = TrainerRepository.getTrainer()?.id ?: ""
        launch {
            val servings = try {
                withContext(Dispatchers.IO) { FoodSearchApi.servings(id, type, fdcId, isAdmin, trainerId) }
            } catch (e: Exception) {
                dumpError(e.toString())
                emptyList()
            }
            if (servings.isNotEmpty()) {
                (cell.food as? SearchFoodItem)?.updateServings(servings)
                cell.servings = (cell.servings + servings).distinctBy { it.label }
                if (cell.serving == null) cell.serving = cell.servings.firstOrNull()?.deepCopy()
                cellUpdate.value = cell
            }
            libraryFood.value = true
        }
    }

    /**
     * The food as chosen: its serving and quantity for the category kept on it. A food found by search becomes a food
     * of the client's own, so that it can be logged.
     */
    fun updateFoodServing(food: Food, mode: Int?): Food? {
        val cell = servingCell ?: return null
        val serving = (cell.serving ?: food.getServing(cell.category))?.deepCopy()?.also { it.qty = cell.quantity }
            ?: return null
        val chosen = if (food is SearchFoodItem) {
            UserFoodItemRepository.create(
                UserFoodItem(
                    name = food.name,
                    type = FoodType.FDC.value,
                    fdcId = food.fdcId(),
                    serving = food.serving,
                    servingSize = food.servingSize,
                    servingUnit = food.servingUnit,
                    macros = food.macros,
                    servings = food.servings(),
                    picUrl = food.picUrl,
                    isTrainerFoodItem = food.isAdmin || mode == SECTION.TRAINER_FOOD.ordinal,
                )
            ).also { UserFoodItemRepository.update(it) }
        } else food
        chosen.setServing(cell.category, serving)
        return chosen
    }

    /** The client's bookmarks were read: the recipe's bookmark follows them. */
    fun onFavoritesObserved(resource: Resource<BaseAppInfoWrap>?) {
        favorites = resource?.data() as? FavoriteInfoWrap ?: return
        favorite.value = Event(isRecipeFavorite())
    }

    /** Whether the client bookmarked the recipe. */
    fun isRecipeFavorite(): Boolean =
        recipeId != null && favorites?.data?.get(ExploreEntryType.FOOD_RECIPES.value)?.contains(recipeId) == true

    /** Bookmarks the recipe, or takes its bookmark off. */
    fun toggleBookmark() {
        val id = recipeId ?: return
        val current = favorites ?: return
        val copy = deepCopy(current)
        val ids = copy.data[ExploreEntryType.FOOD_RECIPES.value].orEmpty()
        copy.data[ExploreEntryType.FOOD_RECIPES.value] = if (id in ids) ids - id else ids + id
        favorites = copy
        AppInfoRepository.update(copy)
        favorite.value = Event(isRecipeFavorite())
    }

    /** Logs the food as chosen and writes the day's log. */
    fun addFoodAndSave(food: Food) {
        val cell = servingCell ?: return
        logFood(food, cell.category, food.getServing(cell.category), cell.quantity)
        saveDayWise()
    }

    /** Changes the food logged at [index] of its category to the serving, quantity and category chosen. */
    fun updateDayWise(food: Food, index: Int) {
        val cell = servingCell ?: return
        val serving = cell.serving?.deepCopy()?.also { it.qty = cell.quantity }
        serving?.let { food.setServing(cell.category, it) }
        relogFood(food, category, index, cell.category, serving, cell.quantity)
    }

    /** Takes the food logged at [index] of its category off the log. */
    fun removeFood(index: Int) {
        unlogFood(category, index)
    }
}
