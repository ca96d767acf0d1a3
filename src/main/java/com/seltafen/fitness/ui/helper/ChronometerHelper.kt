package com.seltafen.fitness.ui.helper

import android.os.SystemClock
import android.widget.Chronometer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs a workout's [chronometer]: it counts from an initial offset, pauses and resumes without losing
 * time, and follows the screen's lifecycle (it keeps counting while the screen is stopped).
 */
class ChronometerHelper(private val chronometer: Chronometer) : DefaultLifecycleObserver {

    /** Milliseconds counted before the current run started. */
    private var elapsedBeforeRun = 0L
    private var running = false

    /** Starts the count at [offsetMillis] already done; a running count goes on from its start. */
    fun setInitialOffset(offsetMillis: Long) {
        if (running) return
        elapsedBeforeRun = offsetMillis
        chronometer.base = SystemClock.elapsedRealtime() - offsetMillis
    }

    fun setInitialOffset(offsetMillis: Int) = setInitialOffset(offsetMillis.toLong())

    fun startChronometer() {
        if (running) return
        chronometer.base = SystemClock.elapsedRealtime() - elapsedBeforeRun
        chronometer.start()
        running = true
    }

    fun pauseChronometer() {
        if (!running) return
        elapsedBeforeRun = SystemClock.elapsedRealtime() - chronometer.base
        chronometer.stop()
        running = false
    }

    /** The counted time in seconds. */
    fun getCompletedTimeInSec(): Long =
        (if (running) SystemClock.elapsedRealtime() - chronometer.base else elapsedBeforeRun) / 1000

    /** Back on screen the display catches up with the time counted meanwhile. */
    override fun onResume(owner: LifecycleOwner) {
        if (running) chronometer.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (running) chronometer.stop()
    }
}
