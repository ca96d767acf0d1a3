// Stand-in for Firebase Storage's com.google.firebase.storage.StorageException (Firebase Storage is not served
// here): a failed upload, download or delete of the storage stand-in, with Firebase's error codes.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_CANCELED = -13040;

    private final int errorCode;

    StorageException(int errorCode, @NonNull String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
