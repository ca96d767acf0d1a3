// Stand-in for Google Fit's com.google.android.gms.fitness.RecordingClient (Google Fit, a device service, is not
// served here): the data types the app asked the device to record in the background.
package com.google.android.gms.fitness;

import androidx.annotation.NonNull;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class RecordingClient {
    private static final Set<String> SUBSCRIBED = new LinkedHashSet<>();

    RecordingClient() {
    }

    @NonNull
    public Task<Void> subscribe(@NonNull DataType type) {
        synchronized (SUBSCRIBED) {
            SUBSCRIBED.add(type.getName());
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Boolean> unsubscribe(@NonNull DataType type) {
        boolean removed;
        synchronized (SUBSCRIBED) {
            removed = SUBSCRIBED.remove(type.getName());
        }
        return Tasks.forResult(removed);
    }

    /** The names of the data types being recorded. */
    @NonNull
    public static Set<String> subscriptions() {
        synchronized (SUBSCRIBED) {
            return new LinkedHashSet<>(SUBSCRIBED);
        }
    }
}
