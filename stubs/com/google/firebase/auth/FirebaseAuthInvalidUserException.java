// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Auth is not
// served here): no account with that email.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
