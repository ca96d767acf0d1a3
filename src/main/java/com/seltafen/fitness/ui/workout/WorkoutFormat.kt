@file:JvmName("WorkoutFormat")

package com.seltafen.fitness.ui.workout

// Seconds as a workout clock reads them: "0:45", "12:05", "1:02:30".
fun Int.formatMinutesOfExercise(): String {
    val seconds = if (this < 0) 0 else this
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

@JvmName("formatSeconds")
fun formatMinutesOfExercise(seconds: Int): String = seconds.formatMinutesOfExercise()

// Each number of a text in seconds ("30", "30 - 60") as a clock; other text stays as it is.
fun String.formatMinutesOfExercise(): String =
    split(" - ").joinToString(" - ") { part -> part.trim().toIntOrNull()?.formatMinutesOfExercise() ?: part }

@JvmName("formatSecondsText")
fun formatMinutesOfExercise(text: String?): String = text?.formatMinutesOfExercise() ?: ""
