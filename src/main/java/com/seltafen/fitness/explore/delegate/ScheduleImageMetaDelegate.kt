package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailImageMetaBinding
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun detailImageMetaDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<DetailImageMetaCell, Cell>(R.layout.item_schedule_detail_image_meta) {
        val binding = ItemScheduleDetailImageMetaBinding.bind(itemView)
        bind(ScheduleImageMetaDelegateDetailImageMetaDelegateClosure2x1(binding, this))
    }
