package com.seltafen.fitness.ui.extension

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.seltafen.fitness.support.common.SafeClickListener

/** Runs [onSafeClick] on a click, ignoring repeated taps that come right after it. */
infix fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/** Shows the view, or hides it as [hiddenState] (gone or invisible); gives whether it is shown. */
fun View.toggleVisibility(show: Boolean, hiddenState: Int = View.GONE): Boolean {
    visibility = if (show) View.VISIBLE else hiddenState
    return show
}

/** Sets the background drawable [background] and keeps the padding the view had. */
fun View.setViewBackgroundWithoutResettingPadding(@DrawableRes background: Int) {
    val start = paddingStart
    val top = paddingTop
    val end = paddingEnd
    val bottom = paddingBottom
    setBackgroundResource(background)
    setPaddingRelative(start, top, end, bottom)
}

/** Moves the bar to [progress] smoothly. */
fun ProgressBar.setAnimatedProgress(progress: Int) {
    ObjectAnimator.ofInt(this, "progress", this.progress, progress).apply {
        duration = 500
        interpolator = DecelerateInterpolator()
        start()
    }
}

/** Swaps the image for [drawable] with a quick fade. */
fun ImageView.setImageDrawableWithAnimation(drawable: Drawable) {
    animate().alpha(0f).setDuration(100).withEndAction {
        setImageDrawable(drawable)
        animate().alpha(1f).setDuration(100).start()
    }.start()
}
