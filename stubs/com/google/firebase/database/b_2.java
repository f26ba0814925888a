// Stand-in for Firebase Realtime Database's error: a code and a message.
package com.google.firebase.database;

public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int f() {
        return code;
    }

    public String g() {
        return message;
    }
}
