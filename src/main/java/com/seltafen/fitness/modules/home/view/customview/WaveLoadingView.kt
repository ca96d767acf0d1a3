package com.seltafen.fitness.modules.home.view.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Water filling the view up to [getProgressValue] percent, its surface a wave that moves across once
 * every [setAnimDuration] milliseconds while the view is shown. A negative progress draws the wave
 * just under the bottom (nothing drunk yet).
 */
class WaveLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4FC3F7") }
    private val path = Path()
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        duration = 2000L
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun setAnimDuration(duration: Long) {
        animator.duration = duration
    }

    fun setAnimDuration(duration: Int) = setAnimDuration(duration.toLong())

    fun setProgressValue(progress: Int) {
        this.progress = progress.coerceAtMost(100)
        invalidate()
    }

    fun getProgressValue(): Int = progress

    fun setWaveColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val amplitude = height * 0.04f
        val level = height - height * progress / 100f
        path.reset()
        path.moveTo(0f, height.toFloat())
        var x = 0f
        while (x <= width) {
            val y = level + amplitude * sin(2 * PI * (x / width + phase)).toFloat()
            path.lineTo(x, y)
            x += 4f
        }
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
