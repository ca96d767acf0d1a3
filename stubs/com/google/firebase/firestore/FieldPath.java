// Stand-in for Cloud Firestore's com.google.firebase.firestore.FieldPath (Firestore is not served here):
// a field path given as segments, or the document id for queries.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.Arrays;
import java.util.List;

public final class FieldPath {

    static final String DOCUMENT_ID = "__name__";

    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    @NonNull
    public static FieldPath of(String... fieldNames) {
        return new FieldPath(Arrays.asList(fieldNames));
    }

    @NonNull
    public static FieldPath documentId() {
        return new FieldPath(Arrays.asList(DOCUMENT_ID));
    }

    boolean isDocumentId() {
        return segments.size() == 1 && DOCUMENT_ID.equals(segments.get(0));
    }

    /** The dotted form the stand-in keys fields by. */
    String dotted() {
        return String.join(".", segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return dotted();
    }
}
