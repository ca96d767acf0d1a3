/*
 * Wraps a stored week under an id and path, and answers per-day questions about its first assigned
 * meal entry. Every query follows days[dayOfWeek].meals[0], or supplements[0] for supplements,
 * using getOrNull and safe calls. A missing day, an empty list or a null field therefore gives
 * null, false, 0.0, Integer.MAX_VALUE or an empty list instead of throwing.
 */
package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.common.StateWrap

class BDWeekWrap(override val id: String, override val path: String, private val week: BDWeek) :
    StateWrap<BDWeek> {

    override fun getState(): BDWeek {
        return week
    }

    fun isPlanAssigned(dayOfWeek: Int): Boolean {
        val isPlanAssigned = null != week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)
        return isPlanAssigned
    }

    fun getCaloriesByCategory(category: String, dayOfWeek: Int): Double {
        val groups = week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groups
        val groupsMeta = week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groupsMeta
        val g = groupsMeta?.get(category)
        // Metadata wins: if groupsMeta maps "lunch" to 450.0 calories, that is returned even when
        // a "lunch" group lists 500.0. A meta entry with null calories falls through to the first
        // matching group, and with neither the result is 0.0.
        return g?.calories
            ?: groups?.firstOrNull { it.type == category }?.calories
            ?: 0.0
    }

    fun hasCategoryInAssignedMeal(category: String, dayOfWeek: Int): Boolean {
        val groups = week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groups
        return groups?.any { it.type == category } ?: false
    }

    fun getOrderForCategory(category: String, dayOfWeek: Int): Int {
        val groups = week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groups
        // indexOfFirst gives -1 when no group matches, and takeIf turns that into
        // Integer.MAX_VALUE, which orders after any real position.
        return groups?.indexOfFirst { it.type == category }?.takeIf { it >= 0 }
            ?: Integer.MAX_VALUE
    }

    fun mealGroups(dayOfWeek: Int): List<BDWeekDayMealGroup> {
        return week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groups
            ?: ArrayList<BDWeekDayMealGroup>()
    }

    fun getFoodItemsByCategory(category: String, dayOfWeek: Int): BDWeekDayMealGroup? {
        val groups = week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)?.groups
        return groups?.firstOrNull { it.type == category }
    }

    fun getSupplements(dayOfWeek: Int): BDWeekDayMeals? {
        return week.days?.getOrNull(dayOfWeek)?.supplements?.getOrNull(0)
    }

    fun getMeals(dayOfWeek: Int): BDWeekDayMeals? {
        return week.days?.getOrNull(dayOfWeek)?.meals?.getOrNull(0)
    }

}
