package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleWorkoutInfoBinding
import com.seltafen.fitness.explore.adapter.ScheduleDetailAdapter
import com.seltafen.fitness.explore.cell.ScheduleWorkoutInfoCell
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun scheduleWorkoutInfoDelegate(listener: ScheduleDetailAdapter.ScheduleDetailInteractionListener): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ScheduleWorkoutInfoCell, Cell>(R.layout.item_schedule_workout_info) {
        val binding = ItemScheduleWorkoutInfoBinding.bind(itemView)
        bind(ScheduleWorkoutInfoDelegateScheduleWorkoutInfoDelegateClosure2x1(binding, this, listener))
    }
