package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleDetailHeaderBinding
import com.seltafen.fitness.explore.cell.ScheduleDetailHeaderCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun scheduleWorkoutHeaderDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ScheduleDetailHeaderCell, Cell>(R.layout.item_schedule_detail_header) {
        val binding = ItemScheduleDetailHeaderBinding.bind(itemView)
        bind(ScheduleHeaderDelegateScheduleWorkoutHeaderDelegateClosure2x1(binding, this))
    }
