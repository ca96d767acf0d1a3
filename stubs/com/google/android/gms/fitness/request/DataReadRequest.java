// Stand-in for Google Fit's com.google.android.gms.fitness.request.DataReadRequest (Google Fit, a device service,
// is not served here): which data types to read (raw or aggregated), over which time range, in which buckets.
package com.google.android.gms.fitness.request;

import androidx.annotation.NonNull;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final List<DataType> types;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder b) {
        this.types = Collections.unmodifiableList(new ArrayList<>(b.types));
        this.startMillis = b.startMillis;
        this.endMillis = b.endMillis;
        this.bucketMillis = b.bucketMillis;
    }

    @NonNull
    public List<DataType> getDataTypes() { return types; }

    public long getStartTime(@NonNull TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(@NonNull TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    /** 0 when the read is not bucketed. */
    public long getBucketDuration(@NonNull TimeUnit unit) { return unit.convert(bucketMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private final List<DataType> types = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        @NonNull
        public Builder read(@NonNull DataType type) { types.add(type); return this; }

        @NonNull
        public Builder aggregate(@NonNull DataType type) { types.add(type); return this; }

        @NonNull
        public Builder aggregate(@NonNull DataType input, @NonNull DataType output) { types.add(output); return this; }

        @NonNull
        public Builder bucketByTime(int duration, @NonNull TimeUnit unit) { bucketMillis = unit.toMillis(duration); return this; }

        @NonNull
        public Builder setTimeRange(long start, long end, @NonNull TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        @NonNull
        public Builder enableServerQueries() { return this; }

        @NonNull
        public DataReadRequest build() {
            if (types.isEmpty()) throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            if (endMillis <= startMillis) throw new IllegalStateException("Invalid end time: " + endMillis);
            return new DataReadRequest(this);
        }
    }
}
