package com.seltafen.fitness.nutrition.activities

import androidx.lifecycle.ViewModelStoreOwner
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the screen's NutritionCategoryViewModel (shared with its food lists).
class NutritionCategoryActivitySpecialInlinedViewModelDefaultClosure(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NutritionCategoryViewModel {
    override operator fun invoke(): NutritionCategoryViewModel =
        owner.getViewModel(NutritionCategoryViewModel::class, qualifier, parameters)
}
