/*
 * Builds the empty progression card's view holder and styles its card. When the adapter delegate
 * creates a holder, invoke wraps its itemView in a view binding and registers a
 * ProgressionEmptyCardBinder. That binder calls adjustView and sets the title each time the holder
 * is bound, so a recycled card gets its margins and shadow reset on every bind.
 */
package com.seltafen.fitness.ui.progress.adapter.delegate

import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellHomeProgressEmptyCardBinding
import com.seltafen.fitness.modules.progress.cell.ProgressionEmptyCell
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.extension.dipToPixels
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

object ProgressionEmptyCardDelegateProgressionEmptyCardDelegateClosure2 :
    (AdapterDelegateLayoutContainerViewHolder<ProgressionEmptyCell>) -> Unit {
    override fun invoke(holder: AdapterDelegateLayoutContainerViewHolder<ProgressionEmptyCell>) {
        getScreenWidth()
        val binding = CellHomeProgressEmptyCardBinding.bind(holder.itemView)
        holder.bind(ProgressionEmptyCardBinder(binding, holder))
    }

    fun adjustView(
        binding: CellHomeProgressEmptyCardBinding,
        holder: AdapterDelegateLayoutContainerViewHolder<ProgressionEmptyCell>
    ) {
        (binding.cvLayout.layoutParams as RecyclerView.LayoutParams).setMargins(
            holder.context.dipToPixels(
                12f
            ), 0, holder.context.dipToPixels(
                12f
            ), 0
        )
        // Elevation and both shadow colors are set only on API 28 (P) and above; below that the
        // card keeps whatever its layout defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvLayout.cardElevation =
                binding.root.resources.getDimension(R.dimen.margin_6)
            binding.cvLayout.outlineAmbientShadowColor =
                ContextCompat.getColor(holder.context, R.color.black_shadow)
            binding.cvLayout.outlineSpotShadowColor =
                ContextCompat.getColor(holder.context, R.color.black_shadow)
        }
    }
}
