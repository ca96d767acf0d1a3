// Stand-in for Firebase Storage's com.google.firebase.storage.StorageReference (Firebase Storage is not served
// here): a path of the storage stand-in, a file under its local folder. Uploads copy into the folder, downloads
// copy out of it, the download URL is the stored file's file: URL.
package com.google.firebase.storage;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference implements Comparable<StorageReference> {

    private final FirebaseStorage storage;
    /** Without leading or trailing slashes; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(segment);
        }
        return new StorageReference(storage, p.toString());
    }

    @Nullable
    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    @NonNull
    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public String getBucket() {
        return storage.bucket();
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    private File file() {
        return new File(storage.folder(), path);
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.",
                new FileNotFoundException(file().getPath()));
    }

    private StorageMetadata metadataOf(File f) {
        return new StorageMetadata(this, f.length(), f.lastModified());
    }

    /** Copies the file (a file: Uri, as the app's callers make with Uri.fromFile) into the storage folder. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        try {
            File target = file();
            target.getParentFile().mkdirs();
            try (InputStream in = open(uri)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return UploadTask.finished(this, target.length(), metadataOf(target), null);
        } catch (IOException e) {
            return UploadTask.finished(this, 0, null,
                    new StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        if (!"file".equals(uri.getScheme()) && uri.getScheme() != null) {
            throw new FileNotFoundException("Only file: Uris can be uploaded here: " + uri);
        }
        return Files.newInputStream(new File(uri.getPath()).toPath());
    }

    @NonNull
    public UploadTask putBytes(@NonNull byte[] bytes) {
        try {
            File target = file();
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), bytes);
            return UploadTask.finished(this, bytes.length, metadataOf(target), null);
        } catch (IOException e) {
            return UploadTask.finished(this, 0, null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    /** Copies the stored file into a local file. */
    @NonNull
    public FileDownloadTask getFile(@NonNull File destination) {
        File source = file();
        if (!source.isFile()) return FileDownloadTask.finished(this, 0, notFound());
        try {
            File parent = destination.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return FileDownloadTask.finished(this, destination.length(), null);
        } catch (IOException e) {
            return FileDownloadTask.finished(this, 0, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    @NonNull
    public FileDownloadTask getFile(@NonNull Uri destination) {
        return getFile(new File(destination.getPath()));
    }

    @NonNull
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File source = file();
        if (!source.isFile()) return Tasks.forException(notFound());
        if (source.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "the maximum allowed buffer size was exceeded.", null));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(source.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        File source = file();
        if (!source.isFile()) return Tasks.forException(notFound());
        return Tasks.forResult(Uri.fromFile(source));
    }

    @NonNull
    public Task<StorageMetadata> getMetadata() {
        File source = file();
        if (!source.isFile()) return Tasks.forException(notFound());
        return Tasks.forResult(metadataOf(source));
    }

    @NonNull
    public Task<Void> delete() {
        File source = file();
        if (!source.isFile()) return Tasks.forException(notFound());
        source.delete();
        return Tasks.forResult(null);
    }

    @Override
    public int compareTo(@NonNull StorageReference other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + storage.bucket() + "/" + path;
    }
}
