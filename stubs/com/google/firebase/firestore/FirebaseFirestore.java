// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (Firestore is not served here):
// one local, in-memory Firestore for the process. On first use it loads the documents of the JSON file named by
// the system property firestore.data (format: FirestoreJson); FirestoreStandIn reloads or clears it for a test.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.io.File;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final LocalStore store = new LocalStore(this);

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.loadDataFile();
        }
        return instance;
    }

    /** Loads the file named by firestore.data, when it is set. */
    void loadDataFile() {
        String data = System.getProperty("firestore.data");
        if (data != null && !data.isEmpty()) store.load(new File(data));
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, DocumentReference.Paths.collection(collectionPath));
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(this, DocumentReference.Paths.document(documentPath));
    }

    /** Every collection with this id, wherever it is. */
    @NonNull
    public Query collectionGroup(@NonNull String collectionId) {
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, collectionId, true);
    }

    @NonNull
    public WriteBatch batch() {
        return new WriteBatch(this);
    }
}
