// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference (Firestore is not served here):
// a document path in the local Firestore stand-in; reads, writes and listens to that document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, Paths.collection(path + "/" + Paths.clean(collectionPath)));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return LocalStore.done(firestore.store.read(this));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return firestore.store.write(Arrays.asList(LocalStore.Op.set(path, data, null)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.store.write(Arrays.asList(LocalStore.Op.set(path, data, options)));
    }

    /** Keys are dotted field paths. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return firestore.store.write(Arrays.asList(LocalStore.Op.update(path, data)));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return update(pairs(field, value, moreFieldsAndValues));
    }

    @NonNull
    public Task<Void> update(@NonNull FieldPath field, @Nullable Object value, Object... moreFieldsAndValues) {
        return update(pairs(field, value, moreFieldsAndValues));
    }

    static Map<String, Object> pairs(Object field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of "
                    + "arguments that alternate between field names and values");
        }
        Map<String, Object> out = new HashMap<>();
        out.put(fieldKey(field), value);
        for (int i = 0; i < more.length; i += 2) out.put(fieldKey(more[i]), more[i + 1]);
        return out;
    }

    private static String fieldKey(Object field) {
        if (field instanceof FieldPath) return ((FieldPath) field).dotted();
        if (field instanceof String) return (String) field;
        throw new IllegalArgumentException("Excepted field name at argument position but got " + field);
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.store.write(Arrays.asList(LocalStore.Op.delete(path)));
    }

    /** The listener gets the document now and again on each change, on the main thread. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentReference{" + path + "}";
    }

    /** Path checks shared by the references. */
    static final class Paths {
        private Paths() {
        }

        static String clean(String path) {
            if (path == null || path.isEmpty()) {
                throw new IllegalArgumentException("Provided path must not be empty.");
            }
            String p = path;
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            if (p.isEmpty() || p.contains("//")) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
            return p;
        }

        static List<String> segments(String path) {
            return Arrays.asList(path.split("/"));
        }

        static String document(String path) {
            String p = clean(path);
            if (segments(p).size() % 2 != 0) {
                throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                        + "number of segments, but " + p + " has " + segments(p).size());
            }
            return p;
        }

        static String collection(String path) {
            String p = clean(path);
            if (segments(p).size() % 2 != 1) {
                throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                        + "number of segments, but " + p + " has " + segments(p).size());
            }
            return p;
        }
    }
}
