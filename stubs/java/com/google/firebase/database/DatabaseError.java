// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database):
// why the JSON file could not be read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
