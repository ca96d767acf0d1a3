// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentSnapshot (Firestore is not served here):
// a document of the local Firestore stand-in as it was when read: id, reference, data and typed field reads.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {

    private final FirebaseFirestore firestore;
    private final String path;
    /** null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SYNCED;
    }

    /** A copy of the fields, or null when the document does not exist. */
    @Nullable
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) Values.copy(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && Values.get(data, Values.split(field)) != Values.ABSENT;
    }

    public boolean contains(@NonNull FieldPath field) {
        return data != null && Values.get(data, field.segments) != Values.ABSENT;
    }

    @Nullable
    public Object get(@NonNull String field) {
        return field(Values.split(field));
    }

    @Nullable
    public Object get(@NonNull FieldPath field) {
        return field(field.segments);
    }

    @Nullable
    public <T> T get(@NonNull String field, @NonNull Class<T> valueType) {
        return BeanMapper.deserialize(get(field), valueType);
    }

    private Object field(java.util.List<String> segments) {
        if (data == null) return null;
        Object value = Values.get(data, segments);
        return value == Values.ABSENT ? null : Values.copy(value);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value == null || type.isInstance(value)) return type.cast(value);
        throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
    }

    @Nullable
    public String getString(@NonNull String field) {
        return typed(field, String.class);
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return typed(field, Boolean.class);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return typed(field, Timestamp.class);
    }

    @Nullable
    public Date getDate(@NonNull String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    @Nullable
    public DocumentReference getDocumentReference(@NonNull String field) {
        return typed(field, DocumentReference.class);
    }

    /** The document mapped onto a class (see BeanMapper), or null when it does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : BeanMapper.deserialize(data, valueType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        return path.equals(other.path) && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + data + "}";
    }
}
