// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), a small working
// replacement: the tree is the JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static File file() throws IOException {
        String name = System.getProperty("firebase.database.file");
        if (name == null) throw new IOException("system property firebase.database.file is not set");
        return new File(name);
    }

    static synchronized JSONObject readTree() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Each write rereads and rewrites the whole file at once, while the real client writes to a
     * local cache and syncs later.
     */
    static synchronized void writeValue(String[] path, Object value) throws IOException, JSONException {
        File f = file();
        JSONObject root = f.exists() ? readTree() : new JSONObject();
        JSONObject node = root;
        for (int i = 0; i < path.length - 1; i++) {
            JSONObject next = node.optJSONObject(path[i]);
            if (next == null) {
                next = new JSONObject();
                node.put(path[i], next);
            }
            node = next;
        }
        node.put(path[path.length - 1], value);
        // org.json writes "/" as "\/"; the file keeps plain slashes.
        Files.write(f.toPath(), root.toString(2).replace("\\/", "/").getBytes(StandardCharsets.UTF_8));
    }
}
