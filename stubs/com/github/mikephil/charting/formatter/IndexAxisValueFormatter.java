// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart is not
// served here): labels an axis value with the label at that index, blank outside them.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = Arrays.asList(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.size() ? "" : values.get(index);
    }
}
