package com.seltafen.fitness.nutrition.vms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.core.FoodRecipeRepository

/** A supplement of the day: its document, and the quantity the meal plan assigns. */
class SupplementDetailsViewModel(app: Application) : BaseViewModel(app) {

    /** The quantity assigned, in the supplement's servings. */
    var assignedQuantity: Double? = null
        private set

    fun setSupplementData(quantity: Double) {
        assignedQuantity = quantity
    }

    /** The supplement's document, given once it is read. */
    fun getSupplementDetails(remotePath: String): LiveData<FoodRecipeWrap> {
        val details = MediatorLiveData<FoodRecipeWrap>()
        val source = FoodRecipeRepository.get(remotePath)
        details.addSource(source) { resource ->
            resource?.data()?.let {
                details.removeSource(source)
                details.value = it
            }
        }
        return details
    }
}
