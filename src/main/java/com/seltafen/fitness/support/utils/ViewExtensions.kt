package com.seltafen.fitness.support.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2

private const val SIZE_ANIMATION_MS = 300L

private fun View.animateSize(from: Int, to: Int, apply: (Int) -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
        duration = SIZE_ANIMATION_MS
        addUpdateListener {
            apply(it.animatedValue as Int)
            requestLayout()
        }
    }.start()
}

/** Animates this view's height to [height] pixels. */
fun View.animateToHeight(height: Int) = animateSize(this.height, height) { layoutParams.height = it }

/** Animates this view's width to [width] pixels. */
fun View.animateToWidth(width: Int) = animateSize(this.width, width) { layoutParams.width = it }

/**
 * Moves the pager to page [item] by dragging it over [duration] ms, so the change is slower
 * than the pager's own smooth scroll.
 */
fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    val pxToDrag = pagePxWidth * (item - currentItem)
    if (pxToDrag == 0 || pagePxWidth == 0) {
        setCurrentItem(item, false)
        return
    }
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        if (isFakeDragging) fakeDragBy(-(currentValue - previousValue).toFloat())
        previousValue = currentValue
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            if (isFakeDragging) endFakeDrag()
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

/** The drawable [drawable] with its theme attributes taken from the style [style]. */
fun Context.getDrawableWithTheme(@DrawableRes drawable: Int, @StyleRes style: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, drawable, ContextThemeWrapper(this, style).theme)

@JvmName("getDrawableWithThemeIn")
fun getDrawableWithTheme(context: Context, @DrawableRes drawable: Int, @StyleRes style: Int): Drawable? =
    context.getDrawableWithTheme(drawable, style)
