/*
 * Takes a list of cells, shows either the empty-state view or the recycler view depending on
 * whether the list is empty, and then passes the same list to the food adapter.
 */
package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.databinding.FragmentFoodListBinding
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell

internal class FoodListFragmentViewInitializationClosure1x1x2(
    private val binding: FragmentFoodListBinding,
    private val adapter: FoodListAdapter
) : (List<Cell>) -> Unit {
    override fun invoke(list: List<Cell>) {
        // The two calls get opposite conditions, so exactly one of the two views receives true for
        // any list.
        Visibility(list.isEmpty(), binding.noMealAddedView.root)
        Visibility(list.isNotEmpty(), binding.recyclerView)
        adapter.update(list)
    }
}
