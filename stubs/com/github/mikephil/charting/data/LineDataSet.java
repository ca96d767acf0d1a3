// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (MPAndroidChart is not served here):
// entries drawn as a line, with its circles, fill and highlight settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 2.5f;
    private boolean drawCircles = true;
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private int circleHoleColor = Color.WHITE;
    private Drawable fillDrawable;
    private boolean drawFilled;
    private boolean drawHorizontalHighlight = true;
    private boolean drawVerticalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleColors(List<Integer> colors) { circleColors = new ArrayList<>(colors); }
    public void setCircleColors(int... colors) { circleColors = new ArrayList<>(); for (int c : colors) circleColors.add(c); }
    public void setCircleColor(int color) { setCircleColors(color); }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }
    public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }
}
