// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInClient (not served here;
// Google Fit needs it): signing out of Google or revoking access takes back what the user granted the app.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    @NonNull
    public Task<Void> signOut() {
        GoogleSignIn.revokeGrants();
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> revokeAccess() {
        GoogleSignIn.revokeGrants();
        return Tasks.forResult(null);
    }
}
