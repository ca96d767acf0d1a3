package com.seltafen.fitness.explore.adapter

import com.seltafen.fitness.explore.cell.ScheduleDetailMadeByCell
import com.seltafen.fitness.explore.cell.ScheduleMealInfoCell
import com.seltafen.fitness.explore.cell.ScheduleWorkoutInfoCell
import com.seltafen.fitness.explore.delegate.detailDescriptionDelegate
import com.seltafen.fitness.explore.delegate.detailImageBannerDelegate
import com.seltafen.fitness.explore.delegate.detailImageMetaDelegate
import com.seltafen.fitness.explore.delegate.detailTitleDelegate
import com.seltafen.fitness.explore.delegate.scheduleMadeByDelegate
import com.seltafen.fitness.explore.delegate.scheduleMealInfoDelegate
import com.seltafen.fitness.explore.delegate.scheduleWorkoutHeaderDelegate
import com.seltafen.fitness.explore.delegate.scheduleWorkoutInfoDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The rows of a workout or meal program: banner, title, facts, description, then its weeks and days. */
class ScheduleDetailAdapter(listener: ScheduleDetailInteractionListener) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(detailImageBannerDelegate())
            .addDelegate(detailTitleDelegate())
            .addDelegate(detailImageMetaDelegate())
            .addDelegate(detailDescriptionDelegate())
            .addDelegate(scheduleWorkoutHeaderDelegate())
            .addDelegate(scheduleWorkoutInfoDelegate(listener))
            .addDelegate(scheduleMealInfoDelegate(listener))
            .addDelegate(scheduleMadeByDelegate(listener))
    }

    fun updateItems(list: List<Cell>) {
        setItems(list)
        notifyDataSetChanged()
    }

    interface ScheduleDetailInteractionListener {
        fun onWorkoutClicked(cell: ScheduleWorkoutInfoCell)
        fun onMealClicked(cell: ScheduleMealInfoCell)
        fun onMadeByClicked(cell: ScheduleDetailMadeByCell)
    }
}
