/*
 * Defines a one-week repeat interval of seven AlarmManager day intervals.
 */
@file:JvmName("AppAlarmManagerKt")

package com.seltafen.fitness.ui.alarm

import android.app.AlarmManager

const val REMINDER_INTERVAL_WEEK: Long = 7 * AlarmManager.INTERVAL_DAY
