package com.seltafen.fitness.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose height follows its width in the proportions of the image it shows. */
class ASImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Width over height to keep, whatever the image; 0 follows the image's own proportions. */
    private var aspect = 0f

    fun setAspect(aspect: Float) {
        this.aspect = aspect
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (aspect > 0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width, View.resolveSize((width / aspect).toInt(), heightMeasureSpec))
            return
        }
        if (image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0 ||
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val height = width * image.intrinsicHeight / image.intrinsicWidth
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec))
    }
}
