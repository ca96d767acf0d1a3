/*
 * Updates the selection badge from a list of cells. The badge shows the count, and it hides but
 * keeps its space when the list is empty.
 */
package com.seltafen.fitness.nutrition.activities

import android.view.View
import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell

internal class NutritionCategoryActivityOnCreateClosure1x1x2x3(private val binding: ActivityNutritionCategoryBinding) :
    (List<Cell>) -> Unit {
    override fun invoke(it: List<Cell>) {
        if (it.isNotEmpty())
            Visibility(true, binding.tvBadgeText)
        else
            binding.tvBadgeText.visibility = View.INVISIBLE
        // The text is set even for an empty list, so the invisible badge holds "0".
        binding.tvBadgeText.text = it.size.toString()
    }
}
