// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database): a
// one-shot read of the node from the JSON file, answered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Query {
    final String[] path;

    Query(String[] path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object node = FirebaseDatabase.readTree();
            for (String key : path) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError();
            main.post(() -> listener.onCancelled(error));
        }
    }
}
