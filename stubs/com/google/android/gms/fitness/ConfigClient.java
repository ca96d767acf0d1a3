// Stand-in for Google Fit's com.google.android.gms.fitness.ConfigClient (Google Fit, a device service, is not
// served here): disableFit() takes back the fitness permissions the app was granted.
package com.google.android.gms.fitness;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

public class ConfigClient {

    private final Context context;

    ConfigClient(Context context) {
        this.context = context;
    }

    @NonNull
    public Task<Void> disableFit() {
        return GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess();
    }
}
