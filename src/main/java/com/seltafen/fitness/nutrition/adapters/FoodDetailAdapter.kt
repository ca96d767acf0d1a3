package com.seltafen.fitness.nutrition.adapters

import androidx.lifecycle.LifecycleOwner
import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.nutrition.delegates.AddServingDelegate
import com.seltafen.fitness.nutrition.delegates.BulletTextDelegate
import com.seltafen.fitness.nutrition.delegates.DocumentDelegate
import com.seltafen.fitness.nutrition.delegates.FoodTypeTagsDelegate
import com.seltafen.fitness.nutrition.delegates.IngredientSectionTitleDelegate
import com.seltafen.fitness.nutrition.delegates.IngredientsContentDelegate
import com.seltafen.fitness.nutrition.delegates.IngredientsTitleDelegate
import com.seltafen.fitness.nutrition.delegates.MediaDelegate
import com.seltafen.fitness.nutrition.delegates.NutritionContentDelegate
import com.seltafen.fitness.nutrition.delegates.NutritionInfoDelegate
import com.seltafen.fitness.nutrition.delegates.NutritionTitleDelegate
import com.seltafen.fitness.nutrition.delegates.SectionTitleDelegate
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.delegates.FoodHeaderDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A food's details: its name, serving to log, nutrition, kinds, ingredients with their servings, steps and documents. */
class FoodDetailAdapter(
    addFoodListener: AddFoodListener,
    interactionListener: MealPlanDetailAdapter.MealPlanDetailInteractionListener,
    lifecycleOwner: LifecycleOwner,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(FoodHeaderDelegate())
            .addDelegate(AddServingDelegate(addFoodListener))
            .addDelegate(NutritionInfoDelegate())
            .addDelegate(NutritionTitleDelegate())
            .addDelegate(NutritionContentDelegate())
            .addDelegate(FoodTypeTagsDelegate())
            .addDelegate(IngredientsTitleDelegate(addFoodListener))
            .addDelegate(IngredientSectionTitleDelegate())
            .addDelegate(IngredientsContentDelegate())
            .addDelegate(DocumentDelegate(interactionListener))
            .addDelegate(SectionTitleDelegate())
            .addDelegate(BulletTextDelegate())
            .addDelegate(MediaDelegate(lifecycleOwner))
        items = emptyList()
    }

    fun update(list: List<Cell>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /** Told what the user does with the food: add, save or remove it, change its serving or its recipe's servings. */
    interface AddFoodListener {
        fun addFood(cell: Cell)
        fun saveFood(cell: Cell)
        fun removeFood(cell: Cell)
        fun onCellChange(cell: Cell)
        fun onIngredientServesValueChanged(cell: Cell, updatedValue: Double)

        /** The servings typed into a recipe's ingredients heading; a number above 0 changes them. */
        fun onServesChanged(cell: Cell, text: String) {
            val value = text.takeIf { it.isNotBlank() }?.let { runCatching { it.localeDouble() }.getOrNull() } ?: return
            if (value > 0) onIngredientServesValueChanged(cell, value)
        }
    }
}
