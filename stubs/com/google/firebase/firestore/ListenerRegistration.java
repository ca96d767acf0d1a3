// Stand-in for Cloud Firestore's com.google.firebase.firestore.ListenerRegistration (Firestore is not served
// here): remove() stops the snapshot listener it was returned for.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
