// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database):
// the JSON file could not be read.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
