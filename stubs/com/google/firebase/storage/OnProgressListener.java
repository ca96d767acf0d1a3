// Stand-in for Firebase Storage's com.google.firebase.storage.OnProgressListener (Firebase Storage is not
// served here): hears how far an upload or download has got.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public interface OnProgressListener<ProgressT> {
    void onProgress(@NonNull ProgressT snapshot);
}
