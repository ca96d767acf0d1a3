/*
 * Binds a list of Cell items to a RecyclerView through a ListDelegationAdapter that gives each
 * item to one of three registered delegates. The two nested listener interfaces are split into
 * method references, so the delegates call back into one host without knowing its type. Only the
 * tile delegate is kept as a field, which lets updateArray pass it new string data later.
 */
package com.seltafen.fitness.ui.onboarding.adapter

import com.seltafen.fitness.modules.profile.onboarding.view.delegate.TileAddCellDelegate
import com.seltafen.fitness.modules.profile.onboarding.view.delegate.TileWithImageDelegate
import com.seltafen.fitness.modules.profile.onboarding.view.delegate.TilesDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class TileAdapter(
    onBoardingDelegateList: List<Cell>,
    itemClick: ItemButtonClick,
    onItemEdited: OnTileItemEdited,
) : ListDelegationAdapter<List<Cell>>() {
    /**
     * Held as a field so updateArray can reach it. It gets the click, edit, select and delete
     * callbacks.
     */
    private val tileDelegate = TilesDelegate(
        itemClick::onItemClick,
        onItemEdited::onItemEdited,
        itemClick::onCurrentTileSelected,
        itemClick::onItemDelete,
    )

    init {
        // Each delegate gets its own view type in the order it is added, so tileDelegate is
        // registered first.
        this.delegatesManager
            .addDelegate(tileDelegate)
            .addDelegate(TileAddCellDelegate(itemClick::onItemAdd, itemClick::onAddTextChanged))
            .addDelegate(TileWithImageDelegate(itemClick::onItemClick))

        // Items are set only after all delegates exist, so every cell can be matched to a
        // delegate.
        items = onBoardingDelegateList
    }

    /**
     * Hands the strings to the tile delegate, then redraws every row, because notifyDataSetChanged
     * does not say which rows changed.
     */
    fun updateArray(arrayList: ArrayList<String>) {
        tileDelegate.getArrayData(arrayList)
        notifyDataSetChanged()
    }


    interface OnTileItemEdited {
        /**
         * Reports the new text together with its position and the text it replaced.
         */
        fun onItemEdited(value: String, pos: Int, oldValue: String)
    }

    /**
     * One listener serves all three delegates, so an implementation must handle add and
     * text-change events as well as tile events.
     */
    interface ItemButtonClick {
        fun onItemClick(position: Int, isUserAdded: Boolean)
        fun onCurrentTileSelected(pos: Int)
        fun onAddTextChanged(value: String)
        fun onItemDelete(pos: Int)
        fun onItemAdd(value: String)
    }
}
