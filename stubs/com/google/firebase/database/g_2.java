// Stand-in for Firebase Realtime Database's database object: one tree in memory for the process.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 {
    private static final g_2 instance = new g_2();
    final Map<String, Object> tree = new LinkedHashMap<>();

    public static g_2 b() {
        return instance;
    }

    public d_2 e(String path) {
        return new d_2(this, path);
    }
}
