// Stand-in for Google Fit's com.google.android.gms.fitness.result.DataReadResponse (Google Fit, a device service,
// is not served here): what a read gave: buckets of data sets, or the data sets of an unbucketed read.
package com.google.android.gms.fitness.result;

import androidx.annotation.NonNull;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import java.util.List;

public final class DataReadResponse {

    private final List<Bucket> buckets;
    private final List<DataSet> dataSets;

    public DataReadResponse(@NonNull List<Bucket> buckets, @NonNull List<DataSet> dataSets) {
        this.buckets = buckets;
        this.dataSets = dataSets;
    }

    @NonNull
    public List<Bucket> getBuckets() { return buckets; }

    @NonNull
    public List<DataSet> getDataSets() { return dataSets; }

    @NonNull
    public DataSet getDataSet(@NonNull DataType type) {
        for (DataSet set : dataSets) if (set.getDataType().equals(type)) return set;
        return new DataSet(type, java.util.Collections.emptyList());
    }
}
