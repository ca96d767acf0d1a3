package com.seltafen.repository.model.search

import com.seltafen.repository.data.Food
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.Serving
import com.seltafen.repository.data.defaultServing
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A food found by the food-search server: a coach's food ([isAdmin]) or one of the food database ([fdcId]), with
 * the servings it comes in.
 */
@Parcelize
class SearchFoodItem(
    private val foodId: String,
    private val foodFdcId: String,
    override val name: String,
    override val servingUnit: String,
    val servingSize: Double,
    val serving: String?,
    val macros: Macros?,
    override val picUrl: String?,
    val isAdmin: Boolean,
    private var foodServings: List<Serving>? = null,
    private val servingsByCategory: HashMap<String, Serving> = HashMap(),
) : Food {

    fun id(): String = foodId

    fun fdcId(): String = foodFdcId

    override val type: String? get() = FoodType.FDC.value

    override val isViewOnlyFood: Boolean get() = false

    override fun servings(): List<Serving> =
        foodServings?.takeIf { it.isNotEmpty() } ?: listOf(defaultServing(null, serving, servingSize, macros))

    /** Takes the servings the server knows for the food. */
    fun updateServings(servings: List<Serving>) {
        foodServings = servings
    }

    override fun getServing(category: String?): Serving? =
        servingsByCategory[category ?: ""] ?: servings().firstOrNull()?.deepCopy()

    override fun setServing(category: String?, serving: Serving) {
        servingsByCategory[category ?: ""] = serving
    }

    companion object {
        /** A food of the server's answer. */
        fun fromJson(json: JSONObject): SearchFoodItem {
            val servings = json.optJSONArray("servings")?.let { array ->
                (0 until array.length()).map { servingFromJson(array.getJSONObject(it)) }
            }
            return SearchFoodItem(
                json.optString("id"),
                json.optString("fdcId"),
                json.optString("name"),
                json.optString("serving_unit"),
                json.optDouble("serving_size", 0.0),
                json.optString("serving").takeIf { it.isNotEmpty() },
                json.optJSONObject("macros")?.let { macrosFromJson(it) },
                json.optString("pic_url").takeIf { it.isNotEmpty() },
                json.optBoolean("is_admin"),
                servings,
            )
        }

        fun servingFromJson(json: JSONObject) = Serving(
            id = json.optString("id"),
            label = json.optString("label"),
            servingSize = json.optDouble("serving_size", 0.0),
            qty = 1.0,
            macros = json.optJSONObject("macros")?.let { macrosFromJson(it) },
        )

        private fun macrosFromJson(json: JSONObject) = Macros(
            calories = json.optDouble("calories", 0.0),
            protein = json.optDouble("protein", 0.0),
            fat = json.optDouble("fat", 0.0),
            carbs = json.optDouble("carbs", 0.0),
        )
    }
}
