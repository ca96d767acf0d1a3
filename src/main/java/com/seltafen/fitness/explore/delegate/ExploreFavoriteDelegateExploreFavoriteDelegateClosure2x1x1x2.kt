package com.seltafen.fitness.explore.delegate

import android.view.View
import com.seltafen.fitness.databinding.ItemExploreFavoriteCellBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

// The bookmark tap of exploreFavoriteDelegate: flips the row's bookmark, redraws it and tells the listener.
internal class ExploreFavoriteDelegateExploreFavoriteDelegateClosure2x1x1x2(
    private val holder: AdapterDelegateLayoutContainerViewHolder<ExploreFavoriteCell>,
    private val listener: ExploreFavoriteAdapter.ExploreCellClickListener,
    private val binding: ItemExploreFavoriteCellBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.item.isBookmarked = !holder.item.isBookmarked
        showBookmark(binding, holder)
        listener.onItemBookmarkClicked(holder.item)
    }
}
