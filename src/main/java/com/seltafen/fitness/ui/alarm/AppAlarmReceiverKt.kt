/*
 * Declares two string constants named for an alarm notification title and subtitle.
 */
@file:JvmName("AppAlarmReceiverKt")

package com.seltafen.fitness.ui.alarm

const val ALARM_NOTIFICATION_TITLE = "alarm_notification_title"
const val ALARM_NOTIFICATION_SUBTITLE = "alarm_notification_subtitle"
