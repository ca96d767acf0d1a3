// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart is not
// served here): what every data set of a chart tells.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();
    List<T> getEntries();
    int getEntryCount();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
