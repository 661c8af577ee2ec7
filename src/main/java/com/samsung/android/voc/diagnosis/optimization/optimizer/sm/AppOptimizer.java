/*
 * Finds launchable, user-installed apps that have gone unused for over 30 days and sends them to
 * the listener as one ranked list. check() gathers three inputs on the shared worker thread: the
 * installed application list, an exclusion set read from a content provider, and a map from
 * package to last use built from usage stats over the past 730 days. Each app that passes the
 * filters goes into a never-used list or an unused list. The two lists are joined, never-used
 * first, under the bundle key "inactiveAppList". optimize() acts on no apps; it only changes the
 * status and answers the listener.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer.sm;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArraySet;

import com.samsung.android.voc.diagnosis.optimization.optimizer.OptimizerBase;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppOptimizer extends SmartManagerOptimizerBase {
    /**
     * Static, so all instances queue onto one thread. The check and optimize runnables run one at
     * a time in submission order, and listener callbacks arrive on that worker thread.
     */
    final static ExecutorService OPTIMIZER_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String _TAG = AppOptimizer.class.getSimpleName();

    private static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm");
    private static final Uri EXCLUDED_APP_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "excluded_app");

    public AppOptimizer(Context context, ComponentName component, OptimizerBase.IListener listener) {
        super(context, component, listener, OptimizerBase.Type.APP);
    }

    private static boolean hasHomeIcon(PackageManager pkgManager, String packageName) {
        Intent intent = pkgManager.getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    @Override
    public boolean initialize() {
        // Succeeds only when a component was given and its package is one of the two accepted
        // packages; otherwise the optimizer reports itself unusable.
        if (_componentName == null
                || (!"com.samsung.android.sm".equals(_componentName.getPackageName()) && !"com.samsung.android.lool".equals(_componentName.getPackageName()))) {
            Log.e(_TAG, "SmartManager not installed");
            return false;
        }
        return true;
    }

    @Override
    public void check() {
        Runnable execution = new Runnable() {
            public void run() {
                ArrayList<Map<String, Object>> unusedAppList = new ArrayList<>(); // Used before. Not used for 1 month
                ArrayList<Map<String, Object>> neverUsedAppList = new ArrayList<>(); // User downloaded app. Never used for 1 month nor launched
                List<ApplicationInfo> totalAppList = getTotalAppList();
                Set<String> excludeSet = getExcludedAppSet();
                Map<String, Long> lastTimeUsedMap = getLastTimeUsedMap();

                // With no apps or no usage data nothing is classified, but the listener still
                // receives a bundle holding an empty list.
                if (totalAppList == null || totalAppList.isEmpty()) {
                    Log.d(_TAG, "totalAppList is null or empty");
                } else if (lastTimeUsedMap == null || lastTimeUsedMap.isEmpty()) {
                    Log.d(_TAG, "lastUsedTimeMap is null or empty");
                } else {
                    SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
                    for (ApplicationInfo appInfo : totalAppList) {
                        PackageManager packageManager = _context.getPackageManager();
                        // Filters in order: the app has a launch intent, is neither a system app
                        // nor an updated system app, is not excluded, is not this app, and was
                        // first installed at least 30 days (2,592,000,000 ms) ago. A package whose
                        // install time cannot be read gets 0, so it passes the age check.
                        if (hasHomeIcon(packageManager, appInfo.packageName) &&
                                isDownloadedApp(appInfo) &&
                                !excludeSet.contains(appInfo.packageName) &&
                                !appInfo.packageName.equals(_context.getPackageName()) && // exclude self
                                (System.currentTimeMillis() - getInstallTime(appInfo.packageName) >= 2592000000L)) { // >= limit app install time
                            Long lastUsedTime = lastTimeUsedMap.get(appInfo.packageName);
                            // A missing record, or a last use more than 730 days (63,072,000,000
                            // ms) back, becomes 0, which means never used. This matches the
                            // 730-day window queried in getLastTimeUsedMap.
                            if (lastUsedTime == null || System.currentTimeMillis() - lastUsedTime > 63072000000L) {
                                lastUsedTime = 0L;
                            }

                            // 미실행 앱 리스트에 추가
                            if (lastUsedTime == 0) {
                                Map<String, Object> neverUsedApp = new HashMap<>();
                                neverUsedApp.put("packageName", appInfo.packageName);
                                neverUsedApp.put("unusedDays", getUnusedDays(lastUsedTime));
                                neverUsedAppList.add(neverUsedApp);
                            } else if (System.currentTimeMillis() - lastUsedTime > 2592000000L) {
                                Map<String, Object> unusedApp = new HashMap<>();
                                unusedApp.put("packageName", appInfo.packageName);
                                unusedApp.put("unusedDays", getUnusedDays(lastUsedTime));
                                unusedAppList.add(unusedApp);
                            }

                            Log.d(_TAG, "(" + Thread.currentThread().getName() + ") [" + appInfo.packageName + "]_lastUsedTime : " + sdfDateFormat.format(new Date(lastUsedTime)));
                        }
                    }
                }

                Bundle bundle = new Bundle();
                // Only the unused list is sorted, longest idle first. Never-used entries are then
                // inserted at index 0 in scan order, so each one carries unusedDays -1 ahead of
                // the sorted part.
                Collections.sort(unusedAppList, new TimeCompare());
                unusedAppList.addAll(0, neverUsedAppList);
                bundle.putSerializable("inactiveAppList", unusedAppList);
                Log.d(_TAG, "(" + Thread.currentThread().getName() + ") Total unused app count : " + unusedAppList.size());
                _listener.onChecked(_type, bundle);
            }
        };

        OPTIMIZER_EXECUTOR.execute(execution);
    }

    @Override
    public void optimize() {
        Runnable execution = new Runnable() {
            public void run() {
                // A non-READY optimizer answers with a null bundle, so a refusal can be told apart
                // from a finished run.
                if (_status != Status.READY) {
                    _listener.onOptimized(_type, null);
                    return;
                }

                // The status passes through OPTIMIZING back to READY, and the listener then gets
                // an empty bundle.
                _status = Status.OPTIMIZING;

                _status = Status.READY;

                Bundle bundle = new Bundle();
                _listener.onOptimized(_type, bundle);
            }
        };

        OPTIMIZER_EXECUTOR.execute(execution);
    }

    /**
     * Yearly buckets can return several UsageStats for one package. A bucket replaces the stored
     * time unless the stored one is later, so each package keeps its latest use. Returns an empty
     * map when the query yields null.
     */
    private Map<String, Long> getLastTimeUsedMap() {
        Map<String, Long> map = new HashMap<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) _context.getSystemService(Context.USAGE_STATS_SERVICE);
        long nowTime = System.currentTimeMillis();
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(nowTime);
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(nowTime - 63072000000L);
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startCal.getTimeInMillis(), endCal.getTimeInMillis());
        if (stats != null) {
            for (UsageStats usageStats : stats) {
                String packageName = usageStats.getPackageName();
                if (map.containsKey(packageName) && map.get(packageName) > usageStats.getLastTimeUsed()) {
                    continue;
                }
                map.put(packageName, usageStats.getLastTimeUsed());
            }
        }
        return map;
    }

    private List<ApplicationInfo> getTotalAppList() {
        PackageManager mPkgManager = _context.getPackageManager();
        return mPkgManager.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManagerWrapper.GET_UNINSTALLED_PACKAGES);
    }

    private Set<String> getExcludedAppSet() {
        Set<String> excludedSet = new ArraySet<>();
        String whereClause = String.format("%s=?", "exclude_type");
        String[] whereArgs = new String[]{Integer.toString(2)};

        // try-with-resources closes the cursor. A null cursor skips the loop and leaves the set
        // empty, and rows are read only if the package_name column exists.
        try (Cursor cursor = _context.getContentResolver().query(
                EXCLUDED_APP_CONTENT_URI,
                new String[]{"package_name"},
                whereClause,
                whereArgs,
                null
        )) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getColumnIndex("package_name") != -1) {
                        excludedSet.add(cursor.getString(cursor.getColumnIndex("package_name")));
                    }
                }
            }
        }
        return excludedSet;
    }

    private long getInstallTime(String packageName) {
        PackageManager packageManager = _context.getPackageManager();
        try {
            return packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return 0;
    }

    private boolean isDownloadedApp(ApplicationInfo appInfo) {
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
    }

    /**
     * Counts whole days by integer division over 86,400,000 ms; 45.7 days gives 45. An input of 0
     * maps to -1, the never-used marker.
     */
    private int getUnusedDays(long lastUsedTime) {
        if (lastUsedTime == 0) {
            return -1;
        }
        return (int) ((System.currentTimeMillis() - lastUsedTime) / 86400000L);
    }

    /**
     * Sorts by unusedDays, descending. When a map lacks the key or the values match, the pair is
     * equal, and the stable Collections.sort keeps the pair in its original order.
     */
    private static class TimeCompare implements Serializable, Comparator<Map<String, Object>> {
        @Override
        public int compare(Map<String, Object> map1, Map<String, Object> map2) {
            if (map1.containsKey("unusedDays") && map2.containsKey("unusedDays")) {
                int time1 = (int) map1.get("unusedDays");
                int time2 = (int) map2.get("unusedDays");
                if (time1 > time2) {
                    return -1;
                } else if (time1 < time2) {
                    return 1;
                }
            }
            return 0;
        }
    }
}
