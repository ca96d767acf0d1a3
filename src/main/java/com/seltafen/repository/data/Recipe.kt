package com.seltafen.repository.data

import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A coach's food, recipe or supplement (companies/<trainer>/foodRecipes/<id>): what one serving of it is
 * ([serving] tag, [servingSize] in [servingUnit]) and holds ([macro]), its other [servings], and for recipes the
 * ingredients (flat or in groups), steps, media and documents.
 */
@Parcelize
data class Recipe(
    @get:PropertyName("name") @set:PropertyName("name") var name: String = "",
    @get:PropertyName("description") @set:PropertyName("description") var description: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("fdcId") @set:PropertyName("fdcId") var fdcId: String? = null,
    @get:PropertyName("thumbnail") @set:PropertyName("thumbnail") var thumbnail: String? = null,
    @get:PropertyName("media") @set:PropertyName("media") var media: List<RecipeMedia> = emptyList(),
    @get:PropertyName("serving") @set:PropertyName("serving") var serving: String = "",
    @get:PropertyName("serving_size") @set:PropertyName("serving_size") var servingSize: Double = 0.0,
    @get:PropertyName("serving_unit") @set:PropertyName("serving_unit") var servingUnit: String = "",
    @get:PropertyName("serving_type") @set:PropertyName("serving_type") var servingType: String = "",
    @get:PropertyName("selected_type") @set:PropertyName("selected_type") var consumptionType: String? = null,
    @get:PropertyName("macros") @set:PropertyName("macros") var macro: Macros? = null,
    @get:PropertyName("servings") @set:PropertyName("servings") var servings: List<Serving>? = null,
    @get:PropertyName("ingredients") @set:PropertyName("ingredients") var ingredients: List<Ingredients> = emptyList(),
    @get:PropertyName("ingredientsv2") @set:PropertyName("ingredientsv2") var ingredientsv2: List<IngredientGroup> = emptyList(),
    @get:PropertyName("meta") @set:PropertyName("meta") var meta: RecipeMeta? = null,
    @get:PropertyName("steps") @set:PropertyName("steps") var steps: ArrayList<String>? = null,
    @get:PropertyName("link") @set:PropertyName("link") var link: String = "",
    @get:PropertyName("documents") @set:PropertyName("documents") var documents: List<RecipeDocument>? = null,
    @get:PropertyName("food_types") @set:PropertyName("food_types") var foodTypes: List<String>? = null,
) : Parcelable {

    @Exclude
    fun getDisplayNameLocalized(): String = name

    val displayNameLocalized: String?
        @Exclude @JvmName("displayNameLocalizedValue") get() = getDisplayNameLocalized()

    val descriptionLocalized: String?
        @Exclude get() = description

    /** How the food is taken ([ConsumptionType]): by servings, or by its serving size. */
    @Exclude
    fun getSelectedType(): String? = consumptionType

    val selectedType: String?
        @Exclude @JvmName("selectedTypeValue") get() = getSelectedType()
}

/** A picture or video of a recipe. */
@Parcelize
data class RecipeMedia(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("urls") @set:PropertyName("urls") var urls: String? = null,
) : Parcelable

/** A document (PDF or link) attached to a recipe. */
@Parcelize
data class RecipeDocument(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("path") @set:PropertyName("path") var path: String? = null,
) : Parcelable

/** What a recipe's ingredient list makes ([serves] servings) and how long it takes. */
@Parcelize
data class RecipeMeta(
    @get:PropertyName("serves") @set:PropertyName("serves") var serves: Double? = null,
    @get:PropertyName("prep_time") @set:PropertyName("prep_time") var prepTime: Long? = null,
) : Parcelable

/** A titled group of a recipe's ingredients. */
@Parcelize
data class IngredientGroup(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("items") @set:PropertyName("items") var items: List<Ingredients> = emptyList(),
) : Parcelable

/**
 * An ingredient of a recipe: [quantity] pieces of [unit] (or [value] of the [type] unit) of [name], for all the
 * servings the recipe makes; [perServing] scales it to one of them.
 */
@Parcelize
data class Ingredients(
    @get:PropertyName("name") @set:PropertyName("name") var name: String = "",
    @get:PropertyName("value") @set:PropertyName("value") var value: Double = 0.0,
    @get:PropertyName("unit") @set:PropertyName("unit") var unit: String = "",
    @get:PropertyName("quantity") @set:PropertyName("quantity") var quantity: Double? = null,
    @get:PropertyName("type") @set:PropertyName("type") var type: String = "",
) : Parcelable {
    val servingSize: Double @Exclude get() = value
    val servingUnit: String @Exclude get() = unit
    val servingType: String @Exclude get() = type
    val nameLocalized: String @Exclude get() = name

    @IgnoredOnParcel
    @get:Exclude
    var perServing: Double = 1.0
}
