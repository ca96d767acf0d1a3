/*
 * Binds the save-button row of the track-measurement list. isForViewType routes SaveTracksCell
 * items here. The holder is inner rather than nested because it wires the button to the delegate's
 * onSaveListener.
 */
package com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement

import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.trackmeasurementcells.SaveTracksCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.ItemSaveTracksBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SaveTracksDelegate(val onSaveListener: SaveListener) :
    AbsListItemAdapterDelegate<SaveTracksCell, Cell, SaveTracksDelegate.SaveTracksHolder>() {

    inner class SaveTracksHolder(binding: ItemSaveTracksBinding) :
        AppHolder<ItemSaveTracksBinding, SaveTracksCell>(binding) {

        override fun ItemSaveTracksBinding.compose(item: SaveTracksCell) { val binding = this
            binding.btnSave.setOnClickListener { onSaveListener.onSave() }
            // stateDisabled both disables the button and dims it to half opacity. The click
            // listener is still attached, but a disabled button does not deliver clicks.
            binding.btnSave.isEnabled = !item.stateDisabled
            binding.btnSave.alpha = if (item.stateDisabled) 0.5f else 1f
        }
    }


    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is SaveTracksCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): SaveTracksHolder {
        return SaveTracksHolder(
            ItemSaveTracksBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        item: SaveTracksCell,
        holder: SaveTracksHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so each bind reapplies the enabled state and the listener from the
        // cell.
        holder.bind(item)
    }
}
