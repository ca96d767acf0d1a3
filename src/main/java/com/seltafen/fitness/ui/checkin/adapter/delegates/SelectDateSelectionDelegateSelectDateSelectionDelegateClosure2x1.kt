/*
 * Binds one date row in the check-in selection list: the date text, or the empty_text string when
 * the date is null, and a checkbox that mirrors isSelected. Taps go through clOverlay and reach
 * the listener only when the model is enabled.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import androidx.core.content.ContextCompat

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckIcSelectorBinding
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.ui.checkin.adapter.SelectCheckInAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class SelectDateSelectionDelegateSelectDateSelectionDelegateClosure2x1(
  private val binding: ItemCheckIcSelectorBinding,
  private val holder: AdapterDelegateLayoutContainerViewHolder<ShareOverlayCell>,
  private val listener: SelectCheckInAdapter.ShareOverlayListener
) : (List<Any>) -> Unit {

  /**
   * Binds the data to UI for given item.
   */
  override operator fun invoke(it: List<Any>): Unit = with(binding) {
    tvMetric.text = holder.item.shareOverlayModel.date ?: holder.itemView.context.getString(R.string.empty_text)
    cbMeasurement.isChecked = holder.item.shareOverlayModel.isSelected
    // The checkbox is display-only, so taps fall through to the overlay, which decides whether the
    // selection may change.
    cbMeasurement.isClickable = false
    if (holder.item.shareOverlayModel.isSelected) {
      tvMetric.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          com.seltafen.fitness.ui.R.color.black_button
        )
      )
    } else {
      tvMetric.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          R.color.faded_text
        )
      )
    }
    clOverlay.setOnClickListener {
      if (holder.item.shareOverlayModel.isEnabled) {
        listener.onOverlayClick(
          holder.adapterPosition,
          holder.item.shareOverlayModel
        )
      }
    }
    // Checked last, so a disabled row always shows the gray color, overriding the selected or
    // faded color set above.
    if (!holder.item.shareOverlayModel.isEnabled) {
      tvMetric.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          R.color.gray_disabled
        )
      )
    }

    Unit
  }
}
