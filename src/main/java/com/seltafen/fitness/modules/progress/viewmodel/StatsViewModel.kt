package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.progress.StatsData
import com.seltafen.fitness.modules.progress.StatsDay
import com.seltafen.fitness.modules.progress.cell.StatsActivityCell
import com.seltafen.fitness.modules.progress.cell.StatsActivityModel
import com.seltafen.fitness.modules.progress.cell.StatsNutritionCell
import com.seltafen.fitness.modules.progress.cell.StatsWaterCell
import com.seltafen.fitness.modules.progress.cell.StatsWorkoutCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.data.ActivityViewType
import kotlinx.coroutines.launch

/**
 * A trends page: the workouts, nutrition, water and tracker activity of one week or month ([mStartDate] to
 * [mEndDate], [mDuration] days), each a daily average against the plan's daily targets.
 */
class StatsViewModel(app: Application) : BaseScopeViewModel(app) {

    var mStatsTabModel: StatsTabModel? = null
    var mPageTitle: String? = null
    var mStartDate: String = ""
    var mEndDate: String = ""
    var mDuration: Int = 0

    val mWorkoutCell = MutableLiveData<Event<StatsWorkoutCell>>()
    val mNutritionCell = MutableLiveData<Event<StatsNutritionCell>>()
    val mWaterCell = MutableLiveData<Event<StatsWaterCell>>()
    val mActivityCell = MutableLiveData<Event<StatsActivityCell>>()

    /** The cards shown until the period is read. */
    val statsCells: List<Cell>
        get() = listOf(
            StatsWorkoutCell(0, 0, 0.0, 0.0),
            StatsNutritionCell(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
            StatsWaterCell(0.0, 0)
        )

    /** Reads the period's days and posts its cards. */
    fun readTargetData() {
        if (mStartDate.isEmpty() || mEndDate.isEmpty()) return
        launch {
            val days = StatsData.load(mStartDate, mEndDate)
            val count = days.size.coerceAtLeast(1).toDouble()
            mWorkoutCell.value = Event(
                StatsWorkoutCell(
                    days.sumOf { it.doneWorkouts },
                    days.sumOf { it.plannedWorkouts },
                    days.sumOf { it.duration } / count,
                    days.sumOf { it.calories } / count
                )
            )
            mNutritionCell.value = Event(
                StatsNutritionCell(
                    days.sumOf { it.eaten.calories } / count, days.sumOf { it.eatenGoal.calories } / count,
                    days.sumOf { it.eaten.protein } / count, days.sumOf { it.eatenGoal.protein } / count,
                    days.sumOf { it.eaten.fat } / count, days.sumOf { it.eatenGoal.fat } / count,
                    days.sumOf { it.eaten.carbs } / count, days.sumOf { it.eatenGoal.carbs } / count
                )
            )
            mWaterCell.value = Event(
                StatsWaterCell(days.sumOf { it.water } / count, (days.sumOf { it.waterGoal } / count).toInt())
            )
            mActivityCell.value = Event(StatsActivityCell(activityModels(days, count)))
        }
    }

    private fun activityModels(days: List<StatsDay>, count: Double): MutableList<StatsActivityModel> {
        if (days.none { it.activity != null }) return mutableListOf()
        return ActivityViewType.values().map { type ->
            StatsActivityModel(
                type,
                days.sumOf { activityValue(it, type) } / count,
                days.sumOf { activityGoal(it, type) } / count
            )
        }.toMutableList()
    }

    companion object {
        fun activityValue(day: StatsDay, type: ActivityViewType): Double {
            val activity = day.activity ?: return 0.0
            return when (type) {
                ActivityViewType.STEPS -> activity.steps?.toDouble()
                ActivityViewType.MOVE_MINUTES -> activity.move_minutes?.toDouble()
                ActivityViewType.DISTANCE_TRAVELLED -> activity.distance_travelled
                ActivityViewType.ENERGY_BURNED -> activity.energy?.toDouble()
                ActivityViewType.FLIGHTS_CLIMBED -> activity.flights?.toDouble()
            } ?: 0.0
        }

        fun activityGoal(day: StatsDay, type: ActivityViewType): Double {
            val goals = day.activityGoals ?: return 0.0
            return when (type) {
                ActivityViewType.STEPS -> goals.stepsGoals
                ActivityViewType.MOVE_MINUTES -> goals.moveMinutesGoals
                ActivityViewType.DISTANCE_TRAVELLED -> goals.distanceGoal
                ActivityViewType.ENERGY_BURNED -> goals.energyGoal
                ActivityViewType.FLIGHTS_CLIMBED -> goals.flightsGoal
            }?.toDouble() ?: 0.0
        }
    }
}
