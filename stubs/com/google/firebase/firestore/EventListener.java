// Stand-in for Cloud Firestore's com.google.firebase.firestore.EventListener (Firestore is not served here):
// receives snapshots from addSnapshotListener, on the main thread.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
