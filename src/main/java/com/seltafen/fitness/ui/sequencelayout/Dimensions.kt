package com.seltafen.fitness.ui.sequencelayout

import android.content.res.Resources
import kotlin.math.roundToInt

/** These density-independent pixels in pixels of the screen. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** [dp] density-independent pixels in pixels of the screen. */
@JvmName("dpToPx")
fun toPx(dp: Int): Int = dp.toPx()
