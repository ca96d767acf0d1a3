package com.seltafen.fitness.ui.userprofile.editProfile.adapter

import androidx.fragment.app.Fragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate.HeightSpinnerDelegate
import com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate.ProfilePicDelegate
import com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate.UserProfileInputDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericDelegates.CellFormInputSpinnerDelegate

/**
 * The rows of the edit-profile form (picture, text fields, gender, height); taps go to [listener] while
 * [fragment] shows the form.
 */
class EditProfileAdapter(private val listener: CellClickListener, private val fragment: Fragment) :
    ListDelegationAdapter<MutableList<Cell>>() {

    val delegate = ProfilePicDelegate { text, cell, position -> cellItemClick(text, cell, position) }

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(delegate)
            .addDelegate(UserProfileInputDelegate { text, cell, position -> cellItemClick(text, cell, position) })
            .addDelegate(CellFormInputSpinnerDelegate({ _, cell, _ -> itemClick(cell) }, { itemClick(it) }))
            .addDelegate(HeightSpinnerDelegate { cell -> cell?.let { itemClick(it) } })
    }

    private fun itemClick(cell: Cell) {
        if (fragment.isAdded) listener.onItemClick(cell)
    }

    private fun cellItemClick(selectedText: String, cell: Cell, position: Int) {
        if (fragment.isAdded) listener.onCellItemClick(selectedText, cell, position)
    }

    fun setData(list: List<Cell>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    interface CellClickListener {
        /** A spinner row was opened. */
        fun onItemClick(cell: Cell)

        /** The picture or the date of birth was tapped. */
        fun onCellItemClick(selectedText: String, cell: Cell, position: Int)
    }
}
