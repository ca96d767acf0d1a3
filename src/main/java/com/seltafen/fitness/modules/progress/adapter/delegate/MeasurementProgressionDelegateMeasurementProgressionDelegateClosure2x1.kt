/*
 * Binds one measurement progression cell when run as the bind block, ignoring the payload list it
 * receives. It lets adjustView size the row from orientation, the shared item count, screen width
 * and the add flag. It then fills the texts from the span helpers, picks a themed arrow, sets the
 * progress bar and wires two click handlers built from the listener and holder.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.content.res.ColorStateList
import com.seltafen.fitness.modules.progress.adapter.MeasurementProgressionAdapter
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.CellHomeProgressMeasurementBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import java.util.concurrent.atomic.AtomicReference

/**
 * Captures the holder and layout settings so the same block runs on every bind; itemCount goes to
 * adjustView as the shared reference, not a copied number.
 */
internal class MeasurementProgressionDelegateMeasurementProgressionDelegateClosure2x1(
    private val holder: AdapterDelegateLayoutContainerViewHolder<ProgressionMeasurementCell>,
    private val isHorizontal: Boolean,
    private val itemCount: AtomicReference<Int?>,
    private val screenWidth: Int,
    private val addMeasurementAllow: Boolean,
    private val interactionListener: MeasurementProgressionAdapter.MeasurementInteractionListener
) : (List<Any>) -> Unit {

    override fun invoke(p1: List<Any>) {
        val binding = CellHomeProgressMeasurementBinding.bind(holder.itemView)
        adjustView(
            isHorizontal,
            holder,
            itemCount,
            screenWidth,
            addMeasurementAllow, binding
        )

        binding.tvTitle.text = holder.item.measurement.name
        with(getValueSpan(holder, holder.item)) {
            binding.tvValue.text = this.first
            binding.tvDate.text = this.second
        }
        with(getChangeInValueSpan(holder.item, holder.context)) {
            binding.tvChangeValue.text = this.first
            binding.tvDuration.text = this.second
        }
        holder.item.measurement.isPositiveChange?.let { isProgressGood ->

            with(holder.item) {
                // With a non-null, non-zero target, isPositiveChange picks the positive or
                // negative theme; a null or 0.0 target gives neutral whatever the change.
                val style =
                    if (measurement.target != null && measurement.target != 0.0)
                        if (isProgressGood) R.style.Custom_View_Theme_PositiveProgression else R.style.Custom_View_Theme_NegativeProgression
                    else R.style.Custom_View_Theme_NeutralProgression
                // Missing start or end values count as 0.0, and equal values get the down arrow;
                // e.g. start 80.0, end 78.5 gives a down arrow.
                binding.ivChangeValue.setImageDrawable(
                    if ((measurement.endValue?.value ?: 0.0) >
                        (measurement.startValue?.value ?: 0.0)
                    )
                        getDrawableWithTheme(
                            holder.context, R.drawable.ic_up_arrow_full,
                            style
                        )
                    else
                        getDrawableWithTheme(
                            holder.context, R.drawable.ic_down_arrow_full,
                            style
                        )
                )
            }
        } ?: run {
            // With no change direction, resource 0 clears the image when there is no end value
            // yet; otherwise the no-progression icon shows.
            binding.ivChangeValue.setImageResource(
                if (holder.item.measurement.endValue == null) 0 else R.drawable.ic_no_progression
            )
        }

        val progressbarData = getProgressBarData(holder.item, holder.context)

        // The tint always uses the second entry of the configured colour list.
        binding.pbMeasurement.progressTintList =
            ColorStateList.valueOf(ConfigUtils.progressionMeasurementColors[1])
        progressbarData?.let {
            // The pair's first value is the max and the second the progress, both truncated by
            // toInt, so 99.9 of 150.7 becomes 99 of 150.
            binding.pbMeasurement.max = it.first.toInt()
            binding.pbMeasurement.progress = it.second.toInt()
        } ?: run {
            // With no data the bar shows 1 of 100, a thin sliver rather than an empty bar.
            binding.pbMeasurement.max = 100
            binding.pbMeasurement.progress = 1
        }

        binding.ivActionAdd.setSafeOnClickListener(
            MeasurementProgressionDelegateMeasurementProgressionDelegateClosure2x1x1x5(this.interactionListener, this.holder)
        )

        binding.root.setSafeOnClickListener(
            MeasurementProgressionDelegateMeasurementProgressionDelegateClosure2x1x1x6(this.interactionListener, this.holder)
        )
    }
}
