package com.seltafen.fitness.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.seltafen.fitness.ui.views.FDEditText

/** A value typed in two parts side by side, such as minutes and seconds, split by ":". */
class TwoPartEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val firstPart = FDEditText(context).apply { setViewInputType(InputType.TYPE_CLASS_NUMBER, 2) }
    val secondPart = FDEditText(context).apply { setViewInputType(InputType.TYPE_CLASS_NUMBER, 2) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(firstPart, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply { text = ":" })
        addView(secondPart, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
