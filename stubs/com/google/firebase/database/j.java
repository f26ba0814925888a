// Stand-in for Firebase Realtime Database's annotation on a stored type.
package com.google.firebase.database;

public @interface j {
}
