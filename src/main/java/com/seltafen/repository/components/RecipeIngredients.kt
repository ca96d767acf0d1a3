@file:JvmName("RecipeIngredients")

package com.seltafen.repository.components

import com.seltafen.repository.data.Ingredients
import com.seltafen.repository.data.RecipeMeta

/**
 * Readies a recipe's [ingredients], listed for all the servings the recipe makes ([meta] serves), to be shown for
 * the servings logged under a meal [category]: each ingredient learns its share of one serving.
 */
fun transformRecipeIngredients(@Suppress("UNUSED_PARAMETER") category: String, ingredients: List<Ingredients>, meta: RecipeMeta?) {
    val serves = meta?.serves?.takeIf { it > 0 } ?: 1.0
    ingredients.forEach { it.perServing = 1.0 / serves }
}
