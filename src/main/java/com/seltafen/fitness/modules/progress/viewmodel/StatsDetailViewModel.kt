package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.progress.StatsData
import com.seltafen.fitness.modules.progress.StatsDay
import com.seltafen.fitness.modules.progress.cell.StatsActivityCell
import com.seltafen.fitness.modules.progress.cell.StatsNutritionCell
import com.seltafen.fitness.modules.progress.cell.StatsWaterCell
import com.seltafen.fitness.modules.progress.cell.StatsWorkoutCell
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.data.ActivityViewType
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The detail of a trends card ([getMSelectedCell]) over a week or month: the figures it can show (tabs), and for
 * the chosen one the daily values as a graph against the daily goal, the log of the days and the period's
 * average (or total) with its compliance.
 */
class StatsDetailViewModel(app: Application) : BaseScopeViewModel(app) {

    private var mPageTitle: String? = null
    private var mSelectedCell: Cell? = null
    private var mStartDate: String = ""
    private var mEndDate: String = ""
    private var days: List<StatsDay> = emptyList()

    /** The figures of the card: 1 sessions, 2 duration, 3 energy, 4-7 calories/protein/fat/carbs, 8 water, 9-13 activity. */
    val tabLiveData = MutableLiveData<List<Int>>()
    val logLiveData = MutableLiveData<List<Pair<String, String>>>()
    val headerLiveData = MutableLiveData<GraphHeaderModel>()
    val graphLiveData = MutableLiveData<Pair<List<GraphEntryModel>, Int>>()

    fun getMPageTitle(): String? = mPageTitle
    fun getMSelectedCell(): Cell? = mSelectedCell
    fun getMStartDate(): String = mStartDate
    fun getMEndDate(): String = mEndDate

    fun setValues(title: String, cell: Cell, startDate: String, endDate: String) {
        mPageTitle = title
        mSelectedCell = cell
        mStartDate = startDate
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        mEndDate = if (endDate > today && startDate <= today) today else endDate
        launch {
            days = StatsData.load(mStartDate, mEndDate)
            tabLiveData.value = tabsOf(cell)
        }
    }

    private fun tabsOf(cell: Cell): List<Int> = when (cell) {
        is StatsWorkoutCell -> listOf(SESSIONS, DURATION, ENERGY)
        is StatsNutritionCell -> listOf(CALORIES, PROTEIN, FAT, CARBS)
        is StatsWaterCell -> listOf(WATER)
        is StatsActivityCell -> cell.activityModels.mapNotNull { model -> model.type?.let { ACTIVITY_TABS[it] } }
        else -> emptyList()
    }

    /** Shows the figure [type] of the period. */
    fun changeLogType(type: Int) {
        val app = getApplication<Application>()
        val values = days.map { GraphEntryModel(it.date, valueOf(it, type)) }
        val goal = if (days.isEmpty()) 0.0 else days.sumOf { goalOf(it, type) } / days.size
        val unit = unitOf(type)
        graphLiveData.value = Pair(values, goal.roundToInt())
        logLiveData.value = values.filter { it.value > 0 }.reversed().map {
            Pair(DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", it.date) ?: it.date, "${it.value.format(1)} $unit".trim())
        }
        val total = values.sumOf { it.value }
        val average = if (values.isEmpty()) 0.0 else total / values.size
        headerLiveData.value = if (type == SESSIONS) {
            GraphHeaderModel(
                "${total.roundToInt()}/${days.sumOf { it.plannedWorkouts }}",
                app.getString(R.string.completed),
                compliance(total, days.sumOf { it.plannedWorkouts }.toDouble()),
                app.getString(R.string.stats_compliance)
            )
        } else {
            GraphHeaderModel(
                "${average.format(1)} $unit".trim(),
                app.getString(R.string.average),
                compliance(average, goal),
                app.getString(R.string.stats_compliance)
            )
        }
    }

    private fun compliance(done: Double, goal: Double): String? =
        if (goal <= 0) null else "${(done * 100 / goal).roundToInt()}%"

    private fun valueOf(day: StatsDay, type: Int): Double = when (type) {
        SESSIONS -> day.doneWorkouts.toDouble()
        DURATION -> day.duration / 60
        ENERGY -> day.calories
        CALORIES -> day.eaten.calories
        PROTEIN -> day.eaten.protein
        FAT -> day.eaten.fat
        CARBS -> day.eaten.carbs
        WATER -> day.water
        else -> activityOf(type)?.let { StatsViewModel.activityValue(day, it) } ?: 0.0
    }

    private fun goalOf(day: StatsDay, type: Int): Double = when (type) {
        SESSIONS -> day.plannedWorkouts.toDouble()
        DURATION, ENERGY -> 0.0
        CALORIES -> day.eatenGoal.calories
        PROTEIN -> day.eatenGoal.protein
        FAT -> day.eatenGoal.fat
        CARBS -> day.eatenGoal.carbs
        WATER -> day.waterGoal.toDouble()
        else -> activityOf(type)?.let { StatsViewModel.activityGoal(day, it) } ?: 0.0
    }

    private fun unitOf(type: Int): String {
        val app = getApplication<Application>()
        return when (type) {
            DURATION, MOVE_MINUTES -> app.getString(R.string.min)
            ENERGY, CALORIES, ACTIVITY_ENERGY -> app.getString(R.string.calories_notation)
            PROTEIN, FAT, CARBS -> "g"
            WATER -> "ml"
            else -> ""
        }
    }

    private fun activityOf(type: Int): ActivityViewType? = ACTIVITY_TABS.entries.firstOrNull { it.value == type }?.key

    companion object {
        const val SESSIONS = 1
        const val DURATION = 2
        const val ENERGY = 3
        const val CALORIES = 4
        const val PROTEIN = 5
        const val FAT = 6
        const val CARBS = 7
        const val WATER = 8
        const val STEPS = 9
        const val FLIGHTS = 10
        const val MOVE_MINUTES = 11
        const val DISTANCE = 12
        const val ACTIVITY_ENERGY = 13

        private val ACTIVITY_TABS = linkedMapOf(
            ActivityViewType.STEPS to STEPS,
            ActivityViewType.FLIGHTS_CLIMBED to FLIGHTS,
            ActivityViewType.MOVE_MINUTES to MOVE_MINUTES,
            ActivityViewType.DISTANCE_TRAVELLED to DISTANCE,
            ActivityViewType.ENERGY_BURNED to ACTIVITY_ENERGY
        )
    }
}
