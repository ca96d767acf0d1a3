// Stand-in for Google Fit's com.google.android.gms.fitness.data.Bucket (Google Fit, a device service, is not
// served here): the data sets of one time bucket of an aggregated read.
package com.google.android.gms.fitness.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {

    private final long startMillis;
    private final long endMillis;
    private final List<DataSet> dataSets;

    public Bucket(long startMillis, long endMillis, @NonNull List<DataSet> dataSets) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dataSets = dataSets;
    }

    public long getStartTime(@NonNull TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(@NonNull TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    @NonNull
    public List<DataSet> getDataSets() { return dataSets; }

    @Nullable
    public DataSet getDataSet(@NonNull DataType type) {
        for (DataSet set : dataSets) if (set.getDataType().equals(type)) return set;
        return null;
    }
}
