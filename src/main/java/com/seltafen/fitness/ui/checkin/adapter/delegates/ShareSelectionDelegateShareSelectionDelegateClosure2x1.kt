/*
 * Binds one selectable metric row on the share overlay screen. It sets the label, the checkbox
 * state and a text color from the cell's model, and sends row taps to the ShareOverlayListener.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckIcSelectorBinding
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.ui.checkin.adapter.CheckInShareAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ShareSelectionDelegateShareSelectionDelegateClosure2x1(
    private val binding: ItemCheckIcSelectorBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ShareOverlayCell>,
    private val listener: CheckInShareAdapter.ShareOverlayListener
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // Falls back to the empty_text string resource when the model has no display text.
        binding.tvMetric.text = holder.item.shareOverlayModel.displayText ?: holder.itemView.context.getString(
            R.string.empty_text)

        binding.cbMeasurement.isChecked = holder.item.shareOverlayModel.isSelected

        // The checkbox only mirrors isSelected and does not take taps itself, so taps reach the
        // clOverlay container's listener.
        binding.cbMeasurement.isClickable = false

        if (holder.item.shareOverlayModel.isSelected)
            binding.tvMetric.setTextColor(ContextCompat.getColor(holder.itemView.context, com.seltafen.fitness.ui.R.color.black_button))
        else
            binding.tvMetric.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.faded_text))

        // The listener is set again on each bind. At tap time it reads holder.item and
        // adapterPosition, so it reports the row as bound at that moment. Taps on disabled items
        // are ignored.
        binding.clOverlay.setOnClickListener {
            if (holder.item.shareOverlayModel.isEnabled) {
                listener.onOverlayClick(holder.adapterPosition, holder.item.shareOverlayModel)
            }
        }

        // This runs after the selected/unselected color is set, so a disabled row always ends up
        // gray whatever its selection state.
        if (!(holder.item.shareOverlayModel.isEnabled))
            binding.tvMetric.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gray_disabled))
    }
}
