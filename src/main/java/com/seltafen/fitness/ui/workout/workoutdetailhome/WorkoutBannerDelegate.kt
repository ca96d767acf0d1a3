package com.seltafen.fitness.ui.workout.workoutdetailhome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.databinding.ItemWorkoutBannerBinding
import com.seltafen.fitness.modules.workout.WorkoutBannerCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage

// The picture of a single-video workout, with a play mark when it has a video.
class WorkoutBannerDelegate :
    AbsListItemAdapterDelegate<WorkoutBannerCell, Cell, WorkoutBannerDelegate.WorkoutBannerViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is WorkoutBannerCell

    override fun onCreateViewHolder(parent: ViewGroup) =
        WorkoutBannerViewHolder(ItemWorkoutBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: WorkoutBannerCell, holder: WorkoutBannerViewHolder, payloads: MutableList<Any>) {
        holder.binding.ivBanner.loadImage(item.imageUrl, PlaceHolderVariant.BIG)
        Visibility(!item.noMedia, holder.binding.ivPlay)
    }

    class WorkoutBannerViewHolder(val binding: ItemWorkoutBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
