package com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.modules.workout.WorkoutDetailCardSeperatorCell
import com.seltafen.fitness.ui.cell.Cell

// Space between the cards of a workout's detail, as high as the cell's dimension.
class WorkoutDetailCardSeperatorDelegate :
    AbsListItemAdapterDelegate<WorkoutDetailCardSeperatorCell, Cell, WorkoutDetailCardSeperatorDelegate.SeparatorViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is WorkoutDetailCardSeperatorCell

    override fun onCreateViewHolder(parent: ViewGroup) = SeparatorViewHolder(View(parent.context))

    override fun onBindViewHolder(item: WorkoutDetailCardSeperatorCell, holder: SeparatorViewHolder, payloads: MutableList<Any>) {
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            holder.itemView.resources.getDimensionPixelSize(item.height)
        )
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
