// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics is not
// served here): the events the app logs are kept in the process, in order, and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(@NonNull String name, @Nullable Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    /** The events logged so far (not Firebase's API: what one would read off the Analytics debug view). */
    @NonNull
    public synchronized List<Event> loggedEvents() {
        return new ArrayList<>(events);
    }
}
