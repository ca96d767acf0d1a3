package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailTitleBinding
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/** The title row; on a detail screen ([isDetailView]) the first one sits below the action bar. */
fun detailTitleDelegate(isDetailView: Boolean = true): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<DetailTitleCell, Cell>(R.layout.item_schedule_detail_title) {
        val binding = ItemScheduleDetailTitleBinding.bind(itemView)
        bind(DetailTitleDelegateDetailTitleDelegateClosure2x1(binding, this, isDetailView))
    }
