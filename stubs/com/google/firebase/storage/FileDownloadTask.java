// Stand-in for Firebase Storage's com.google.firebase.storage.FileDownloadTask (Firebase Storage is not served
// here): a copy of a file of the storage stand-in's folder into a local file.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        private final FileDownloadTask task;

        TaskSnapshot(FileDownloadTask task, StorageReference reference, long bytes, Exception error) {
            super(reference, bytes, error);
            this.task = task;
        }

        @NonNull
        public FileDownloadTask getTask() {
            return task;
        }
    }

    private FileDownloadTask() {
    }

    static FileDownloadTask finished(StorageReference reference, long bytes, Exception error) {
        FileDownloadTask task = new FileDownloadTask();
        task.finish(new TaskSnapshot(task, reference, bytes, error), error);
        return task;
    }
}
