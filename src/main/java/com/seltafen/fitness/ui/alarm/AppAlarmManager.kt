/*
 * Schedules and cancels reminder alarms for a config, using the platform alarm service with
 * wall-clock wake-up timing, and records every scheduled key in preferences. The public
 * setReminder first calls removeConfig for the config's typeId, then turns each AlarmMode into one
 * or more AlarmUnits and hands each to the exact or inexact scheduler. removeConfig finds alarms
 * by the "typeId:" prefix on the saved keys. Because of this, a key that lacks that prefix is
 * never cancelled.
 */
package com.seltafen.fitness.ui.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.inject

@SuppressLint("NewApi")
object AppAlarmManager : KoinComponent {

    private val application: Application by inject()
    private val prefs: AppPreference by inject()
    /**
     * Resolved on first use, so the injected application must be available before any alarm call.
     */
    private val alarmService : AlarmManager by lazy {
        application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @SuppressLint("NewApi")
    private fun setInExactAlarm(reminderUnit : AlarmUnit, repeatingInterval: Long = -1) {
        // A positive interval makes the alarm repeat. The default of -1, or zero, schedules a
        // single alarm.
        if (repeatingInterval > 0) {
            alarmService.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                reminderUnit.timeInMillis,
                repeatingInterval,
                reminderUnit.getIntent(application)
            )
        } else {
            alarmService.set(
                AlarmManager.RTC_WAKEUP,
                reminderUnit.timeInMillis,
                reminderUnit.getIntent(application)
            )
        }
        // Recording the key is what later lets removeConfig find and cancel this alarm.
        prefs.saveAlarmKey(reminderUnit.key)
    }

    @SuppressLint("NewApi")
    private fun setExactAlarm(reminderUnit : AlarmUnit, repeatingInterval: Long = -1) {
        if (repeatingInterval > 0) {
            alarmService.setRepeating(
                AlarmManager.RTC_WAKEUP,
                reminderUnit.timeInMillis,
                repeatingInterval,
                reminderUnit.getIntent(application)
            )
        } else {
            alarmService.setExact(
                AlarmManager.RTC_WAKEUP,
                reminderUnit.timeInMillis,
                reminderUnit.getIntent(application)
            )
        }
        prefs.saveAlarmKey(reminderUnit.key)
    }

    private fun setReminder(unit: AlarmUnit, isExact: Boolean, repeatingInterval: Long) {
        if (isExact) setExactAlarm(unit, repeatingInterval) else setInExactAlarm(unit, repeatingInterval)
    }

    fun removeConfig(typeId: Int) {
        val savedAlarms = prefs.reminderAlarmKeys.toMutableSet()
        val cancelledKeys = mutableSetOf<String>()
        // The colon stops typeId 1 from matching keys of typeId 12.
        savedAlarms.filter { it.startsWith("$typeId:") }.forEach {
            // The intent to cancel is built from a unit that carries only the saved key and
            // typeId. Its time of -1 is passed as given.
            alarmService.cancel(AlarmUnit(-1, typeId, key = it).getIntent(application))
            cancelledKeys.add(it)
        }
        // Keys of other typeIds stay saved. Only the cancelled ones are removed before the set is
        // written back.
        savedAlarms.removeAll(cancelledKeys)
        prefs.reminderAlarmKeys = savedAlarms
    }

    fun setReminder(config: AlarmConfig) {
        // Clearing first means that calling this twice for the same typeId does not stack alarms.
        removeConfig(config.typeId)
        val isExact = config.isExact
        when (val mode = config.mode) {
            is AlarmMode.Once -> {
                setReminder(mode.time, isExact, mode.repeatingInterval)
            }
            is AlarmMode.OnceEveryday -> {
                setReminder(mode.time, isExact, mode.repeatingInterval)
            }
            is AlarmMode.MultipleEveryday -> {
                mode.times.forEach {
                    setReminder(it, isExact, mode.repeatingInterval)
                }
            }
            is AlarmMode.OnceOnSpecificDaysOfWeek -> {
                mode.days.forEach {
                    setReminder(it, isExact, mode.repeatingInterval)
                }
            }
            is AlarmMode.OnceEveryMonth -> {
                // monthly alarms are not scheduled
            }
            is AlarmMode.MultipleTimesByIntervals -> {
                val fromMillis = mode.fromTime
                val toMillis = mode.toTime
                val totalMins = (toMillis - fromMillis) / 60000L
                // For example, 9:00 to 10:00 gives 60 minutes. BY_COUNT with count 4 gives 15
                // minutes per step. A count of 0 yields 0, so no alarms are set.
                val durationInMins = if (mode.intervalType == AlarmMode.Interval.BY_COUNT) (if (mode.count > 0) totalMins/mode.count else 0L) else mode.durationInMins
                var i = fromMillis
                // alarms strictly between fromTime and toTime, one every durationInMins
                while (durationInMins > 0) {
                    i += (durationInMins * 60 * 1000)
                    // Continuing the example, alarms fire at 9:15, 9:30 and 9:45. The step to
                    // 10:00 equals toMillis, so the loop stops there.
                    if (i >= toMillis) break
                    setReminder(AlarmUnit(i, config.typeId, "${config.typeId}:$i"), isExact, mode.repeatingInterval)
                }
            }
            is AlarmMode.Random -> {
                mode.times.forEach { setReminder(it, isExact, mode.repeatingInterval) }
            }
        }
    }
}
