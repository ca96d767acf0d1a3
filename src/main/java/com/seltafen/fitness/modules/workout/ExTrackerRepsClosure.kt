/*
 * Turns a Double rep count into display text: values above 999 become "X", others use format(0).
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.support.extension.format

internal object ExTrackerRepsClosure : ((Double) -> String) {
    override fun invoke(it: Double): String {
        return if (it > 999) "X" else it.format(0)
    }


}
