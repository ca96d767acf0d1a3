// Stand-in for Google Fit's com.google.android.gms.fitness.Fitness (Google Fit, a device service, is not served
// here): hands out the Fit clients.
package com.google.android.gms.fitness;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {

    private Fitness() {
    }

    @NonNull
    public static HistoryClient getHistoryClient(@NonNull Context context, @NonNull GoogleSignInAccount account) {
        return new HistoryClient();
    }

    @NonNull
    public static RecordingClient getRecordingClient(@NonNull Context context, @NonNull GoogleSignInAccount account) {
        return new RecordingClient();
    }

    @NonNull
    public static ConfigClient getConfigClient(@NonNull Context context, @NonNull GoogleSignInAccount account) {
        return new ConfigClient(context);
    }
}
