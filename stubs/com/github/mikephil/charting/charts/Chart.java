// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (MPAndroidChart is not served here): a
// plain View that keeps the data and the settings it is given (it draws nothing of them).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private boolean drawMarkers = true;
    private boolean highlightPerTap = true;
    private float extraTopOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private Typeface noDataTextTypeface;
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private int animationMillisX;
    private int animationMillisY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the chart shows its no-data state. */
    public void clear() {
        data = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public boolean isDrawMarkersEnabled() { return drawMarkers; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }
    public float getExtraRightOffset() { return extraRightOffset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public Typeface getNoDataTextTypeface() { return noDataTextTypeface; }
    public void setNoDataTextTypeface(Typeface typeface) { noDataTextTypeface = typeface; }
    public int getNoDataTextColor() { return noDataTextColor; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    /** Keeps the animation asked for; the stand-in shows its data at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animationMillisX = durationMillisX;
        animationMillisY = durationMillisY;
        invalidate();
    }
}
