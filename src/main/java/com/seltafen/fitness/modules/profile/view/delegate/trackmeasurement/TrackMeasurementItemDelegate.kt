/*
 * Renders one toggleable measurement row: isForViewType routes TrackMeasurementItemCell items
 * here, and compose sets the title, checkbox, text colour and font from the cell. A tap on either
 * the checkbox or the row goes through the row's single click handler. That handler either shows a
 * mandatory-item toast for a locked row, or flips item.trackStatus and restyles the row in place.
 * Because the new state is written into the cell itself, a later bind of that cell reads it back.
 */
package com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.trackmeasurementcells.TrackMeasurementItemCell
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.TrackMeasurementItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrackMeasurementItemDelegate : AbsListItemAdapterDelegate<TrackMeasurementItemCell, Cell, TrackMeasurementItemDelegate.TrackMeasurementItemViewHolder>() {

    /**
     * Nested rather than inner, since it needs no state from the delegate.
     */
    class TrackMeasurementItemViewHolder(binding: TrackMeasurementItemBinding) :
        AppHolder<TrackMeasurementItemBinding, TrackMeasurementItemCell>(binding) {
        override fun TrackMeasurementItemBinding.compose(item: TrackMeasurementItemCell) { val binding = this
            val isMandatory = item.isMandatory

            // true when the item is mandatory and the user may not toggle it
            val enabled = isMandatory && !item.userEnabled

            binding.tvMeasurementItemText.text = item.titleText
            // A non-optional item starts checked even when trackStatus is false; for example,
            // optional=false with trackStatus=false shows a ticked box.
            binding.cbItem.isChecked = item.trackStatus || !item.optional


            // Checked rows use black semibold text and unchecked rows steel_color medium text. The
            // click handler below repeats the same pairs so the look stays in step without a
            // rebind.
            if (binding.cbItem.isChecked) {
                binding.tvMeasurementItemText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )

                binding.tvMeasurementItemText.typeface =  ResourcesCompat.getFont(binding.root.context, R.font.montserratsemibold)
            } else {
                binding.tvMeasurementItemText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.steel_color
                    )
                )
                binding.tvMeasurementItemText.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.montserratmedium
                )
            }

            // A locked row gets a disabled checkbox at 40% opacity. The row itself stays clickable
            // so its handler can show the toast.
            binding.cbItem.isEnabled = !enabled
            binding.cbItem.alpha = if (enabled) .4f else 1f


            dump("TrackMeasurementItemCell $item")
            // Forwarding to clItem keeps one code path for both tap targets, so the lock check and
            // the toggle run once per tap.
            binding.cbItem.setOnClickListener { binding.clItem.callOnClick() }

            binding.clItem.setOnClickListener {
                if (enabled) {

                    Toast.makeText(itemView.context, binding.root.context.getString(R.string.coach_mandatory), Toast.LENGTH_LONG)
                        .show()

                    return@setOnClickListener
                }


                // The new state comes from item.trackStatus, not from the checkbox: true becomes
                // false and unchecked, while false becomes true and checked.
                if (item.trackStatus) {
                    binding.cbItem.isChecked = false
                    item.trackStatus = false
                    binding.tvMeasurementItemText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.steel_color
                        )
                    )
                    binding.tvMeasurementItemText.typeface = ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.montserratmedium
                    )
                } else {
                    binding.cbItem.isChecked = true
                    item.trackStatus = true
                    binding.tvMeasurementItemText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black
                        )
                    )
                    binding.tvMeasurementItemText.typeface = ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.montserratsemibold
                    )
                }
            }
        }
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is TrackMeasurementItemCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): TrackMeasurementItemViewHolder {
        return TrackMeasurementItemViewHolder(
            TrackMeasurementItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        item: TrackMeasurementItemCell,
        holder: TrackMeasurementItemViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind restyles the row and replaces both click listeners.
        holder.bind(item)
    }
}
