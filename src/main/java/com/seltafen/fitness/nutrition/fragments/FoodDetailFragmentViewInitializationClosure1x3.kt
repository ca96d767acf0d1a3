/*
 * Refreshes one changed cell in the food detail list by finding its position in the adapter's
 * items and notifying that row, skipped while the RecyclerView is computing layout.
 */
package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.databinding.FragmentFoodDetailBinding
import com.seltafen.fitness.nutrition.adapters.FoodDetailAdapter
import com.seltafen.fitness.ui.cell.Cell

internal class FoodDetailFragmentViewInitializationClosure1x3(
    private val binding: FragmentFoodDetailBinding,
    private val adapter: FoodDetailAdapter,
) : (Cell) -> Unit {
    override fun invoke(it: Cell) {
        if (!binding.recyclerView.isComputingLayout) {
            val index = adapter.items.indexOf(it)
            adapter.notifyItemChanged(index)
        }
    }
}
