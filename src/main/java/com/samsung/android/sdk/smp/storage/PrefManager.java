package com.samsung.android.sdk.smp.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.common.DeviceInfo;
import com.samsung.android.sdk.smp.common.GlobalData;
import com.samsung.android.sdk.smp.common.SmpLog;

import org.json.JSONArray;
import org.json.JSONException;

public class PrefManager {
    private static final String TAG = PrefManager.class.getSimpleName();

    /**
     * The key strings are what is persisted: each becomes the last URI segment in provider mode
     * and the SharedPreferences key otherwise, so changing one orphans values already stored under
     * the old string.
     */
    private static final String IDS_SMPID = "smpid";
    private static final String IDS_AID = "aid";
    private static final String IDS_PID = "pid";
    private static final String IDS_PTYPE = "ptype";
    private static final String IDS_UID = "uid";
    private static final String IDS_OPTIN = "optin";
    private static final String IDS_OPTIN_TIME = "optintime";
    private static final String SMP_FIRST_UPLOAD_TIME = "smp_first_upload_time";
    private static final String LAST_UPLOAD_TRY_TIME = "last_upload_try_time";
    private static final String LAST_UPLOAD_COMPLETE_TIME = "last_upload_complete_time";
    private static final String UPLOAD_PERIOD = "uploadDelay";
    private static final String ACTIVE_PERIOD = "activePeriod";
    private static final String UPLOAD_FAIL_COUNT = "upload_fail_count";

    private static final String ENABLE_DEBUG_MODE = "debug";
    private static final String SPP_APP_ID = "spp_app_id";

    private static final String CONFIG_VERSION = "confVersion";
    private static final String ENABLE_ACTIVITY_TRACKING = "tracking";
    private static final String ENABLE_USER_BASED_OPT_IN = "user_opt_in_option";
    private static final String DEACTIVATE_SMP = "deactivate_smp";

    private static final String NOTI_SOUND_URI = "noti_sound_uri";
    private static final String NOTI_SOUND_ENABLED = "noti_sound_enabled";
    private static final String NOTI_VIBRATE_PATTERN = "noti_vibrate_pattern";
    private static final String NOTI_VIBRATE_ENABLED = "noti_vibrate_enabled";
    private static final String NOTI_COLOR = "noti_color";
    /**
     * Prefix for per-type channel ids; type 1 is stored under "chan_1", type 2 under "chan_2".
     */
    private static final String KEY_PREFIX_CHANNEL = "chan_";
    private static final String NOTI_GROUP = "noti_group";

    private static final String PREV_BASIC = "prev_basic";
    private static final String PREV_APPFILTER = "prev_appfilters";

    private static final String RANDOM_SMPID_GENERATED = "random_smpid_generated";

    /**
     * Static, but filled by the constructor in initializeURIs. Every typed prefix ends in "/" so a
     * key can be appended directly. URI_DELETE is the bare prefix, so a removal has no type
     * segment.
     */
    private static String URI_STRING;
    private static String URI_BOOLEAN;
    private static String URI_INTEGER;
    private static String URI_LONG;
    private static String URI_DELETE;

    /**
     * volatile so a thread that sees a non-null value in the unlocked check in getInstance also
     * sees the fully built instance.
     */
    private static volatile PrefManager sPrefManager = null;
    private final Context mContext;

    /**
     * Flag set by setPpmtDataMigrated; clearDataForDeactivation does not remove it.
     */
    private static final String PPMT_DATA_MIGRATION = "ppmt_migr";

    private PrefManager(Context context) {
        mContext = context.getApplicationContext();
        initializeURIs(mContext.getPackageName());
    }

    public static PrefManager getInstance(Context context) {
        if(sPrefManager == null) {
            synchronized (PrefManager.class) {
                if(sPrefManager == null) {
                    sPrefManager = new PrefManager(context);
                }
            }
        }
        return sPrefManager;
    }

    private void initializeURIs(String packageName) {
        String uriPrefix = "content://" + packageName + ".smp.provider/";
        URI_STRING = uriPrefix + "string/";
        URI_BOOLEAN = uriPrefix + "boolean/";
        URI_INTEGER = uriPrefix + "integer/";
        URI_LONG = uriPrefix + "long/";
        URI_DELETE = uriPrefix;
    }

    /**
     * A null value is stored as "", so after setAID(null) getAID returns "" rather than its null
     * default.
     */
    private void putString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            value = "";
        }

        // Provider route: the key is sent both as the URI's last segment and in the "key" column,
        // and the type segment tells the provider which kind of value to store.
        if (GlobalData.getInstance().isMultiprocessMode()) {
            // When the app is disabled, the write is dropped with only a log line; the getters in
            // this state return the caller's default.
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return;
            }
            Uri uri = Uri.parse(URI_STRING + key);
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            // Writes use update, not insert.
            mContext.getContentResolver().update(uri, values, null, null);
        }
        else {
            PrefInteractor.getInstance(mContext).putString(key, value);
        }
    }

    private void putBoolean(String key, boolean value) {
        if(key == null) {
            return;
        }

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return;
            }

            Uri uri = Uri.parse(URI_BOOLEAN + key);
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            mContext.getContentResolver().update(uri, values, null, null);
        }
        else {
            PrefInteractor.getInstance(mContext).putBoolean(key, value);
        }
    }

    private void putInt(String key, int value) {
        if(key == null) {
            return;
        }

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return;
            }

            Uri uri = Uri.parse(URI_INTEGER + key);
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            mContext.getContentResolver().update(uri, values, null, null);
        }
        else {
            PrefInteractor.getInstance(mContext).putInt(key, value);
        }
    }

    private void putLong(String key, long value) {
        if(key == null) {
            return;
        }

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return;
            }

            Uri uri = Uri.parse(URI_LONG + key);
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            mContext.getContentResolver().update(uri, values, null, null);
        }
        else {
            PrefInteractor.getInstance(mContext).putLong(key, value);
        }
    }

    /**
     * Falls back to defaultValue on a null key, a disabled app, an empty cursor or any exception
     * from the query. The finally block closes the cursor on every path.
     */
    private String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        String value = defaultValue;

        // The local branch hands the default to PrefInteractor, which returns it for a missing
        // key.
        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return value;
            }

            Uri uri = Uri.parse(URI_STRING + key);
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                SmpLog.w(TAG, "err: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else {
            value = PrefInteractor.getInstance(mContext).getString(key, defaultValue);
        }
        return value;
    }

    private Boolean getBoolean(String key, boolean defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        Boolean value = defaultValue;

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return value;
            }

            // Unlike the other typed reads, the boolean URI carries the default as an extra
            // segment: key "debug" with default false gives ".../boolean/debug/false".
            Uri uri = Uri.parse(URI_BOOLEAN + key + "/" + defaultValue);
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The column is read as text, and only the exact, case-sensitive "true" maps
                    // to true. A row holding "TRUE", "1" or null yields false, not the default.
                    value = "true".equals(cursor.getString(cursor.getColumnIndex("value")));
                }
                cursor.close();
            }
        }
        else {
            value = PrefInteractor.getInstance(mContext).getBoolean(key, defaultValue);
        }
        return value;
    }

    /**
     * Same flow as getString, reading the column with getInt; a missing row or a failed query
     * leaves the default.
     */
    private Integer getInteger(String key, int defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        Integer value = defaultValue;

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return value;
            }

            Uri uri = Uri.parse(URI_INTEGER + key);
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    value = cursor.getInt(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                SmpLog.w(TAG, "err: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else {
            value = PrefInteractor.getInstance(mContext).getInteger(key, defaultValue);
        }
        return value;
    }

    /**
     * Same flow as getString, reading the column with getLong.
     */
    private Long getLong(String key, long defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        Long value = defaultValue;

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return value;
            }

            Uri uri = Uri.parse(URI_LONG + key);
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    value = cursor.getLong(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                SmpLog.w(TAG, "err: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else {
            value = PrefInteractor.getInstance(mContext).getLong(key, defaultValue);
        }
        return value;
    }

    /**
     * Deletes one key in either mode; the provider route uses the untyped URI_DELETE path.
     */
    private void remove(String key) {
        if(key == null) {
            return;
        }

        if (GlobalData.getInstance().isMultiprocessMode()) {
            if (DeviceInfo.isAppDisabled(mContext)) {
                SmpLog.he(TAG, mContext.getPackageName() + " is disabled. finish...");
                return;
            }

            Uri uri = Uri.parse(URI_DELETE + key);
            mContext.getContentResolver().delete(uri, null, null);
        }
        else {
            PrefInteractor.getInstance(mContext).remove(key);
        }
    }

    /**
     * The public accessors are synchronized on the singleton, so in this process a read and a
     * write of the same key run one after the other.
     */
    public synchronized void setAID(String aid) {
        putString(IDS_AID, aid);
    }

    public synchronized String getAID() {
        return getString(IDS_AID, null);
    }

    public synchronized void setSmpID(String smpid) {
        putString(IDS_SMPID, smpid);
    }

    public synchronized String getSmpID() {
        return getString(IDS_SMPID, null);
    }

    public synchronized void setPushToken(String pushToken) {
        putString(IDS_PID, pushToken);
    }

    public synchronized String getPushToken() {
        return getString(IDS_PID, null);
    }

    public synchronized void setPushType(String pushType) {
        putString(IDS_PTYPE, pushType);
    }

    public synchronized String getPushType() {
        return getString(IDS_PTYPE, null);
    }

    public synchronized void setUID(String uid) {
        putString(IDS_UID, uid);
    }

    /**
     * An unset UID reads as "", whereas the other id getters return null.
     */
    public synchronized String getUID() {
        return getString(IDS_UID, "");
    }

	public synchronized void setOptIn(boolean optin) {
        putBoolean(IDS_OPTIN, optin);
    }

    public synchronized boolean getOptIn() {
        return getBoolean(IDS_OPTIN, false);
    }

    public synchronized void setOptInTime(long nOptInTime) {
        putLong(IDS_OPTIN_TIME, nOptInTime);
    }

    /**
     * 0 is returned when no opt-in time was stored; the other time getters below use the same
     * default.
     */
    public synchronized long getOptInTime() {
        return getLong(IDS_OPTIN_TIME, 0L);
    }

    public synchronized void setSmpFristUploadTime(long time) {
        putLong(SMP_FIRST_UPLOAD_TIME, time);
    }

    public synchronized long getSmpFirstUploadTime() {
        return getLong(SMP_FIRST_UPLOAD_TIME, 0L);
    }

    public synchronized void setLastUploadTryTime(long time) {
        putLong(LAST_UPLOAD_TRY_TIME, time);
    }

    public synchronized long getLastUploadTryTime() {
        return getLong(LAST_UPLOAD_TRY_TIME, 0L);
    }

    public synchronized void setLastUploadCompleteTime(long time) {
        putLong(LAST_UPLOAD_COMPLETE_TIME, time);
    }

    public synchronized long getLastUploadCompleteTime() {
        return getLong(LAST_UPLOAD_COMPLETE_TIME, 0L);
    }

    public synchronized void setUserBasedOptinEnabled(boolean enabled) {
        putBoolean(ENABLE_USER_BASED_OPT_IN, enabled);
    }

    public synchronized boolean getUserBasedOptinEnabled() {
        return getBoolean(ENABLE_USER_BASED_OPT_IN, false);
    }

    public synchronized void setLogEnabled(boolean enabled) {
        putBoolean(ENABLE_DEBUG_MODE, enabled);
    }

    public synchronized boolean getLogEnabled() {
        return getBoolean(ENABLE_DEBUG_MODE, false);
    }

    public synchronized void setSppAppId(String appId) {
        putString(SPP_APP_ID, appId);
    }

    public synchronized String getSppAppId() {
        return getString(SPP_APP_ID, null);
    }

    public synchronized void setSoundUriString(String soundUri) {
        putString(NOTI_SOUND_URI, soundUri);
    }

    public synchronized String getSoundUriString() {
        return getString(NOTI_SOUND_URI, "");
    }

    public synchronized void setSoundEnabled(boolean enable) {
        putBoolean(NOTI_SOUND_ENABLED, enable);
    }

    public synchronized boolean getSoundEnabled() {
        return getBoolean(NOTI_SOUND_ENABLED, false);
    }

    /**
     * Stored as a JSON array string: {0, 250, 250} becomes "[0,250,250]". The loop needs a
     * non-null array.
     */
    public synchronized void setVibratePattern(long[] pattern) {
        JSONArray array = new JSONArray();
        for(long p : pattern) {
            array.put(p);
        }
        putString(NOTI_VIBRATE_PATTERN, array.toString());
    }

    /**
     * An unset key reads "", which is not valid JSON. The JSONException is printed and null is
     * returned, so callers must handle a null pattern.
     */
    public synchronized long[] getVibratePattern() {
        String value = getString(NOTI_VIBRATE_PATTERN, "");
        long[] pattern = null;
        try {
            JSONArray array = new JSONArray(value);
            pattern = new long[array.length()];
            for(int i = 0; i < array.length(); i++) {
                pattern[i] = array.getLong(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pattern;
    }

    public synchronized void setVibrateEnabled(boolean enable) {
        putBoolean(NOTI_VIBRATE_ENABLED, enable);
    }

    public synchronized boolean getVibrateEnabled() {
        return getBoolean(NOTI_VIBRATE_ENABLED, false);
    }

    public synchronized void setNotiColor(int color) {
        putInt(NOTI_COLOR, color);
    }

    public synchronized int getNotiColor() {
        return getInteger(NOTI_COLOR, 0);
    }

    /**
     * The int type is appended to the prefix, so type 2 reads and writes "chan_2".
     */
    public synchronized void setNotiChannelId(int type, String channelId) {
        putString(KEY_PREFIX_CHANNEL + type, channelId);
    }

    public synchronized String getNotiChannelId(int type) {
        return getString(KEY_PREFIX_CHANNEL + type, null);
    }

    public synchronized void removeNotiChannel(int type) {
        remove(KEY_PREFIX_CHANNEL + type);
    }

    public synchronized void setNotiGroup(String notiGroup) {
        putString(NOTI_GROUP, notiGroup);
    }

    public synchronized String getNotiGroup() {
        return getString(NOTI_GROUP, null);
    }

    public synchronized void setConfigVersion(int version) {
        putInt(CONFIG_VERSION, version);
    }

    /**
     * -1 is returned when no config version has been stored.
     */
    public synchronized int getConfigVersion() {
        return getInteger(CONFIG_VERSION, -1);
    }

    public synchronized void setActivityTrackingEnabled(boolean enabled) {
        putBoolean(ENABLE_ACTIVITY_TRACKING, enabled);
    }

    public synchronized boolean getActivityTrackingEnabled() {
        return getBoolean(ENABLE_ACTIVITY_TRACKING, false);
    }

    public synchronized void setUploadPeriod(long period) {
        putLong(UPLOAD_PERIOD, period);
    }

    /**
     * Returns 60 when no upload period has been stored.
     */
    public synchronized long getUploadPeriod() {
        return getLong(UPLOAD_PERIOD, 60L);
    }

    public synchronized void setActivePeriod(long period) {
        putLong(ACTIVE_PERIOD, period);
    }

    /**
     * Returns 10080 when no active period has been stored.
     */
    public synchronized long getActivePeriod() {
        return getLong(ACTIVE_PERIOD, 10080L);
    }

    public synchronized void setUploadFailCount(int count) {
        putInt(UPLOAD_FAIL_COUNT, count);
    }

    public synchronized int getUploadFailCount() {
        return getInteger(UPLOAD_FAIL_COUNT, 0);
    }
    
    public synchronized void setPrevBasicData(String basicData) {
        putString(PREV_BASIC, basicData);
    }

    public synchronized String getPrevBasicData() {
        return getString(PREV_BASIC, "");
    }

    public synchronized void setPrevAppFilterData(String appFilterData) {
        putString(PREV_APPFILTER, appFilterData);
    }

    public synchronized String getPrevAppFilterData() {
        return getString(PREV_APPFILTER, "");
    }

    public synchronized void setRandomSmpIdGenerated(boolean generated) {
        putBoolean(RANDOM_SMPID_GENERATED, generated);
    }

    public synchronized boolean isRandomSmpIdGenerated() {
        return getBoolean(RANDOM_SMPID_GENERATED, false);
    }

    public synchronized void deactivateSmp(boolean deactivate) {
        putBoolean(DEACTIVATE_SMP, deactivate);
    }

    public synchronized boolean isSmpDeactivated() {
        return getBoolean(DEACTIVATE_SMP, false);
    }

    /**
     * Removes the identity, opt-in, upload timing, config, debug-free settings and random-id keys.
     * The notification sound, vibration, color, channel and group keys stay, as do the
     * previous-data, debug, deactivation and migration keys. Each key is removed in a separate
     * call, so a reader on another thread or process can see a partly cleared store.
     */
    public synchronized void clearDataForDeactivation() {
        remove(IDS_SMPID);
        remove(IDS_AID);
        remove(IDS_PID);
        remove(IDS_PTYPE);
        remove(IDS_UID);
        remove(IDS_OPTIN);
        remove(IDS_OPTIN_TIME);
        remove(SMP_FIRST_UPLOAD_TIME);
        remove(LAST_UPLOAD_TRY_TIME);
        remove(LAST_UPLOAD_COMPLETE_TIME);
        remove(CONFIG_VERSION);
        remove(UPLOAD_PERIOD);
        remove(ACTIVE_PERIOD);
        remove(ENABLE_ACTIVITY_TRACKING);
        remove(SPP_APP_ID);
        remove(ENABLE_USER_BASED_OPT_IN);
        remove(UPLOAD_FAIL_COUNT);
        remove(RANDOM_SMPID_GENERATED);
    }

    public synchronized void setPpmtDataMigrated() {
        putBoolean(PPMT_DATA_MIGRATION, true);
    }

    public synchronized boolean isPpmtDataMigrated() {
        return getBoolean(PPMT_DATA_MIGRATION, false);
    }

    /**
     * Runs only when the "Sppmt" file has any entry and no smp id is stored yet. Because the file
     * is cleared at the end, a second call after a finished migration returns at the size check.
     * This method does not set the ppmt_migr flag.
     */
    public synchronized void migratePpmtData(Context context) {
        SmpLog.d(TAG, "migrate ppmt data");
        SharedPreferences pref = context.getSharedPreferences("Sppmt", Context.MODE_PRIVATE);

        if(pref.getAll().size() <= 0) {
            return;
        }

        // If an smp id already exists, nothing is copied and the old file is left as it is.
        if(getSmpID() != null) {
            return;
        }

        String ppmtId = pref.getString("ppmtid", null);
        String uid = pref.getString("uid", null);
        String soundUri = pref.getString(NOTI_SOUND_URI, null);
        boolean soundEnabled = pref.getBoolean(NOTI_SOUND_ENABLED, false);
        String pattern = pref.getString(NOTI_VIBRATE_PATTERN, null);
        boolean vibrateEnabled = pref.getBoolean(NOTI_VIBRATE_ENABLED, false);
        int color = pref.getInt(NOTI_COLOR, 0);
        // The old opt-in date is held as text and parsed to a long below.
        String optInTime = pref.getString("bAgreementDate", null);
        String channelType1 = pref.getString(KEY_PREFIX_CHANNEL + "1", null);
        String channelType2 = pref.getString(KEY_PREFIX_CHANNEL + "2", null);

        if(!TextUtils.isEmpty(ppmtId)) {
            setSmpID(ppmtId);
        }

        if(!TextUtils.isEmpty(uid)) {
            setUID(uid);
        }

        if(!TextUtils.isEmpty(soundUri)) {
            setSoundUriString(soundUri);
        }

        // The raw string is copied with putString rather than through setVibratePattern, so
        // getVibratePattern can read it only if the old value is a JSON array of numbers.
        if(!TextUtils.isEmpty(pattern)) {
            putString(NOTI_VIBRATE_PATTERN, pattern);
        }

        // These three are written even when the old file lacks them, storing false, false and 0.
        setSoundEnabled(soundEnabled);
        setVibrateEnabled(vibrateEnabled);
        setNotiColor(color);

        if(!TextUtils.isEmpty(optInTime)) {
            try {
                // A non-numeric date makes parseLong throw; the exception is swallowed and the
                // opt-in time stays unset.
                setOptInTime(Long.parseLong(optInTime));
            } catch (Exception e) {
            }
        }

        if(!TextUtils.isEmpty(channelType1)) {
            // Old slots 1 and 2 map to new types by ordinal + 1; for example, if Notice has
            // ordinal 0, it is stored under "chan_1".
            setNotiChannelId(SmpConfiguration.ChannelInfo.Type.Notice.ordinal() + 1, channelType1);
        }

        if(!TextUtils.isEmpty(channelType2)) {
            setNotiChannelId(SmpConfiguration.ChannelInfo.Type.Marketing.ordinal() + 1, channelType2);
        }

        // Clearing the old file empties it, so the size check above ends any later call early.
        pref.edit().clear().apply();
    }
}
