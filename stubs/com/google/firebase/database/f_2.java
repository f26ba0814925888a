// Stand-in for Firebase Realtime Database's annotation on a method left out of the stored value.
package com.google.firebase.database;

public @interface f_2 {
}
