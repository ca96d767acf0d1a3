package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreSpaceBinding
import com.seltafen.fitness.explore.cell.ExploreItemSpaceCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun exploreSpaceDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ExploreItemSpaceCell, Cell>(R.layout.item_explore_space) {
        val binding = ItemExploreSpaceBinding.bind(itemView)
        bind(ExploreSpaceDelegateExploreSpaceDelegateClosure2x1(binding, this))
    }
