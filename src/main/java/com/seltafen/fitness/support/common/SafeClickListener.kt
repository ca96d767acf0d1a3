package com.seltafen.fitness.support.common

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within [defaultInterval] ms of the last one. */
class SafeClickListener(
    private val defaultInterval: Int = 1000,
    private val clickListener: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastTimeClicked != 0L && now - lastTimeClicked < defaultInterval) return
        lastTimeClicked = now
        clickListener(v)
    }
}
