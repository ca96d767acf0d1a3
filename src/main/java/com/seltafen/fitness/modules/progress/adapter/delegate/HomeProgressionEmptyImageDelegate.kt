package com.seltafen.fitness.modules.progress.adapter.delegate

import com.seltafen.fitness.modules.progress.cell.HomeProgressionEmptyImageCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellHomeProgressEmptyImageComparisonBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/** The before/after card while there are no check-in photos to compare: the two pose placeholders. */
fun homeProgressionComparisonEmptyImageDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<HomeProgressionEmptyImageCell, Cell>(
        R.layout.cell_home_progress_empty_image_comparison,
        on = { item, _, _ -> item is HomeProgressionEmptyImageCell }
    ) {
        bind {
            val binding = CellHomeProgressEmptyImageComparisonBinding.bind(itemView)
            binding.ivBefore.setImageResource(R.drawable.ic_comparison_placeholder)
            binding.ivAfter.setImageResource(R.drawable.ic_comparison_placeholder)
            binding.tvLabel.setText(R.string.progression_no_photos)
        }
    }
