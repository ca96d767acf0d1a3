@file:JvmName("PlanExtensions")

package com.seltafen.repository.data

import com.seltafen.repository.core.TrainerRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Number of days the plan's calendar pages through: its duration, else its weeks.
fun Plan.pageableDuration(): Int = planDuration ?: ((weeks?.size ?: 0) * 7)

@JvmName("pageableDurationOf")
fun pageableDuration(plan: Plan): Int = plan.pageableDuration()

private fun shiftDate(yyyyMMdd: String?, days: Int): String? {
    yyyyMMdd ?: return null
    val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.time = format.parse(yyyyMMdd) ?: return null
    calendar.add(Calendar.DAY_OF_YEAR, days)
    return format.format(calendar.time)
}

// Last day of the plan (yyyyMMdd).
fun Plan.planEndDate(): String? = shiftDate(startDate, pageableDuration() - 1)

// Last day that can still be logged: the plan's end plus the trainer's grace period.
fun Plan.planLoggableEndDate(): String? =
    shiftDate(planEndDate(), TrainerRepository.getTrainer()?.trainer?.appConfig?.planGracePeriod ?: 0)

@JvmName("planLoggableEndDateOf")
fun planLoggableEndDate(plan: Plan): String? = plan.planLoggableEndDate()
