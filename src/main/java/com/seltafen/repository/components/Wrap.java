package com.seltafen.repository.components;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A Firestore document held with its id and path. Declared in Java so that Kotlin implementers
 * override getId()/getRemotePath() while callers read them as properties (wrap.id, wrap.remotePath).
 */
public interface Wrap {

    String getId();

    String getRemotePath();

    JSONObject toJSON();

    HashMap<String, Object> toHashMap();

    /** The data object (or the map) written to the document at {@link #getRemotePath()}. */
    Object toDataObject();
}
