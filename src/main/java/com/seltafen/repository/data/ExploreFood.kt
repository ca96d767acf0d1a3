package com.seltafen.repository.data

import kotlinx.parcelize.Parcelize

/** A coach's food or recipe met in explore (a meal plan, a favourite); [isLock] while explore is locked for the client. */
@Parcelize
class ExploreFood(
    private val foodId: String,
    private val path: String,
    val recipe: Recipe,
    val isLock: Boolean? = null,
    private val servingsByCategory: HashMap<String, Serving> = HashMap(),
) : Food {

    fun id(): String = foodId

    /** The document of the food. */
    fun path(): String = path

    fun fdcId(): String = recipe.fdcId ?: ""

    override val name: String get() = recipe.name

    override val type: String? get() = recipe.type ?: FoodType.RECIPE.value

    override val servingUnit: String get() = recipe.servingUnit

    override val picUrl: String? get() = recipe.thumbnail

    override val isViewOnlyFood: Boolean get() = isLock == true

    override fun servings(): List<Serving> =
        recipe.servings?.takeIf { it.isNotEmpty() }
            ?: listOf(defaultServing(null, recipe.serving, recipe.servingSize, recipe.macro))

    override fun getServing(category: String?): Serving? =
        servingsByCategory[category ?: ""] ?: servings().firstOrNull()?.deepCopy()

    override fun setServing(category: String?, serving: Serving) {
        servingsByCategory[category ?: ""] = serving
    }
}
