package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Calories and macronutrients (grams).
data class Macros(
    @get:PropertyName("calories") @set:PropertyName("calories") var calories: Double? = null,
    @get:PropertyName("protein") @set:PropertyName("protein") var protein: Double? = null,
    @get:PropertyName("fat") @set:PropertyName("fat") var fat: Double? = null,
    @get:PropertyName("carbs") @set:PropertyName("carbs") var carbs: Double? = null,
    @get:PropertyName("fiber") @set:PropertyName("fiber") var fiber: Double? = null,
) : JsonParcelable {

    operator fun times(factor: Double): Macros = Macros(
        calories?.times(factor), protein?.times(factor), fat?.times(factor), carbs?.times(factor), fiber?.times(factor)
    )

    operator fun plus(other: Macros?): Macros = Macros(
        add(calories, other?.calories), add(protein, other?.protein), add(fat, other?.fat),
        add(carbs, other?.carbs), add(fiber, other?.fiber)
    )

    private fun add(a: Double?, b: Double?): Double? = if (a == null && b == null) null else (a ?: 0.0) + (b ?: 0.0)

    companion object CREATOR : JsonParcelCreator<Macros>(Macros::class.java)
}

// Share of calories from each macro: 4 kcal per gram of protein and carbs, 9 per gram of fat.
private fun Macros.share(grams: Double?, kcalPerGram: Int): Int {
    val total = (protein ?: 0.0) * 4 + (carbs ?: 0.0) * 4 + (fat ?: 0.0) * 9
    if (total <= 0.0) return 0
    return Math.round((grams ?: 0.0) * kcalPerGram * 100 / total).toInt()
}

fun Macros.proteinPercentage(): Int = share(protein, 4)

fun Macros.carbsPercentage(): Int = share(carbs, 4)

fun Macros.fatPercentage(): Int = share(fat, 9)
