// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database):
// a node read from the JSON file tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /** The stored value, or null for a missing key. */
    public <T> T getValue(Class<T> valueType) {
        return value == null || value == JSONObject.NULL ? null : valueType.cast(value);
    }
}
