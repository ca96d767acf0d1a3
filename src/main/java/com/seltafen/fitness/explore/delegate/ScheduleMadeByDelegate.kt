package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemScheduleMadeByBinding
import com.seltafen.fitness.explore.adapter.ScheduleDetailAdapter
import com.seltafen.fitness.explore.cell.ScheduleDetailMadeByCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.loadShapeableImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/** Who made a program; tapping it opens their page. */
fun scheduleMadeByDelegate(listener: ScheduleDetailAdapter.ScheduleDetailInteractionListener): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<ScheduleDetailMadeByCell, Cell>(R.layout.item_schedule_made_by) {
        val binding = ItemScheduleMadeByBinding.bind(itemView)
        bind {
            binding.ivIcon.loadShapeableImage(item.madeBy.thumbnail)
            binding.tvTitle.text = item.madeBy.title
            binding.root.setSafeOnClickListener { listener.onMadeByClicked(item) }
        }
    }
