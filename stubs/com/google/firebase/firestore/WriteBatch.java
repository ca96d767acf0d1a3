// Stand-in for Cloud Firestore's com.google.firebase.firestore.WriteBatch (Firestore is not served here):
// writes gathered and applied together by commit(), all or none.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<LocalStore.Op> ops = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference ref, @NonNull Object data) {
        ops.add(LocalStore.Op.set(ref.getPath(), data, null));
        return this;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference ref, @NonNull Object data, @NonNull SetOptions options) {
        ops.add(LocalStore.Op.set(ref.getPath(), data, options));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference ref, @NonNull Map<String, Object> data) {
        ops.add(LocalStore.Op.update(ref.getPath(), data));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference ref, @NonNull String field, @Nullable Object value,
                             Object... moreFieldsAndValues) {
        ops.add(LocalStore.Op.update(ref.getPath(), DocumentReference.pairs(field, value, moreFieldsAndValues)));
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference ref) {
        ops.add(LocalStore.Op.delete(ref.getPath()));
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        return firestore.store.write(new ArrayList<>(ops));
    }
}
