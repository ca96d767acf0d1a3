/*
 * Binds the progress list's empty-state card, claiming every ProgressionEmptyCell no matter where
 * it sits in the list. Each bind calls adjustView to set the card's margins and shadow styling,
 * then shows the cell's title.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.cell.ProgressionEmptyCell
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellMeasurementProgressEmptyCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun measurementEmptyCardDelegate(
): AdapterDelegate<List<Cell>> {

    return adapterDelegateLayoutContainer<ProgressionEmptyCell, Cell>(
        R.layout.cell_measurement_progress_empty_card,
        on = { item, items, position ->
            item is ProgressionEmptyCell
        }
    ) {
        val screenWidth = getScreenWidth()
        bind {
            val binding = CellMeasurementProgressEmptyCardBinding.bind(itemView)
            adjustView(this, binding)
            binding.tvTitle.text = item.title
        }

    }
}


/**
 * Sets 12dp margins on both sides of the card on every bind, so a recycled holder always gets
 * these margins whatever params it had before.
 */
private fun adjustView(
    holder: AdapterDelegateLayoutContainerViewHolder<ProgressionEmptyCell>,
    binding: CellMeasurementProgressEmptyCardBinding
) {
    (binding.cvLayout.layoutParams as RecyclerView.LayoutParams).apply {
        setMargins(holder.context.dipToPixels(12f), 0, holder.context.dipToPixels(12f), 0)
    }
    // Outline shadow colors exist only from API 28, so the elevation and both black_shadow tints
    // are set only on those versions, and older devices skip this styling entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        binding.cvLayout.cardElevation = binding.root.resources.getDimension(R.dimen.margin_6)
        binding.cvLayout.outlineAmbientShadowColor = ContextCompat.getColor(
            holder.context,
            R.color.black_shadow
        )
        binding.cvLayout.outlineSpotShadowColor =
            ContextCompat.getColor(holder.context, R.color.black_shadow)
    }
}
