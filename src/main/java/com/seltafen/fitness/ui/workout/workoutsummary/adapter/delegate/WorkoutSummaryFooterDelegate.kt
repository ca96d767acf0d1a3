package com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.databinding.ItemWorkoutSummaryFooterBinding
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericDelegates.FormCellListener

/** The summary's last row: its button ("session_done"). */
class WorkoutSummaryFooterCell(val buttonText: String) : Cell

class WorkoutSummaryFooterDelegate(private val clickListener: FormCellListener?) :
    AbsListItemAdapterDelegate<WorkoutSummaryFooterCell, Cell, WorkoutSummaryFooterDelegate.FooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        FooterViewHolder(ItemWorkoutSummaryFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is WorkoutSummaryFooterCell

    override fun onBindViewHolder(item: WorkoutSummaryFooterCell, holder: FooterViewHolder, payloads: MutableList<Any>) {
        holder.binding.btnDone.text = item.buttonText
        holder.binding.btnDone.setSafeOnClickListener {
            clickListener?.onItemClick("session_done", item, holder.absoluteAdapterPosition)
        }
    }

    class FooterViewHolder(val binding: ItemWorkoutSummaryFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
