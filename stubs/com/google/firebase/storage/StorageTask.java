// Stand-in for Firebase Storage's com.google.firebase.storage.StorageTask (Firebase Storage is not served
// here): an upload or download of the storage stand-in, a Task with progress listeners. The transfer is done
// when the task is made (local files), so a progress listener hears the finished transfer once.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT extends StorageTask.SnapshotBase> extends Task<ResultT> {

    /** What every snapshot of a transfer tells. */
    public abstract static class SnapshotBase {
        private final StorageReference reference;
        private final long bytes;
        private final Exception error;

        SnapshotBase(StorageReference reference, long bytes, Exception error) {
            this.reference = reference;
            this.bytes = bytes;
            this.error = error;
        }

        @NonNull
        public StorageReference getStorage() {
            return reference;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        @Nullable
        public Exception getError() {
            return error;
        }
    }

    private Task<ResultT> task;
    private ResultT progress;

    StorageTask() {
    }

    /** Finishes the transfer with its snapshot, failed when error is given. */
    void finish(ResultT snapshot, Exception error) {
        this.progress = snapshot;
        this.task = error == null ? Tasks.forResult(snapshot) : Tasks.forException(error);
    }

    @NonNull
    public StorageTask<ResultT> addOnProgressListener(@NonNull OnProgressListener<? super ResultT> listener) {
        if (progress != null && task.isSuccessful()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(progress));
        }
        return this;
    }

    @NonNull
    public ResultT getSnapshot() {
        return progress;
    }

    /** A finished transfer can't be cancelled. */
    public boolean cancel() {
        return false;
    }

    public boolean isInProgress() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Nullable
    @Override
    public ResultT getResult() {
        return task.getResult();
    }

    @Nullable
    @Override
    public <X extends Throwable> ResultT getResult(@NonNull Class<X> type) throws X {
        return task.getResult(type);
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<ResultT> addOnCompleteListener(@NonNull com.google.android.gms.tasks.OnCompleteListener<ResultT> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
