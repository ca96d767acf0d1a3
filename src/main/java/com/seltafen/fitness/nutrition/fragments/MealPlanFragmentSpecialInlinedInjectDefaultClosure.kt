package com.seltafen.fitness.nutrition.fragments

import android.content.ComponentCallbacks
import com.seltafen.fitness.nutrition.vms.MealPlanViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the screen's MealPlanViewModel from the Koin root scope.
class MealPlanFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MealPlanViewModel {
    override fun invoke(): MealPlanViewModel = callbacks.getKoin()._scopeRegistry.rootScope.get(
        clazz = MealPlanViewModel::class, qualifier = qualifier, parameters = parameters
    )
}
