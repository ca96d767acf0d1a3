@file:JvmName("LiveClasses")

package com.seltafen.repository.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun LiveClass.start(): Date? = time?.let {
    try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(it)
    } catch (e: Exception) {
        null
    }
}

fun LiveClass.displayDate(): String = start()?.let { SimpleDateFormat("dd MMM", Locale.getDefault()).format(it) } ?: ""

fun LiveClass.displayTime(): String = start()?.let { SimpleDateFormat("hh:mm a", Locale.getDefault()).format(it) } ?: ""

// The class has opened: its start less the buffer has passed
fun LiveClass.isStarted(): Boolean {
    val start = start() ?: return false
    return System.currentTimeMillis() >= start.time - (startBuffer ?: 0) * 60_000L
}

// The live class of a workout on a day (yyyyMMdd), from the trainer's live_class_map
fun findLiveClass(liveClassMap: Map<String, LiveClass>, workoutId: String, date: String?): LiveClass? =
    liveClassMap.values.firstOrNull { it.workoutId == workoutId && (it.date == null || it.date == date) }
