// Stand-in for Firebase Realtime Database's generic type indicator: a subclass names T for a read.
package com.google.firebase.database;

public abstract class i<T> {
}
