package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Calories and macronutrients (grams).
data class Macros(
    @get:PropertyName("calories") @set:PropertyName("calories") var calories: Double = 0.0,
    @get:PropertyName("protein") @set:PropertyName("protein") var protein: Double = 0.0,
    @get:PropertyName("fat") @set:PropertyName("fat") var fat: Double = 0.0,
    @get:PropertyName("carbs") @set:PropertyName("carbs") var carbs: Double = 0.0,
    @get:PropertyName("fiber") @set:PropertyName("fiber") var fiber: Double = 0.0,
) : JsonParcelable {

    operator fun times(factor: Double): Macros =
        Macros(calories * factor, protein * factor, fat * factor, carbs * factor, fiber * factor)

    operator fun plus(other: Macros?): Macros = Macros(
        calories + (other?.calories ?: 0.0), protein + (other?.protein ?: 0.0), fat + (other?.fat ?: 0.0),
        carbs + (other?.carbs ?: 0.0), fiber + (other?.fiber ?: 0.0)
    )

    companion object CREATOR : JsonParcelCreator<Macros>(Macros::class.java)
}

// Share of calories from each macro: 4 kcal per gram of protein and carbs, 9 per gram of fat.
private fun Macros.share(grams: Double, kcalPerGram: Int): Double {
    val total = protein * 4 + carbs * 4 + fat * 9
    if (total <= 0.0) return 0.0
    return Math.round(grams * kcalPerGram * 100 / total).toDouble()
}

fun Macros.proteinPercentage(): Double = share(protein, 4)

fun Macros.carbsPercentage(): Double = share(carbs, 4)

fun Macros.fatPercentage(): Double = share(fat, 9)
