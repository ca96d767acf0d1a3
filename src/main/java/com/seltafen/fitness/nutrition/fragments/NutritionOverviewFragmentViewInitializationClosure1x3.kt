/*
 * A function object that takes a Boolean and passes it, with the grocery button from the binding
 * supplied at construction, to Visibility.
 */
package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.databinding.FragmentNutritionOverviewBinding
import com.seltafen.fitness.support.utils.Visibility

// Shows or hides the grocery button.
internal class NutritionOverviewFragmentViewInitializationClosure1x3(
    private val binding: FragmentNutritionOverviewBinding,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        Visibility(visible, binding.groceryButton)
    }
}
