// Stand-in for Firebase Realtime Database's read listener.
package com.google.firebase.database;

public interface r {
    void a(b_2 error);

    void b(a_2 snapshot);
}
