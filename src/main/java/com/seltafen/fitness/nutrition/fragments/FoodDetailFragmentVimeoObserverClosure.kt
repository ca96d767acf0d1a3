package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.data.vimeo.VimeoConfig

// Keeps the recipe's Vimeo video being resolved observed while the screen lives.
internal object FoodDetailFragmentVimeoObserverClosure : (Resource<VimeoConfig>) -> Unit {
    override fun invoke(resource: Resource<VimeoConfig>) {
    }
}
