// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (its token comes from
// Google's servers, which can't be had here): this device's registration token is made on first request and kept
// until deleted (a new one is made on the next request), as FCM does; auto-init is a flag the app sets.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private String token;
    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        return instance;
    }

    /** This device's registration token, made now if it has none. */
    @NonNull
    public synchronized Task<String> getToken() {
        if (token == null) token = "fcm-" + UUID.randomUUID();
        return Tasks.forResult(token);
    }

    /** Drops this device's token: messages sent to it no longer arrive. */
    @NonNull
    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public synchronized void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
