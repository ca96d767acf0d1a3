package com.seltafen.repository.components

import com.seltafen.repository.data.Bmr
import com.seltafen.repository.data.DayGroup
import com.seltafen.repository.data.DayWise
import com.seltafen.repository.data.FavoriteInfo
import com.seltafen.repository.data.Meals
import com.seltafen.repository.data.Week
import com.seltafen.repository.core.UserRepository

// A week of the active plan, with what its days assign.
class WeekWrap(id: String, path: String, val week: Week) : DocumentWrap(id, path, week) {

    // The assigned meal plan of a day (the first of the day's meals)
    fun getMeals(dayIndex: Int): Meals? = week.days?.getOrNull(dayIndex)?.meals?.firstOrNull()

    fun getSupplements(dayIndex: Int): Meals? = week.days?.getOrNull(dayIndex)?.supplements?.firstOrNull()

    // The meal groups (categories) of a day's assigned meal plan
    fun mealGroups(dayIndex: Int): List<DayGroup>? = getMeals(dayIndex)?.groups

    fun isPlanAssigned(dayIndex: Int): Boolean = getMeals(dayIndex) != null

    fun hasCategoryInAssignedMeal(category: String, dayIndex: Int): Boolean =
        mealGroups(dayIndex)?.any { it.type == category } == true

    // Calories the assigned meal plan gives a category on a day
    fun getCaloriesByCategory(category: String, dayIndex: Int): Double? =
        mealGroups(dayIndex)?.firstOrNull { it.type == category }?.calories
}

// What the user ate on a day.
class DayWiseWrap(id: String, path: String, val dayWise: DayWise) : DocumentWrap(id, path, dayWise) {

    fun getCategory(category: String): DayGroup? = dayWise.groups?.firstOrNull { it.type == category }

    // A copy to edit without changing the observed one
    fun copy(): DayWiseWrap = DayWiseWrap(
        id, remotePath,
        dayWise.copy(
            macro = dayWise.macro?.copy(),
            groups = dayWise.groups?.map { group -> group.copy(foodItems = group.foodItems?.map { it.copy() }) },
        )
    )
}

// A document of the user's app_info collection.
abstract class BaseAppInfoWrap(id: String, path: String, data: Any) : DocumentWrap(id, path, data)

// The user's bookmarks (app_info/favorites): ids by explore type.
class FavoriteInfoWrap(id: String, path: String, val favoriteInfo: FavoriteInfo) : BaseAppInfoWrap(id, path, favoriteInfo) {

    val data: HashMap<String, List<String>> get() = favoriteInfo.data

    override fun toDataObject(): Any = favoriteInfo

    companion object {
        const val ID = "favorites"

        // The current user's bookmarks document holding data
        fun makeWrap(data: HashMap<String, List<String>>): FavoriteInfoWrap = FavoriteInfoWrap(
            ID, UserRepository.getCurrentUser()?.documentOfCollection(UserWrap.SubCollections.APP_INFO, ID) ?: "",
            FavoriteInfo(data)
        )
    }
}

// A copy of the bookmarks that can be changed without changing the observed one
fun deepCopy(wrap: FavoriteInfoWrap): FavoriteInfoWrap = FavoriteInfoWrap(
    wrap.id, wrap.remotePath, FavoriteInfo(HashMap(wrap.data.mapValues { it.value.toMutableList() }))
)


// A document of the user's misc collection.
abstract class BaseMiscWrap(id: String, path: String, data: Any) : DocumentWrap(id, path, data)

class MicsBmrWrap(id: String, path: String, val bmr: Bmr) : BaseMiscWrap(id, path, bmr)
