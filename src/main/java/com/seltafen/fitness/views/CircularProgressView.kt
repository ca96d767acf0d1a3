package com.seltafen.fitness.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A ring filled to [progress] out of [maxProgress]; the fill can move there over a time and be paused. */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var maxProgress: Float = 100f
        set(value) {
            field = value.coerceAtLeast(1f)
            invalidate()
        }

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, maxProgress)
            invalidate()
        }

    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val bounds = RectF()

    /** Moves the fill from [start] to [end] in [duration] milliseconds. */
    fun setProgressWithAnimation(start: Float, duration: Int, end: Float) {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    /** Moves the fill from where it is to [end] in [duration] milliseconds. */
    fun setProgressWithAnimation(end: Float, duration: Int) = setProgressWithAnimation(progress, duration, end)

    fun pauseAnimation() {
        animator?.pause()
    }

    fun resumeAnimation() {
        animator?.resume()
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = (minOf(width, height) / 10f).coerceAtLeast(1f)
        paint.strokeWidth = stroke
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(bounds, -90f, 360f * progress / maxProgress, false, paint)
    }
}
