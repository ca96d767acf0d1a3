package com.seltafen.fitness.modules.progress.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsExerciseDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsLogDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsLogEmptyDelegate
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.modules.progress.cell.StatsExerciseCell
import com.seltafen.fitness.modules.progress.cell.StatsLogEmptyCell
import com.seltafen.fitness.ui.cell.Cell

/** The log lines under a detail graph; an empty log shows its message. */
class DetailLogListAdapter(listener: CellListener) : ListDelegationAdapter<List<Cell>>() {

    interface CellListener {
        fun onCellClick(cell: Cell)
    }

    init {
        delegatesManager.addDelegate(StatsLogDelegate { listener.onCellClick(it) })
        delegatesManager.addDelegate(StatsExerciseDelegate { listener.onCellClick(it) })
        delegatesManager.addDelegate(StatsLogEmptyDelegate())
        items = emptyList()
    }

    /** Shows [logs], the last one without its divider, or [emptyMessage] when there are none. */
    fun setData(logs: MutableList<out Cell>, emptyMessage: String) {
        logs.lastOrNull()?.let { last ->
            (last as? GraphLogCell)?.isLast = true
            (last as? StatsExerciseCell)?.isLast = true
        }
        items = if (logs.isEmpty()) listOf(StatsLogEmptyCell(emptyMessage)) else logs.toList()
        notifyDataSetChanged()
    }
}
