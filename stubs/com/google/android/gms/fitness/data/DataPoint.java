// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataPoint (Google Fit, a device service, is not
// served here): a reading of a data type over a time range (the stand-in has none to give).
package com.google.android.gms.fitness.data;

import androidx.annotation.NonNull;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType type;
    private final long startMillis;
    private final long endMillis;
    private final Map<Field, Float> values;

    DataPoint(DataType type, long startMillis, long endMillis, Map<Field, Float> values) {
        this.type = type;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.values = values;
    }

    @NonNull
    public DataType getDataType() { return type; }

    public long getStartTime(@NonNull TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(@NonNull TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    @NonNull
    public Value getValue(@NonNull Field field) {
        Float v = values.get(field);
        return new Value(field.getFormat(), v == null ? 0f : v);
    }
}
