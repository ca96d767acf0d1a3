// Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage (Firebase Storage is not served
// here): files are kept under a local folder, the system property storage.dir (default
// <java.io.tmpdir>/firebase-storage), one sub-folder per bucket (storage.bucket, default "local").
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage(System.getProperty("storage.bucket", "local"));
        return instance;
    }

    /** The folder the bucket's files are kept in. */
    File folder() {
        String root = System.getProperty("storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        return new File(root, bucket);
    }

    String bucket() {
        return bucket;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return getReference().child(location);
    }

    /** gs://bucket/path, or the file: URL getDownloadUrl gives. */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String url) {
        String gs = "gs://" + bucket + "/";
        if (url.startsWith(gs)) return getReference(url.substring(gs.length()));
        String folder = folder().toURI().toString();
        if (url.startsWith(folder)) return getReference(url.substring(folder.length()));
        throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
    }
}
