package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WaterDelegateBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterCell
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.localUnit

/** The water card of the day: drunk against the target, in the user's unit; a tap opens the day's water. */
data class WaterDelegate(private val onCellClick: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<WaterCell, Cell, WaterDelegate.WaterViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is WaterCell

    override fun onCreateViewHolder(parent: ViewGroup): WaterViewHolder =
        WaterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.water_delegate, parent, false))

    override fun onBindViewHolder(item: WaterCell, holder: WaterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class WaterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = WaterDelegateBinding.bind(view)

        fun bind(cell: WaterCell) {
            val water = cell.water
            val consumed = water.consumed ?: 0.0
            val unit = localUnit(ML)
            binding.tvWaterTitle.text = water.title
            binding.tvWaterValue.text = if (water.targetSet && (water.target ?: 0.0) > 0) {
                "${consumed.localUnit(ML).format(0)} / ${(water.target ?: 0.0).localUnit(ML).format(0)} $unit"
            } else "${consumed.localUnit(ML).format(0)} $unit"
            val target = water.target ?: 0.0
            binding.pbWater.progress = if (target > 0) (consumed / target * 100).toInt().coerceAtMost(100) else 0
            binding.cvWater.setOnClickListener { onCellClick(cell) }
        }
    }

    private companion object {
        const val ML = "ml"
    }
}
