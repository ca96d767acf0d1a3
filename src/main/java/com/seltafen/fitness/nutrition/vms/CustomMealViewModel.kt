package com.seltafen.fitness.nutrition.vms

import android.app.Application
import android.text.InputType
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.home.model.AddNewMealItems
import com.seltafen.fitness.nutrition.CustomMealHeaderCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.UserFoodItem
import com.seltafen.repository.util.UnitUtils

/**
 * A food the client makes: its name, the serving its nutrition is given for (a serving name, its size and unit),
 * and its protein, carbs and fat (the calories follow them). Stored among the client's own foods.
 */
class CustomMealViewModel(app: Application) : BaseViewModel(app) {

    private fun string(id: Int) = getApplication<Application>().getString(id)

    /** The form's rows, in [AddNewMealItems] order, filled from [userMeal] when one is edited. */
    fun cells(userMeal: UserFoodItemWrap?): List<Cell> {
        val food = userMeal?.foodItem
        val decimal = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val servingName = food?.serving ?: DEFAULT_SERVING
        val servings = (TagsRepository.getTagWrap(TAGS.SERVING.value)?.let { tags -> tags.keys().mapNotNull { tags.valueOf(it) } }
            .orEmpty() + servingName).distinct()
        val units = UnitUtils.UnitMap.values().filter { it != UnitUtils.UnitMap.PERCENTAGE }.map { unitLabel(it.value) }
        val unit = food?.servingUnit?.takeIf { it.isNotEmpty() } ?: UnitUtils.UnitMap.MEAL_VOLUME.value
        val header = CustomMealHeaderCell(string(R.string.nutrition))
        val cells = mutableListOf<Cell>()
        AddNewMealItems.values().forEach { row ->
            cells.add(
                when (row) {
                    AddNewMealItems.NAME -> UserInputCell(string(R.string.foodName), food?.name ?: "", optional = false)
                    AddNewMealItems.SERVING_VALUE -> UserInputCellSpinner(string(R.string.name), servings, servingName)
                    AddNewMealItems.SERVING_SIZE -> UserInputCell(
                        string(R.string.size), food?.servingSize?.localUnit(unit)?.format(2) ?: "", unit = unitLabel(unit),
                        inputType = decimal, optional = false
                    )
                    AddNewMealItems.SERVING_UNIT -> UserInputCellSpinner(string(R.string.unit), units, unitLabel(unit))
                    AddNewMealItems.NUTRITION_HEADER -> header
                    AddNewMealItems.CALORIES -> UserInputCell(
                        string(R.string.calories), food?.macros?.calories?.format(1) ?: "",
                        unit = string(R.string.calories_notation), inputType = decimal, etEnabled = false, optional = false
                    )
                    AddNewMealItems.PROTEIN -> macroCell(R.string.protein, food?.macros?.protein, decimal)
                    AddNewMealItems.CARBS -> macroCell(R.string.carb, food?.macros?.carbs, decimal)
                    AddNewMealItems.FAT -> macroCell(R.string.fat, food?.macros?.fat, decimal, true)
                }
            )
        }
        return cells
    }

    private fun macroCell(key: Int, value: Double?, inputType: Int, last: Boolean = false) = UserInputCell(
        string(key), value?.format(1) ?: "", unit = string(R.string.nutrition_gram), inputType = inputType,
        isLastElement = last, optional = false
    )

    private fun unitLabel(quantity: String): String = UnitUtils.getUnitTypeFromUnitString(quantity).unit ?: quantity

    /** The stored unit of a unit chosen in the form (its label or its name). */
    private fun unitOf(chosen: String?): String =
        UnitUtils.UnitMap.values().firstOrNull { it.value == chosen || unitLabel(it.value) == chosen }?.value
            ?: chosen ?: UnitUtils.UnitMap.MEAL_VOLUME.value

    private fun fill(food: UserFoodItem, items: List<Cell>, servingText: String, servingUnitText: String?) {
        fun text(row: AddNewMealItems) = (items[row.ordinal] as? UserInputCell)?.getValue().orEmpty()
        fun number(row: AddNewMealItems) = text(row).takeIf { it.isNotBlank() }?.localeDouble() ?: 0.0
        // the serving as its spinners show it (the texts passed change only with a spinner's choice)
        fun chosen(row: AddNewMealItems) = (items[row.ordinal] as? UserInputCellSpinner)?.value
        val unit = unitOf(chosen(AddNewMealItems.SERVING_UNIT) ?: servingUnitText)
        food.name = text(AddNewMealItems.NAME).trim()
        food.serving = chosen(AddNewMealItems.SERVING_VALUE) ?: servingText
        food.servingUnit = unit
        food.servingSize = serverUnit(number(AddNewMealItems.SERVING_SIZE), unit)
        food.macros = Macros(
            calories = number(AddNewMealItems.CALORIES),
            protein = number(AddNewMealItems.PROTEIN),
            fat = number(AddNewMealItems.FAT),
            carbs = number(AddNewMealItems.CARBS),
        )
    }

    /** Stores a new food from the form; [onSaved] hears it and whether it was written. */
    fun update(items: List<Cell>, servingText: String, servingUnitText: String?, onSaved: (UserFoodItemWrap, Boolean) -> Unit) {
        val food = UserFoodItem(type = FoodType.MANUAL.value)
        fill(food, items, servingText, servingUnitText)
        val wrap = UserFoodItemRepository.create(food)
        UserFoodItemRepository.update(wrap).addOnCompleteListener { onSaved(wrap, it.isSuccessful) }
    }

    /** Rewrites [userMeal] from the form. */
    fun update(userMeal: UserFoodItemWrap, items: List<Cell>, servingText: String, servingUnitText: String?) {
        fill(userMeal.foodItem, items, servingText, servingUnitText)
        UserFoodItemRepository.update(userMeal)
    }

    companion object {
        const val DEFAULT_SERVING = "Teaspoon"
    }
}
