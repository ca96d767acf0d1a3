/*
 * Lists the grocery view modes, with spacer cells from the explore delegate, and reports the
 * tapped GroceryModeCell to the listener's onModeSelected.
 */
package com.seltafen.fitness.grocery.adapters

import com.seltafen.fitness.explore.delegate.exploreSpaceDelegate
import com.seltafen.fitness.modules.grocery.GroceryModeCell
import com.seltafen.fitness.modules.grocery.delegate.GroceryModeDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class GroceryModeAdapter(listener: GroceryModeClickListener) :
    ListDelegationAdapter<List<Cell>>() {
    init {
        delegatesManager.addDelegate(GroceryModeDelegate { listener.onModeSelected(it) })
            .addDelegate(exploreSpaceDelegate())
    }

    fun updateItems(list: List<Cell>) {
        // setItems only stores the list, so the notify call that follows is what redraws the rows.
        setItems(list)
        notifyDataSetChanged()
    }

    interface GroceryModeClickListener {
        fun onModeSelected(mode: GroceryModeCell)
    }
}
