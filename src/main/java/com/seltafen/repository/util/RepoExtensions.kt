/*
 * Derives dates and limits from the stored plan, trainer and user records. getGroceryPlanEndDate
 * builds a yyyyMMdd end date from the active plan, the trainer's week threshold and the user's
 * assigned-till date. The two clamp functions bound a body-part target or a set count by a trainer
 * threshold that is widened to include the original value.
 */
package com.seltafen.repository.util

import androidx.core.math.MathUtils
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.BodyPartFeedbackThreshold
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.planEndDate
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

fun Plan.getGroceryPlanEndDate(): String
{
    val startDate = PlanRepository.getActivePlan()?.plan?.startDate
    val endDate = PlanRepository.getActivePlan()?.plan?.planEndDate()
    // Dates are compared as yyyyMMdd integers, whose numeric order matches calendar order.
    val currentDate = DateHelper.getCurrentDate("yyyyMMdd").toInt()

    val startValue = startDate?.toIntOrNull() ?: currentDate
    
    // The start is never earlier than today. The end is the earlier of that start and the plan
    // end, and a missing or unparseable plan end falls back to today.
    val finalStartDate = Math.max(startValue, currentDate)
    val finalEndDate = Math.min(finalStartDate, endDate?.toIntOrNull() ?: currentDate)
    
    val totalDaysToAdd = TrainerRepository.getTrainer()?.trainer?.appConfig?.grocery_thres ?: 4
    val calendar = Calendar.getInstance()
    calendar.time = DateHelper.getDate(finalEndDate.toString(), "yyyyMMdd")
    // The threshold counts weeks, and the base day is counted as the first day. With the default
    // of 4, this adds 27 days.
    calendar.add(Calendar.DAY_OF_YEAR, (totalDaysToAdd * 7) - 1)
    // If the user has assigned_till_ml, the result is capped at that date.
    if (UserRepository.getCurrentUser()?.user?.assigned_till_ml != null)
    {
        val assignTillCalendar = Calendar.getInstance()
        assignTillCalendar.time = DateHelper.getDate(UserRepository.getCurrentUser()?.user?.assigned_till_ml ?: "", "yyyyMMdd")
        return DateHelper.format("yyyyMMdd", if (calendar.timeInMillis < assignTillCalendar.timeInMillis) calendar.time else assignTillCalendar.time)
    }
    return DateHelper.format("yyyyMMdd", calendar.time)
}

fun Int.toBodyPartTargetValueByThreshold(originalValue: Int, threshold:BodyPartFeedbackThreshold? = null): Int
{
    val limit = threshold ?: TrainerRepository.getTrainer()?.bPFeedbackConfig?.threshold
    // The bounds default to 1 and Int.MAX_VALUE and are widened to include originalValue. For
    // example, with minBP 5, maxBP 10, originalValue 12 and a receiver of 15, the range becomes
    // 5..12 and the result is 12.
    return MathUtils.clamp(this, min(limit?.minBP ?: 1, originalValue), max(limit?.maxBP ?: Int.MAX_VALUE, originalValue))
}

fun Int.toBodyPartSetTargetValueByThreshold(originalValue: Int, threshold:BodyPartFeedbackThreshold? = null): Int
{
    val limit = threshold ?: TrainerRepository.getTrainer()?.bPFeedbackConfig?.threshold
    // Sets use the same widening, with minSet and maxSet as the bounds.
    return MathUtils.clamp(this, min(limit?.minSet ?: 1, originalValue), max(limit?.maxSet ?: Int.MAX_VALUE, originalValue))
}
