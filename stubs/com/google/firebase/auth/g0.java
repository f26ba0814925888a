// Stand-in for Firebase Auth's provider entry: the provider's id and the player's id there.
package com.google.firebase.auth;

public class g0 {
    private final String providerId;
    private final String uid;

    public g0(String providerId, String uid) {
        this.providerId = providerId;
        this.uid = uid;
    }

    public String g() {
        return providerId;
    }

    public String d() {
        return uid;
    }
}
