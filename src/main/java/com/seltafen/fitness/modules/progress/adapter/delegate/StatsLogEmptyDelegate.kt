/*
 * Shows a placeholder row for StatsLogEmptyCell by reusing the cell_stats_log layout of the
 * regular log rows. isForViewType selects this delegate for that cell type, onCreateViewHolder
 * inflates the layout and onBindViewHolder passes the item to bind. bind hides the divider and,
 * when a message is present, shows it centred in tvDate and hides tvLast.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.progress.cell.StatsLogEmptyCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellStatsLogBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StatsLogEmptyDelegate :
    AbsListItemAdapterDelegate<StatsLogEmptyCell, Cell, StatsLogEmptyDelegate.StatsLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): StatsLogViewHolder {
        return StatsLogViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_stats_log, parent, false)
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is StatsLogEmptyCell
    }

    override fun onBindViewHolder(
        item: StatsLogEmptyCell,
        holderStats: StatsLogViewHolder,
        payloads: MutableList<Any>,
    ) {
        holderStats.bind(item)
    }


    inner class StatsLogViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: StatsLogEmptyCell) {
            // This holder is not recycled, because bind changes tvDate's gravity and tvLast's
            // visibility and never sets them back.
            setIsRecyclable(false)
            with(CellStatsLogBinding.bind(itemView)) {
                Visibility(false, this.divider)
                // With an empty message, tvDate and tvLast keep whatever the layout gives them and
                // only the divider is hidden.
                if (item.message.isNotEmpty()) {
                    tvDate.text = item.message
                    tvDate.gravity = Gravity.CENTER
                    Visibility(false, this.tvLast)
                }
            }
        }
    }
}
