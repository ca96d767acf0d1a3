package com.seltafen.fitness.support.utils

import android.view.View

/**
 * Shows [views] when [condition] holds, else hides them (GONE). The calls name the flag and the
 * view in several ways (condition / isVisible / shown / visible, view / layout, or the flag as
 * receiver); every form lands here.
 */
fun Visibility(condition: Boolean, vararg views: View?) {
    val visibility = if (condition) View.VISIBLE else View.GONE
    views.forEach { it?.visibility = visibility }
}

fun Visibility(isVisible: Boolean, view: View?, other: View? = null) = Visibility(isVisible, *arrayOf(view, other))

fun Visibility(shown: Boolean, view: View?) = Visibility(shown, *arrayOf(view))

fun Visibility(layout: View?, visible: Boolean) = Visibility(visible, *arrayOf(layout))

@JvmName("visibilityOf")
fun Boolean.Visibility(vararg views: View?) = Visibility(this, *views)

@JvmName("visibilityOfView")
fun Boolean.Visibility(view: View?) = Visibility(this, *arrayOf(view))
