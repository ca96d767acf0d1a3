package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.WorkoutDelegateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.WO_REDIRECTION
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.repository.data.HomeCardViewType
import com.seltafen.repository.data.WoMainButtonType
import kotlin.math.roundToInt

/**
 * A workout card of the day: the workout with its progress, its alternatives (tiles, or one button for all), and
 * "view all"; a rest day or a day without workouts says so, and a day waiting for a program leads to one.
 */
class WorkoutDelegate(private val listener: OnWorkoutDelegateClickListener) :
    AbsListItemAdapterDelegate<WorkoutCell, Cell, WorkoutDelegate.WorkoutViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is WorkoutCell

    override fun onCreateViewHolder(parent: ViewGroup): WorkoutViewHolder =
        WorkoutViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_delegate, parent, false))

    override fun onBindViewHolder(item: WorkoutCell, holder: WorkoutViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class WorkoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = WorkoutDelegateBinding.bind(view)

        fun bind(cell: WorkoutCell) {
            val context = binding.root.context
            val workout = cell.workout.workout
            binding.llAltWorkouts.removeAllViews()
            binding.cvWorkout.setOnClickListener(null)
            when (workout?.type) {
                HomeDataUtils.WorkoutTypes.NO_WORKOUT.value, HomeDataUtils.WorkoutTypes.REST.value -> {
                    binding.tvWorkoutName.text = context.keyToString("restDay", R.string.rest_day)
                    binding.tvWorkoutInfo.text = context.getString(R.string.no_workout_assigned)
                    Visibility(false, binding.pbWorkout, binding.tvViewAll, binding.btnWorkoutAction, binding.ivThumbnail)
                }
                HomeDataUtils.WorkoutTypes.NOT_ASSIGNED.value -> bindNotAssigned(cell)
                else -> bindWorkout(cell)
            }
        }

        private fun bindNotAssigned(cell: WorkoutCell) {
            val context = binding.root.context
            binding.tvWorkoutName.text = cell.workout.title
            Visibility(false, binding.pbWorkout, binding.tvViewAll, binding.ivThumbnail)
            binding.tvWorkoutInfo.text = if (cell.nextSchedule > 0) {
                context.resources.getQuantityString(R.plurals.day_data_plurals, cell.nextSchedule, cell.nextSchedule.toString())
            } else context.getString(R.string.no_workout_assigned)
            Visibility(cell.woRedirection != null || cell.showOnboarding, binding.btnWorkoutAction)
            binding.btnWorkoutAction.text = when {
                cell.showOnboarding -> context.keyToString("completeProfile", com.seltafen.fitness.ui.R.string.completeProfile)
                cell.woRedirection == WO_REDIRECTION.PROGRAM || cell.woRedirection == WO_REDIRECTION.PROGRAM_FUTURE ->
                    context.keyToString("explorePrograms", R.string.explore_programs)
                else -> context.keyToString("exploreWorkouts", R.string.explore_workouts)
            }
            binding.btnWorkoutAction.setOnClickListener {
                if (cell.showOnboarding) listener.onCompleteProfile()
                else cell.woRedirection?.let { listener.onWorkoutRedirect(it) }
            }
        }

        private fun bindWorkout(cell: WorkoutCell) {
            val model = cell.workout
            val workout = model.workout
            binding.tvWorkoutName.text = model.title ?: workout?.nameLocalized
            val minutes = (workout?.duration ?: 0) / 60
            binding.tvWorkoutInfo.text =
                if (minutes > 0) "$minutes ${binding.root.context.getString(R.string.mins)}" else ""
            Visibility(true, binding.pbWorkout, binding.ivThumbnail)
            binding.pbWorkout.progress = model.workoutProgressPercent.roundToInt()
            binding.ivThumbnail.loadImagePlaceHolder(workout?.thumbnail, R.drawable.ic_placeholder_big)
            binding.cvWorkout.setOnClickListener { listener.onWorkoutSelected(model) }
            Visibility(false, binding.btnWorkoutAction)

            val alternates = cell.altWorkouts.orEmpty().filterNotNull()
            if (alternates.isNotEmpty()) {
                if (cell.type == WoMainButtonType.TILE) {
                    alternates.forEach { alt ->
                        binding.llAltWorkouts.addView(tile(alt.title ?: alt.workout?.nameLocalized) {
                            listener.onWorkoutSelected(alt)
                        })
                    }
                } else {
                    binding.llAltWorkouts.addView(tile(binding.root.context.getString(R.string.start)) {
                        listener.onWorkoutSelected(model)
                    })
                }
            }
            Visibility(cell.viewAllVisibility == HomeCardViewType.VIEW_ALL.v && alternates.isNotEmpty(), binding.tvViewAll)
            binding.tvViewAll.setOnClickListener { listener.onViewMore(cell) }
        }

        private fun tile(text: String?, onClick: () -> Unit): TextView =
            TextView(binding.root.context).apply {
                this.text = text
                setOnClickListener { onClick() }
            }
    }
}
