/*
 * Keeps a game's save data in a Firebase Realtime Database under a per-user path and reports
 * results to native code through three native callbacks. init must run first: it loads or creates
 * a per-install device ID, stored in SharedPreferences, that becomes part of the save paths.
 * uploadGameData and setGameSaveData write under GameSave/<uid>/<deviceId> and also write topLevel
 * and totalCoins into a GameIndex entry built from the uid and the device ID. downloadGameData and
 * downloadGameDataIndex read those back and rebuild the JSON strings the native side expects. Each
 * entry point checks getUserDataPath first, and native calls go through wrappers that catch
 * UnsatisfiedLinkError.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import c.c.e.m;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.q;
import com.google.firebase.database.a_2;
import com.google.firebase.database.b_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.f_2;
import com.google.firebase.database.g_2;
import com.google.firebase.database.i;
import com.google.firebase.database.j;
import com.google.firebase.database.o;
import com.google.firebase.database.r;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseStorageHelper {
    private static final String GAME_CONFIG_NAME = "gameSave.txt";
    private static final String KEY_BOOSTER = "boosterData";
    private static final String KEY_COIN = "totalCoins";
    private static final String KEY_LEVELDATA = "levelData";
    private static final String KEY_TOPLEVEL = "topLevel";
    private static final String PREFS_DEVICE_ID = "appDeviceID";
    private static final String PREFS_FILE = "device_id.xml";
    private static final String TAG = "FirebaseStorageHelper";
    /**
     * Set by init, either from SharedPreferences or as the MD5 hex of a new UUID. Until init runs
     * it is null, and any path built from it contains the text null.
     */
    private static String mDeviceId;
    private static g_2 database = null;

    /**
     * Defaults to true, so LogD and LogE print until setDebugMode(false) is called. It gates only
     * these two helpers, not the e.printStackTrace calls.
     */
    private static boolean isDebugMode = true;
    private static Context mContext;

    private static void LogD(String msg) {
        if (isDebugMode) {
            Log.d(TAG, msg);
        }
    }

    private static void LogE(String msg, Throwable e) {
        if (isDebugMode) {
            Log.e(TAG, msg, e);
        }
    }

    static {
        // Runs once when the class is loaded, so database is assigned before init or any other
        // static method can run.
        if (database == null) {
            database = g_2.b();
        }
    }

    /**
     * These are implemented on the native side and are called only through the wrapper methods
     * below.
     */
    private static native void onDownloadGameSaveResult(int code, String jsonData, String msg);

    private static native void onDownloadGameSaveIndexResult(int code, String jsonData, String msg);

    private static native void onGameSaveUploadResult(int code, String msg);

    private static String DeviceID;

    /**
     * Reads the saved ID from the private device_id.xml preferences. On first run it hashes a
     * random UUID and saves the result with commit(), which writes synchronously, so later
     * launches reuse the same ID. The context is kept in mContext.
     */
    public static void init(Context context) {
        mContext = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        mDeviceId = sharedPreferences.getString(PREFS_DEVICE_ID, null);
        if (mDeviceId == null) {
            mDeviceId = md5(UUID.randomUUID().toString());
            sharedPreferences.edit().putString(PREFS_DEVICE_ID, mDeviceId).commit();
        }
        LogD("Device_ID=" + mDeviceId);
    }

    public static String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Hashes the UTF-8 bytes of data and writes each byte as two lowercase hex digits, so the
     * result is always 32 characters long. Both checked exceptions are rethrown as
     * RuntimeException.
     */
    public static String md5(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5bytes = null;
            try {
                md5bytes = messageDigest.digest(data.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            StringBuilder hexValue = new StringBuilder(md5bytes.length * 2);
            for (byte md5byte : md5bytes) {
                // Masking maps a negative byte into 0–255, so toHexString never gets a
                // sign-extended value. Example: byte -1 becomes 255 and gives "ff".
                int val = md5byte & 255;
                // Pads values below 16 so every byte takes exactly two characters. Example: byte
                // 0x0A gives val 10, which appends "0" and then "a" to make "0a".
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
    }

    /**
     * Holds one purchase record. toMap copies the three fields under keys spelled like the field
     * names, and updateIabData writes that map.
     */
    @j
    public static class IabData {
        public Object CreationDate;
        public String Sku;
        public String Uid;

        public IabData(String uid, String sku, Object creationDate) {
            this.Uid = uid;
            this.Sku = sku;
            this.CreationDate = creationDate;
        }

        @f_2
        public Map<String, Object> toMap() {
            HashMap<String, Object> result = new HashMap<>();
            result.put("Uid", this.Uid);
            result.put("Sku", this.Sku);
            result.put("CreationDate", this.CreationDate);
            return result;
        }
    }

    /**
     * Uses getUserDataPath(false). When that is empty, nothing is written and no callback is sent.
     * Any exception while building or writing the record is caught and only logged through LogE.
     */
    public static void updateIabData(String sku) {
        try {
            String userPath = getUserDataPath(false);
            if (!TextUtils.isEmpty(userPath)) {
                d_2 usersRef = database.e(userPath).i().i();
                String key = usersRef.g("IabData").k().h();
                // Uid is taken from the current FirebaseAuth user's d(), the same value
                // getUserDataPath puts into the path. CreationDate is o.a, placed into the map as
                // is.
                IabData iabData = new IabData(FirebaseAuth.getInstance().d().d(), sku, o.a);
                Map<String, Object> iabValues = iabData.toMap();
                Map<String, Object> childUpdates = new HashMap<>();
                childUpdates.put("/IabData/" + key, iabValues);
                usersRef.n(childUpdates);
            }
        } catch (Exception e) {
            LogE("upload iab error", e);
        }
    }

    /**
     * The constructor sets FaceookId to an empty string and fills Lang and Country from the
     * default Locale at construction time, for example "en" and "US". The getters and setters only
     * read and replace the fields.
     */
    public static class UserData {
        private String Country;
        private String DisplayName;
        private String Email;
        private String FaceookId;
        private String Lang;
        private String PhoneNumber;
        private String PhotoUrl;
        private String Uid;

        public UserData(String uid, String displayName, String email, String photoUrl, String phoneNumber) {
            this.Uid = uid;
            this.DisplayName = displayName;
            this.Email = email;
            this.PhotoUrl = photoUrl;
            this.PhoneNumber = phoneNumber;
            this.FaceookId = "";
            this.Lang = Locale.getDefault().getLanguage();
            this.Country = Locale.getDefault().getCountry();
        }

        public String getCountry() {
            return this.Country;
        }

        public String getDisplayName() {
            return this.DisplayName;
        }

        public String getEmail() {
            return this.Email;
        }

        public String getFaceookId() {
            return this.FaceookId;
        }

        public String getLang() {
            return this.Lang;
        }

        public String getPhoneNumber() {
            return this.PhoneNumber;
        }

        public String getPhotoUrl() {
            return this.PhotoUrl;
        }

        public String getUid() {
            return this.Uid;
        }

        public void setCountry(String country) {
            this.Country = country;
        }

        public void setDisplayName(String displayName) {
            this.DisplayName = displayName;
        }

        public void setEmail(String email) {
            this.Email = email;
        }

        public void setFaceookId(String faceookId) {
            this.FaceookId = faceookId;
        }

        public void setLang(String lang) {
            this.Lang = lang;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.PhoneNumber = phoneNumber;
        }

        public void setPhotoUrl(String photoUrl) {
            this.PhotoUrl = photoUrl;
        }

        public void setUid(String uid) {
            this.Uid = uid;
        }
    }

    /**
     * Does nothing when no user is signed in or firebaseUser is null, and reports no result in
     * either case. A null w() becomes an empty PhotoUrl.
     */
    public static void updateUserData(q firebaseUser) {
        String userPath = getUserDataPath(false);
        if (!TextUtils.isEmpty(userPath) && firebaseUser != null) {
            d_2 usersRef = database.e(userPath);
            UserData userData = new UserData(firebaseUser.d(), firebaseUser.i(), firebaseUser.k(), firebaseUser.w() == null ? "" : firebaseUser.w().toString(), firebaseUser.v());
            int i = 0;
            // Scans M() in order and copies d() from the first entry whose g() contains the
            // matched text into FaceookId, then stops. With no match, FaceookId stays empty.
            while (true) {
                if (i >= firebaseUser.M().size()) {
                    break;
                } else if (firebaseUser.M().get(i).g().contains("facebook")) {
                    userData.setFaceookId(firebaseUser.M().get(i).d());
                    break;
                } else {
                    i++;
                }
            }
            // The UserData entry is keyed by firebaseUser.d(), the same value the constructor
            // stores as Uid.
            usersRef.j().g("UserData").g(firebaseUser.d()).l(userData);
        }
    }

    /**
     * Expects JSON carrying topLevel, totalCoins, levelData and boosterData. It writes a GameData
     * to the device path and a DeviceData summary to GameIndex. When no user is signed in, it
     * reports code 1 at once.
     */
    public static void uploadGameData(String jsonData) {
        String userPath = getUserDataPath();
        if (!TextUtils.isEmpty(userPath)) {
            m gameDataObject = new c.c.e.o().c(jsonData).h();
            GameData gameData = new GameData();
            gameData.setTopLevel(gameDataObject.O(KEY_TOPLEVEL).d());
            gameData.setTotalCoins(gameDataObject.O(KEY_COIN).d());
            String levelData = gameDataObject.O(KEY_LEVELDATA).k();
            Map<String, Integer> gameFlowDataMap = new HashMap<>();
            // Each character of levelData becomes one Level_<n> entry, counted from 1. Example:
            // "1203" gives Level_1=1, Level_2=2, Level_3=0, Level_4=3. Character.getNumericValue
            // returns -1 for a character with no numeric value and 10 for 'a'.
            for (int i = 0; i < levelData.length(); i++) {
                gameFlowDataMap.put("Level_" + (i + 1), Character.getNumericValue(levelData.charAt(i)));
            }
            gameData.setLevelData(gameFlowDataMap);
            String[] boosterArray = gameDataObject.O(KEY_BOOSTER).k().split(",");
            Map<String, Integer> boosterDataMap = new HashMap<>();
            // The slot index advances even for skipped entries. So "3,-1,5" stores Booster_0=3 and
            // Booster_2=5, and "-1" fails isDigitsOnly because of the minus sign and is not
            // stored. An empty entry passes isDigitsOnly, so it is skipped first.
            for (int i = 0; i < boosterArray.length; i++) {
                if (!TextUtils.isEmpty(boosterArray[i]) && TextUtils.isDigitsOnly(boosterArray[i])) {
                    boosterDataMap.put("Booster_" + i, Integer.parseInt(boosterArray[i]));
                }
            }
            gameData.setBoosterData(boosterDataMap);
            // This write has no completion listener. The result reported to native code comes only
            // from the GameIndex write below.
            database.e(userPath).l(gameData);
            DeviceData deviceData = new DeviceData(mDeviceId, gameData.getTopLevel(), gameData.getTotalCoins());
            // The listener reports code 0 when task.p() is true. Otherwise it reports code 2 with
            // a fixed message.
            database.e(userPath).j().g("GameIndex").g(FirebaseAuth.getInstance().d().d()).g(mDeviceId).l(deviceData).c(new c.c.b.b.f.d_2<Void>() {
                public void a(c.c.b.b.f.i<Void> task) {
                    if (task.p()) {
                        FirebaseStorageHelper.onGameSaveUploadWrapper(0, "");
                    } else {
                        FirebaseStorageHelper.onGameSaveUploadWrapper(2, "Upload game save failure.");
                    }
                }
            });
        } else {
            onGameSaveUploadWrapper(1, "User not login");
        }
    }

    /**
     * The no-argument constructor leaves topLevel at 0 and both maps empty. downloadGameData
     * treats a topLevel that is not positive as a failed parse and reports code 4.
     */
    public static class GameData {
        private Map<String, Integer> boosterData;
        private Map<String, Integer> levelData;
        private int topLevel;
        private int totalCoins;

        public GameData() {
            this.topLevel = 0;
            this.totalCoins = 0;
            this.levelData = new HashMap<>();
            this.boosterData = new HashMap<>();
        }

        public GameData(int topLevel, int totalCoins, Map<String, Integer> levelData, Map<String, Integer> boosterData) {
            this.topLevel = topLevel;
            this.totalCoins = totalCoins;
            this.levelData = levelData;
            this.boosterData = boosterData;
        }

        public Map<String, Integer> getBoosterData() {
            return this.boosterData;
        }

        public Map<String, Integer> getLevelData() {
            return this.levelData;
        }

        public int getTopLevel() {
            return this.topLevel;
        }

        public int getTotalCoins() {
            return this.totalCoins;
        }

        public void setBoosterData(Map<String, Integer> boosterData) {
            this.boosterData = boosterData;
        }

        public void setLevelData(Map<String, Integer> levelData) {
            this.levelData = levelData;
        }

        public void setTopLevel(int topLevel) {
            this.topLevel = topLevel;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }
    }

    /**
     * One summary entry per device in GameIndex. With the no-argument constructor, topLevel starts
     * at 1 and totalCoins at 0. downloadGameDataIndex reports deviceId from this object, not from
     * the entry's key.
     */
    public static class DeviceData {
        private String deviceId = "";
        private int topLevel = 1;
        private int totalCoins = 0;

        public DeviceData() {
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public int getTopLevel() {
            return this.topLevel;
        }

        public int getTotalCoins() {
            return this.totalCoins;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTopLevel(int topLevel) {
            this.topLevel = topLevel;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }

        public DeviceData(String deviceId, int topLevel, int totalCoins) {
            this.deviceId = deviceId;
            this.topLevel = topLevel;
            this.totalCoins = totalCoins;
        }
    }

    /**
     * Reads one device's GameData and turns it back into the JSON shape uploadGameData accepts.
     * Result codes: 0 means success with JSON, 1 a null snapshot or no signed-in user, 2 any other
     * exception, 3 a JSONException, 4 a topLevel that is not positive, and -999 a null error
     * object. Any other code is the error's f() value.
     */
    public static void downloadGameData(String deviceId) {
        String userPath = getUserDataPath(false);
        if (!TextUtils.isEmpty(userPath)) {
            // An empty deviceId reads this device's own save under GameSave/<uid>/<mDeviceId>. Any
            // other value reads that device's save for the same user.
            database.e(userPath + (TextUtils.isEmpty(deviceId) ? "/" + mDeviceId : "/" + deviceId)).b(new r() {
                // A non-null error object passes f() as the code and g() as the message. A null
                // one falls through to the fixed -999 result.
                public void a(b_2 firebaseError) {
                    if (firebaseError != null) {
                        FirebaseStorageHelper.LogD("download game save failure." + firebaseError.g());
                        FirebaseStorageHelper.onDownloadGameSaveResultWrapper(firebaseError.f(), "", firebaseError.g());
                        return;
                    }
                    FirebaseStorageHelper.LogD("download game save failure.unknown");
                    FirebaseStorageHelper.onDownloadGameSaveResultWrapper(-999, "", "unknown error");
                }

                public void b(a_2 dataSnapshot) {
                    if (dataSnapshot != null) {
                        try {
                            GameData gameFlowData = dataSnapshot.d(GameData.class);
                            if (gameFlowData.getTopLevel() > 0) {
                                JSONObject jsonResult = new JSONObject();
                                jsonResult.put(FirebaseStorageHelper.KEY_TOPLEVEL, gameFlowData.getTopLevel());
                                jsonResult.put(FirebaseStorageHelper.KEY_COIN, gameFlowData.getTotalCoins());
                                StringBuilder levelData = new StringBuilder();
                                // Builds exactly topLevel characters and fills absent levels with
                                // 0. Example: topLevel 4 with Level_1=1 and Level_3=2 gives
                                // "1020".
                                for (int i = 0; i < gameFlowData.getTopLevel(); i++) {
                                    levelData.append(gameFlowData.getLevelData().containsKey("Level_" + (i + 1)) ? gameFlowData.getLevelData().get("Level_" + (i + 1)) : "0");
                                }
                                jsonResult.put(FirebaseStorageHelper.KEY_LEVELDATA, levelData.toString());
                                StringBuilder boosterData = new StringBuilder();
                                // Always writes ten comma-separated slots, Booster_0 to Booster_9,
                                // with -1 for absent ones, so entries skipped on upload come back
                                // as -1. Example: Booster_0=3 and Booster_2=5 give
                                // "3,-1,5,-1,-1,-1,-1,-1,-1,-1".
                                for (int i = 0; i < 10; i++) {
                                    boosterData.append(gameFlowData.getBoosterData().containsKey("Booster_" + i) ? gameFlowData.getBoosterData().get("Booster_" + i) : "-1");
                                    // Puts a comma after every slot except the tenth.
                                    if (i < 10 - 1) {
                                        boosterData.append(",");
                                    }
                                }
                                jsonResult.put(FirebaseStorageHelper.KEY_BOOSTER, boosterData.toString());
                                FirebaseStorageHelper.LogD("Parse cloud data ok.json=" + jsonResult.toString());
                                FirebaseStorageHelper.onDownloadGameSaveResultWrapper(0, jsonResult.toString(), "");
                                return;
                            }
                            FirebaseStorageHelper.LogD("parse cloud game save failure.TopLevel is null.");
                            FirebaseStorageHelper.onDownloadGameSaveResultWrapper(4, "", "Parse cloud game save failure.TopLevel is null.");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FirebaseStorageHelper.LogD("Create json data failure.");
                            FirebaseStorageHelper.onDownloadGameSaveResultWrapper(3, "", "Parse cloud game save failure.TopLevel is null.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseStorageHelper.LogD("Parse cloud game save failure.");
                            FirebaseStorageHelper.onDownloadGameSaveResultWrapper(2, "", "Parse cloud game save failure.");
                        }

                    } else {
                        FirebaseStorageHelper.LogD("Cloud data is null.");
                        FirebaseStorageHelper.onDownloadGameSaveResultWrapper(1, "", "Cloud data is null.");
                    }
                }
            });
        } else {
            onDownloadGameSaveResultWrapper(1, "", "User not login.");
        }
    }

    /**
     * Reads the summaries of all devices stored in GameIndex under the signed-in user's uid. It
     * reports them as a JSON array of objects with deviceId, topLevel and totalCoins. The codes
     * match downloadGameData, except that code 4 here means a null or empty map.
     */
    public static void downloadGameDataIndex() {
        String userPath = getUserDataPath(false);
        if (!TextUtils.isEmpty(userPath)) {
            database.e(userPath).j().g("GameIndex").g(FirebaseAuth.getInstance().d().d()).b(new r() {
        public void a(b_2 firebaseError) {
            if (firebaseError != null) {
                FirebaseStorageHelper.LogD("download game save failure." + firebaseError.g());
                FirebaseStorageHelper.onDownloadGameIndexWrapper(firebaseError.f(), "", firebaseError.g());
                return;
            }
            FirebaseStorageHelper.LogD("download game save failure.unknown");
            FirebaseStorageHelper.onDownloadGameIndexWrapper(-999, "", "unknown error");
        }

        public void b(a_2 dataSnapshot) {
            if (dataSnapshot != null) {
                try {
                    // The anonymous subclass of i carries the Map<String, DeviceData> type
                    // argument, which a plain class literal cannot express.
                    Map<String, DeviceData> allDeviceGame = dataSnapshot.c(new i<Map<String, DeviceData>>() {});
                    if (allDeviceGame != null && allDeviceGame.size() > 0) {
                        JSONArray jsonResult = new JSONArray();
                        // The array order follows the map's key iteration order.
                        for (String deviceId : allDeviceGame.keySet()) {
                            JSONObject jsonItem = new JSONObject();
                            DeviceData deviceData = allDeviceGame.get(deviceId);
                            jsonItem.put("deviceId", deviceData.getDeviceId());
                            jsonItem.put(FirebaseStorageHelper.KEY_TOPLEVEL, deviceData.getTopLevel());
                            jsonItem.put(FirebaseStorageHelper.KEY_COIN, deviceData.getTotalCoins());
                            jsonResult.put(jsonItem);
                        }
                        FirebaseStorageHelper.LogD("Parse cloud game index success.json=" + jsonResult.toString());
                        FirebaseStorageHelper.onDownloadGameIndexWrapper(0, jsonResult.toString(), "");
                        return;
                    }
                    FirebaseStorageHelper.LogD("Parse cloud game index failure.Index data null.");
                    FirebaseStorageHelper.onDownloadGameIndexWrapper(4, "", "Parse cloud game index failure.Index data null.");
                } catch (JSONException e) {
                    FirebaseStorageHelper.LogE("Create json data failure.", e);
                    FirebaseStorageHelper.onDownloadGameIndexWrapper(3, "", "Create index json data failure.");
                } catch (Exception e) {
                    FirebaseStorageHelper.LogE("Parse cloud game index failure.", e);
                    FirebaseStorageHelper.onDownloadGameIndexWrapper(2, "", "Parse cloud game index failure.");
                }
            } else {
                FirebaseStorageHelper.LogD("Game index is null.");
                FirebaseStorageHelper.onDownloadGameIndexWrapper(1, "", "Cloud data is null.");
            }
        }
    });
        } else {
            onDownloadGameIndexWrapper(1, "", "User not login.");
        }
    }

    /**
     * Calling a native method with no linked implementation throws UnsatisfiedLinkError. Catching
     * it here keeps that from propagating into the caller or a database listener; the error is
     * only printed.
     */
    private static void onGameSaveUploadWrapper(int errorCode, String msg) {
        try {
            onGameSaveUploadResult(errorCode, msg);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as onGameSaveUploadWrapper, for download results.
     */
    private static void onDownloadGameSaveResultWrapper(int errorCode, String jsonData, String msg) {
        try {
            onDownloadGameSaveResult(errorCode, jsonData, msg);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard, for index results; it forwards to onDownloadGameSaveIndexResult.
     */
    private static void onDownloadGameIndexWrapper(int errorCode, String jsonData, String msg) {
        try {
            onDownloadGameSaveIndexResult(errorCode, jsonData, msg);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void setDebugMode(boolean val) {
        isDebugMode = val;
    }

    /**
     * Writes one int under key in this device's save. When key equals topLevel or totalCoins
     * ignoring case, for example "TOPLEVEL", the value is also written to this device's GameIndex
     * entry under key exactly as given. No success callback is sent; only the no-signed-in-user
     * case reports code 1.
     */
    public static void setGameSaveData(String key, int value) {
        String userPath = getUserDataPath();
        if (!TextUtils.isEmpty(userPath)) {
            d_2 usersRef = database.e(userPath);
            usersRef.g(key).l(value);
            if (key.compareToIgnoreCase(KEY_TOPLEVEL) == 0 || key.compareToIgnoreCase(KEY_COIN) == 0) {
                usersRef.j().g("GameIndex").g(FirebaseAuth.getInstance().d().d()).g(mDeviceId).g(key).l(value);
            }
        } else {
            onGameSaveUploadWrapper(1, "User not login");
        }
    }

    // Empty when no user is signed in; otherwise "GameSave/<uid>", optionally followed by "/<deviceId>".
    private static String getUserDataPath(boolean isContainDeviceId) {
        if (FirebaseAuth.getInstance().d() != null) {
            return "GameSave/" + FirebaseAuth.getInstance().d().d() + (isContainDeviceId ? "/" + mDeviceId : "");
        }
        // Logged on every call made without a signed-in user, including reads.
        LogD("Upload file not allowed.user not login");
        return "";
    }

    /**
     * The device ID is included. uploadGameData and setGameSaveData use this form because they
     * store data per device.
     */
    private static String getUserDataPath() {
        return getUserDataPath(true);
    }
}
