package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemExploreQuoteBinding
import com.seltafen.fitness.explore.cell.ExploreQuoteCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun exploreQuoteDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ExploreQuoteCell, Cell>(R.layout.item_explore_quote) {
        val binding = ItemExploreQuoteBinding.bind(itemView)
        bind(ExploreQuoteDelegateExploreQuoteDelegateClosure2x1(binding, this))
    }
