/*
 * Sets which controls are visible on the nutrition category screen from a list of cells. Delete
 * follows a non-empty list, while add, search and close-search follow an empty one.
 */
package com.seltafen.fitness.nutrition.activities

import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.core.TrainerRepository

internal class NutritionCategoryActivityOnCreateClosure1x1x3(
    private val binding: ActivityNutritionCategoryBinding,
    private val activity: NutritionCategoryActivity
) : (List<Cell>) -> Unit {
    override fun invoke(list: List<Cell>) {
        Visibility(list.isNotEmpty(), binding.ivDelete)
        Visibility(
            list.isEmpty(),
            binding.ivAdd,
            binding.etSearch,
            binding.closeSearch
        )
        // Scan also needs an empty list, and it is hidden when the trainer's features set
        // noBarcodeScanning to true. A null trainer or null features counts as scanning allowed.
        Visibility(
            list.isEmpty()
                    && TrainerRepository.trainer?.trainer?.features?.noBarcodeScanning != true,
            binding.ivScan
        )
        // The badge needs an empty list and a non-empty selection in the view model. A null
        // selection counts as empty.
        Visibility(
            list.isEmpty() && activity.viewModel.selectedCells.value?.isNotEmpty() == true,
            binding.tvBadgeText
        )
    }
}
