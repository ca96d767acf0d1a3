package com.seltafen.repository.components

import com.seltafen.repository.data.Food
import com.seltafen.repository.data.Serving
import com.seltafen.repository.data.UserFoodItem
import com.seltafen.repository.data.defaultServing
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** A food of the client's own, with the serving chosen per meal category. */
@Parcelize
class UserFoodItemWrap(
    private val _id: String,
    private val _path: String,
    val foodItem: UserFoodItem,
    private val servingsByCategory: HashMap<String, Serving> = HashMap(),
) : Wrap, Food {

    override fun getId(): String = _id

    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject = JSONObject(toHashMap() as Map<*, *>)

    override fun toHashMap(): HashMap<String, Any> = hashMapOf("id" to _id, "name" to foodItem.name)

    override fun toDataObject(): Any = foodItem

    override val name: String get() = foodItem.name

    override val type: String? get() = foodItem.type

    override val servingUnit: String get() = foodItem.servingUnit

    override val picUrl: String? get() = foodItem.picUrl

    override val isViewOnlyFood: Boolean get() = false

    fun fdcId(): String = foodItem.fdcId ?: ""

    override fun servings(): List<Serving> =
        foodItem.servings?.takeIf { it.isNotEmpty() }
            ?: listOf(defaultServing(null, foodItem.serving, foodItem.servingSize, foodItem.macros))

    override fun getServing(category: String?): Serving? =
        servingsByCategory[category ?: ""] ?: servings().firstOrNull()?.deepCopy()

    override fun setServing(category: String?, serving: Serving) {
        servingsByCategory[category ?: ""] = serving
    }

    override fun equals(other: Any?): Boolean = other is UserFoodItemWrap && other._path == _path

    override fun hashCode(): Int = _path.hashCode()
}
