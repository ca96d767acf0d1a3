// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataSet (Google Fit, a device service, is not
// served here): the data points of one data type.
package com.google.android.gms.fitness.data;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataType type;
    private final List<DataPoint> points;

    public DataSet(@NonNull DataType type, @NonNull List<DataPoint> points) {
        this.type = type;
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    @NonNull
    public DataType getDataType() { return type; }

    @NonNull
    public List<DataPoint> getDataPoints() { return points; }

    public boolean isEmpty() { return points.isEmpty(); }
}
