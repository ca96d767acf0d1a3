/*
 * Builds and styles MPAndroidChart charts from a list of dated GraphMultiEntryModel points, where
 * each point's x position is its list index. setUpLineChart plots value as a filled line, can add
 * a one-point goal marker and a dashed vertical limit line at the last index, and sizes the left
 * axis with the goal-aware getAxisValue. setUpCombinedChart draws value as a line on the left axis
 * over bars of value2 on the right axis, and sizes each axis with its own padding helper. Both map
 * indices back to "MM/dd" labels through IndexAxisValueFormatter, built from "yyyyMMdd" date
 * strings.
 */
package com.seltafen.fitness.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.seltafen.fitness.R
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.progress.model.GraphMultiEntryModel
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.progress.BarValueFormatter
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.max
import kotlin.math.min

object ChartUI {

    /**
     * Turns off zoom and highlighting, then fills the chart from graphEntriesList. vf formats the
     * left axis labels. A null or non-positive goal draws no goal marker, no limit line and no
     * goal in the axis range, and holeColor is only used for the goal marker.
     */
    fun setUpLineChart(
        context: Context, lineChart: LineChart, graphEntriesList: List<GraphMultiEntryModel>,
        goal: Int?, holeColor: Int?, vf: ValueFormatter?
    ) {
        val montserratmedium = ResourcesCompat.getFont(context, R.font.montserratmedium)
        lineChart.run {
            setPinchZoom(false)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            isDoubleTapToZoomEnabled = false
            description.isEnabled = false
            extraTopOffset = 8f
            extraLeftOffset = 8f
            extraRightOffset = 18f
            extraBottomOffset = 18f
            setDrawGridBackground(false)
            setDrawMarkers(true)
            legend.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.run {
                typeface = montserratmedium
                setDrawAxisLine(true)
                setDrawGridLines(true)
                setDrawLabels(true)
                textColor = ContextCompat.getColor(context, R.color.white)
                gridColor = ContextCompat.getColor(context, R.color.white_75alpha)
                axisLineColor = ContextCompat.getColor(context, R.color.white_75alpha)
                enableGridDashedLine(15f, 15f, 0f)
                enableAxisLineDashedLine(15f, 15f, 0f)
                isGranularityEnabled = true
                granularity = 1f
                this@run.valueFormatter = vf
            }

            // Label i belongs to the point at x = i, so a date that fails to format still takes a
            // slot as "N/A" and the labels stay lined up with the entries.
            val dateList = graphEntriesList.mapIndexed { index, einDayGraphEntryModel ->
                DateHelper.formatDate(
                    "yyyyMMdd", "MM/dd",
                    einDayGraphEntryModel.date
                )
                    ?: "N/A"
            }


            xAxis.run {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(true)
                typeface = montserratmedium
                textColor = ContextCompat.getColor(context, R.color.white)
                isGranularityEnabled = true
                granularity = 1f
                position = XAxis.XAxisPosition.BOTTOM
                setAvoidFirstLastClipping(true)
                valueFormatter = IndexAxisValueFormatter(dateList)
            }

            val barData = arrayListOf<Entry>()

            for (i in graphEntriesList.indices) {
                // x is the list position, not the date, so points are evenly spaced even when days
                // are missing between entries.
                barData.add(Entry(i.toFloat(), graphEntriesList[i].value.toFloat()))
            }


            val dataset = LineDataSet(barData, "")
            dataset.run {
                lineWidth = 2f
                setDrawCircles(true)
                setCircleColors(ContextCompat.getColor(context, R.color.white))
                circleRadius = 4f
                setDrawValues(false)
                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.white_15alpha),
                        ContextCompat.getColor(context, R.color.white_6alpha)
                    )
                )
                setDrawFilled(true)
                setColors(ContextCompat.getColor(context, R.color.white))
            }



            // A null goal becomes 0, and every goal branch below tests for a value above 0.
            val goalDes = goal ?: 0

            val dataSetList = ArrayList<ILineDataSet>()
            dataSetList.add(dataset)


            // The goal is a separate one-point dataset at the last index, so it sits above the
            // final real point. With an empty list its x is -1.
            if (goalDes > 0) {
                //Add marker to chart
                val goalEntry = Entry((barData.size - 1).toFloat(), goalDes.toFloat())
                val goalDataSet = LineDataSet(listOf(goalEntry), "")
                goalDataSet.run {
                    // When holeColor is null the dataset keeps the library's default hole color.
                    val colorToUse = holeColor
                    if (colorToUse != null)
                        setCircleHoleColor(colorToUse)
                    setCircleColor(ContextCompat.getColor(context, R.color.white))
                    circleHoleRadius = 3f
                    circleRadius = 8f
                    valueTextColor = ContextCompat.getColor(context, R.color.white)
                    valueTextSize = 10f
                    valueTypeface = montserratmedium
                    setDrawHorizontalHighlightIndicator(false)
                    setDrawVerticalHighlightIndicator(false)
                }

                dataSetList.add(goalDataSet)
            }


            data = LineData(dataSetList)

            //Set y axis
            val (right, left) = getAxisValue(
                goalDes.toDouble(),
                graphEntriesList
            )

            // getAxisValue returns the upper bound first and the lower bound second, so right is
            // the top of the axis and left is the bottom.
            axisLeft.axisMaximum = right.toFloat()
            axisLeft.axisMinimum = left.toFloat()


            // The limit line needs at least two dates and a goal. It sits at the last index, under
            // the goal marker, and a null "goal" string gives an empty label.
            if (dateList.size > 1 && goalDes > 0)
                xAxis.addLimitLine(
                    prepareLimitLine(
                        context,
                        (dateList.size - 1).toFloat(), context.keyToString("goal").orEmpty(),
                        montserratmedium
                    )
                )


        }
    }

    /**
     * Computes the y range for the line chart from the values and the goal, returned as (top,
     * bottom). Example: values [60, 70] with goal 80 give ymin 60, ymax 80, padding max(1, 2) = 2,
     * so the result is (82, 58). An empty list with no goal gives (1, 0).
     */
    private fun getAxisValue(
        goal: Double,
        data: List<GraphMultiEntryModel>,
    ): Pair<Double, Double> {
        val values = data.map { it.value }
        val min = values.minOrNull() ?: 0.0
        val max = values.maxOrNull() ?: 0.0
        val updatedMax = if (goal > 0) goal.toDouble() else max
        // A goal below every value pulls the bottom down to the goal. For values [60, 70] with
        // goal 50, ymin is 50. The result is never below 0.
        val ymin = max(0.0, min(min, if (goal > 0) goal.toDouble() else min))
        val ymax = max(max, updatedMax)
        // Padding is 10% of the span but at least 1, so a flat series, such as all values 70,
        // still gets a range of 69 to 71.
        val yaxisPadding = max(1.0, 0.1 * (ymax - ymin))
        return Pair(ymax + yaxisPadding, max(0.0, ymin - yaxisPadding))
    }

    /**
     * Builds the dashed vertical goal line at x = limit, with its label at the top left, styled
     * like the axis grid.
     */
    private fun prepareLimitLine(
        context: Context,
        limit: Float,
        listLabel: String,
        montserratmedium: Typeface?
    ): LimitLine {
        return LimitLine(limit, listLabel).apply {
            labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
            lineWidth = 0.5f
            enableDashedLine(15f, 15f, 0f)
            typeface = montserratmedium
            textColor = ContextCompat.getColor(context, R.color.white)
            lineColor = ContextCompat.getColor(context, R.color.white_75alpha)
        }
    }


    /**
     * Unlike the goal-aware overload, this one returns (bottom, top). A negative min is clamped to
     * 0 first. Example: min 3 and max 13 give padding max(1, 1) = 1, so the result is (2, 14).
     */
    private fun getAxisValue(min: Double, max: Double): Pair<Double, Double> {
        val minValue = max(0.0, min)
        val yaxisPadding = max(1.0, 0.1 * (max - minValue))
        return Pair(max(0.0, minValue - yaxisPadding), max + yaxisPadding)
    }


    /**
     * An empty list gives min and max of 0, so the range is (0, 1).
     */
    private fun getLeftAxisValue(data: List<Double>): Pair<Double, Double> {
        val min = data.minOrNull() ?: 0.0
        val max = data.maxOrNull() ?: 0.0
        return getAxisValue(min, max)
    }

    /**
     * The bottom is pinned at 0 so bars always grow from the baseline, and only the padded top is
     * kept. Example: [5, 25] gives padding 2, so the result is (0, 27).
     */
    private fun getRightAxisValue(data: List<Double>): Pair<Double, Double> {
        val min = data.minOrNull() ?: 0.0
        val max = data.maxOrNull() ?: 0.0
        return Pair(0.0, getAxisValue(min, max).second)
    }


    /**
     * Overlays a line of each entry's value (left axis) on bars of each entry's value2 (right
     * axis), both at x = list index. Zoom and highlighting are disabled. The data is attached only
     * after the axes are set up.
     */
    fun setUpCombinedChart(
        context: Context, combinedChart: CombinedChart, graphEntriesList: List<GraphMultiEntryModel>
    ) {
        //New Combined chart data
        val combinedData = CombinedData()
        //Build x-axis data
        val xAxisData = graphEntriesList.mapIndexed { _, einDayGraphEntryModel ->
            DateHelper.formatDate(
                "yyyyMMdd", "MM/dd", einDayGraphEntryModel.date
            )
                ?: "N/A"
        }

        // This list is reused later to size the left axis.
        val lineData = graphEntriesList.map { it.value }

        val lineChartEntries = ArrayList<Entry>()

        lineData.forEachIndexed { index, value ->
            lineChartEntries.add(Entry(index.toFloat(), value.toFloat()))
        }


        val lineDataSet = LineDataSet(lineChartEntries, "")
        lineDataSet.run {
            setDrawValues(false)
            isHighlightEnabled = false
            color = ContextCompat.getColor(context, R.color.white)
            lineWidth = 2f
            setDrawCircles(true)
            setCircleColors(listOf(ContextCompat.getColor(context, R.color.white)))
            circleRadius = 4f
            setDrawValues(false)
            setDrawFilled(false)
            colors = listOf(ContextCompat.getColor(context, R.color.white))
            axisDependency = YAxis.AxisDependency.LEFT
        }
        combinedData.setData(LineData(lineDataSet))

        // A missing value2 becomes a zero-height bar, so bar indices stay aligned with line
        // indices and dates. These zeros also count toward the right axis maximum.
        val barData =
            graphEntriesList.map { it.value2 ?: 0.0 }

        val barEntryArr = ArrayList<BarEntry>()

        barData.forEachIndexed { index, value ->
            barEntryArr.add(BarEntry(index.toFloat(), value.toFloat()))
        }


        val barDataSet = BarDataSet(barEntryArr, "").apply {
            setDrawValues(false)
            isHighlightEnabled = false
            setGradientColor(
                ContextCompat.getColor(context, R.color.white_30),
                ContextCompat.getColor(context, R.color.white_80)
            )
        }
        val barChartData = BarData(barDataSet)
        // This is set on the same dataset object already held by barChartData, so the bars are
        // measured against the right axis.
        barDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        // Bars get narrower when there are fewer than eight of them
        val bars = minOf(barEntryArr.size, 8)
        val defaultBars = 8.0
        val defaultWidth = 0.4
        // Example: 3 bars give 0.4 * 3 / 8 = 0.15. Eight or more bars give the full 0.4.
        barChartData.barWidth = ((defaultWidth * bars) / defaultBars).toFloat()


        combinedData.setData(barChartData)

        val montserratmedium = ResourcesCompat.getFont(context, R.font.montserratmedium)

        combinedChart.run {
            // Bars are drawn first so the line is painted on top of them.
            drawOrder =
                arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDrawGridBackground(false)
            setDrawMarkers(true)
            legend.isEnabled = false

            // This styles the message the chart shows when it has no data.
            setNoDataTextTypeface(montserratmedium)
            setNoDataTextColor(ContextCompat.getColor(context, R.color.white_80alpha))




            description.isEnabled = false
            extraTopOffset = 8f
            extraLeftOffset = 8f
            extraRightOffset = 8f
            extraBottomOffset = 12f

            //Set y axis
            val (leftAxisMin, leftAxisMax) = getLeftAxisValue(
                lineData
            )
            axisLeft.run {
                typeface = montserratmedium
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setDrawLabels(true)
                textColor = ContextCompat.getColor(context, R.color.white)
                gridColor = ContextCompat.getColor(context, R.color.white_75alpha)
                enableGridDashedLine(15f, 15f, 0f)
                // The left axis range comes only from the line values, through getLeftAxisValue.
                axisMinimum = leftAxisMin.toFloat()
                axisMaximum = leftAxisMax.toFloat()
                isGranularityEnabled = true
                granularity = 1f
            }

            //Set y axis right
            val (rightAxisMin, rightAxisMax) = getRightAxisValue(
                barData
            )
            axisRight.run {
                setEnabled(true)
                typeface = montserratmedium
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setDrawLabels(true)
                textColor = ContextCompat.getColor(context, R.color.white)
                gridColor = ContextCompat.getColor(context, R.color.white_75alpha)
                enableGridDashedLine(15f, 15f, 0f)
                isGranularityEnabled = true
                granularity = 1f
                // The right axis runs from 0 to the padded maximum of value2, with labels from
                // BarValueFormatter.
                axisMinimum = rightAxisMin.toFloat()
                axisMaximum = rightAxisMax.toFloat()
                this@run.valueFormatter = BarValueFormatter()
            }



            //Set x-axis
            val xAxis = this.xAxis
            xAxis.run {
                setDrawAxisLine(false)
                setDrawGridLines(true)
                gridColor = ContextCompat.getColor(context, R.color.white_75alpha)
                enableGridDashedLine(15f, 15f, 0f)
                textColor = ContextCompat.getColor(context, R.color.white)
                typeface = montserratmedium
                isGranularityEnabled = true
                granularity = 1f
                position = XAxis.XAxisPosition.BOTTOM
                setDrawLabels(true)
                // The 0.3 margin on each side keeps the outer bars inside the plot, since a bar is
                // centered on its index and is at most 0.4 wide (0.2 on each side).
                axisMinimum = combinedData.xMin - 0.3f
                axisMaximum = combinedData.xMax + 0.3f
                valueFormatter = IndexAxisValueFormatter(xAxisData)
            }
        }

        // The data is assigned after every axis is configured.
        combinedChart.data = combinedData
    }
}
