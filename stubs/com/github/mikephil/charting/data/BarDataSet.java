// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (MPAndroidChart is not served here):
// entries drawn as bars, with an optional gradient.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int[] gradient;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setGradientColor(int startColor, int endColor) { gradient = new int[]{startColor, endColor}; }
    public int[] getGradientColor() { return gradient; }
}
