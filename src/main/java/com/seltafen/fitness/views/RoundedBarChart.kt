package com.seltafen.fitness.views

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/** The stats screens' bar chart (a BarChart the layouts name by this class). */
class RoundedBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BarChart(context, attrs, defStyle)
