/*
 * Stores the SDK's persistent state as typed key-value entries: identifiers, push registration,
 * opt-in, upload and ack timing, server config, and notification settings. Each public accessor is
 * synchronized on the singleton and calls the putX, getX and remove methods inherited from
 * SharedDataManager. This class supplies that superclass with content-provider URI paths built
 * from getSmpPrefProviderBaseUri, and with single-process hooks that forward to PrefInteractor.
 * String sets are not supported here: their URI getters return null and their hooks do nothing.
 * removeData wipes most keys, and migratePpmtData copies a legacy "Sppmt" preference file into
 * this store.
 */
package com.samsung.android.sdk.smp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.sdk.smp.common.interfaces.SharedDataManager;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Process-wide singleton whose setters and getters all lock the same instance, so a read-modify
 * sequence such as removePushInfoAndSaveToCache cannot interleave with another accessor call on
 * this object.
 */
public class PrefManager extends SharedDataManager {

    private static final String TAG = "PrefManager";

    /**
     * These constants are the stored key names. Renaming one leaves any data already saved under
     * the old name unreadable, and removeData must name a key explicitly for it to be cleared.
     */
    private static final String IDS_AID = "aid";
    private static final String IDS_SMPID = "smpid";
    private static final String IDS_WEBID = "webid";
    private static final String IDS_PID = "pid";
    private static final String IDS_PTYPE = "ptype";
    private static final String IDS_PTYPE_CACHE = "ptype_cache";
    private static final String IDS_UID = "uid";
    private static final String IDS_OPTIN = "optin";
    private static final String IDS_OPTIN_TIME = "optintime";
    private static final String CONFIG_VERSION = "confVersion";
    private static final String ENABLE_ACTIVITY_TRACKING = "tracking";
    private static final String UPLOAD_PERIOD = "uploadDelay";
    private static final String ACTIVE_PERIOD = "activePeriod";
    private static final String ACK_PERIOD = "ackPeriod";

    private static final String SPP_APP_ID = "spp_app_id";
    private static final String PUSH_MODE_FOR_HK_AND_MO = "push_mode";

    private static final String NOTI_SOUND_URI = "noti_sound_uri";
    private static final String NOTI_SOUND_ENABLED = "noti_sound_enabled";
    private static final String NOTI_VIBRATE_PATTERN = "noti_vibrate_pattern";
    private static final String NOTI_VIBRATE_ENABLED = "noti_vibrate_enabled";
    private static final String NOTI_COLOR = "noti_color";
    /**
     * Channel ids are stored under this prefix plus an integer type, so type 1 is stored as
     * "chan_1" and type 2 as "chan_2".
     */
    private static final String KEY_PREFIX_CHANNEL = "chan_";
    private static final String NOTI_GROUP = "noti_group";
    private static final String ENABLE_DEBUG_MODE = "debug";
    private static final String SMP_FIRST_UPLOAD_TIME = "smp_first_upload_time";
    private static final String LAST_UPLOAD_TRY_TIME = "last_upload_try_time";
    private static final String LAST_UPLOAD_COMPLETE_TIME = "last_upload_complete_time";
    private static final String INIT_COMPLETE_TIME_FOR_SPP_FORCE_ACTIVATION_FEATURE = "init_complete_time_for_spp_force_activation_feature";
    private static final String LAST_ACK_COMPLETE_TIME = "last_ack_complete_time";
    private static final String UPLOAD_FAIL_COUNT = "upload_fail_count";
    private static final String PREV_BASIC = "prev_basic";
    private static final String PREV_APP_FILTER = "prev_appfilters";
    private static final String RANDOM_SMPID_GENERATED = "random_smpid_generated";
    private static final String DEACTIVATE_SMP = "deactivate_smp";
    private static final String NEXT_PUSH_TYPE_FOR_FCM_PRIMARY_MODE = "next_push_type";
    private static final String PPMT_DATA_MIGRATION = "ppmt_migr";
    private static final String ENABLE_USER_BASED_OPT_IN = "user_opt_in_option";
    private static final String FCM_SERVICE_RETRY_COUNT = "fcm_service_retry_count";
    private static final String LAST_SET_UPLOAD_ALARM_FOR_INIT_TIME = "last_set_upload_alarm_for_init_time";
    private static final String PREV_APP_REFERRER_KEY = "prev_app_referrer_keys";

    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static PrefManager sPrefManager;

    private PrefManager(Context context) {
        super(context);
    }

    /**
     * The Context from the first call is handed to the superclass. Contexts passed on later calls
     * are ignored once the instance exists.
     */
    public static synchronized PrefManager getInstance(Context context) {
        if (sPrefManager == null) {
            sPrefManager = new PrefManager(context);
        }

        return sPrefManager;
    }

    @Override
    protected String getStringUri() {
        return getSmpPrefProviderBaseUri() + "pref_string/";
    }

    @Override
    protected String getBooleanUri() {
        return getSmpPrefProviderBaseUri() + "pref_boolean/";
    }

    @Override
    protected String getIntegerUri() {
        return getSmpPrefProviderBaseUri() + "pref_integer/";
    }

    @Override
    protected String getLongUri() {
        return getSmpPrefProviderBaseUri() + "pref_long/";
    }

    @Override
    protected String getRemoveUri() {
        return getSmpPrefProviderBaseUri() + "pref_delete/";
    }

    @Override
    protected String getStringSetUri() {
        return null;
    }

    @Override
    protected String getRemoveStringSetUri() {
        return null;
    }

    @Override
    protected void putStringForSingleProcess(Context context, String key, String value) {
        PrefInteractor.getInstance(context).putString(key, value);
    }

    @Override
    protected void putBooleanForSingleProcess(Context context, String key, boolean value) {
        PrefInteractor.getInstance(context).putBoolean(key, value);
    }

    @Override
    protected void putIntegerForSingleProcess(Context context, String key, int value) {
        PrefInteractor.getInstance(context).putInteger(key, value);
    }

    @Override
    protected void putLongForSingleProcess(Context context, String key, long value) {
        PrefInteractor.getInstance(context).putLong(key, value);
    }

    @Override
    protected void putStringSetForSingleProcess(Context context, String key, String value) {
    }

    @Override
    protected String getStringForSingleProcess(Context context, String key, String defValue) {
        return PrefInteractor.getInstance(context).getString(key, defValue);
    }

    @Override
    protected boolean getBooleanForSingleProcess(Context context, String key, boolean defValue) {
        return PrefInteractor.getInstance(context).getBoolean(key, defValue);
    }

    @Override
    protected int getIntegerForSingleProcess(Context context, String key, int defValue) {
        return PrefInteractor.getInstance(context).getInteger(key, defValue);
    }

    @Override
    protected long getLongForSingleProcess(Context context, String key, long defValue) {
        return PrefInteractor.getInstance(context).getLong(key, defValue);
    }

    @Override
    protected Set<String> getStringSetForSingleProcess(Context context, String key) {
        // Always null, so string-set reads yield no data.
        return null;
    }

    @Override
    protected void removeForSingleProcess(Context context, String key) {
        PrefInteractor.getInstance(context).remove(key);
    }

    @Override
    protected void removeStringSetForSingleProcess(Context context, String key, String value) {
    }

    public synchronized void setAID(String aid) {
        putString(IDS_AID, aid);
    }

    /**
     * Null when no AID has been stored. The other ID getters below also default to null, except
     * getUID, which defaults to an empty string.
     */
    public synchronized String getAID() {
        return getString(IDS_AID, null);
    }

    public synchronized void setSmpID(String smpid) {
        putString(IDS_SMPID, smpid);
    }

    public synchronized String getSmpID() {
        return getString(IDS_SMPID, null);
    }

    public synchronized void setWebId(String webId) {
        putString(IDS_WEBID, webId);
    }

    public synchronized String getWebId() {
        return getString(IDS_WEBID, null);
    }

    public synchronized void setPushToken(String pid) {
        putString(IDS_PID, pid);
    }

    public synchronized String getPushToken() {
        return getString(IDS_PID, null);
    }

    public synchronized void setPushType(String pType) {
        putString(IDS_PTYPE, pType);
    }

    public synchronized String getPushType() {
        return getString(IDS_PTYPE, null);
    }

    /**
     * Private setter; the cache is written only by removePushInfoAndSaveToCache.
     */
    private synchronized void setPushTypeCache(String pTypeCache) {
        putString(IDS_PTYPE_CACHE, pTypeCache);
    }

    public synchronized String getPushTypeCache() {
        return getString(IDS_PTYPE_CACHE, null);
    }

    /**
     * Keeps the last push type in the cache key so it can still be read after the token and type
     * are deleted. If the current type is null or empty, the cache is left untouched, so an
     * earlier cached value survives. The token and type are removed in both cases.
     */
    public synchronized void removePushInfoAndSaveToCache() {
        String pushType = getPushType();
        SmpLog.i(TAG, "remove push info. type : " + pushType);
        if (!TextUtils.isEmpty(pushType)) {
            setPushTypeCache(getPushType());
        }
        remove(IDS_PID);
        remove(IDS_PTYPE);
    }

    public synchronized void setUID(String uid) {
        putString(IDS_UID, uid);
    }

    public synchronized String getUID() {
        // Defaults to an empty string rather than null, so callers can test it with isEmpty
        // without a null check.
        return getString(IDS_UID, "");
    }

    public synchronized void setOptIn(boolean optIn) {
        putBoolean(IDS_OPTIN, optIn);
    }

    public synchronized boolean getOptIn() {
        return getBoolean(IDS_OPTIN, false);
    }

    public synchronized void setOptInTime(long time) {
        putLong(IDS_OPTIN_TIME, time);
    }

    public synchronized long getOptInTime() {
        // Timestamps in this group default to 0 when never written. migratePpmtData may fill the
        // opt-in time from a legacy agreement date.
        return getLong(IDS_OPTIN_TIME, 0);
    }

    public synchronized void setSmpFristUploadTime(long time) {
        putLong(SMP_FIRST_UPLOAD_TIME, time);
    }

    public synchronized long getSmpFirstUploadTime() {
        return getLong(SMP_FIRST_UPLOAD_TIME, 0);
    }

    public synchronized void setLastUploadTryTime(long time) {
        putLong(LAST_UPLOAD_TRY_TIME, time);
    }

    public synchronized long getLastUploadTryTime() {
        return getLong(LAST_UPLOAD_TRY_TIME, 0);
    }

    public synchronized void setLastUploadCompleteTime(long time) {
        putLong(LAST_UPLOAD_COMPLETE_TIME, time);
    }

    public synchronized long getLastUploadCompleteTime() {
        return getLong(LAST_UPLOAD_COMPLETE_TIME, 0);
    }

    public synchronized void setLastSetUploadAlarmForInitTime(long time) {
        putLong(LAST_SET_UPLOAD_ALARM_FOR_INIT_TIME, time);
    }

    public synchronized long getLastSetUploadAlarmForInitTime() {
        return getLong(LAST_SET_UPLOAD_ALARM_FOR_INIT_TIME, 0);
    }

    public synchronized void setLastAckCompleteTime(long time) {
        putLong(LAST_ACK_COMPLETE_TIME, time);
    }

    public synchronized long getLastAckCompleteTime() {
        return getLong(LAST_ACK_COMPLETE_TIME, 0);
    }

    public synchronized void setInitCompleteTimeForSppForceActivationFeature(long time) {
        putLong(INIT_COMPLETE_TIME_FOR_SPP_FORCE_ACTIVATION_FEATURE, time);
    }

    public synchronized long getInitCompleteTimeForSppForceActivationFeature() {
        return getLong(INIT_COMPLETE_TIME_FOR_SPP_FORCE_ACTIVATION_FEATURE, 0);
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

    public synchronized void setSppAppId(String sppAppId) {
        putString(SPP_APP_ID, sppAppId);
    }

    public synchronized String getSppAppId() {
        return getString(SPP_APP_ID, null);
    }

    public synchronized void setPushModeForHkAndMo(SmpConstants.PushModeForHkAndMo pushModeForHkAndMo) {
        // The enum is stored by its constant name, so the argument must be non-null or name()
        // throws a NullPointerException. Renaming an enum constant breaks reading values stored
        // earlier.
        putString(PUSH_MODE_FOR_HK_AND_MO, pushModeForHkAndMo.name());
    }

    public synchronized SmpConstants.PushModeForHkAndMo getPushModeForHkAndMo() {
        // When nothing is stored, the default passed to fromString is FCM_PRIMARY_MODE's own name,
        // so an unset value reads back as FCM_PRIMARY_MODE.
        return SmpConstants.PushModeForHkAndMo.fromString(getString(PUSH_MODE_FOR_HK_AND_MO, SmpConstants.PushModeForHkAndMo.FCM_PRIMARY_MODE.name()));
    }


    public synchronized void setSoundUriString(String sound) {
        putString(NOTI_SOUND_URI, sound);
    }

    public synchronized String getSoundUriString() {
        return getString(NOTI_SOUND_URI, "");
    }

    public synchronized void setSoundEnabled(boolean enabled) {
        putBoolean(NOTI_SOUND_ENABLED, enabled);
    }

    public synchronized boolean getSoundEnabled() {
        return getBoolean(NOTI_SOUND_ENABLED, false);
    }

    /**
     * Serializes the pattern as JSON array text; for example, {0, 200, 100} is stored as
     * "[0,200,100]". A null array throws a NullPointerException in the loop.
     */
    public synchronized void setVibratePattern(long[] pattern) {
        JSONArray jsonArray = new JSONArray();
        for (long p : pattern) {
            jsonArray.put(p);
        }

        putString(NOTI_VIBRATE_PATTERN, jsonArray.toString());
    }

    /**
     * An unset key yields the empty-string default, which makes the JSONArray constructor throw,
     * so the result is null. A stored "[]" returns a zero-length array. If an element fails
     * getLong partway through, the array has already been allocated, so it is returned with the
     * unconverted slots left at 0.
     */
    public synchronized long[] getVibratePattern() {
        String patternJson = getString(NOTI_VIBRATE_PATTERN, "");
        long[] retPattern = null;
        try {
            JSONArray jsonArray = new JSONArray(patternJson);

            retPattern = new long[jsonArray.length()];
            for (int i=0; i < jsonArray.length(); ++i) {
                retPattern[i] = jsonArray.getLong(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retPattern;
    }

    public synchronized void setVibrateEnabled(boolean enabled) {
        putBoolean(NOTI_VIBRATE_ENABLED, enabled);
    }

    public synchronized boolean getVibrateEnabled() {
        return getBoolean(NOTI_VIBRATE_ENABLED, false);
    }

    public synchronized void setNotiColor(int color) {
        putInteger(NOTI_COLOR, color);
    }

    public synchronized int getNotiColor() {
        // Defaults to 0 when no color has been stored.
        return getInteger(NOTI_COLOR, 0);
    }

    /**
     * The type is turned into part of the key, so every distinct int gets its own entry.
     * removeData clears only the types from ChannelInfo.Type.ordinal() + 1.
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

    public synchronized void setNotiGroup(String group) {
        putString(NOTI_GROUP, group);
    }

    public synchronized String getNotiGroup() {
        return getString(NOTI_GROUP, null);
    }

    public synchronized void setConfigVersion(int version) {
        putInteger(CONFIG_VERSION, version);
    }

    public synchronized int getConfigVersion() {
        // The -1 default separates "never received" from any stored version number.
        return getInteger(CONFIG_VERSION, -1);
    }

    public synchronized void setActivityTrackingEnabled(boolean enabled) {
        putBoolean(ENABLE_ACTIVITY_TRACKING, enabled);
    }

    public synchronized boolean getActivityTrackingEnabled() {
        return getBoolean(ENABLE_ACTIVITY_TRACKING, false);
    }

    public synchronized void setUploadPeriod(long minute) {
        // Period values are stored as given, with no unit conversion. The getters' defaults are 60
        // for upload, 7*24*60 = 10080 for active (one week if read as minutes), and 6*60 = 360 for
        // ack.
        putLong(UPLOAD_PERIOD, minute);
    }

    public synchronized long getUploadPeriod() {
        return getLong(UPLOAD_PERIOD, 60);
    }

    public synchronized void setActivePeriod(long minute) {
        putLong(ACTIVE_PERIOD, minute);
    }

    public synchronized long getActivePeriod() {
        return getLong(ACTIVE_PERIOD, 7*24*60);
    }

    public synchronized void setAckPeriod(long minute) {
        putLong(ACK_PERIOD, minute);
    }

    public synchronized long getAckPeriod() {
        return getLong(ACK_PERIOD, 6*60);
    }

    public synchronized void setUploadFailCount(int count) {
        // Defaults to 0, and removeData resets it along with the other upload state.
        putInteger(UPLOAD_FAIL_COUNT, count);
    }

    public synchronized int getUploadFailCount() {
        return getInteger(UPLOAD_FAIL_COUNT, 0);
    }

    public synchronized void setPrevBasicData(String basic) {
        // The three "prev" values are opaque strings that default to empty when unset. Nothing
        // here parses or compares them.
        putString(PREV_BASIC, basic);
    }

    public synchronized String getPrevBasicData() {
        return getString(PREV_BASIC, "");
    }

    public synchronized void setPrevAppFilterData(String filter) {
        putString(PREV_APP_FILTER, filter);
    }

    public synchronized String getPrevAppFilterData() {
        return getString(PREV_APP_FILTER, "");
    }

    public synchronized void setPrevAppReferrerKeyData(String filter) {
        putString(PREV_APP_REFERRER_KEY, filter);
    }

    public synchronized String getPrevAppReferrerKeyData() {
        return getString(PREV_APP_REFERRER_KEY, "");
    }

    public synchronized void setRandomSmpIdGenerated(boolean generated) {
        putBoolean(RANDOM_SMPID_GENERATED, generated);
    }

    public synchronized boolean isRandomSmpIdGenerated() {
        return getBoolean(RANDOM_SMPID_GENERATED, false);
    }

    public synchronized void deactivateSmp(boolean deactivate) {
        // Stored under DEACTIVATE_SMP, which removeData does not remove, so the deactivated state
        // survives a data wipe.
        putBoolean(DEACTIVATE_SMP, deactivate);
    }

    public synchronized boolean isSmpDeactivated() {
        return getBoolean(DEACTIVATE_SMP, false);
    }

    public synchronized void setNextPushTypeForFcmPrimaryMode(String nextPushType) {
        putString(NEXT_PUSH_TYPE_FOR_FCM_PRIMARY_MODE, nextPushType);
    }

    public synchronized String getNextPushTypeForFCMPrimaryMode() {
        // Defaults to the literal "fcm" when no next push type has been stored.
        return getString(NEXT_PUSH_TYPE_FOR_FCM_PRIMARY_MODE, "fcm");
    }

    /**
     * Removes the identifiers, push info and cache, opt-in data, timing values, config values,
     * debug flag and notification settings one key at a time. The deactivation flag, PPMT
     * migration flag, FCM service retry count and last upload-alarm-for-init time are not removed,
     * so they persist.
     */
    public synchronized void removeData() {
        remove(IDS_SMPID);
        remove(IDS_WEBID);
        remove(IDS_AID);
        remove(IDS_PID);
        remove(IDS_PTYPE);
        remove(IDS_PTYPE_CACHE);
        remove(IDS_UID);
        remove(IDS_OPTIN);
        remove(IDS_OPTIN_TIME);
        remove(SMP_FIRST_UPLOAD_TIME);
        remove(LAST_UPLOAD_TRY_TIME);
        remove(LAST_UPLOAD_COMPLETE_TIME);
        remove(INIT_COMPLETE_TIME_FOR_SPP_FORCE_ACTIVATION_FEATURE);
        remove(LAST_ACK_COMPLETE_TIME);
        remove(CONFIG_VERSION);
        remove(UPLOAD_PERIOD);
        remove(ACTIVE_PERIOD);
        remove(ENABLE_ACTIVITY_TRACKING);
        remove(ACK_PERIOD);
        remove(SPP_APP_ID);
        remove(ENABLE_USER_BASED_OPT_IN);
        remove(ENABLE_DEBUG_MODE);
        remove(PUSH_MODE_FOR_HK_AND_MO);
        remove(NOTI_SOUND_URI);
        remove(NOTI_SOUND_ENABLED);
        remove(NOTI_VIBRATE_PATTERN);
        remove(NOTI_VIBRATE_ENABLED);
        remove(NOTI_COLOR);
        // Mirrors the ordinal() + 1 numbering used when storing channel ids. The first declared
        // type maps to "chan_1", and each additional type is covered without editing this loop.
        for (SmpConfiguration.ChannelInfo.Type channelType : SmpConfiguration.ChannelInfo.Type.values()) {
            removeNotiChannel(channelType.ordinal() + 1);
        }
        remove(NOTI_GROUP);
        remove(UPLOAD_FAIL_COUNT);
        remove(PREV_BASIC);
        remove(PREV_APP_FILTER);
        remove(RANDOM_SMPID_GENERATED);
        remove(NEXT_PUSH_TYPE_FOR_FCM_PRIMARY_MODE);
        remove(PREV_APP_REFERRER_KEY);
    }

    public synchronized void setPpmtDataMigrated() {
        // Only ever sets the flag to true. Neither migratePpmtData nor removeData writes or clears
        // it.
        putBoolean(PPMT_DATA_MIGRATION, true);
    }

    public synchronized boolean isPpmtDataMigrated() {
        return getBoolean(PPMT_DATA_MIGRATION, false);
    }

    /**
     * Copies legacy values from the private "Sppmt" SharedPreferences into this store. It does not
     * set the PPMT migration flag, so calling setPpmtDataMigrated is a separate step.
     */
    public synchronized void migratePpmtData(Context context) {
        SmpLog.d(TAG, "migrate ppmt data");
        SharedPreferences sharedPreferences = context.getSharedPreferences("Sppmt", Context.MODE_PRIVATE);

        // Migration runs only when the legacy file has at least one entry and no SMP ID exists
        // yet, so an existing SMP ID is never overwritten. When the SMP ID already exists, the
        // legacy file is left untouched.
        if (sharedPreferences.getAll().size() > 0 && getSmpID() == null) {
            String ppmtid = sharedPreferences.getString("ppmtid", null);
            String uid = sharedPreferences.getString("uid", null);
            String noti_sound_uri = sharedPreferences.getString("noti_sound_uri", null);
            boolean noti_sound_enabled = sharedPreferences.getBoolean("noti_sound_enabled", false);
            String noti_vibrate_pattern = sharedPreferences.getString("noti_vibrate_pattern", null);
            boolean noti_vibrate_enabled = sharedPreferences.getBoolean("noti_vibrate_enabled", false);
            int noti_color = sharedPreferences.getInt("noti_color", 0);
            String bAgreementDate = sharedPreferences.getString("bAgreementDate", null);
            String chan_1 = sharedPreferences.getString("chan_1", null);
            String chan_2 = sharedPreferences.getString("chan_2", null);

            // Null or empty legacy strings are skipped, so they never replace a value already in
            // this store.
            if (!TextUtils.isEmpty(ppmtid)) {
                setSmpID(ppmtid);
            }

            if (!TextUtils.isEmpty(uid)) {
                setUID(uid);
            }

            if (!TextUtils.isEmpty(noti_sound_uri)) {
                setSoundUriString(noti_sound_uri);
            }

            if (!TextUtils.isEmpty(noti_vibrate_pattern)) {
                // Copied verbatim with putString instead of setVibratePattern, so the legacy text
                // is not parsed. getVibratePattern returns null later if that text is not a valid
                // JSON array.
                putString(NOTI_VIBRATE_PATTERN, noti_vibrate_pattern);
            }

            // These three are written unconditionally. Missing legacy entries therefore store
            // false, false and 0, replacing any current values.
            setSoundEnabled(noti_sound_enabled);
            setVibrateEnabled(noti_vibrate_enabled);
            setNotiColor(noti_color);

            // The agreement date is parsed as a long. A non-numeric value throws inside the try,
            // which is caught silently and leaves the opt-in time unchanged.
            if (!TextUtils.isEmpty(bAgreementDate))
            {
                try {
                    setOptInTime(Long.parseLong(bAgreementDate));
                } catch (Exception ex) {
                    // do nothing.
                }
            }

            // The legacy "chan_1" and "chan_2" values are stored under the keys derived from the
            // Notice and Marketing types' ordinal() + 1, the same numbering that removeData
            // clears.
            if (!TextUtils.isEmpty(chan_1)) {
                setNotiChannelId(SmpConfiguration.ChannelInfo.Type.Notice.ordinal()+1, chan_1);
            }

            if (!TextUtils.isEmpty(chan_2)) {
                setNotiChannelId(SmpConfiguration.ChannelInfo.Type.Marketing.ordinal()+1, chan_2);
            }

            // Clearing the legacy file makes the size check fail on later calls, so the copy runs
            // only once. apply() writes asynchronously, and the edit happens only inside the
            // branch that migrated data.
            sharedPreferences.edit().clear().apply();
        }
    }

    public synchronized void setFcmServiceRetryCount(int count) {
        // Defaults to 0 and is not cleared by removeData, so the count carries over a data wipe.
        putInteger(FCM_SERVICE_RETRY_COUNT, count);
    }

    public synchronized int getFcmServiceRetryCount() {
        return getInteger(FCM_SERVICE_RETRY_COUNT, 0);
    }

}
