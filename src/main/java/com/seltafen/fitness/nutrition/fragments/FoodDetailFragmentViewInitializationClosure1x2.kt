/*
 * Handles each new list of food detail cells: it records the list in the shared reference, pushes
 * it to the adapter and scrolls back to the top. Only on the first call, tracked through
 * detailsFetched, it works out the id, fdcId and admin flag from the concrete food type. It then
 * asks the fragment's view model for details, or hides the loading state when no request is
 * possible.
 */
package com.seltafen.fitness.nutrition.fragments

import com.seltafen.fitness.databinding.FragmentFoodDetailBinding
import com.seltafen.fitness.nutrition.adapters.FoodDetailAdapter
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.hasOtherServings
import com.seltafen.repository.model.search.SearchFoodItem
import java.util.concurrent.atomic.AtomicReference

internal class FoodDetailFragmentViewInitializationClosure1x2(
    private val items: AtomicReference<List<Cell>?>,
    private val adapter: FoodDetailAdapter,
    private val binding: FragmentFoodDetailBinding,
    private val detailsFetched: AtomicReference<Boolean?>,
    private val food: Food?,
    private val mode: Int,
    private val fragment: FoodDetailFragment,
) : (List<Cell>) -> Unit {
    override fun invoke(it: List<Cell>) {
        items.set(it)
        adapter.update(it)
        binding.recyclerView.smoothScrollToPosition(0)
        // Food details are only requested the first time cells arrive
        if (detailsFetched.get() != true) {
            // Marked before any request, so later cell updates never trigger it again; a null flag
            // counts as not yet fetched.
            detailsFetched.set(true)
            if (food.hasOtherServings()) {
                val id: String
                val fdcId: String
                val isAdmin: Boolean
                // Starts true; only the user-item, recipe-wrap and fallback branches may clear it.
                var canFetch = true
                when (food) {
                    is SearchFoodItem -> {
                        id = food.id()
                        fdcId = food.fdcId()
                        // Search results count as admin only when the screen mode's ordinal
                        // matches BROWSE_RECIPE or TRAINER_FOOD.
                        isAdmin = mode == SECTION.BROWSE_RECIPE.ordinal || mode == SECTION.TRAINER_FOOD.ordinal
                    }
                    is UserFoodItemWrap -> {
                        id = food.id
                        fdcId = food.fdcId()
                        isAdmin = food.foodItem.isTrainerFoodItem ?: false
                        // For example, a user item with an empty fdcId and a non-recipe type is
                        // not fetched.
                        if (fdcId.isEmpty() && food.type != FoodType.RECIPE.value) canFetch = false
                    }
                    is FoodRecipeWrap -> {
                        id = food.id
                        fdcId = food.fdcId()
                        isAdmin = true
                        // Recipe wraps are fetched only with a non-empty fdcId.
                        canFetch = fdcId.isNotEmpty()
                    }
                    is ExploreFood -> {
                        id = food.id()
                        fdcId = food.fdcId()
                        isAdmin = true
                    }
                    else -> {
                        id = ""
                        fdcId = ""
                        isAdmin = false
                        canFetch = false
                    }
                }
                if (canFetch) fragment.viewModel.fetchFoodDetail(
                    id,
                    food?.type ?: "",
                    fdcId,
                    isAdmin
                ) else {
                    // No request is made here, so the loading state is cleared directly.
                    fragment.showLoading(false)
                }
            } else {
                fragment.showLoading(false)
            }
        }
    }
}
