package com.seltafen.fitness.intro.fragments

import com.seltafen.fitness.R
import com.seltafen.fitness.intro.TransformationItemCell
import com.seltafen.fitness.intro.delegates.TransformationItemDelegate
import com.seltafen.fitness.ui.cell.Cell

/** The clients' stories with their before/after pictures. */
class TransformationsFragment : AbstractIntroListFragment() {

    override val titleRes: Int = R.string.transformationsTitle

    override fun items() = viewModel.transformations

    override fun delegate() = TransformationItemDelegate(this, requireActivity())

    override fun load() = viewModel.fetchTransformations()

    override fun handleOf(cell: Cell): String? = (cell as? TransformationItemCell)?.handle

    companion object {
        fun instance(): TransformationsFragment = TransformationsFragment()
    }
}
