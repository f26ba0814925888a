// Stand-in for Firebase Auth: holds the signed-in player. Sign-in itself is not rebuilt; the
// game's login flow, outside this code, signs a player in and out.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private q player;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in player, or null when nobody is signed in. */
    public q d() {
        return player;
    }

    public void signIn(q player) {
        this.player = player;
    }

    public void signOut() {
        player = null;
    }
}
