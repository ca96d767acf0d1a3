// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthException (Firebase Auth is not served
// here): a failed sign-in of the auth stand-in, with Firebase's error code (ERROR_WRONG_PASSWORD, ...).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
