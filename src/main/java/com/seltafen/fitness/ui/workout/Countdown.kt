package com.seltafen.fitness.ui.workout

import android.os.Handler
import android.os.Looper

/**
 * Counts [seconds] down second by second on the main thread: [onTick] hears each remaining second (the start
 * too), [onDone] the end. It pauses and resumes where it was.
 */
class Countdown(seconds: Int, private val onTick: (Int) -> Unit, private val onDone: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    var remaining: Int = seconds
        private set

    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            remaining--
            onTick(remaining)
            if (remaining <= 0) {
                running = false
                onDone()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun start() {
        if (running) return
        running = true
        onTick(remaining)
        if (remaining <= 0) {
            running = false
            onDone()
        } else {
            handler.postDelayed(tick, 1000)
        }
    }

    fun pause() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun cancel() = pause()
}
