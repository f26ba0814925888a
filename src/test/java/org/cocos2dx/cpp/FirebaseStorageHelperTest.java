package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameSaveExample.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.g0;
import com.google.firebase.auth.q;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.cocos2dx.cpp.GameSaveExample.NativeSide;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The jobs of FirebaseStorageHelper as the native side calls them; each test signs in its own player. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = NativeSide.class)
public class FirebaseStorageHelperTest {
    /**
     * levelData "312" holds one star digit per level, and boosterData "3,-1,5" holds one count per
     * booster slot, so the expected stored forms are derived from these two strings.
     */
    private static final String SAVE = "{\"topLevel\":3,\"totalCoins\":50,\"levelData\":\"312\",\"boosterData\":\"3,-1,5\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    private String deviceId;

    @Before
    public void setUp() {
        FirebaseStorageHelper.init(context);
        deviceId = FirebaseStorageHelper.getDeviceId();
        // -1 matches no result code used here, so a check after a job proves that a new callback
        // arrived.
        NativeSide.lastCode = -1;
    }

    private static q signIn(String uid) {
        // The player has two facebook.com entries; userDataTakesFirstFacebookId expects the first
        // one, "fb-<uid>", to be stored and "other" to be passed over.
        q player = new q(uid, "Name " + uid, uid + "@example.com", Uri.parse("https://example.com/" + uid),
                null, List.of(new g0("google.com", "g-" + uid), new g0("facebook.com", "fb-" + uid), new g0("facebook.com", "other")));
        FirebaseAuth.getInstance().signIn(player);
        return player;
    }

    /**
     * Checks only the code and message; tests that need the payload parse lastJson themselves.
     */
    private static void assertCallback(int code, String msg) {
        assertEquals(code, NativeSide.lastCode);
        assertEquals(msg, NativeSide.lastMsg);
    }

    @Test
    public void deviceIdIsKeptAcrossLaunches() {
        // An MD5-style id must be exactly 32 lowercase hex characters.
        assertTrue(deviceId.matches("[0-9a-f]{32}"));
        // The id must also sit in the "device_id.xml" preferences under "appDeviceID", so a later
        // launch can find it.
        assertEquals(deviceId, context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).getString("appDeviceID", null));
        // A second init must reuse the stored id rather than make a new one.
        FirebaseStorageHelper.init(context);
        assertEquals(deviceId, FirebaseStorageHelper.getDeviceId());
    }

    @Test
    public void md5GivesLowercaseHexWithLeadingZeros() {
        // This is the MD5 digest of "abc"; its second byte is 0x01, so the check fails if a byte
        // below 0x10 loses its leading zero.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FirebaseStorageHelper.md5("abc"));
    }

    @Test
    public void uploadWritesSaveAndIndex() {
        signIn("upload");
        FirebaseStorageHelper.uploadGameData(SAVE);
        assertCallback(0, "");
        // Digit i of levelData becomes Level_<i+1> ("312" gives 3, 1, 2). A booster is kept under
        // Booster_<slot> only when it is not -1, so "3,-1,5" gives Booster_0=3 and Booster_2=5.
        assertEquals(Map.of("topLevel", 3, "totalCoins", 50,
                "levelData", Map.of("Level_1", 3, "Level_2", 1, "Level_3", 2),
                "boosterData", Map.of("Booster_0", 3, "Booster_2", 5)), read("GameSave/upload/" + deviceId));
        assertEquals(Map.of("deviceId", deviceId, "topLevel", 3, "totalCoins", 50), read("GameIndex/upload/" + deviceId));
        // A second upload must overwrite the same index entry, not add one beside it.
        FirebaseStorageHelper.uploadGameData("{\"topLevel\":4,\"totalCoins\":9,\"levelData\":\"1\",\"boosterData\":\"\"}");
        assertCallback(0, "");
        assertEquals(Map.of("deviceId", deviceId, "topLevel", 4, "totalCoins", 9), read("GameIndex/upload/" + deviceId));
    }

    @Test
    public void downloadRebuildsLevelsAndPadsBoosters() throws Exception {
        signIn("download");
        FirebaseStorageHelper.uploadGameData(SAVE);
        // An empty device id reads the current device's own save.
        FirebaseStorageHelper.downloadGameData("");
        assertCallback(0, "");
        JSONObject save = new JSONObject(NativeSide.lastJson);
        assertEquals(3, save.getInt("topLevel"));
        assertEquals(50, save.getInt("totalCoins"));
        assertEquals("312", save.getString("levelData"));
        // Stored Booster_0=3 and Booster_2=5 rebuild as "3,-1,5", and the gap and the tail are
        // filled with -1 up to ten slots.
        assertEquals("3,-1,5,-1,-1,-1,-1,-1,-1,-1", save.getString("boosterData"));
    }

    @Test
    public void downloadFailures() {
        signIn("nosave");
        // A device id with no save under this player gives code 2.
        FirebaseStorageHelper.downloadGameData("other-device");
        assertEquals(2, NativeSide.lastCode);
        // A save with topLevel 0 is still uploaded, but downloading it afterwards gives code 4.
        FirebaseStorageHelper.uploadGameData("{\"topLevel\":0,\"totalCoins\":5,\"levelData\":\"\",\"boosterData\":\"1\"}");
        FirebaseStorageHelper.downloadGameData("");
        assertEquals(4, NativeSide.lastCode);
    }

    @Test
    public void indexListsEachDevice() throws Exception {
        signIn("index");
        // Before any upload this player has no index, and the job reports code 4.
        FirebaseStorageHelper.downloadGameDataIndex();
        assertEquals(4, NativeSide.lastCode);
        FirebaseStorageHelper.uploadGameData(SAVE);
        FirebaseStorageHelper.downloadGameDataIndex();
        assertCallback(0, "");
        JSONArray index = new JSONArray(NativeSide.lastJson);
        assertEquals(1, index.length());
        assertEquals(deviceId, index.getJSONObject(0).getString("deviceId"));
        assertEquals(3, index.getJSONObject(0).getInt("topLevel"));
        assertEquals(50, index.getJSONObject(0).getInt("totalCoins"));
    }

    @Test
    public void setFieldMirrorsOnlyTopLevelAndCoinsIntoIndex() throws Exception {
        signIn("set");
        FirebaseStorageHelper.uploadGameData(SAVE);
        FirebaseStorageHelper.setGameSaveData("TotalCoins", 99);
        FirebaseStorageHelper.setGameSaveData("lives", 7);
        Map<?, ?> save = (Map<?, ?>) read("GameSave/set/" + deviceId);
        assertEquals(99, save.get("TotalCoins"));
        assertEquals(7, save.get("lives"));
        Map<?, ?> entry = (Map<?, ?>) read("GameIndex/set/" + deviceId);
        assertEquals(99, entry.get("TotalCoins"));
        // Only level and coin fields are copied to the index, so "lives" stays in the save alone.
        assertNull(entry.get("lives"));
        FirebaseStorageHelper.downloadGameDataIndex();
        assertEquals(99, new JSONArray(NativeSide.lastJson).getJSONObject(0).getInt("totalCoins"));
    }

    @Test
    public void signedOutJobsReportCodeOne() {
        FirebaseAuth.getInstance().signOut();
        FirebaseStorageHelper.uploadGameData(SAVE);
        assertCallback(1, "User not login");
        // Upload and set both answer through the same upload callback, so the code is reset to
        // prove that set sent its own reply.
        NativeSide.lastCode = -1;
        FirebaseStorageHelper.setGameSaveData("topLevel", 2);
        assertCallback(1, "User not login");
        FirebaseStorageHelper.downloadGameData("");
        // The download jobs' message ends with a period; the upload and set jobs' message does
        // not.
        assertCallback(1, "User not login.");
        NativeSide.lastCode = -1;
        FirebaseStorageHelper.downloadGameDataIndex();
        assertCallback(1, "User not login.");
    }

    @Test
    public void userDataTakesFirstFacebookId() {
        q player = signIn("profile");
        FirebaseStorageHelper.updateUserData(player);
        Map<?, ?> user = (Map<?, ?>) read("UserData/profile");
        // The key is spelled "faceookId" as stored and must be read back under that spelling.
        assertEquals("fb-profile", user.get("faceookId"));
        assertEquals("profile", user.get("uid"));
        assertEquals("Name profile", user.get("displayName"));
        assertEquals("https://example.com/profile", user.get("photoUrl"));
    }

    @Test
    public void purchaseIsPushedWithServerTime() {
        signIn("buyer");
        long before = System.currentTimeMillis();
        FirebaseStorageHelper.updateIabData("sku.first");
        FirebaseStorageHelper.updateIabData("sku.second");
        Map<?, ?> purchases = (Map<?, ?>) read("IabData");
        assertEquals(2, purchases.size());
        Map<?, ?> last = (Map<?, ?>) new TreeMap<Object, Object>(purchases).lastEntry().getValue();
        assertEquals("buyer", last.get("Uid"));
        assertEquals("sku.second", last.get("Sku"));
        // The server-time placeholder is stored as the clock at write time, so it cannot be
        // earlier than the time taken before the push.
        assertTrue((Long) last.get("CreationDate") >= before);
    }

    @Test
    public void debugModeSwitchesLogging() {
        // With debug off, init must log nothing under the helper's tag; after switching it on,
        // init's first log line must be at DEBUG level.
        FirebaseStorageHelper.setDebugMode(false);
        ShadowLog.clear();
        FirebaseStorageHelper.init(context);
        assertTrue(ShadowLog.getLogsForTag("FirebaseStorageHelper").isEmpty());
        FirebaseStorageHelper.setDebugMode(true);
        FirebaseStorageHelper.init(context);
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("FirebaseStorageHelper").get(0).type);
    }
}
