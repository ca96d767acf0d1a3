/*
 * Binds the share header row: when the adapter runs this as its bind block, it copies the title of
 * the holder's current header cell into the title view and ignores payloads.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import com.seltafen.fitness.databinding.ItemShareHeaderBinding
import com.seltafen.fitness.modules.checkin.delegate.MeasurementHeaderCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ShareHeaderDelegateShareHeaderDelegateClosure2x1(
    private val binding: ItemShareHeaderBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<MeasurementHeaderCell>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        binding.tvTitle.text = holder.item.measurementHeaderModel.title
    }
}
