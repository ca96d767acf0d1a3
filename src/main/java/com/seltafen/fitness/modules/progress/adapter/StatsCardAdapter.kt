package com.seltafen.fitness.modules.progress.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsActivityDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsNutritionDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsWaterDelegate
import com.seltafen.fitness.modules.progress.adapter.delegate.StatsWorkoutDelegate
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.ActivityViewType

/** The cards of a trends page: workouts, nutrition, water and activities of the week or month. */
class StatsCardAdapter(listener: CellListener, rangeType: StatsRangeType) : ListDelegationAdapter<List<Cell>>() {

    interface CellListener {
        fun onCellClick(cell: Cell)
        fun onActivityCellClick(cell: Cell, activityType: ActivityViewType)
    }

    private val cells = mutableListOf<Cell>()

    init {
        delegatesManager.addDelegate(StatsWorkoutDelegate({ listener.onCellClick(it) }, rangeType))
        delegatesManager.addDelegate(StatsNutritionDelegate({ cell -> cell?.let { listener.onCellClick(it) } }, rangeType))
        delegatesManager.addDelegate(StatsWaterDelegate({ listener.onCellClick(it) }, rangeType))
        delegatesManager.addDelegate(StatsActivityDelegate({ cell, type -> listener.onActivityCellClick(cell, type) }, rangeType))
        items = cells
    }

    fun setData(list: MutableList<Cell>) {
        cells.clear()
        cells.addAll(list)
        notifyDataSetChanged()
    }

    /** Puts [cell] in place of the card of its kind (or adds it) and redraws that card. */
    fun updateCell(cell: Cell) {
        val index = cells.indexOfFirst { it.javaClass == cell.javaClass }
        if (index == -1) {
            cells.add(cell)
            notifyItemInserted(cells.size - 1)
        } else {
            cells[index] = cell
            notifyItemChanged(index)
        }
    }
}
