// Stand-in for Cloud Firestore's com.google.firebase.firestore.Query (Firestore is not served here): filters,
// orders, limits and cursors over a collection (or all collections of one id) of the local Firestore stand-in,
// evaluated the way Firestore does: a filtered or ordered field must exist, ties ordered by document path.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQ, NE, LT, LE, GT, GE, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY, IN, NOT_IN }

    private static final class Filter {
        final List<String> field;
        final Op op;
        final Object value;

        Filter(List<String> field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    private static final class Order {
        final List<String> field;
        final Direction direction;

        Order(List<String> field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    private static final class Bound {
        final List<Object> values;
        final boolean inclusive;

        Bound(List<Object> values, boolean inclusive) {
            this.values = values;
            this.inclusive = inclusive;
        }
    }

    private final FirebaseFirestore firestore;
    /** The collection's path; for a collection group, its id. */
    final String collectionPath;
    final boolean collectionGroup;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final boolean limitToLast;
    private final Bound start;
    private final Bound end;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, false, new ArrayList<>(), new ArrayList<>(), -1, false, null, null);
    }

    Query(FirebaseFirestore firestore, String collectionPath, boolean collectionGroup) {
        this(firestore, collectionPath, collectionGroup, new ArrayList<>(), new ArrayList<>(), -1, false, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, boolean collectionGroup, List<Filter> filters,
                  List<Order> orders, long limit, boolean limitToLast, Bound start, Bound end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.start = start;
        this.end = end;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query where(List<String> field, Op op, Object value) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, op, BeanMapper.serialize(value)));
        return new Query(firestore, collectionPath, collectionGroup, f, orders, limit, limitToLast, start, end);
    }

    private static List<String> path(String field) {
        return Values.split(field);
    }

    @NonNull public Query whereEqualTo(@NonNull String field, @Nullable Object value) { return where(path(field), Op.EQ, value); }
    @NonNull public Query whereEqualTo(@NonNull FieldPath field, @Nullable Object value) { return where(field.segments, Op.EQ, value); }
    @NonNull public Query whereNotEqualTo(@NonNull String field, @Nullable Object value) { return where(path(field), Op.NE, value); }
    @NonNull public Query whereLessThan(@NonNull String field, @NonNull Object value) { return where(path(field), Op.LT, value); }
    @NonNull public Query whereLessThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(path(field), Op.LE, value); }
    @NonNull public Query whereGreaterThan(@NonNull String field, @NonNull Object value) { return where(path(field), Op.GT, value); }
    @NonNull public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(path(field), Op.GE, value); }
    @NonNull public Query whereArrayContains(@NonNull String field, @NonNull Object value) { return where(path(field), Op.ARRAY_CONTAINS, value); }
    @NonNull public Query whereArrayContainsAny(@NonNull String field, @NonNull List<?> values) { return where(path(field), Op.ARRAY_CONTAINS_ANY, values); }
    @NonNull public Query whereIn(@NonNull String field, @NonNull List<?> values) { return where(path(field), Op.IN, values); }
    @NonNull public Query whereIn(@NonNull FieldPath field, @NonNull List<?> values) { return where(field.segments, Op.IN, values); }
    @NonNull public Query whereNotIn(@NonNull String field, @NonNull List<?> values) { return where(path(field), Op.NOT_IN, values); }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        return orderBy(path(field), direction);
    }

    @NonNull
    public Query orderBy(@NonNull FieldPath field, @NonNull Direction direction) {
        return orderBy(field.segments, direction);
    }

    private Query orderBy(List<String> field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, collectionGroup, filters, o, limit, limitToLast, start, end);
    }

    @NonNull
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, false, start, end);
    }

    @NonNull
    public Query limitToLast(long limit) {
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, true, start, end);
    }

    private Bound bound(Object[] values) {
        List<Object> out = new ArrayList<>();
        for (Object v : values) out.add(BeanMapper.serialize(v));
        return new Bound(out, true);
    }

    private Bound bound(DocumentSnapshot snapshot) {
        List<Object> out = new ArrayList<>();
        for (Order o : effectiveOrders()) {
            out.add(isDocumentId(o.field) ? snapshot.getReference() : Values.get(snapshot.data, o.field));
        }
        return new Bound(out, true);
    }

    private Query withStart(Bound b, boolean inclusive) {
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, limitToLast,
                new Bound(b.values, inclusive), end);
    }

    private Query withEnd(Bound b, boolean inclusive) {
        return new Query(firestore, collectionPath, collectionGroup, filters, orders, limit, limitToLast, start,
                new Bound(b.values, inclusive));
    }

    @NonNull public Query startAt(Object... fieldValues) { return withStart(bound(fieldValues), true); }
    @NonNull public Query startAt(@NonNull DocumentSnapshot snapshot) { return withStart(bound(snapshot), true); }
    @NonNull public Query startAfter(Object... fieldValues) { return withStart(bound(fieldValues), false); }
    @NonNull public Query startAfter(@NonNull DocumentSnapshot snapshot) { return withStart(bound(snapshot), false); }
    @NonNull public Query endAt(Object... fieldValues) { return withEnd(bound(fieldValues), true); }
    @NonNull public Query endAt(@NonNull DocumentSnapshot snapshot) { return withEnd(bound(snapshot), true); }
    @NonNull public Query endBefore(Object... fieldValues) { return withEnd(bound(fieldValues), false); }
    @NonNull public Query endBefore(@NonNull DocumentSnapshot snapshot) { return withEnd(bound(snapshot), false); }

    @NonNull
    public Task<QuerySnapshot> get() {
        return LocalStore.done(firestore.store.read(this, null));
    }

    /** The listener gets the result now and again each time it changes, on the main thread. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(this, listener);
    }

    // ---- evaluation (LocalStore hands in the candidate documents) ----

    boolean covers(String documentPath) {
        int slash = documentPath.lastIndexOf('/');
        String parent = documentPath.substring(0, slash);
        if (!collectionGroup) return parent.equals(collectionPath);
        return parent.substring(parent.lastIndexOf('/') + 1).equals(collectionPath);
    }

    private static boolean isDocumentId(List<String> field) {
        return field.size() == 1 && FieldPath.DOCUMENT_ID.equals(field.get(0));
    }

    /** The orders asked for, preceded by an inequality field if none is ordered, and then the document path. */
    private List<Order> effectiveOrders() {
        List<Order> out = new ArrayList<>(orders);
        if (out.isEmpty()) {
            for (Filter f : filters) {
                if (f.op == Op.LT || f.op == Op.LE || f.op == Op.GT || f.op == Op.GE || f.op == Op.NE || f.op == Op.NOT_IN) {
                    out.add(new Order(f.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        boolean hasId = false;
        for (Order o : out) hasId |= isDocumentId(o.field);
        if (!hasId) {
            Direction last = out.isEmpty() ? Direction.ASCENDING : out.get(out.size() - 1).direction;
            out.add(new Order(Arrays.asList(FieldPath.DOCUMENT_ID), last));
        }
        return out;
    }

    private static Object value(String path, Map<String, Object> data, List<String> field) {
        if (isDocumentId(field)) return null;
        return Values.get(data, field);
    }

    private static boolean matches(Filter f, String path, Map<String, Object> data) {
        Object v;
        Object wanted = f.value;
        if (isDocumentId(f.field)) {
            v = path;
            wanted = idValue(f.value, path);
        } else {
            v = Values.get(data, f.field);
            if (v == Values.ABSENT) return false;
        }
        switch (f.op) {
            case EQ: return Values.equal(v, wanted);
            case NE: return v != null && !Values.equal(v, wanted);
            case LT: return Values.sameType(v, wanted) && Values.compare(v, wanted) < 0;
            case LE: return Values.sameType(v, wanted) && Values.compare(v, wanted) <= 0;
            case GT: return Values.sameType(v, wanted) && Values.compare(v, wanted) > 0;
            case GE: return Values.sameType(v, wanted) && Values.compare(v, wanted) >= 0;
            case ARRAY_CONTAINS: return v instanceof List && containsEqual((List<?>) v, wanted);
            case ARRAY_CONTAINS_ANY:
                if (!(v instanceof List)) return false;
                for (Object w : (List<?>) wanted) if (containsEqual((List<?>) v, w)) return true;
                return false;
            case IN: return containsEqual((List<?>) wanted, v);
            case NOT_IN: return v != null && !containsEqual((List<?>) wanted, v);
            default: return false;
        }
    }

    /** Document-id filters compare paths; a plain id names a document of this collection. */
    private static Object idValue(Object wanted, String path) {
        if (wanted instanceof DocumentReference) return ((DocumentReference) wanted).getPath();
        if (wanted instanceof String) return path.substring(0, path.lastIndexOf('/') + 1) + wanted;
        if (wanted instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object w : (List<?>) wanted) out.add(idValue(w, path));
            return out;
        }
        return wanted;
    }

    private static boolean containsEqual(List<?> list, Object v) {
        for (Object o : list) if (Values.equal(o, v)) return true;
        return false;
    }

    private int compareDocs(List<Order> orders, String pa, Map<String, Object> a, String pb, Map<String, Object> b) {
        for (Order o : orders) {
            int c = isDocumentId(o.field) ? Values.comparePaths(pa, pb)
                    : Values.compare(value(pa, a, o.field), value(pb, b, o.field));
            if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
        }
        return 0;
    }

    private int compareToBound(List<Order> orders, String path, Map<String, Object> data, Bound bound) {
        for (int i = 0; i < bound.values.size() && i < orders.size(); i++) {
            Order o = orders.get(i);
            Object b = bound.values.get(i);
            int c;
            if (isDocumentId(o.field)) {
                Object id = idValue(b, path);
                c = Values.comparePaths(path, String.valueOf(id));
            } else {
                c = Values.compare(value(path, data, o.field), b);
            }
            if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
        }
        return 0;
    }

    /** The matching documents, in order, from the candidates (path -> data). */
    List<QueryDocumentSnapshot> run(Map<String, Map<String, Object>> documents) {
        List<Order> ordering = effectiveOrders();
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            Map<String, Object> data = e.getValue();
            if (!covers(path)) continue;
            boolean ok = true;
            for (Filter f : filters) ok &= matches(f, path, data);
            for (Order o : ordering) ok &= isDocumentId(o.field) || Values.get(data, o.field) != Values.ABSENT;
            if (start != null) {
                int c = compareToBound(ordering, path, data, start);
                ok &= start.inclusive ? c >= 0 : c > 0;
            }
            if (end != null) {
                int c = compareToBound(ordering, path, data, end);
                ok &= end.inclusive ? c <= 0 : c < 0;
            }
            if (ok) paths.add(path);
        }
        Collections.sort(paths, (pa, pb) -> compareDocs(ordering, pa, documents.get(pa), pb, documents.get(pb)));
        if (limit >= 0 && paths.size() > limit) {
            paths = limitToLast ? paths.subList((int) (paths.size() - limit), paths.size()) : paths.subList(0, (int) limit);
        }
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (String p : paths) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) Values.copy(documents.get(p));
            out.add(new QueryDocumentSnapshot(firestore, p, data));
        }
        return out;
    }
}
