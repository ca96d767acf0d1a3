// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestoreException (Firestore is not
// served here): the error a failed read or write of the local Firestore stand-in reports.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public enum Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        FAILED_PRECONDITION, ABORTED, UNAVAILABLE, UNAUTHENTICATED }

    private final Code code;

    public FirebaseFirestoreException(@NonNull String message, @NonNull Code code) {
        super(message);
        this.code = code;
    }

    public FirebaseFirestoreException(@NonNull String message, @NonNull Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }
}
