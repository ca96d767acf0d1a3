// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Auth is
// not served here): an account with that email exists already.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
