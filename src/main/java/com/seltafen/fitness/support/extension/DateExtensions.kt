package com.seltafen.fitness.support.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This moment written in [pattern] ("hh:mm a" …) in the device's zone and language. */
fun Date.getTimeInFormat(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** This moment (milliseconds since 1970) written in [pattern]. */
fun Long.getTimeInFormat(pattern: String): String = Date(this).getTimeInFormat(pattern)

@JvmName("getTimeInFormatOf")
fun getTimeInFormat(timeInMillis: Long, pattern: String): String = timeInMillis.getTimeInFormat(pattern)

/** The moment [date] written in [pattern]. */
@JvmName("getTimeInFormatOfDate")
fun getTimeInFormat(date: Date, pattern: String): String = date.getTimeInFormat(pattern)
