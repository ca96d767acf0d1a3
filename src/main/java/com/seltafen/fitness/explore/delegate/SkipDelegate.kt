package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemSkipBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.SkipCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun skipDelegate(listener: ExploreAdapter.ExploreCellClickListener): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<SkipCell, Cell>(R.layout.item_skip) {
        val binding = ItemSkipBinding.bind(itemView)
        bind(SkipDelegateSkipDelegateClosure2x1(binding, this, listener))
    }
