package com.seltafen.repository.data

import android.os.Parcelable

/**
 * Something a client can log in a meal: a coach's food or recipe, a food of their own, a search result of the
 * food database or a food of an explore meal plan. It is taken in a [Serving], which may differ by meal category.
 */
interface Food : Parcelable {
    val name: String
    val type: String?
    val servingUnit: String
    val picUrl: String?

    /** Shown for reading only: it is not added to or removed from a meal in lists. */
    val isViewOnlyFood: Boolean

    /** The serving this food is taken in for [category]: the one chosen there, else the food's first serving. */
    fun getServing(category: String?): Serving?

    /** Takes the food in [serving] for [category]. */
    fun setServing(category: String?, serving: Serving)

    /** The servings the food comes in. */
    fun servings(): List<Serving>
}

/** Whether the food database may know more servings of the food than it carries (all but a client's own foods). */
fun Food?.hasOtherServings(): Boolean = this != null && type != FoodType.MANUAL.value

/** The serving a food comes in by default: its first, else one of its serving size. */
internal fun defaultServing(servings: List<Serving>?, label: String?, size: Double, macros: Macros?): Serving =
    servings?.firstOrNull()?.deepCopy() ?: Serving(id = "default", label = label, servingSize = size, qty = 1.0, macros = macros)
