// Part of the Cloud Firestore stand-in (Firestore is not served here): how stored values are copied, compared
// and reached by dotted field paths, in Firestore's own order of value types.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Values {

    private Values() {
    }

    static List<String> split(String dottedPath) {
        if (dottedPath == null || dottedPath.isEmpty()) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        return Arrays.asList(dottedPath.split("\\.", -1));
    }

    /** A deep copy in the collections a snapshot hands out (HashMap, ArrayList). */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    static final Object ABSENT = new Object();

    /** The value at the path, or ABSENT. */
    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> data, List<String> path) {
        Object current = data;
        for (String segment : path) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) return ABSENT;
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    /** Sets the value at the path, making the maps on the way (a value that is not a map is replaced). */
    @SuppressWarnings("unchecked")
    static void set(Map<String, Object> data, List<String> path, Object value) {
        Map<String, Object> current = data;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = current.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                current.put(path.get(i), next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(path.get(path.size() - 1), value);
    }

    @SuppressWarnings("unchecked")
    static void delete(Map<String, Object> data, List<String> path) {
        Object current = data;
        for (int i = 0; i < path.size() - 1; i++) {
            if (!(current instanceof Map)) return;
            current = ((Map<String, Object>) current).get(path.get(i));
        }
        if (current instanceof Map) ((Map<String, Object>) current).remove(path.get(path.size() - 1));
    }

    /** Firestore orders values of different types: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        return 10;
    }

    static boolean sameType(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ta = typeOrder(a);
        int tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 6:
                return comparePaths(((DocumentReference) a).getPath(), ((DocumentReference) b).getPath());
            case 8: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 9: {
                Map<String, Object> ma = (Map<String, Object>) a;
                Map<String, Object> mb = (Map<String, Object>) b;
                List<String> ka = new ArrayList<>(ma.keySet());
                List<String> kb = new ArrayList<>(mb.keySet());
                Collections.sort(ka);
                Collections.sort(kb);
                for (int i = 0; i < Math.min(ka.size(), kb.size()); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c != 0) return c;
                    c = compare(ma.get(ka.get(i)), mb.get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
            default:
                return a.equals(b) ? 0 : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
        }
    }

    static boolean equal(Object a, Object b) {
        return compare(a, b) == 0;
    }

    static int comparePaths(String a, String b) {
        String[] sa = a.split("/");
        String[] sb = b.split("/");
        for (int i = 0; i < Math.min(sa.length, sb.length); i++) {
            int c = sa[i].compareTo(sb[i]);
            if (c != 0) return c;
        }
        return Integer.compare(sa.length, sb.length);
    }
}
