/*
 * Turns a stored Reminder into the configuration used to schedule its alarm. getAlarmConfig wraps
 * the type's id and exactness flag around the mode that getAlarmMode picks by reminder type. Most
 * builders format the configured time, put a fixed notification title and subtitle in a new
 * Bundle, and wrap a single AlarmUnit in AlarmMode.OnceEveryday. Check-in uses
 * OnceOnSpecificDaysOfWeek instead, and water builds MultipleTimesByIntervals from a start time,
 * an end time, a count and a frequency.
 */
package com.seltafen.fitness.modules.reminder

import android.os.Bundle
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.alarm.AlarmConfig
import com.seltafen.fitness.ui.alarm.AlarmMode
import com.seltafen.fitness.ui.alarm.AlarmUnit
import com.seltafen.repository.data.ModeKey
import com.seltafen.repository.data.Reminder
import com.seltafen.repository.data.ReminderType
import java.util.Calendar

/**
 * Only the mode depends on the reminder's config; the type id and isExact come straight from the
 * ReminderType.
 */
fun Reminder.getAlarmConfig(): AlarmConfig {
    return AlarmConfig(type.typeId, type.isExact, getAlarmMode())
}

/**
 * Any type not listed falls through to customMode, which builds its action from typeId and id
 * rather than generateKey.
 */
fun Reminder.getAlarmMode(): AlarmMode {
    return when (type) {
        ReminderType.Workout -> this.workoutMode()
        ReminderType.Nutrition -> this.nutritionMode()
        ReminderType.CheckIn -> this.checkInMode()
        ReminderType.Measurement -> this.measurementMode()
        ReminderType.Water -> this.waterMode()
        else -> this.customMode()
    }
}

fun Reminder.workoutMode(): AlarmMode {
    val reminderMode = config.mode
    val reminderType = type.typeId
    // A null config.time becomes an empty string before formatting; the result for that case is
    // decided inside DateHelper.
    val time = DateHelper.format24hr(config.time ?: "")
    val action = type.generateKey()
    // Every builder here uses the same two bundle keys; only the text differs.
    val bundle = Bundle()
    bundle.putString(
        "alarm_notification_title",
        "Today's Workout")
    bundle.putString(
        "alarm_notification_subtitle",
        "Check out the workout assigned to you!")
    val units =
        AlarmUnit(time, reminderType, action, bundle)
    return AlarmMode.OnceEveryday(units)
}

fun Reminder.nutritionMode(): AlarmMode {
    val reminderMode = config.mode
    val reminderType = type.typeId
    val time = DateHelper.format24hr(config.time ?: "")
    val action = type.generateKey()
    val bundle = Bundle()
    bundle.putString(
        "alarm_notification_title",
        "Today's Nutrition")
    bundle.putString(
        "alarm_notification_subtitle",
        "Check out today's meal!")
    val units =
        AlarmUnit(time, reminderType, action, bundle)
    return AlarmMode.OnceEveryday(units)
}

fun Reminder.checkInMode(): AlarmMode {
    val reminderMode = config.mode
    val reminderType = type.typeId
    val time = DateHelper.format24hr(config.time ?: "")
    val action = type.generateKey()
    val bundle = Bundle()
    bundle.putString(
        "alarm_notification_title",
        "You need to checkIn")
    bundle.putString(
        "alarm_notification_subtitle",
        "CheckIn you latest numbers")
    val units =
        AlarmUnit(time, reminderType, action, bundle)
    // Unlike the other builders, the unit goes into a list, and the day is fixed to
    // Calendar.WEDNESDAY whatever the config holds.
    return AlarmMode.OnceOnSpecificDaysOfWeek(listOf(units), Calendar.WEDNESDAY)
}

fun Reminder.measurementMode(): AlarmMode {
    val reminderMode = config.mode
    val reminderType = type.typeId
    val time = DateHelper.format24hr(config.time ?: "")
    val action = type.generateKey()
    val bundle = Bundle()
    bundle.putString(
        "alarm_notification_title",
        "You need to measurement")
    bundle.putString(
        "alarm_notification_subtitle",
        "Add measurements")
    val units =
        AlarmUnit(time, reminderType, action, bundle)
    return AlarmMode.OnceEveryday(units)
}

fun Reminder.waterMode(): AlarmMode {
    val reminderType = type.typeId
    // A null mode is looked up as an empty string. Any result other than FREQUENCY selects
    // BY_COUNT.
    val reminderMode = ModeKey.fromModeName(config.mode ?: "")
    val mode = if (reminderMode == ModeKey.FREQUENCY) {
        AlarmMode.Interval.BY_FREQUENCY
    } else {
        AlarmMode.Interval.BY_COUNT
    }

    // Missing or non-positive settings fall back to the default window and values
    val fromString = config.from ?: ""
    // For example, a null or empty config.from both yield "1200", and any non-empty value passes
    // through unchanged.
    val from = fromString.ifEmpty { "1200" }
    val uptoString = config.to ?: ""
    val upto = uptoString.ifEmpty { "2030" }
    val count = config.count ?: 6
    // Example: a null count gives 6, a count of 0 or -3 gives 6, and a count of 4 stays 4.
    val intervalCount = if (count > 0) {
        count
    } else 6

    val frequency = config.frequencyDuration ?: 30
    // The same rule applies here: null or ≤ 0 gives 30, while 45 stays 45. The value is then
    // widened to Long for the alarm mode.
    val frequencyDuration = if (frequency > 0) {
        frequency
    } else 30

    // Both the count and the frequency are passed whichever Interval was chosen, along with the
    // formatted start and end times.
    return AlarmMode.MultipleTimesByIntervals(
        mode,
        intervalCount,
        frequencyDuration.toLong(),
        DateHelper.format24hr(from),
        DateHelper.format24hr(upto)
    )
}

fun Reminder.customMode(): AlarmMode {
    val reminderMode = config.mode
    val reminderType = type.typeId
    val time = DateHelper.format24hr(config.time ?: "")
    // The action is built as "typeId:id", so typeId 5 with id 12 gives "5:12". The notification
    // texts are fixed strings and are not read from the reminder.
    val action = "${type.typeId}:${type.id}"
    val bundle = Bundle()
    bundle.putString(
        "alarm_notification_title",
        "Custom notification Title")
    bundle.putString(
        "alarm_notification_subtitle",
        "Custom notification Subtitle")
    val units =
        AlarmUnit(time, reminderType, action, bundle)
    return AlarmMode.OnceEveryday(units)
}
