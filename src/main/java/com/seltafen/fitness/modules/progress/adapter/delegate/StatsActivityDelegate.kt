/*
 * Adapter delegate that claims StatsActivityCell items in a mixed Cell list, inflates
 * cell_stats_activity for them and binds each one by building a nested grid of the cell's activity
 * models. The outer click callback is handed to the grid adapter and is also fired by a tap on the
 * whole row.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.adapter.StatsActivityGridAdapter
import com.seltafen.fitness.modules.progress.cell.StatsActivityCell
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.ActivityViewType
import com.seltafen.fitness.ui.databinding.CellStatsActivityBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StatsActivityDelegate(
    private val onCellClick: (Cell, ActivityViewType) -> Unit,
    statsRangeType: StatsRangeType
) : AbsListItemAdapterDelegate<StatsActivityCell, Cell, StatsActivityDelegate.StatsActivityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): StatsActivityViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.cell_stats_activity, parent, false)
        return StatsActivityViewHolder(view, onCellClick)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is StatsActivityCell
    }

    override fun onBindViewHolder(
        item: StatsActivityCell,
        holderStats: StatsActivityViewHolder,
        payloads: MutableList<Any>
    ) {
        holderStats.bind(item)
    }

    inner class StatsActivityViewHolder(itemView: View, private val onClick: (Cell, ActivityViewType) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Every bind creates a new grid adapter and layout manager, so a recycled row keeps
         * nothing from its previous item's grid contents.
         */
        fun bind(item: StatsActivityCell) {
            val binding = CellStatsActivityBinding.bind(itemView)
            if (item.activityModels.isNotEmpty()) {
                binding.gridsLayout.visibility = View.VISIBLE
                val adapter = StatsActivityGridAdapter(item.activityModels, item, onCellClick)
                // A single model takes the full width in one column; any other non-empty count
                // uses two columns, e.g. three models fill two rows.
                binding.gridsLayout.layoutManager =
                    GridLayoutManager(
                        itemView.context,
                        if (item.activityModels.size != 1) 2 else 1
                    )
                binding.gridsLayout.adapter = adapter
            } else {
                // Hiding the grid for an empty list stops a recycled row from showing the grid
                // left over from its previous item.
                binding.gridsLayout.visibility = View.GONE
            }
            binding.root.setSafeOnClickListener {
                // A tap on the row itself always reports ActivityViewType.STEPS, whatever models
                // the cell holds.
                onCellClick(item, ActivityViewType.STEPS)
            }
        }
    }
}
