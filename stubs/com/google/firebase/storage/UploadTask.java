// Stand-in for Firebase Storage's com.google.firebase.storage.UploadTask (Firebase Storage is not served here):
// an upload to the storage stand-in's folder.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        private final UploadTask task;
        private final StorageMetadata metadata;

        TaskSnapshot(UploadTask task, StorageReference reference, long bytes, StorageMetadata metadata, Exception error) {
            super(reference, bytes, error);
            this.task = task;
            this.metadata = metadata;
        }

        @Nullable
        public StorageMetadata getMetadata() {
            return metadata;
        }

        @NonNull
        public UploadTask getTask() {
            return task;
        }
    }

    private UploadTask() {
    }

    static UploadTask finished(StorageReference reference, long bytes, StorageMetadata metadata, Exception error) {
        UploadTask task = new UploadTask();
        task.finish(new TaskSnapshot(task, reference, bytes, metadata, error), error);
        return task;
    }
}
