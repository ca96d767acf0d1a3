// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (the Facebook SDK is not served here):
// app events are written to the log instead of being sent to Facebook.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;
import androidx.annotation.NonNull;

public final class AppEventsLogger {

    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    public static AppEventsLogger newLogger(@NonNull Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(@NonNull String eventName) {
        Log.i("AppEventsLogger", packageName + ": " + eventName);
    }
}
