/*
 * Binds one check-in measurement cell to its metric view each time it is invoked. It forces the
 * cell to a fixed width and fills in the name, value and unit from the holder's current item.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import androidx.recyclerview.widget.GridLayoutManager
import com.seltafen.fitness.databinding.ItemCheckInMetricBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInMeasurementCell
import com.seltafen.fitness.support.extension.format
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class CheckInMeasurementDelegateCheckInMeasurementDelegateClosure2x1(
    private val binding:
    ItemCheckInMetricBinding,
    private val imageWidth: Int,
    private val holder: AdapterDelegateLayoutContainerViewHolder<CheckInMeasurementCell>,
) : (List<Any>) -> Unit {

    /**
     * The payload list is ignored, so each call rebinds every field from holder.item.
     */
    override fun invoke(it: List<Any>) {
        // The cast assumes the cell sits in a grid, and any other layout params type throws
        // ClassCastException.
        val params = binding.clMetric.layoutParams as GridLayoutManager.LayoutParams
        params.width = imageWidth
        binding.clMetric.layoutParams = params
        binding.tvKey.text = holder.item.measurementModel.displayName
        // A missing or zero value is shown as "-" with no unit
        binding.tvValue.text =
            if (holder.item.measurementModel.value != null && holder.item.measurementModel.value != 0.0) holder.item.measurementModel.value?.format(1) else "-"
        binding.tvUnit.text =
            if (holder.item.measurementModel.value != null && holder.item.measurementModel.value != 0.0) holder.item.measurementModel.unitType.unit else ""
    }
}
