package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailDescriptionBinding
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun detailDescriptionDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<DetailDescriptionCell, Cell>(R.layout.item_schedule_detail_description) {
        val binding = ItemScheduleDetailDescriptionBinding.bind(itemView)
        bind(DetailDescriptionDelegateDetailDescriptionDelegateClosure2x1(binding, this))
    }
