// Stand-in for Google Fit's com.google.android.gms.fitness.HistoryClient (Google Fit, a device service, is not
// served here): reads the fitness history. This device records none: an aggregated read answers with one empty
// bucket per bucket of the time range, an unbucketed one with empty data sets.
package com.google.android.gms.fitness;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    HistoryClient() {
    }

    private static List<DataSet> empty(List<DataType> types) {
        List<DataSet> sets = new ArrayList<>();
        for (DataType t : types) sets.add(new DataSet(t, Collections.emptyList()));
        return sets;
    }

    @NonNull
    public Task<DataReadResponse> readData(@NonNull DataReadRequest request) {
        long bucket = request.getBucketDuration(TimeUnit.MILLISECONDS);
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        if (bucket > 0) {
            for (long t = start; t < end; t += bucket) {
                buckets.add(new Bucket(t, Math.min(t + bucket, end), empty(request.getDataTypes())));
            }
            return Tasks.forResult(new DataReadResponse(buckets, Collections.emptyList()));
        }
        return Tasks.forResult(new DataReadResponse(buckets, empty(request.getDataTypes())));
    }

    @NonNull
    public Task<DataSet> readDailyTotal(@NonNull DataType type) {
        return Tasks.forResult(new DataSet(type, Collections.emptyList()));
    }
}
