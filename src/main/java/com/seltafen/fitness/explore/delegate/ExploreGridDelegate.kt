/*
 * Shows an explore grid cell as a titled section whose inner RecyclerView lists the cell's items
 * either in one horizontal row or in a vertical grid. The delegate claims ExploreItemGridCell
 * items, inflates item_explore_grid and hands each bind to its GridViewHolder. The holder first
 * sets colors, padding and margin, then builds a fresh layout manager and ExploreGridMultiAdapter
 * for the items. The holder is an inner class, so it can pass the delegate's listener to the
 * nested adapter and to the title's see-more click.
 */
package com.seltafen.fitness.explore.delegate

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreGridBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.adapter.ExploreGridMultiAdapter
import com.seltafen.fitness.explore.cell.ExploreItemGridCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.data.ExploreGridDirection
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ExploreGridDelegate(val listener: ExploreAdapter.ExploreCellClickListener) :
    AbsListItemAdapterDelegate<ExploreItemGridCell, Cell, ExploreGridDelegate.GridViewHolder>() {

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is ExploreItemGridCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GridViewHolder {
        return GridViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_explore_grid, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: ExploreItemGridCell,
        holder: GridViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redoes the whole row.
        holder.bind(item)
    }

    inner class GridViewHolder(
        itemView: View,
        private val binding: ItemExploreGridBinding = ItemExploreGridBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ExploreItemGridCell) {
            adjustView(binding, item)


            binding.recyclerView.layoutManager = getLayoutManager(item, itemView)
            // A null items list becomes an empty adapter. A new adapter and layout manager are
            // made on each bind, replacing whatever the recycled row held.
            binding.recyclerView.adapter =
                ExploreGridMultiAdapter(item.items ?: emptyList(), listener)

            Visibility(item.title.isNotEmpty(), binding.tvTitle)
            binding.tvTitle.text = item.title
            // Color.parseColor throws IllegalArgumentException for a string it can't parse. So
            // colorAccent and colorBackground must be valid color strings such as "#RRGGBB", or
            // the bind fails.
            binding.viewAccent.setBackgroundColor(Color.parseColor(item.colorAccent))
            Visibility(false, binding.viewAccent)
            Visibility(item.showItems, binding.recyclerView)

            // Taps on the title container report the whole cell through onSeeMoreClicked; taps
            // inside the inner list are handled by the nested adapter.
            binding.tvTitleContainer.setSafeOnClickListener {
                listener.onSeeMoreClicked(item)
            }
        }

        private fun getLayoutManager(
            item: ExploreItemGridCell,
            itemView: View
        ): LinearLayoutManager {
            // Any direction other than HORIZONTAL gets a grid, and GridLayoutManager extends
            // LinearLayoutManager, so it fits the return type. A gridColumns value of 2 gives two
            // columns; a value below 1 makes GridLayoutManager throw.
            return if (item.gridDirection == ExploreGridDirection.HORIZONTAL) {
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                GridLayoutManager(itemView.context, item.gridColumns.toInt())
            }
        }

        private fun adjustView(
            binding: ItemExploreGridBinding,
            item: ExploreItemGridCell
        ) {
            binding.layoutParent.setBackgroundColor(Color.parseColor(item.colorBackground))
            binding.recyclerView.setBackgroundColor(Color.parseColor(item.colorBackground))
            // Mergeable sections get a smaller top padding (dimen_15) than other sections
            // (dimen_20); the bottom padding is dimen_20 either way.
            if (item.mergeable) {
                binding.layoutParent.setPadding(
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_15),
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                )
            } else {
                binding.layoutParent.setPadding(
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_20),
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                )
            }
            // This runs after the mergeable check, so the first row always ends with dimen_20 top
            // padding, overriding the dimen_15 a mergeable first row would otherwise get.
            if (adapterPosition == 0) {
                binding.layoutParent.setPadding(
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_20),
                    0,
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                )
            }

            val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            // The list sits flush under the title only when the title is empty and the section is
            // mergeable; every other case keeps a dimen_5 gap.
            params.topMargin =
                if (TextUtils.isEmpty(item.title) && item.mergeable) {
                    0
                } else {
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_5)
                }
            // Assigning the params back makes the view request a new layout with the changed
            // margin.
            binding.recyclerView.layoutParams = params


        }

    }
}
