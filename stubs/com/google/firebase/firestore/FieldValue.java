// Stand-in for Cloud Firestore's com.google.firebase.firestore.FieldValue (Firestore is not served here):
// sentinels that set()/update() turn into a change of the stored value (LocalStore applies them).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    static final class Delete extends FieldValue {
    }

    static final class ServerTimestamp extends FieldValue {
    }

    static final class ArrayUnion extends FieldValue {
        final List<Object> elements;

        ArrayUnion(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class ArrayRemove extends FieldValue {
        final List<Object> elements;

        ArrayRemove(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class Increment extends FieldValue {
        final Number operand;

        Increment(Number operand) {
            this.operand = operand;
        }
    }

    @NonNull
    public static FieldValue delete() {
        return new Delete();
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return new ServerTimestamp();
    }

    @NonNull
    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(Arrays.asList(elements));
    }

    @NonNull
    public static FieldValue arrayRemove(Object... elements) {
        return new ArrayRemove(Arrays.asList(elements));
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    @NonNull
    public static FieldValue increment(double d) {
        return new Increment(d);
    }
}
