// Part of the Cloud Firestore stand-in (Firestore is not served here), not of Firestore's API: what a test or
// the start command does to the stand-in's data, as one would to a Firestore emulator.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.io.File;

public final class FirestoreStandIn {

    private FirestoreStandIn() {
    }

    /** Replaces every document with those of a JSON data file (format: FirestoreJson); listeners see the change. */
    public static void load(@NonNull File file) {
        FirebaseFirestore.getInstance().store.load(file);
    }

    /** Drops every document and listener, then loads the file named by firestore.data again, if set. */
    public static void reset() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.store.clear();
        firestore.loadDataFile();
    }

    /** Writes every document to a JSON data file. */
    public static void save(@NonNull File file) {
        FirebaseFirestore.getInstance().store.save(file);
    }
}
