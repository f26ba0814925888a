/*
 * Lets FirebaseStorageHelper run on the JVM without its native library. NativeSide shadows the
 * three native result callbacks and keeps the last one in static fields that
 * FirebaseStorageHelperTest checks. read pulls a path back out of the in-memory database tree. run
 * signs one player in and calls each job once: upload, download, set coins, index, user data and
 * purchase. It prints every callback and the stored user and purchase data.
 */
package org.cocos2dx.cpp;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.g0;
import com.google.firebase.auth.q;
import com.google.firebase.database.a_2;
import com.google.firebase.database.b_2;
import com.google.firebase.database.g_2;
import com.google.firebase.database.r;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the game's native side under Robolectric: receives the three native callbacks, signs a
 * player in and calls the jobs with the save from -Dsave, the SKU from -Dsku and the coins from
 * -Dcoins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = GameSaveExample.NativeSide.class)
public class GameSaveExample {

    /** The native callbacks: each is printed and kept as the last result. */
    @Implements(FirebaseStorageHelper.class)
    public static class NativeSide {
        /**
         * These fields are static and shared with FirebaseStorageHelperTest, so each callback
         * overwrites the previous one.
         */
        static int lastCode;
        static String lastJson;
        static String lastMsg;

        private static void received(String name, int code, String jsonData, String msg) {
            lastCode = code;
            lastJson = jsonData;
            lastMsg = msg;
            System.out.println(name + " code=" + code + " json=" + jsonData + " msg=" + msg);
        }

        @Implementation
        protected static void onDownloadGameSaveResult(int code, String jsonData, String msg) {
            received("onDownloadGameSaveResult", code, jsonData, msg);
        }

        @Implementation
        protected static void onDownloadGameSaveIndexResult(int code, String jsonData, String msg) {
            received("onDownloadGameSaveIndexResult", code, jsonData, msg);
        }

        @Implementation
        protected static void onGameSaveUploadResult(int code, String msg) {
            // The upload callback carries no JSON, so lastJson is set to null.
            received("onGameSaveUploadResult", code, null, msg);
        }
    }

    /** What the database stand-in holds at the path, read back through its own read call. */
    static Object read(String path) {
        Object[] value = new Object[1];
        g_2.b().e(path).b(new r() {
            public void a(b_2 error) {
                // A database error fails the calling test with the error's message.
                throw new AssertionError(error.g());
            }

            public void b(a_2 snapshot) {
                // Asking for Object.class returns the stored plain value unchanged, so Integer
                // numbers and nested maps compare directly with Map.of.
                value[0] = snapshot.d(Object.class);
            }
        });
        return value[0];
    }

    @Test
    public void run() {
        FirebaseStorageHelper.init(RuntimeEnvironment.getApplication());
        System.out.println("deviceId=" + FirebaseStorageHelper.getDeviceId());
        // The provider list includes a facebook.com entry, so updateUserData has a Facebook id to
        // store.
        q player = new q("player-1", "Player One", "player@example.com", Uri.parse("https://example.com/player.png"),
                "+15550100", List.of(new g0("password", "player@example.com"), new g0("facebook.com", "fb-1001")));
        FirebaseAuth.getInstance().signIn(player);

        // The save comes from -Dsave; without it the job receives null.
        FirebaseStorageHelper.uploadGameData(System.getProperty("save"));
        FirebaseStorageHelper.downloadGameData("");
        // Integer.parseInt throws when -Dcoins is missing or not a whole number, which stops the
        // run before the index is fetched.
        FirebaseStorageHelper.setGameSaveData("totalCoins", Integer.parseInt(System.getProperty("coins")));
        FirebaseStorageHelper.downloadGameDataIndex();
        FirebaseStorageHelper.updateUserData(player);
        FirebaseStorageHelper.updateIabData(System.getProperty("sku"));

        System.out.println("UserData/" + player.d() + " = " + read("UserData/" + player.d()));
        System.out.println("IabData = " + read("IabData"));
    }
}
