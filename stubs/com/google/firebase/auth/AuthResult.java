// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult (Firebase Auth is not served here):
// the outcome of a sign-in, the signed-in user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
