package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LogWorkoutDelegateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.cell.homeActivity.LogWorkoutCell
import com.seltafen.fitness.ui.cell.Cell

/** The "log a workout" card; a tap opens the list of workouts to log. */
data class LogWorkoutDelegate(private val onCellClick: (Cell) -> Unit) :
    AbsListItemAdapterDelegate<LogWorkoutCell, Cell, LogWorkoutDelegate.LogWorkoutViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is LogWorkoutCell

    override fun onCreateViewHolder(parent: ViewGroup): LogWorkoutViewHolder =
        LogWorkoutViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.log_workout_delegate, parent, false))

    override fun onBindViewHolder(item: LogWorkoutCell, holder: LogWorkoutViewHolder, payloads: MutableList<Any>) {
        holder.binding.tvLogWorkout.text = holder.binding.root.context.keyToString("logWorkout", R.string.logWorkoutTitle)
        holder.binding.cvLogWorkout.setOnClickListener { onCellClick(item) }
    }

    class LogWorkoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: LogWorkoutDelegateBinding = LogWorkoutDelegateBinding.bind(view)
    }
}
