// Stand-in for ML Kit's Barcode (Google code scanner, com.google.android.gms:play-services-code-scanner, not
// served here): the value a scan read.
package com.google.mlkit.vision.barcode.common;

import androidx.annotation.Nullable;

public class Barcode {

    @Nullable
    private final String rawValue;

    public Barcode(@Nullable String rawValue) {
        this.rawValue = rawValue;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }
}
