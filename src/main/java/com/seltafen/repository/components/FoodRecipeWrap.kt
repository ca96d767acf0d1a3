package com.seltafen.repository.components

import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Recipe
import com.seltafen.repository.data.Serving
import com.seltafen.repository.data.defaultServing
import com.seltafen.repository.data.toServing
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** A coach's food, recipe or supplement document, as the client takes it: the serving chosen per meal category. */
@Parcelize
class FoodRecipeWrap(
    private val _id: String,
    private val _path: String,
    val recipe: Recipe,
    private val servingsByCategory: HashMap<String, Serving> = HashMap(),
) : Wrap, Food {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("id" to _id, "name" to recipe.name)

    override fun toDataObject(): Any = recipe

    override val name: String get() = recipe.name

    override val type: String? get() = recipe.type ?: FoodType.RECIPE.value

    override val servingUnit: String get() = recipe.servingUnit

    override val picUrl: String? get() = recipe.thumbnail

    override val isViewOnlyFood: Boolean get() = false

    /** The label of the recipe's serving (its serving tag). */
    val tagValue: String?
        get() = TagsRepository.getTagWrap(TAGS.SERVING.value)?.valueOf(recipe.serving) ?: recipe.serving

    fun fdcId(): String = recipe.fdcId ?: ""

    override fun servings(): List<Serving> =
        recipe.servings?.takeIf { it.isNotEmpty() }
            ?: listOf(defaultServing(null, tagValue, recipe.servingSize, recipe.macro).also { it.selectedType = recipe.selectedType })

    override fun getServing(category: String?): Serving? =
        servingsByCategory[category ?: ""] ?: servings().firstOrNull()?.deepCopy()

    override fun setServing(category: String?, serving: Serving) {
        servingsByCategory[category ?: ""] = serving
    }

    /** The serving the recipe is logged in under [category] on the selected day, else the one taken for it. */
    fun getDayWiseServing(category: String?): Serving? =
        DayWiseRepository.dayWiseLocalCopy?.getCategory(category ?: "")?.foodItems
            ?.firstOrNull { it.ref?.path == _path }?.toServing()
            ?: getServing(category)

    override fun equals(other: Any?): Boolean = other is FoodRecipeWrap && other._path == _path

    override fun hashCode(): Int = _path.hashCode()
}
