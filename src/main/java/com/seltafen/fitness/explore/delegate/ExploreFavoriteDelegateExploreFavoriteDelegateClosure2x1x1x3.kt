package com.seltafen.fitness.explore.delegate

import android.view.View
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

// The row tap of exploreFavoriteDelegate: opens the item.
internal class ExploreFavoriteDelegateExploreFavoriteDelegateClosure2x1x1x3(
    private val listener: ExploreFavoriteAdapter.ExploreCellClickListener,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ExploreFavoriteCell>
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.onItemClick(holder.item)
    }
}
