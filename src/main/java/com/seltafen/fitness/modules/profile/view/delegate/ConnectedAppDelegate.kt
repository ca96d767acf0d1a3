/*
 * Shows one row per ConnectedAppCell in a delegate-based list adapter. isForViewType claims the
 * cell, onCreateViewHolder inflates the row and hands the click lambda to the holder, and
 * onBindViewHolder passes the cell on to it. The holder's compose picks the icon and the checkbox
 * state from item.type, then sets the name and the click handler. The connection status is read
 * live from GoogleFitApi or FitBitApiManager on every bind, not taken from the cell.
 */
package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.ConnectedAppCell
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.databinding.ItemConnectedAppBinding
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.fitbit.FitBitApiManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ConnectedAppDelegate(private val setOnCellClick: (cell: ConnectedAppCell) -> Unit) :
    AbsListItemAdapterDelegate<ConnectedAppCell, Cell, ConnectedAppDelegate.ConnectedAppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ConnectedAppViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        return ConnectedAppViewHolder(
            ItemConnectedAppBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), setOnCellClick
        )
    }

    /**
     * Only the runtime type decides; items and position are not consulted.
     */
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is ConnectedAppCell
    }

    /**
     * Payloads are ignored, so a partial update still recomposes the whole row.
     */
    override fun onBindViewHolder(
        item: ConnectedAppCell, holder: ConnectedAppViewHolder, payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class ConnectedAppViewHolder(
        binding: ItemConnectedAppBinding, private val setOnCellClick: (item: ConnectedAppCell) -> Unit
    ) : AppHolder<ItemConnectedAppBinding, ConnectedAppCell>(binding) {
        override fun ItemConnectedAppBinding.compose(item: ConnectedAppCell) { val binding = this
            // For any other tracker type, the icon and checkbox are left as a previous bind set
            // them on this recycled holder.
            when (item.type) {
                FitnessTracker.GOOGLE_FIT -> {
                    // A missing trainer makes the safe call yield null, which fails the == true
                    // test and falls back to the Google Fit icon.
                    if (TrainerRepository.getTrainer()?.isGeniusWatchEnabled() == true) {
                        binding.ivIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context, R.drawable.ic_genius_watch
                            )
                        )
                    } else {
                        binding.ivIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context, R.drawable.ic_google_fit
                            )
                        )
                    }
                    // The checkbox mirrors the current Google Fit state. Tapping the row only
                    // invokes the callback, so the box changes only when the row is bound again.
                    binding.cbItem.isChecked =
                        GoogleFitApi.checkGoogleFitStatus(binding.root.context)
                }

                FitnessTracker.FITBIT -> {
                    binding.ivIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context, R.drawable.ic_fitbit
                        )
                    )
                    binding.cbItem.isChecked = FitBitApiManager.isAuthorized()
                }

                else -> {}
            }
            binding.tvName.setText(item.displayName)
            // The listener is replaced on each bind, so it captures the current cell and not one
            // from an earlier use of the holder.
            binding.clickArea.setOnClickListener {
                setOnCellClick.invoke(item)
            }
        }
    }
}
