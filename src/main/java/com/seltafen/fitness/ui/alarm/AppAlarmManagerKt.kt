@file:JvmName("AppAlarmManagerKt")

package com.seltafen.fitness.ui.alarm

const val REMINDER_INTERVAL_WEEK: Long = 7 * 86400000L
