// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database):
// a path in the JSON file tree; setValue writes into the tree and saves the file.
package com.google.firebase.database;

import android.util.Log;

import java.util.Arrays;

public class DatabaseReference extends Query {
    private static long lastPushTime;

    DatabaseReference(String[] path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        String[] keys = pathString.split("/");
        String[] p = Arrays.copyOf(path, path.length + keys.length);
        System.arraycopy(keys, 0, p, path.length, keys.length);
        return new DatabaseReference(p);
    }

    /** A new child whose key sorts after the keys pushed before it. */
    public DatabaseReference push() {
        long key;
        synchronized (DatabaseReference.class) {
            key = lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis());
        }
        return child("-" + key);
    }

    public void setValue(Object value) {
        try {
            FirebaseDatabase.writeValue(path, value);
        } catch (Exception e) {
            Log.e("DatabaseReference", "setValue " + String.join("/", path), e);
        }
    }
}
