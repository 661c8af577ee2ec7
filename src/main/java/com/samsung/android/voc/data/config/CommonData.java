/*
 * Keeps process-wide app state in one lazily created CommonData: the context, the application, the
 * raw config text and a ConfigMap of config values built from JSON. initialize stores the context
 * and text and calls loadConfig. That parses the text, or the config file when the text is empty,
 * and falls back to demo values only when a marker file is present. Static helpers read and write
 * flags in the default SharedPreferences through the instance's context, so initialize,
 * initWithContext or setApplication must run before them. The last parsed JSON is also kept in a
 * static field.
 */
package com.samsung.android.voc.data.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

/**
 * Process-wide holder for the config map, loaded from supplied text or from the config file. As an
 * Observer it reloads when notified, then passes the change on to its own observers.
 */
public class CommonData extends Observable implements Observer
{
    /**
     * Static, so it holds the JSON from whichever load last succeeded, unless setConfigJson has
     * replaced it since.
     */
    public static JSONObject configJson;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile CommonData instance;
    public static int readVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.e("CommonData", ex.toString(), ex);
            // -1 signals that the app's own package info could not be read.
            return -1;
        }
    }

    public static String readVersionName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.e("CommonData", ex.toString(), ex);
            return "";
        }
    }
    /**
     * Null until initialize runs, and every preference helper below goes through it.
     */
    public Context context;
    public Application application;
    public String configText = null;
    /**
     * Null until a load succeeds or demo values apply; getConfigValue returns null for every key
     * while it is null.
     */
    public ConfigMap configMap = null;
    /**
     * Only setReady changes this flag; no load path here sets it.
     */
    public boolean ready = false;

    public static String getGeneralCsc() {
        // Returns null when no CSC has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(getInstance().getContext()).getString("generalCsc", null);
    }

    public static CommonData getInstance() {
        // The first check avoids taking the lock on every call, and the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (CommonData.instance == null) {
            synchronized (CommonData.class) {
                if (CommonData.instance == null) {
                    CommonData.instance = new CommonData();
                }
            }
        }
        return CommonData.instance;
    }

    public static int getVersionCode() {
        return readVersionCode(getInstance().getContext());
    }

    public static String getVersionName() {
        return readVersionName(getInstance().getContext());
    }

    public static Boolean getShowContactUsDataFromApp() {
        return PreferenceManager.getDefaultSharedPreferences(getInstance().getContext()).getBoolean("showContactUsDataFromApp", false);
    }

    public static Boolean getDebugLogNotification() {
        return PreferenceManager.getDefaultSharedPreferences(getInstance().getContext()).getBoolean("debugLogNotification", false);
    }

    /**
     * Whether the quick checks tester's settings file is there (common.data.device.DeviceInfo reads it).
     */
    public static boolean isQuickChecksConfigJsonLoaded() {
        return com.samsung.android.voc.common.data.device.DeviceInfo.isQuickChecksConfigJsonLoaded();
    }

    /**
     * The tester's setting for this check: true when the file sets it to "true".
     */
    public static boolean isQuickCheckConfig(final com.samsung.android.voc.data.device.QuickChecksConfig keyName) {
        // Only the exact lower-case text matches: "TRUE" or a missing value both give false.
        return "true".equals(com.samsung.android.voc.common.data.device.DeviceInfo.getQuickChecksConfig(keyName.name()));
    }

    /**
     * The tester's number for this setting (RebootElapsedMinute: minutes), 0 when it sets none.
     */
    public static long getValueQuickCheckConfig(final com.samsung.android.voc.data.device.QuickChecksConfig keyName) {
        final String value = com.samsung.android.voc.common.data.device.DeviceInfo.getQuickChecksConfig(keyName.name());
        try {
            // Surrounding spaces are trimmed, so " 30 " gives 30; text that is not a whole number,
            // such as "abc" or "1.5", gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setConfigJson(final JSONObject configJson) {
        CommonData.configJson = configJson;
    }

    public static void setShowContactUsDataFromApp(final boolean show) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getInstance().getContext());
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putBoolean("showContactUsDataFromApp", show);
        edit.apply();
    }

    public static void setDebugLogNotification(final boolean enabled) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getInstance().getContext());
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putBoolean("debugLogNotification", enabled);
        edit.apply();
    }

    public static void setGeneralCsc(final String csc) {
        // A null CSC is ignored, which keeps any previously stored value in place.
        if (csc != null) {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getInstance().getContext());
            final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putString("generalCsc", csc);
            edit.apply();
        }
    }

    public final void applyDemoConfig() {
        // Demo values apply only when the marker file exists; otherwise configMap keeps whatever
        // loadConfigData left, which is null after a failed load.
        final File demoMarkerFile = new File(Environment.getExternalStorageDirectory(), "SamsungMembersDemoMode");
        if (demoMarkerFile.exists()) {
            (this.configMap = new ConfigMap()).values.put("CSC", "DM1");
            this.configMap.values.put("MCC", "777");
            String modelName;
            if (DeviceInfoUtils.isTablet()) {
                modelName = "SM-TabDemo";
            }
            else {
                modelName = "SM-DEMO";
            }
            this.configMap.values.put("ModelName", modelName);
            this.configMap.values.put("MNC", "DemoMode");
        }
    }

    public final boolean loadConfigData() {
        JSONObject configJson;
        // Non-empty configText takes precedence over the config file. If it fails to parse, the JSON
        // stays null and the load fails; there is no fallback to the config file.
        if (!TextUtils.isEmpty(this.configText)) {
            configJson = null;
            try {
                configJson = new JSONObject(this.configText);
            }
            catch (Exception ex) {
                Log.e("CommonData", ex.toString(), ex);
            }
        }
        else {
            configJson = ConfigFileUtil.getJsonFromConfigFile();
        }
        if (configJson != null) {
            setConfigJson(configJson);
            (this.configMap = new ConfigMap()).values = (Map)new Gson().fromJson(String.valueOf(configJson), new TypeToken<Map<String, Object>>() {}.getType());
            // Adjusts the demo model name on tablets so that loaded demo config gives the same
            // result as applyDemoConfig, where "SM-DEMO" becomes "SM-TabDemo".
            if ("SM-DEMO".equals(this.configMap.values.get("ModelName")) && DeviceInfoUtils.isTablet()) {
                this.configMap.values.put("ModelName", "SM-TabDemo");
            }
            Log.d("CommonData", "Demo Data Load Finished :" + this.configMap.values.toString());
            return true;
        }
        // Clears any earlier map so values from a previous load do not survive a reload that
        // fails.
        this.configMap = null;
        return false;
    }

    public Context getContext() {
        return this.context;
    }

    public Context getAppContext() {
        // Returns the same field as getContext; after setApplication it holds the application
        // context.
        return this.context;
    }

    public Application getApplication() {
        return this.application;
    }

    public JSONObject getConfigJson() {
        return CommonData.configJson;
    }

    public String getConfigValue(final String key) {
        if (this.configMap == null) {
            return null;
        }
        // Empty strings are treated as absent, so both "" and a missing key give null.
        final String value = (String) this.configMap.values.get(key);
        String result;
        if (TextUtils.isEmpty(value)) {
            result = null;
        }
        else {
            result = value;
        }
        return result;
    }

    public void setApplication(final Application application) {
        this.application = application;
        // The application context is used so the stored context outlives any single activity; the
        // null text makes the load read the config file.
        this.initialize(application.getApplicationContext(), null);
    }

    public void setReady(final boolean ready) {
        this.ready = ready;
    }

    public void initWithContext(final Context context) {
        this.initialize(context, null);
    }

    public void initialize(final Context context, final String configText) {
        Log.d("CommonData", "context:" + context);
        this.context = context;
        // A null configText makes loadConfigData use the config file.
        this.configText = configText;
        this.loadConfig();
    }

    public boolean isIntroChecked() {
        if (this.context != null) {
            return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("intro_checked", false);
        }
        return false;
    }

    public boolean hasContext() {
        return this.context != null;
    }

    public synchronized void loadConfig() {
        // Synchronized so that a reload triggered through update and one from initialize cannot
        // interleave their configMap assignments.
        if (!this.loadConfigData()) {
            Log.d("CommonData", "fail to load config file.");
            this.applyDemoConfig();
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void update(final Observable observable, final Object o) {
        Log.d("CommonData", "GlobalData is updated.");
        this.loadConfig();
        // setChanged must come first, or notifyObservers does not call any observer.
        this.setChanged();
        this.notifyObservers();
    }

    public void acceptDisclaimer() {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // Records the acceptance time in milliseconds and sets the flag that isIntroChecked reads,
        // all in one asynchronous apply.
        edit.putLong("disclaimer_accepted", System.currentTimeMillis());
        edit.putBoolean("intro_checked", true);
        edit.apply();
    }

    public static class ConfigMap
    {
        /**
         * A raw Map that loadConfigData replaces wholesale with the Gson result; applyDemoConfig
         * writes its entries into a new empty HashMap.
         */
        public Map values;

        public ConfigMap() {
            this.values = new HashMap();
        }
    }
}
