// Stand-in for Firebase Realtime Database's server values: a is the placeholder for the server's time.
package com.google.firebase.database;

public class o {
    public static final Object a = new Object();
}
