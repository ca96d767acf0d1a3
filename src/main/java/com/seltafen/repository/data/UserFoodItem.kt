package com.seltafen.repository.data

import android.os.Parcelable
import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.Parcelize

/**
 * A food of the client's own (user_profiles/<uid>/foodItems/<id>): made by hand ([FoodType.MANUAL]) or kept from a
 * food the client logged; one serving of it is [serving] ([servingSize] of [servingUnit]) and holds [macros].
 */
@Parcelize
data class UserFoodItem(
    @get:PropertyName("name") @set:PropertyName("name") var name: String = "",
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = FoodType.MANUAL.value,
    @get:PropertyName("fdcId") @set:PropertyName("fdcId") var fdcId: String? = null,
    @get:PropertyName("serving") @set:PropertyName("serving") var serving: String? = null,
    @get:PropertyName("serving_size") @set:PropertyName("serving_size") var servingSize: Double = 0.0,
    @get:PropertyName("serving_unit") @set:PropertyName("serving_unit") var servingUnit: String = "",
    @get:PropertyName("macros") @set:PropertyName("macros") var macros: Macros? = null,
    @get:PropertyName("servings") @set:PropertyName("servings") var servings: List<Serving>? = null,
    @get:PropertyName("pic_url") @set:PropertyName("pic_url") var picUrl: String? = null,
    @get:PropertyName("is_trainer_food_item") @set:PropertyName("is_trainer_food_item") var isTrainerFoodItem: Boolean? = null,
    @get:PropertyName("created_at") @set:PropertyName("created_at") var createdAt: Long? = null,
) : Parcelable
