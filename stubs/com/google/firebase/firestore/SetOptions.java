// Stand-in for Cloud Firestore's com.google.firebase.firestore.SetOptions (Firestore is not served here):
// merge() makes set() merge into the document; mergeFields() writes only the named field paths.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(null);

    /** null: merge every field given; otherwise only these dotted field paths. */
    final List<String> fields;

    private SetOptions(List<String> fields) {
        this.fields = fields;
    }

    public static SetOptions merge() {
        return MERGE;
    }

    public static SetOptions mergeFields(String... fields) {
        return new SetOptions(Arrays.asList(fields));
    }

    public static SetOptions mergeFields(List<String> fields) {
        return new SetOptions(fields);
    }
}
