package com.seltafen.fitness.ui.workout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.databinding.ItemBodyPartScoreBinding
import com.seltafen.fitness.ui.cell.Cell

/** A body part with the score given to it in the body-part feedback. */
data class BodyPartScoreCell(val title: String, val score: Int) : Cell

class BodyPartScoreDelegate : AbsListItemAdapterDelegate<BodyPartScoreCell, Cell, BodyPartScoreDelegate.ScoreViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is BodyPartScoreCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        ScoreViewHolder(ItemBodyPartScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: BodyPartScoreCell, holder: ScoreViewHolder, payloads: MutableList<Any>) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvScore.text = item.score.toString()
    }

    class ScoreViewHolder(val binding: ItemBodyPartScoreBinding) : RecyclerView.ViewHolder(binding.root)
}
