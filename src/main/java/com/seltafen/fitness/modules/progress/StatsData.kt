package com.seltafen.fitness.modules.progress

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.components.NutritionAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WaterAggregateWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.ActivityGoals
import com.seltafen.repository.data.DayActivity
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.Week
import kotlinx.coroutines.tasks.await
import java.util.Date

/** What was planned and what was done on one day ("yyyyMMdd") of a trends period. */
class StatsDay(val date: String) {
    var plannedWorkouts = 0
    var doneWorkouts = 0
    /** Seconds worked out. */
    var duration = 0.0
    var calories = 0.0
    var eaten = Macros()
    var eatenGoal = Macros()
    /** Water drunk and the day's target (ml). */
    var water = 0.0
    var waterGoal = 0
    var activity: DayActivity? = null
    var activityGoals: ActivityGoals? = null
}

/**
 * Reads the days of a trends period from the active plan (its weeks: planned workouts, meals, water and activity
 * goals), the plan's nutrition and water aggregates, and the user's daywise documents (completed workouts and the
 * tracker's activity of each day).
 */
object StatsData {

    private val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    /** The days from [startDate] to [endDate] ("yyyyMMdd", both included). */
    suspend fun load(startDate: String, endDate: String): List<StatsDay> {
        val count = DateHelper.getDaysDifference(endDate, startDate, "yyyyMMdd") + 1
        if (count <= 0) return emptyList()
        val days = (0 until count).map { StatsDay(DateHelper.format("yyyyMMdd", DateHelper.addDays(startDate, it))) }
        val byDate = days.associateBy { it.date }
        readPlan(days)
        readAggregates(byDate)
        readDayWise(byDate)
        return days
    }

    private suspend fun readPlan(days: List<StatsDay>) {
        val planWrap = PlanRepository.getActivePlan() ?: return
        val start = planWrap.plan.startDate ?: return
        val weekIds = planWrap.plan.weeks.orEmpty()
        val weeks = HashMap<Int, Week?>()
        val defaultWater = defaultWater()
        days.forEach { day ->
            val index = DateHelper.getDaysDifference(day.date, start, "yyyyMMdd")
            if (index < 0) return@forEach
            val weekIndex = index / 7
            val week = weeks.getOrPut(weekIndex) { weekIds.getOrNull(weekIndex)?.let { readWeek(planWrap, it) } }
            val plannedDay = week?.days?.getOrNull(index % 7)
            day.plannedWorkouts = plannedDay?.workout?.count { it.isAlternateTo.isNullOrEmpty() } ?: 0
            day.eatenGoal = plannedDay?.meals.orEmpty().fold(Macros()) { sum, meal -> sum + (meal.macros ?: Macros()) }
            day.waterGoal = week?.water?.takeIf { it.required == true }?.value ?: defaultWater
            day.activityGoals = plannedDay?.activity?.takeIf { it.required != false }?.activityGoals
        }
    }

    private suspend fun readWeek(planWrap: PlanWrap, weekId: String): Week? = try {
        firestore.document(planWrap.documentOfCollection(PlanWrap.SubCollections.WEEKS, weekId)).get().await()
            .toObject(Week::class.java)
    } catch (e: Exception) {
        null
    }

    @Suppress("UNCHECKED_CAST")
    private fun defaultWater(): Int =
        ((UserRepository.getCurrentUser()?.user?.defaults?.get("defaultWater") as? Map<String, Any?>)
            ?.get("volume") as? Number)?.toInt() ?: 0

    private suspend fun readAggregates(days: Map<String, StatsDay>) {
        if (UserRepository.getCurrentUser()?.activePlanReference() == null) return
        (aggregate(AGGREGATES.NUTRITION) as? NutritionAggregateWrap)?.map?.forEach { (date, eaten) ->
            days[date]?.eaten = Macros(eaten.calories, eaten.protein, eaten.fat, eaten.carbs)
        }
        (aggregate(AGGREGATES.WATER) as? WaterAggregateWrap)?.waterAggregate?.forEach { (date, water) ->
            days[date]?.water = water.total ?: 0.0
        }
    }

    private suspend fun aggregate(type: AGGREGATES) = try {
        AggregateRepository.wrapOf(firestore.document(AggregateRepository.activeAggregateOf(type.value)).get().await())
    } catch (e: Exception) {
        null
    }

    private suspend fun readDayWise(days: Map<String, StatsDay>) {
        val path = UserRepository.getCurrentUser()?.subCollection(UserWrap.SubCollections.DAYWISE) ?: return
        val docs = try {
            firestore.collection(path).get().await().documents
        } catch (e: Exception) {
            return
        }
        docs.forEach { doc ->
            when {
                doc.getString("type") == "activity" ->
                    doc.toObject(DayActivity::class.java)?.let { activity -> days[activity.date]?.activity = activity }
                doc.getBoolean("is_complete") == true && doc.getString("workoutId") != null -> {
                    val date = (doc.get("date") as? Timestamp)?.toDate() ?: (doc.get("date") as? Date) ?: return@forEach
                    val day = days[DateHelper.format("yyyyMMdd", date)] ?: return@forEach
                    day.doneWorkouts++
                    day.duration += doc.getLong("duration")?.toDouble() ?: 0.0
                    day.calories += doc.getLong("cals")?.toDouble() ?: 0.0
                }
            }
        }
    }
}
