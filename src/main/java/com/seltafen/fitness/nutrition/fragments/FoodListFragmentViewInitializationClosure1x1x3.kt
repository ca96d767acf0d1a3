package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.databinding.FragmentFoodListBinding
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.ui.cell.Cell

// The client's own foods: shown like the recent ones, with the placeholder while there are none.
internal class FoodListFragmentViewInitializationClosure1x1x3(
    private val binding: FragmentFoodListBinding,
    private val adapter: FoodListAdapter
) : (List<Cell>) -> Unit {
    override fun invoke(list: List<Cell>) = FoodListFragmentViewInitializationClosure1x1x2(binding, adapter).invoke(list)
}
