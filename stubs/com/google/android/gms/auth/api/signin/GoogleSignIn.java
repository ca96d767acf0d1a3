// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignIn (not served here; Google
// Fit needs it): the device's Google account for an extension such as FitnessOptions, and the scopes the user
// granted it. requestPermissions stands for the user agreeing on the consent screen; revoking takes them back.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.Scope;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {

    private static final Set<Scope> GRANTED = new HashSet<>();
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    private static synchronized GoogleSignInAccount account() {
        if (account == null) account = GoogleSignInAccount.createDefault();
        return account;
    }

    @NonNull
    public static GoogleSignInAccount getAccountForExtension(@NonNull Context context, @NonNull GoogleSignInOptionsExtension extension) {
        return account();
    }

    /** The account signed in with Google, once the user granted it something. */
    @Nullable
    public static synchronized GoogleSignInAccount getLastSignedInAccount(@NonNull Context context) {
        return GRANTED.isEmpty() ? null : account();
    }

    public static synchronized boolean hasPermissions(@Nullable GoogleSignInAccount account, @NonNull GoogleSignInOptionsExtension extension) {
        return account != null && GRANTED.containsAll(extension.getImpliedScopes());
    }

    public static synchronized void requestPermissions(@NonNull Activity activity, int requestCode,
                                                       @Nullable GoogleSignInAccount account, @NonNull GoogleSignInOptionsExtension extension) {
        GRANTED.addAll(extension.getImpliedScopes());
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    static synchronized void revokeGrants() {
        GRANTED.clear();
    }
}
