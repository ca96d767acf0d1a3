// Part of the Cloud Firestore stand-in (Firestore is not served here): the documents, kept in memory by path,
// the writes applied to them (set, merge, update by dotted paths, delete, FieldValue sentinels) and the snapshot
// listeners, called on the main thread with the current state and again after each change. With the system
// property firestore.out set, every committed write is saved to that JSON file (format: FirestoreJson).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class LocalStore {

    /** One write of a set, update or delete; a batch applies several at once. */
    static final class Op {
        enum Kind { SET, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;
        final SetOptions options;

        private Op(Kind kind, String path, Map<String, Object> data, SetOptions options) {
            this.kind = kind;
            this.path = path;
            this.data = data;
            this.options = options;
        }

        @SuppressWarnings("unchecked")
        static Op set(String path, Object data, SetOptions options) {
            Object value = BeanMapper.serialize(data);
            if (!(value instanceof Map)) {
                throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                        + (data == null ? "null" : "of type: " + data.getClass().getName()));
            }
            return new Op(Kind.SET, path, (Map<String, Object>) value, options);
        }

        @SuppressWarnings("unchecked")
        static Op update(String path, Map<String, Object> fields) {
            return new Op(Kind.UPDATE, path, (Map<String, Object>) BeanMapper.serialize(fields), null);
        }

        static Op delete(String path) {
            return new Op(Kind.DELETE, path, null, null);
        }
    }

    private final FirebaseFirestore firestore;
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    LocalStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    // ---- reads ----

    @SuppressWarnings("unchecked")
    synchronized DocumentSnapshot read(DocumentReference ref) {
        Map<String, Object> data = documents.get(ref.getPath());
        return new DocumentSnapshot(firestore, ref.getPath(), data == null ? null : (Map<String, Object>) Values.copy(data));
    }

    synchronized QuerySnapshot read(Query query, QuerySnapshot previous) {
        return new QuerySnapshot(query, query.run(documents), previous == null ? null : previous.documents());
    }

    // ---- writes ----

    Task<Void> write(List<Op> ops) {
        try {
            apply(ops);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Applies all the writes or, when one of them can't be done, none. */
    void apply(List<Op> ops) throws FirebaseFirestoreException {
        Set<String> changed = new LinkedHashSet<>();
        synchronized (this) {
            Map<String, Map<String, Object>> staged = new HashMap<>();
            for (Op op : ops) {
                Map<String, Object> current = staged.containsKey(op.path) ? staged.get(op.path) : documents.get(op.path);
                staged.put(op.path, applied(op, current));
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                Map<String, Object> before = documents.get(e.getKey());
                if (e.getValue() == null) documents.remove(e.getKey());
                else documents.put(e.getKey(), e.getValue());
                if (before == null ? e.getValue() != null : !before.equals(e.getValue())) changed.add(e.getKey());
            }
            if (!changed.isEmpty()) saveIfAsked();
        }
        if (!changed.isEmpty()) notifyListeners(changed);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> applied(Op op, Map<String, Object> current) throws FirebaseFirestoreException {
        switch (op.kind) {
            case DELETE:
                return null;
            case UPDATE: {
                if (current == null) {
                    throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + op.path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> out = (Map<String, Object>) Values.copy(current);
                for (Map.Entry<String, Object> e : op.data.entrySet()) {
                    put(out, Values.split(e.getKey()), e.getValue());
                }
                return out;
            }
            default: {
                if (op.options == null) {
                    Map<String, Object> out = new HashMap<>();
                    merge(out, op.data, new ArrayList<>(), false);
                    return out;
                }
                Map<String, Object> out = current == null ? new HashMap<>() : (Map<String, Object>) Values.copy(current);
                if (op.options.fields == null) {
                    merge(out, op.data, new ArrayList<>(), true);
                } else {
                    for (String field : op.options.fields) {
                        List<String> path = Values.split(field);
                        Object value = Values.get(op.data, path);
                        if (value == Values.ABSENT) {
                            throw new IllegalArgumentException("Field '" + field + "' is specified in your field mask but not in your input data.");
                        }
                        put(out, path, value);
                    }
                }
                return out;
            }
        }
    }

    /** Writes data into target: maps are merged field by field when merging, and replaced otherwise. */
    @SuppressWarnings("unchecked")
    private void merge(Map<String, Object> target, Map<String, Object> data, List<String> prefix, boolean merging) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            List<String> path = new ArrayList<>(prefix);
            path.add(e.getKey());
            Object value = e.getValue();
            if (value instanceof Map && (merging || !(Values.get(target, path) instanceof Map))) {
                if (!(Values.get(target, path) instanceof Map)) Values.set(target, path, new HashMap<String, Object>());
                merge(target, (Map<String, Object>) value, path, merging);
            } else {
                if (value instanceof FieldValue.Delete && !merging) {
                    throw new IllegalArgumentException("Invalid data. FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
                }
                put(target, path, value);
            }
        }
    }

    /** Puts one value at a field path, turning a FieldValue sentinel into the value it stands for. */
    @SuppressWarnings("unchecked")
    private void put(Map<String, Object> target, List<String> path, Object value) {
        Object existing = Values.get(target, path);
        if (value instanceof FieldValue.Delete) {
            Values.delete(target, path);
            return;
        }
        if (value instanceof FieldValue.ServerTimestamp) {
            value = Timestamp.now();
        } else if (value instanceof FieldValue.ArrayUnion) {
            List<Object> list = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayUnion) value).elements) {
                boolean present = false;
                for (Object o : list) present |= Values.equal(o, element);
                if (!present) list.add(element);
            }
            value = list;
        } else if (value instanceof FieldValue.ArrayRemove) {
            List<Object> list = new ArrayList<>();
            if (existing instanceof List) {
                for (Object o : (List<Object>) existing) {
                    boolean removed = false;
                    for (Object element : ((FieldValue.ArrayRemove) value).elements) removed |= Values.equal(o, element);
                    if (!removed) list.add(o);
                }
            }
            value = list;
        } else if (value instanceof FieldValue.Increment) {
            Number operand = ((FieldValue.Increment) value).operand;
            if (existing instanceof Number) {
                Number n = (Number) existing;
                value = (n instanceof Long && operand instanceof Long) ? (Object) (n.longValue() + operand.longValue())
                        : (Object) (n.doubleValue() + operand.doubleValue());
            } else {
                value = operand;
            }
        } else if (value instanceof Map) {
            Map<String, Object> resolved = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                List<String> sub = new ArrayList<>();
                sub.add(e.getKey());
                put(resolved, sub, e.getValue());
            }
            value = resolved;
        }
        Values.set(target, path, value);
    }

    // ---- listeners ----

    private final class Listener implements ListenerRegistration {
        final DocumentReference document;
        final EventListener<DocumentSnapshot> documentListener;
        final Query query;
        final EventListener<QuerySnapshot> queryListener;
        Object last;
        volatile boolean removed;

        Listener(DocumentReference document, EventListener<DocumentSnapshot> documentListener,
                 Query query, EventListener<QuerySnapshot> queryListener) {
            this.document = document;
            this.documentListener = documentListener;
            this.query = query;
            this.queryListener = queryListener;
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (LocalStore.this) {
                listeners.remove(this);
            }
        }

        boolean concerns(String path) {
            return document != null ? document.getPath().equals(path) : query.covers(path);
        }

        /** Takes the current state; delivers it when it differs from the last one delivered. */
        void refresh(boolean first) {
            Object next;
            synchronized (LocalStore.this) {
                if (document != null) {
                    next = read(document);
                    if (!first && next.equals(last)) return;
                } else {
                    QuerySnapshot snapshot = read(query, (QuerySnapshot) last);
                    if (!first && snapshot.sameAs((QuerySnapshot) last)) return;
                    next = snapshot;
                }
                last = next;
            }
            Object delivered = next;
            onMain(() -> {
                if (removed) return;
                if (document != null) documentListener.onEvent((DocumentSnapshot) delivered, null);
                else queryListener.onEvent((QuerySnapshot) delivered, null);
            });
        }
    }

    private static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> l) {
        return register(new Listener(ref, l, null, null));
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> l) {
        return register(new Listener(null, null, query, l));
    }

    private ListenerRegistration register(Listener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        listener.refresh(true);
        return listener;
    }

    private void notifyListeners(Set<String> changed) {
        List<Listener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (Listener l : current) {
            boolean concerned = false;
            for (String path : changed) concerned |= l.concerns(path);
            if (concerned && !l.removed) l.refresh(false);
        }
    }

    // ---- the data file ----

    /** Replaces every document with those of the file; listeners see the change. */
    void load(File file) {
        Map<String, Map<String, Object>> loaded = FirestoreJson.read(file, firestore);
        Set<String> changed = new LinkedHashSet<>();
        synchronized (this) {
            changed.addAll(documents.keySet());
            changed.addAll(loaded.keySet());
            documents.clear();
            documents.putAll(loaded);
        }
        notifyListeners(changed);
    }

    /** Drops every document and listener. */
    synchronized void clear() {
        for (Listener l : listeners) l.removed = true;
        listeners.clear();
        documents.clear();
    }

    synchronized void save(File file) {
        FirestoreJson.write(file, documents);
    }

    private void saveIfAsked() {
        String out = System.getProperty("firestore.out");
        if (out != null && !out.isEmpty()) save(new File(out));
    }
}
