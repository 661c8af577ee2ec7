/*
 * Buffers tracked events as JSON strings in a preferences string set and decides when
 * FirehoseSendTask uploads them. sendLogs checks the stored send policy against the device consent
 * setting, wipes buffered data once when the stored environment is DEV, then appends the record.
 * With network status 1 and a records file of at least 921600 bytes, an upload starts at once.
 * Otherwise old records may be pruned, and only when CSAJobSchedulerDB holds no jobs is an upload
 * started or an alarm registered through CSAJobScheduler. Returns 1, -2 when sending is not
 * allowed, -3 for null or empty input, -4 when the network status is not 1.
 */
package com.samsung.sdk.clickstreamanalytics.internal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.ArrayMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseManager;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseUtils;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseSendTask;
import com.samsung.sdk.clickstreamanalytics.internal.policy.Validation;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAAlarmJob;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAJobScheduler;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAJobSchedulerDB;
import com.samsung.sdk.clickstreamanalytics.internal.send.CSASendModeAgent;
import com.samsung.sdk.clickstreamanalytics.internal.util.Debug;
import com.samsung.sdk.clickstreamanalytics.internal.util.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class Tracker {
    /**
     * Used as the Context for every preferences, settings, package and scheduler lookup in
     * sendLogs.
     */
    public final Application mApplication;

    public Tracker(Application application) {
        this.mApplication = application;
    }

    /**
     * Reads strings under "sdf" (time, parsed as yyyy-MM-dd HH:mm:ss when pruning), "en" (message)
     * and optional "ep" (param); other keys are ignored. An empty map returns -3 only after the
     * policy checks, so a first call still stores the sendPolicy default.
     */
    public final int sendLogs(HashMap hashMap) {
        Application application = this.mApplication;
        int result = -2;
        boolean allowed = false;
        // First call: no sendPolicy key yet, so it is stored as false and this call is allowed
        // without looking at consent.
        if (!FirehoseUtils.getPreferences(application).contains("sendPolicy")) {
            FirehoseUtils.getPreferences(application).edit().putBoolean("sendPolicy", false).apply();
            allowed = true;
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            // sdkInt > 29 already rules out values below 30, so this reads the error-log agreement
            // setting on API 30+ when either CSC country property reports China, and the
            // other-info agreement setting in every other case; both default to 0, not agreed.
            boolean consented = (sdkInt > 29 && (sdkInt < 30 || "CN".equalsIgnoreCase(Validation.getSystemProperty("ro.csc.countryiso_code")) || "china".equalsIgnoreCase(Validation.getSystemProperty("ro.csc.country_code")))) ? Settings.System.getInt(application.getContentResolver(), "samsung_errorlog_agree", 0) == 1 : Settings.System.getInt(application.getContentResolver(), "samsung_other_info_agree", 0) == 1;
            SharedPreferences sharedPreferences = application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE);
            // A stored sendPolicy of false allows sending whatever the consent; true requires the
            // chosen setting to equal 1.
            if (!sharedPreferences.getBoolean("sendPolicy", false) || consented) {
                allowed = true;
            }
        }
        if (!allowed) {
            return -2;
        }
        // No value, or any value other than "DEV", goes straight on; the DEV branch rewrites the
        // key to PRD, so later calls take this first branch and the wipe runs once.
        if (!FirehoseUtils.getPreferences(application).contains("EnvironmentType") || !application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).getString("EnvironmentType", null).equals("DEV")) {
            result = 1;
        } else {
            // Records collected in the DEV environment are discarded before switching to PRD
            FirehoseUtils.getPreferences(application).edit().remove("firehoseRecords").apply();
            application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).edit().remove("firehoseCustomRecords").apply();
            application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).edit().remove("preSendTime").apply();
            application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE).edit().remove("EnvironmentType").apply();
            FirehoseUtils.getEditor(application).putString("EnvironmentType", "PRD").apply();
            result = 1;
        }
        if (result != 1) {
            return result;
        }
        if (hashMap != null && !hashMap.isEmpty()) {
            Set records;
            FirehoseManager.getInstance(application);
            SharedPreferences preferences = FirehoseUtils.getPreferences(FirehoseManager.context);
            String str = "firehoseRecords";
            // A set returned by getStringSet must not be modified, so it is copied into a new
            // LinkedHashSet and the copy is written back.
            Set stringSet = preferences.getStringSet(str, null);
            if (stringSet == null) {
                records = new LinkedHashSet();
            } else {
                records = new LinkedHashSet(stringSet);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("time", (String) hashMap.get("sdf"));
            jsonObject.addProperty("message", (String) hashMap.get("en"));
            if (hashMap.get("ep") != null) {
                jsonObject.addProperty("param", (String) hashMap.get("ep"));
            }
            // Being a set, an event with the same time, message and param as a stored one adds
            // nothing.
            records.add(jsonObject.toString());
            FirehoseUtils.getEditor(FirehoseManager.context).putStringSet(str, records).apply();
            jsonObject.toString();
            if (Utils.getNetworkStatus(application) == 1) {
                // Stays 0 if the package or data directory can't be looked up, which skips the
                // size-based upload.
                long recordsFileSize = 0;
                try {
                    PackageManager packageManager = application.getPackageManager();
                    if (packageManager != null) {
                        // Builds <dataDir>/shared_prefs/ClickStreamAnalyticsRecords.xml, the file
                        // Android writes for that preferences name, to measure the buffer on disk.
                        String dir = packageManager.getPackageInfo(application.getPackageName(), 0).applicationInfo.dataDir;
                        StringBuilder sb = new StringBuilder(dir);
                        sb.append("/shared_prefs");
                        sb.append("/");
                        sb.append("ClickStreamAnalyticsRecords.xml");
                        File file = new File(sb.toString());
                        if (file.exists()) {
                            recordsFileSize = file.length();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Debug.logTagged("FirehoseUtils", "Can not search dir");
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    Debug.logTagged("FirehoseUtils", "PackageManager runtimeError msg : " + e.getMessage());
                    e.printStackTrace();
                }
                // 921600 is 900 × 1024 bytes. At or above it the method returns right after
                // starting the upload thread, skipping pruning and scheduling.
                if (recordsFileSize >= 921600) {
                    Debug.logInfo("Tracker", "file is too large and will be submited immediately");
                    FirehoseManager.getInstance(application);
                    new Thread(new FirehoseSendTask()).start();
                    if (Utils.getNetworkStatus(application) != 1) {
                        return -4;
                    }
                    return 1;
                }
            } else {
                Debug.logInfo("Tracker", "sendLog delay due to network error");
            }
            SharedPreferences.Editor edit = FirehoseUtils.getPreferences(application).edit();
            long currentTimeMillis = System.currentTimeMillis() - 604800000;
            SharedPreferences recordsPreferences = application.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE);
            String recordsKey = "firehoseRecords";
            Set storedRecords = recordsPreferences.getStringSet(recordsKey, null);
            HashSet hashSet = new HashSet();
            // With more than 1000 stored records, those older than seven days are dropped
            if (storedRecords != null && storedRecords.size() > 1000) {
                boolean anyExpired = false;
                try {
                    Iterator it = storedRecords.iterator();
                    while (it.hasNext()) {
                        String record = (String) it.next();
                        // A record that is not a JSON object or has no "time" throws here and
                        // reaches the outer catch, which queues removal of the whole record key.
                        String asString = new JsonParser().parse(record).getAsJsonObject().get("time").getAsString();
                        if (asString != null) {
                            try {
                                // SimpleDateFormat parses in the device's default time zone;
                                // Locale.CHINA only fixes the locale. A record whose time fails to
                                // parse is neither kept nor counted as expired, so it is lost if
                                // the set is rewritten.
                                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(asString).getTime() < currentTimeMillis) {
                                    anyExpired = true;
                                } else {
                                    hashSet.add(record);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    Exception exc = e;
                    edit.remove(recordsKey);
                    Debug.logError("Fail to clear out-dated log = " + exc);
                    e.printStackTrace();
                }
                // Rewritten only when something expired and something survived. Example: 1200
                // records with 300 older than the cutoff leaves 900. If every record expired,
                // hashSet is empty and the stored set stays unchanged.
                if (anyExpired && !hashSet.isEmpty()) {
                    edit.remove(recordsKey);
                    edit.putStringSet(recordsKey, hashSet);
                }
            }
            edit.apply();
            CSAJobSchedulerDB instance = CSAJobSchedulerDB.getInstance(application);
            boolean hasPendingJobs;
            // Any stored job, due or overdue, counts as pending; the loop only logs the first
            // overdue one, and nothing new is started or scheduled.
            if (instance.hasJobs()) {
                Iterator jobIterator = instance.getAllJobs().iterator();
                while (jobIterator.hasNext()) {
                    CSAAlarmJob job = (CSAAlarmJob) jobIterator.next();
                    if (job.triggerAtMillis < System.currentTimeMillis()) {
                        Debug.logInfo("Tracker", "jobs is out of date, should trigger at = " + job.triggerAtMillis);
                        break;
                    }
                }
                hasPendingJobs = true;
            } else {
                hasPendingJobs = false;
            }
            if (!hasPendingJobs) {
                ArrayMap arrayMap = CSASendModeAgent.cache;
                String sendModeKey = "sendMode";
                // Without a stored send mode, "Random_12" is what CSASendModeAgent.nextSendTime
                // receives.
                String string = FirehoseUtils.getPreferences(application).getString(sendModeKey, null);
                if (string == null) {
                    Debug.logInfo("CSASendModeAgent", "cannot get legal send mode, set as DEFAULT");
                    string = "Random_12";
                }
                long nextSendTime = CSASendModeAgent.nextSendTime(application, string);
                // A send time already reached uploads now; a later one registers a one-shot alarm
                // keyed by FirehoseManager and "push_clickstream_on_schedule", with no interval or
                // repeats, that CSAJobIntentService handles when it fires.
                if (nextSendTime <= System.currentTimeMillis()) {
                    FirehoseManager.getInstance(application);
                    new Thread(new FirehoseSendTask()).start();
                } else {
                    CSAJobScheduler.getInstance(application).addSchedule(FirehoseManager.class, "push_clickstream_on_schedule", nextSendTime, 0, 0);
                }
            }
            // The record is already buffered here; the result reports only the network status, not
            // whether an upload ran.
            if (Utils.getNetworkStatus(application) != 1) {
                return -4;
            }
            return 1;
        }
        Debug.logInfo("Tracker", "Failure to send Logs : No data");
        return -3;
    }
}
