// Stand-in for Cloud Firestore's com.google.firebase.firestore.SnapshotMetadata (Firestore is not served here):
// the local stand-in has no server round trip, so writes are never pending and nothing comes from a cache.
package com.google.firebase.firestore;

public final class SnapshotMetadata {

    static final SnapshotMetadata SYNCED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
