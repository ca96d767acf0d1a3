/*
 * Draws the workout summary header row for WorkoutSummaryHeaderCell items and turns taps on its
 * edit and sync controls into listener calls. The adapter asks isForViewType whether this delegate
 * owns a cell and inflates a holder through onCreateViewHolder. It then calls onBindViewHolder,
 * which hands the cell and listener to the holder's bind. Bind rebuilds every visual piece from
 * the cell each time, so a recycled holder keeps nothing from the cell it showed before.
 */
package com.seltafen.fitness.ui.workout.workoutsummary.adapter.delegate

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.ItemWorkoutSummaryHeaderBinding
import com.seltafen.fitness.modules.workout.cell.WorkoutSummaryHeaderCell
import com.seltafen.fitness.support.extension.getScreenHeight
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WorkoutSummaryHeaderDelegate(
    private val clickListener: FormCellListener?
) :
    AbsListItemAdapterDelegate<WorkoutSummaryHeaderCell, Cell, WorkoutSummaryHeaderDelegate.WorkoutHeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        WorkoutHeaderViewHolder(
            ItemWorkoutSummaryHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        // Matches on runtime type only, so any WorkoutSummaryHeaderCell is drawn here whatever its
        // contents.
        return item is WorkoutSummaryHeaderCell
    }

    override fun onBindViewHolder(
        item: WorkoutSummaryHeaderCell,
        holder: WorkoutHeaderViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates still run a full rebind.
        holder.bind(item, clickListener)
    }

    inner class WorkoutHeaderViewHolder(val binding: ItemWorkoutSummaryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val screenHeight = getScreenHeight()

        fun bind(headerCell: WorkoutSummaryHeaderCell, clickListener: FormCellListener?) {
            // Makes a new linear gradient on every bind, running from top-right to bottom-left
            // through the cell's colour array, and replaces any earlier background.
            binding.bgSummaryView.background = GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                headerCell.headerColors
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
            }

            // The cell's flags decide, on each bind, how the edit icon and the sync link are
            // shown.
            Visibility(headerCell.editCtaEnabled, binding.ivEdit)
            Visibility(
                headerCell.syncCtaEnabled,
                binding.syncCalories
            )

            // Underlines the whole sync label, from index 0 to its length. Inclusive-inclusive
            // flags let the span also cover text inserted at either end.
            binding.syncCalories.text =
                SpannableString(binding.root.context.getString(R.string.syncEnergyHeartRate)).apply {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

            headerCell.let {
                binding.summaryHeading.text = headerCell.headerTitle

                binding.tvDurationText.text = it.headerDurationText
                binding.tvCaloriesBurntText.text = it.headerCaloriesBurntText
                binding.tvHeartRateText.text = it.headerHeartRateText

                binding.tvDurationValue.text = it.headerDurationValue
                binding.tvCaloriesBurntValue.text = it.headerCaloriesBurntValue
                binding.tvHeartRateValue.text = it.headerHeartRateValue
            }

            // Listeners are set again on each bind, replacing those from the last bound cell. A
            // null listener makes the tap do nothing.
            binding.ivEdit.setSafeOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects the row's current place in the adapter.
                clickListener?.onItemClick("session_edit_cta", headerCell, absoluteAdapterPosition)
            }
            // Uses the same listener call as edit but sends a different key, which is how the
            // receiver tells the two actions apart.
            binding.syncCalories.setSafeOnClickListener {
                clickListener?.onItemClick("session_sync_cta", headerCell, absoluteAdapterPosition)
            }
        }
    }
}
