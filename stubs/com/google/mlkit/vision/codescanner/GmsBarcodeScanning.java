// Stand-in for ML Kit's Google code scanner entry point (com.google.android.gms:play-services-code-scanner, not
// served here): hands out the scanner client.
package com.google.mlkit.vision.codescanner;

import android.content.Context;
import androidx.annotation.NonNull;

public final class GmsBarcodeScanning {

    private GmsBarcodeScanning() {
    }

    @NonNull
    public static GmsBarcodeScanner getClient(@NonNull Context context) {
        return new GmsBarcodeScanner();
    }
}
