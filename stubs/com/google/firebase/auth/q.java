// Stand-in for Firebase Auth's signed-in user: the player's id, profile and provider entries.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.List;

public class q {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String phoneNumber;
    private final List<g0> providers;

    /**
     * Built directly from given values here, unlike Firebase Auth, whose users come only from
     * sign-in.
     */
    public q(String uid, String displayName, String email, Uri photoUrl, String phoneNumber, List<g0> providers) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
        this.providers = providers;
    }

    public String d() {
        return uid;
    }

    public String i() {
        return displayName;
    }

    public String k() {
        return email;
    }

    public Uri w() {
        return photoUrl;
    }

    public String v() {
        return phoneNumber;
    }

    public List<g0> M() {
        return providers;
    }
}
