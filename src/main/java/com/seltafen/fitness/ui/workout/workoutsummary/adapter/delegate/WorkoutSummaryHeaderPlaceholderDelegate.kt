package com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.databinding.ItemWorkoutSummaryHeaderPlaceholderBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener

/** Stands for the summary's header while its values are read. */
object WorkoutSummaryHeaderPlaceholderCell : Cell

class WorkoutSummaryHeaderPlaceholderDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<WorkoutSummaryHeaderPlaceholderCell, Cell, WorkoutSummaryHeaderPlaceholderDelegate.PlaceholderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        PlaceholderViewHolder(ItemWorkoutSummaryHeaderPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is WorkoutSummaryHeaderPlaceholderCell

    override fun onBindViewHolder(item: WorkoutSummaryHeaderPlaceholderCell, holder: PlaceholderViewHolder, payloads: MutableList<Any>) {}

    class PlaceholderViewHolder(binding: ItemWorkoutSummaryHeaderPlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
}
