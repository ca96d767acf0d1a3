// Stand-in for Firebase Storage's com.google.firebase.storage.StorageMetadata (Firebase Storage is not served
// here): name, path and size of a stored file.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StorageMetadata {

    private final StorageReference reference;
    private final long size;
    private final long updated;

    StorageMetadata(StorageReference reference, long size, long updated) {
        this.reference = reference;
        this.size = size;
        this.updated = updated;
    }

    @Nullable
    public StorageReference getReference() {
        return reference;
    }

    @Nullable
    public String getName() {
        return reference.getName();
    }

    @NonNull
    public String getPath() {
        return reference.getPath();
    }

    @NonNull
    public String getBucket() {
        return reference.getBucket();
    }

    public long getSizeBytes() {
        return size;
    }

    public long getUpdatedTimeMillis() {
        return updated;
    }

    public long getCreationTimeMillis() {
        return updated;
    }
}
