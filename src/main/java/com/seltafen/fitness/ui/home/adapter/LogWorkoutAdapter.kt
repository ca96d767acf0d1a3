package com.seltafen.fitness.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CellLogWorkoutBinding
import com.seltafen.fitness.ui.cell.layoutCells.LogWorkoutItemCell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.repository.data.config.LogWorkoutConfig

/** The kinds of workout the user may log; a tap on one goes to [logWorkoutClick]. */
class LogWorkoutAdapter(
    private val list: List<LogWorkoutItemCell>,
    private val logWorkoutClick: LogWorkoutClick,
) : RecyclerView.Adapter<LogWorkoutAdapter.LogWorkoutViewHolder>() {

    interface LogWorkoutClick {
        fun onItemClick(id: String, workoutConfig: LogWorkoutConfig)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogWorkoutViewHolder =
        LogWorkoutViewHolder(CellLogWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: LogWorkoutViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvKeyName.text = item.workoutConfig.name
        holder.binding.ivWorkoutIcon.loadImagePlaceHolder(item.workoutConfig.icon, R.drawable.ic_placeholder_big)
        holder.binding.topLayout.setOnClickListener { logWorkoutClick.onItemClick(item.id, item.workoutConfig) }
    }

    class LogWorkoutViewHolder(val binding: CellLogWorkoutBinding) : RecyclerView.ViewHolder(binding.root)
}
