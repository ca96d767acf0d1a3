package com.seltafen.fitness.ui.cropper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * The image of the crop screen (crop_image_activity) with a crop window over it: dragging inside the window moves it,
 * dragging a corner resizes it; [getCroppedImage] gives the part of the image inside the window.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val window = RectF()
    private val imageBounds = RectF()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val touchSlop = 24 * resources.displayMetrics.density
    private var lastX = 0f
    private var lastY = 0f
    private var corner = -1

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        resetWindow()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        resetWindow()
    }

    // The window starts over the middle 80% of the shown image
    private fun resetWindow() {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return window.setEmpty()
        imageBounds.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        imageMatrix.mapRect(imageBounds)
        window.set(imageBounds)
        window.inset(imageBounds.width() * 0.1f, imageBounds.height() * 0.1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!window.isEmpty) canvas.drawRect(window, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (window.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = listOf(window.left to window.top, window.right to window.top, window.left to window.bottom, window.right to window.bottom)
                corner = corners.indexOfFirst { (x, y) -> hypot(x - event.x, y - event.y) < touchSlop }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                when (corner) {
                    0 -> { window.left += dx; window.top += dy }
                    1 -> { window.right += dx; window.top += dy }
                    2 -> { window.left += dx; window.bottom += dy }
                    3 -> { window.right += dx; window.bottom += dy }
                    else -> window.offset(
                        dx.coerceIn(imageBounds.left - window.left, imageBounds.right - window.right),
                        dy.coerceIn(imageBounds.top - window.top, imageBounds.bottom - window.bottom)
                    )
                }
                window.sort()
                if (!window.intersect(imageBounds)) resetWindow()
                invalidate()
            }
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    /** The part of the image inside the crop window, in the image's own pixels; null without an image. */
    fun getCroppedImage(): Bitmap? {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
        if (window.isEmpty) return bitmap
        val crop = RectF(window)
        Matrix().also { imageMatrix.invert(it) }.mapRect(crop)
        val left = crop.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = crop.top.toInt().coerceIn(0, bitmap.height - 1)
        val width = crop.width().toInt().coerceIn(1, bitmap.width - left)
        val height = crop.height().toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }
}
