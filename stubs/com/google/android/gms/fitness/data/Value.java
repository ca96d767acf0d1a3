// Stand-in for Google Fit's com.google.android.gms.fitness.data.Value (Google Fit, a device service, is not
// served here): one field's value of a data point.
package com.google.android.gms.fitness.data;

import androidx.annotation.NonNull;

public final class Value {

    private final int format;
    private final float value;

    Value(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public int asInt() { return (int) value; }

    public float asFloat() { return value; }

    @NonNull
    @Override
    public String toString() { return format == Field.FORMAT_INT32 ? String.valueOf((int) value) : String.valueOf(value); }
}
