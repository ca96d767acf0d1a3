// Stand-in for ML Kit's Google code scanner (com.google.android.gms:play-services-code-scanner, not served here).
// Scanning needs the device's camera, which this machine has not: a scan ends at once with that error.
package com.google.mlkit.vision.codescanner;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;

public class GmsBarcodeScanner {

    GmsBarcodeScanner() {
    }

    /** Opens the camera to read one barcode; here there is no camera to open. */
    @NonNull
    public Task<Barcode> startScan() {
        return Tasks.forException(new IllegalStateException("No camera on this device"));
    }
}
