package com.seltafen.fitness.ui.home.cardView.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemWorkoutListBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnWorkoutDelegateClickListener
import kotlin.math.roundToInt

/** The workouts of a day's list with their progress; a tap opens one (one with alternatives: its own list). */
class WorkoutListAdapter(private val listener: OnWorkoutDelegateClickListener) :
    RecyclerView.Adapter<WorkoutListAdapter.WorkoutViewHolder>() {

    private var items: List<WorkoutCell> = emptyList()

    fun setData(list: List<WorkoutCell>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutViewHolder =
        WorkoutViewHolder(ItemWorkoutListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WorkoutViewHolder, position: Int) {
        val cell = items[position]
        val model = cell.workout
        val workout = model.workout
        with(holder.binding) {
            tvWorkoutName.text = model.title ?: workout?.nameLocalized
            val minutes = (workout?.duration ?: 0) / 60
            tvWorkoutInfo.text = if (minutes > 0) "$minutes ${root.context.getString(R.string.mins)}" else ""
            pbWorkout.progress = model.workoutProgressPercent.roundToInt()
            ivThumbnail.loadImagePlaceHolder(workout?.thumbnail, R.drawable.ic_placeholder_big)
            root.setOnClickListener {
                if (cell.altWorkouts.isNullOrEmpty()) listener.onWorkoutSelected(model) else listener.onViewMore(cell)
            }
        }
    }

    class WorkoutViewHolder(val binding: ItemWorkoutListBinding) : RecyclerView.ViewHolder(binding.root)
}
