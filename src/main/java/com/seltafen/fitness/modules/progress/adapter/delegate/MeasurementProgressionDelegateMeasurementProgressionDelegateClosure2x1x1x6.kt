/*
 * Forwards a click on a whole tile to the listener's onTileClicked with the holder's cell.
 */
package com.seltafen.fitness.modules.progress.adapter.delegate

import android.view.View
import com.seltafen.fitness.modules.progress.adapter.MeasurementProgressionAdapter
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class MeasurementProgressionDelegateMeasurementProgressionDelegateClosure2x1x1x6(
    private val interactionListener: MeasurementProgressionAdapter.MeasurementInteractionListener,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ProgressionMeasurementCell>
) : (View) -> Unit {

    /**
     * Because the item is looked up when the click happens, the same handler instance stays
     * correct after the holder is rebound to another cell.
     */
    override fun invoke(it: View) {
        interactionListener.onTileClicked(holder.item)
    }

}
