/*
 * Singleton front for one private SharedPreferences file, "butler_preferences", through which app
 * flags, counters, timestamps and cached objects are read and written by key. Methods without a
 * Context parameter look the file up on every call through ContextController's context, while the
 * Context overloads use the one passed in. The token and both user-details slots go through
 * CipherUtil encryption. User details are also Gson JSON, while the activity cache is plain JSON.
 * Writes mix commit, which writes to disk synchronously, and apply, which updates memory at once
 * and writes in the background. cleanAllData removes a fixed list of keys, not the whole file.
 */
package br.org.elmetec.butler.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import br.org.elmetec.butler.controller.ActivityCache;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.UserDetails;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SharedPreferenceManager {
    /**
     * Created lazily by getInstance. The instance holds no fields, so all state lives in the
     * preferences file.
     */
    private static SharedPreferenceManager sInstance;
    private static final Object mLock = new Object();

    private SharedPreferenceManager() {
    }

    public static SharedPreferenceManager getInstance() {
        // Checking and creating inside the lock keeps concurrent first calls from building two
        // instances.
        synchronized (mLock) {
            if (null == sInstance) {
                sInstance = new SharedPreferenceManager();
            }

            return sInstance;
        }
    }

    /**
     * No SharedPreferences reference is cached. If ContextController returns a null context, the
     * lookup below throws a NullPointerException.
     */
    private static SharedPreferences getPreferences() {
        return getPreferences(ContextController.getInstance().getContext());
    }

    private static SharedPreferences getPreferences(Context context) {
            // MODE_PRIVATE limits the file to this app's user id.
            return context.getSharedPreferences("butler_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false until set, and cleanAllData removes the key, which restores that default.
     */
    public boolean getDeviceValidationTemp() {
        return getPreferences().getBoolean("device_validated_temp", false);
    }

    public void setDeviceValidationTemp(boolean deviceValidationTemp) {
        // The boolean that commit returns to report disk success is ignored here and in the other
        // commit calls.
        getPreferences().edit().putBoolean("device_validated_temp", deviceValidationTemp).commit();
    }

    /**
     * Both overloads read the same "device_validated" key; this one only supplies the default
     * context.
     */
    public boolean getDeviceValidation() { return getDeviceValidation(ContextController.getInstance().getContext()); }

    public boolean getDeviceValidation(Context context) {
        return getPreferences(context).getBoolean("device_validated", false);
    }

    public void setDeviceValidation(boolean deviceValidation) {
        getPreferences().edit().putBoolean("device_validated", deviceValidation).commit();
    }

    public void storeToken(String token) {
        // A null token is written as null, which SharedPreferences treats as removing the key.
        // getToken then returns "".
        String tokenEncrypted = null != token ? CipherUtil.getInstance().encrypt(token) : token;
        getPreferences().edit().putString("sa_token", tokenEncrypted).apply();
    }

    /**
     * Stored under "user_details", one of two slots that share the same JSON-plus-encryption logic
     * and differ only in key.
     */
    public void setCacheUserDetails(UserDetails userDetails) {
        setCacheUserDetails(userDetails, "user_details");
    }

    public UserDetails getCachedUserDetails() {
        return getCacheUserDetails("user_details");
    }

    public void setCacheSamsungAccountInfo(UserDetails userDetails) {
        setCacheUserDetails(userDetails, "key_samsung_account_info");
    }

    /**
     * Reads the second slot. It returns null when the slot is absent, empty or holds malformed
     * JSON.
     */
    public UserDetails getCacheSamsungAccountInfo() {
        return getCacheUserDetails("key_samsung_account_info");
    }

    public void clearSamsungAccountInfo() {
        clearPreference("key_samsung_account_info");
    }

    /**
     * The string is decrypted before Gson parses it, the reverse of the write order. A
     * JsonSyntaxException is turned into null, as is a missing or empty value.
     */
    private UserDetails getCacheUserDetails(String key) {
        String encryptedCacheUserDetails = getPreferences().getString(key, null);
        if (null != encryptedCacheUserDetails && !encryptedCacheUserDetails.isEmpty()) {
            Gson gson = new Gson();
            String jsonCached = CipherUtil.getInstance().decrypt(encryptedCacheUserDetails);
            try {
                return gson.fromJson(jsonCached, UserDetails.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Serializes first and then encrypts, so the stored value is never readable JSON.
     */
    private void setCacheUserDetails(UserDetails userDetails, String key) {
        if (null != userDetails) {
            Gson gson = new Gson();
            String jsonString = gson.toJson(userDetails, UserDetails.class);
            jsonString = CipherUtil.getInstance().encrypt(jsonString);
            getPreferences().edit().putString(key, jsonString).apply();
        } else {
            // Writing null removes the key, so the next read of this slot returns null.
            getPreferences().edit().putString(key, null).apply();
        }
    }

    /**
     * Synchronized on the instance. An absent token comes back as "", and decryption is skipped in
     * that case.
     */
    public synchronized String getToken() {
        String token = getPreferences().getString("sa_token", "");
        if (!token.equals("")) {
            token = CipherUtil.getInstance().decrypt(token);
        }

        return token;
    }

    public void storeProfileUpdateTime(long time) {
        getPreferences().edit().putLong("key_profile_update_time", time).commit();
    }

    public long getProfileUpdateTime() {
        // Returns 0 when no update time was ever stored.
        return getPreferences().getLong("key_profile_update_time", 0);
    }

    /**
     * Written here and removed by cleanAllData.
     */
    public void storeVerificationCodeExpiry(long expiry) {
        getPreferences().edit().putLong("verification_code_expiry", expiry).apply();
    }

    public void storeCheckServiceExpiredDialog(boolean value) {
        getPreferences().edit().putBoolean("service_expired", value).commit();
    }

    public boolean getCheckServiceExpiredDialog() {
        // Defaults to true, so the expired-dialog check stays on until it is stored as false.
        return getPreferences().getBoolean("service_expired", true);
    }

    /**
     * Removes each listed key with its own synchronous commit. Keys not listed survive, such as
     * the stored token, the second user-details slot, the profile update time, "service_expired",
     * "service_is_expired", "actions", "updateFcmToSpp", "key_last_id_feedback" and the
     * business-hour and first-permission flags.
     */
    public void cleanAllData() {
        clearPreference("check_sim_card");
        clearPreference("acra.disable");
        clearPreference("device_validated");
        clearPreference("device_validated_temp");
        clearPreference("key_activity_cached");
        clearPreference("key_last_size_message_reader");
        clearPreference("sms_retry_timeout");
        clearPreference("verification_code_expiry");
        clearPreference("sa_signed_out");
        clearPreference("key_show_terms_of_use");
        clearPreference("key_need_reload_terms_of_use");
        clearPreference("");
        clearPreference("key_need_sent_fcm_token");
        clearPreference("key_has_new_fcm_token");
        clearPreference("key_force_sync_feedback");
        clearPreference("key_dialog_permission");
        clearPreference("key_confirm_sms_imei");
        clearPreference("key_shown_terms_of_use_screen");
        clearPreference("key_shown_consulting_info_screen");
        clearPreference("key_notification_count");
        clearPreference("key_coming_from_welcome_screen");
        clearPreference("key_workshop_theme_id");
        clearPreference("key_save_workshops_temp");
        clearPreference("sppId");
        clearPreference("unauthorized_device");
        clearPreference("samsung_account_sign_out");
        clearPreference("user_details");
    }

    public void storeSmsRetryTimeout(long timeout) {
        getPreferences().edit().putLong("sms_retry_timeout", timeout).commit();
    }

    public long getSmsRetryTimeout() {
        // Returns -1 when no retry timeout was ever stored.
        return getPreferences().getLong("sms_retry_timeout", -1);
    }

    /**
     * A missing value yields a new, empty ActivityCache rather than null. Gson parse errors are
     * not caught here and reach the caller.
     */
    public ActivityCache getActivityCache() {
        Gson gson = new Gson();
        String json = getPreferences().getString("key_activity_cached", null);

        if (null != json) {
            return gson.fromJson(json, ActivityCache.class);
        } else {
            return new ActivityCache();
        }
    }

    /**
     * Uses the caller's context instead of ContextController and stores the JSON unencrypted.
     */
    public void setActivityCache(ActivityCache cachedActivity, Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(cachedActivity, ActivityCache.class);
        getPreferences(context).edit().putString("key_activity_cached", json).commit();
    }

    public int getLastSizeMessageReader() {
        return getPreferences().getInt("key_last_size_message_reader", 0);
    }

    public void setLastSizeMessageReader(int size) {
        getPreferences().edit().putInt("key_last_size_message_reader", size).commit();
    }

    /**
     * The "sa_signed_out" flag is shared with setAppDataAsDeleted, which sets it true, and
     * disableSamsungAccountUserSignedOut, which sets it false.
     */
    public boolean hasDeletedAppData() {
        return getPreferences().getBoolean("sa_signed_out", false);
    }

    public void setAppDataAsDeleted() {
        getPreferences().edit().putBoolean("sa_signed_out", true).commit();
    }

    public void disableSamsungAccountUserSignedOut() {
        getPreferences().edit().putBoolean("sa_signed_out", false).commit();
    }

    public void setShowTermsOfUse(boolean showTermsOfUse) {
        getPreferences().edit().putBoolean("key_show_terms_of_use", showTermsOfUse).commit();
    }

    public boolean isTermsOfUseAvailable() {
        return getPreferences().getBoolean("key_show_terms_of_use", false);
    }

    public void setUnauthorizedDevice(boolean unauthorizedDevice) {
        getPreferences().edit().putBoolean("unauthorized_device", unauthorizedDevice).apply();
    }

    public boolean isDeviceUnauthorized() {
        return getPreferences().getBoolean("unauthorized_device", false);
    }

    public void setNeedReloadTermsOfUse(boolean reloadTermsOfUse) {
        getPreferences().edit().putBoolean("key_need_reload_terms_of_use", reloadTermsOfUse).commit();
    }

    /**
     * Defaults to true, so a reload is reported as needed until one is recorded as done.
     */
    public boolean hasReloadTermOfUse() {
        return getPreferences().getBoolean("key_need_reload_terms_of_use", true);
    }

    /**
     * Returns -1 when no feedback id was ever stored.
     */
    public synchronized long getLastIdFeedback() {
        return getPreferences().getLong("key_last_id_feedback", -1);
    }

    public synchronized void setLastIdFeedback(long lastId) {
        getPreferences().edit().putLong("key_last_id_feedback", lastId).commit();
    }

    /**
     * Writes the same key as the other overload, through the given context.
     */
    public synchronized void setLastIdFeedback(long lastId, Context context) {
        SharedPreferenceManager.getPreferences(context).edit().putLong("key_last_id_feedback", lastId).commit();
    }

    /**
     * Only ever sets the flag to true; cleanAllData is what removes it.
     */
    public synchronized void setAcraDisable() {
        getPreferences().edit().putBoolean("acra.disable", true).apply();
    }

    public boolean mustShownConsultingScreen() {
        // Defaults to true, so the consulting screen is due until it is marked as shown.
        return getPreferences().getBoolean("key_shown_consulting_info_screen", true);
    }

    public void setShownConsultingInfo(boolean shownConsultingInfo) {
        getPreferences().edit().putBoolean("key_shown_consulting_info_screen", shownConsultingInfo).commit();
    }

    public void setShownTermsOfUse(boolean shownTermsOfUse) {
        getPreferences().edit().putBoolean("key_shown_terms_of_use_screen", shownTermsOfUse).commit();
    }

    public int getNotificationCount() {
        return getPreferences().getInt("key_notification_count", 0);
    }

    public void setNotificationCount(int count) {
        getPreferences().edit().putInt("key_notification_count", count).commit();
    }

    /**
     * Reads and rewrites the stored count, so a count of 3 becomes 4, committed synchronously.
     */
    public void increaseNotificationCount() {
        setNotificationCount(getNotificationCount() + 1);
    }

    public void setComeFromWelcomeScreen(boolean value) {
        getPreferences().edit().putBoolean("key_coming_from_welcome_screen", value).commit();
    }

    public boolean comeFromWelcomeScreen() {
        return getPreferences().getBoolean("key_coming_from_welcome_screen", false);
    }

    /**
     * Sets the token-expired flag, which stays true until cleanAllData removes the key.
     */
    public void setKeySaTokenExpired() {
        getPreferences().edit().putBoolean("samsung_account_sign_out", true).commit();
    }

    public boolean getKeySaTokenExpired() {
        return getPreferences().getBoolean("samsung_account_sign_out", false);
    }

    private void clearPreference(String key) {
        // TextUtils.isEmpty is true for both null and "", so such keys are skipped without
        // touching the file.
        if (!TextUtils.isEmpty(key)) {
            getPreferences().edit().remove(key).commit();
        }
    }

    /**
     * Stored raw under "actions", with "" returned when absent.
     */
    public void setRemoteActions(String actions) {
        getPreferences().edit().putString("actions", actions).apply();
    }

    public String getRemoteActions() {
        return getPreferences().getString("actions", "");
    }

    public boolean needUpdateFcmToSpp() {
        // Defaults to true, so an update is reported as needed until one is recorded.
        return getPreferences().getBoolean("updateFcmToSpp", true);
    }

    public void setUpdateFcmToSpp(boolean update) {
        getPreferences().edit().putBoolean("updateFcmToSpp", update).commit();
    }

    public synchronized void setServiceExpired(boolean expired) {
        getPreferences().edit().putBoolean("service_is_expired", expired).apply();
    }

    public synchronized boolean isServiceExpired() {
        return getPreferences().getBoolean("service_is_expired", false);
    }

    public synchronized void setBusinessHourStatus(boolean businessHour) {
        getPreferences().edit().putBoolean("butler_hour_not_available", businessHour).apply();
    }

    /**
     * Reads the key written by setBusinessHourStatus and defaults to true when it was never
     * written.
     */
    public synchronized boolean isBusinessHourAvailable() {
        return getPreferences().getBoolean("butler_hour_not_available", true);
    }

    /**
     * Defaults to true until setFirstTimeRequestPermission stores false.
     */
    public boolean isFirstTimeRequestPermission() {
        return getPreferences().getBoolean("key_first_time_request_permission", true);
    }

    public void setFirstTimeRequestPermission(boolean firstTimeRequestPermission) {
        getPreferences().edit().putBoolean("key_first_time_request_permission", firstTimeRequestPermission).apply();
    }
}
