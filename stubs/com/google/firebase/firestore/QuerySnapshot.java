// Stand-in for Cloud Firestore's com.google.firebase.firestore.QuerySnapshot (Firestore is not served here):
// the documents a query matched, in order, and their changes since the previous snapshot.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<QueryDocumentSnapshot> previous) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
        this.changes = changes(previous == null ? Collections.emptyList() : previous, documents);
    }

    private static int indexOf(List<QueryDocumentSnapshot> docs, String path) {
        for (int i = 0; i < docs.size(); i++) {
            if (docs.get(i).getReference().getPath().equals(path)) return i;
        }
        return -1;
    }

    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> out = new ArrayList<>();
        List<QueryDocumentSnapshot> current = new ArrayList<>(before);
        for (QueryDocumentSnapshot old : before) {
            if (indexOf(after, old.getReference().getPath()) < 0) {
                int i = indexOf(current, old.getReference().getPath());
                current.remove(i);
                out.add(new DocumentChange(DocumentChange.Type.REMOVED, old, i, -1));
            }
        }
        for (int n = 0; n < after.size(); n++) {
            QueryDocumentSnapshot doc = after.get(n);
            int old = indexOf(current, doc.getReference().getPath());
            if (old < 0) {
                current.add(n, doc);
                out.add(new DocumentChange(DocumentChange.Type.ADDED, doc, -1, n));
            } else if (!current.get(old).equals(doc) || old != n) {
                current.remove(old);
                current.add(n, doc);
                out.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc, old, n));
            }
        }
        return out;
    }

    @NonNull
    public Query getQuery() {
        return query;
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SYNCED;
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    @NonNull
    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @NonNull
    public <T> List<T> toObjects(@NonNull Class<T> clazz) {
        List<T> out = new ArrayList<>();
        for (QueryDocumentSnapshot doc : documents) out.add(doc.toObject(clazz));
        return out;
    }

    @NonNull
    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    /** Same documents with the same data, in the same order. */
    boolean sameAs(QuerySnapshot other) {
        return other != null && documents.equals(other.documents);
    }

    List<QueryDocumentSnapshot> documents() {
        return documents;
    }
}
