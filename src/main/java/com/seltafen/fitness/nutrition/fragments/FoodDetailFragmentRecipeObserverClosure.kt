package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.FoodRecipeWrap

// Keeps the food being read observed while the screen lives.
internal object FoodDetailFragmentRecipeObserverClosure : (Resource<FoodRecipeWrap>) -> Unit {
    override fun invoke(resource: Resource<FoodRecipeWrap>) {
    }
}
