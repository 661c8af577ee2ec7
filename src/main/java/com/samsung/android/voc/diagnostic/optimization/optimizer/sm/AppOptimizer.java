/*
 * Finds downloaded apps that have gone unused and reports them, sorted, through the listener's
 * onChecked. check runs on a shared single-thread executor. It reads the installed-app list, the
 * user exclusion set from a content provider and last-use times from UsageStatsManager, filters
 * each app, and splits the survivors into never-used and inactive lists. The merged list goes into
 * the result bundle under "inactiveAppList", with each entry a map holding "packageName" and
 * "unusedDays". optimize does no work of its own beyond reporting through onOptimized on the same
 * executor.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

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

import androidx.collection.ArraySet;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;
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

/**
 * 此类用于清理后台APP
 * <p>
 * 此实现基于 Samsung SmartManager
 * <p>
 */
public class AppOptimizer extends SmartManagerOptimizerBase {
    private static final String _TAG = AppOptimizer.class.getSimpleName();
    private static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm");
    /**
     * Content provider table read by getExcludedAppSet; only rows with exclude_type "2" count as
     * exclusions.
     */
    private static final Uri EXCLUDED_APP_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "excluded_app");

    protected static final Uri AUTHORITY_URI_CN = Uri.parse("content://com.samsung.android.sm_cn");

    /**
     * Static, so every AppOptimizer instance shares one worker thread. check and optimize tasks
     * run one at a time in submission order, and listener callbacks arrive on this thread rather
     * than the caller's.
     */
    static final ExecutorService OPTIMIZER_EXECUTOR = Executors.newSingleThreadExecutor();

    public AppOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.APP);
    }

    /**
     * An app counts as having a home icon when the package manager returns a launch intent for it.
     */
    private static boolean hasHomeIcon(PackageManager packageManager, String packageName) {
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        return launchIntent != null;
    }

    @Override
    public boolean initialize() {
        // Accepts only a non-null component whose package is one of the three listed names; any
        // other package makes the optimizer unsupported.
        if (_componentName == null || !("com.samsung.android.sm".equals(_componentName.getPackageName()) ||
                "com.samsung.android.lool".equals(_componentName.getPackageName()) ||
                "com.samsung.android.sm_cn".equals(_componentName.getPackageName()))
        ) {
            SCareLog.e(_TAG, "SmartManager not installed");
            return false;
        }
        return true;
    }

    @Override
    public void check() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Apps with no recorded use go to neverUsedAppList; apps last used more than 30
                // days ago go to inactiveAppList.
                List<Map<String, Object>> inactiveAppList = new ArrayList<>();
                List<Map<String, Object>> neverUsedAppList = new ArrayList<>();
                List<ApplicationInfo> totalAppList = getTotalAppList();
                Set<String> excludedAppSet = getExcludedAppSet();
                Map<String, Long> lastTimeUsedMap = getLastTimeUsedMap();
                // With no installed apps or no usage data the loop is skipped, and the listener
                // still receives a bundle holding an empty list.
                if (totalAppList == null || totalAppList.isEmpty()) {
                    SCareLog.d(_TAG, "totalAppList is null or empty");
                } else {
                    if (lastTimeUsedMap == null || lastTimeUsedMap.isEmpty()) {
                        SCareLog.d(_TAG, "lastUsedTimeMap is null or empty");
                    } else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
                        for (ApplicationInfo info : totalAppList) {
                            // 无桌面快捷方式的APP忽略掉
                            if (!hasHomeIcon(_context.getPackageManager(), info.packageName)) {
                                continue;
                            }
                            // 系统APP忽略掉
                            if (!isDownloadedApp(info)) {
                                continue;
                            }
                            // 排除名单忽略掉
                            if (excludedAppSet.contains(info.packageName)) {
                                continue;
                            }
                            // 本APP忽略掉
                            if (info.packageName.equals(_context.getPackageName())) {
                                continue;
                            }
                            // 安装时间在30天内的APP忽略掉
                            if ((System.currentTimeMillis() - getInstallTime(info.packageName)) < 30L * 1000 * 60 * 60 * 24) {
                                continue;
                            }
                            // A package missing from the usage map, or last used more than 730
                            // days ago (2 * 365 days = 63,072,000,000 ms), is forced to 0 and
                            // treated as never used.
                            Long lastTimeUsed = lastTimeUsedMap.get(info.packageName);
                            // 超过24个月的lastTimeUsed视为未使用
                            if (lastTimeUsed == null || (System.currentTimeMillis() - lastTimeUsed) > 2L * 1000 * 60 * 60 * 24 * 365) {
                                lastTimeUsed = 0L;
                            }
                            // Never-used entries get unusedDays -1 from getUnusedDays.
                            if (lastTimeUsed == 0L) {
                                // 从未使用的APP
                                Map<String, Object> appInfoMap = new HashMap<>();
                                appInfoMap.put("packageName", info.packageName);
                                appInfoMap.put("unusedDays", getUnusedDays(lastTimeUsed));
                                neverUsedAppList.add(appInfoMap);
                            } else if (System.currentTimeMillis() - lastTimeUsed > 1000L * 60 * 60 * 24 * 30) {
                                // 超过一个月未使用的APP
                                Map<String, Object> appInfoMap = new HashMap<>();
                                // Reached only when the last use is more than 30 days ago; for
                                // example, 45.5 days gives unusedDays 45. An app used within the
                                // last 30 days lands in neither list but is still logged.
                                appInfoMap.put("packageName", info.packageName);
                                appInfoMap.put("unusedDays", getUnusedDays(lastTimeUsed));
                                inactiveAppList.add(appInfoMap);
                            }
                            // For never-used apps lastTimeUsed is 0, so the logged date is the
                            // epoch start in the local time zone.
                            SCareLog.d(_TAG, "(" + Thread.currentThread().getName() + ") [" + info.packageName + "]" + "_lastUsedTime : "
                                    + simpleDateFormat.format(new Date(lastTimeUsed)));
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // Sorts inactive apps by unusedDays, largest first, and then the never-used list
                // is inserted in front. For example, inactive [40, 90] and never-used [A] become
                // [A(-1), 90, 40].
                Collections.sort(inactiveAppList, new TimeCompare());
                // 增加从未使用的APP到推荐列表
                inactiveAppList.addAll(0, neverUsedAppList);
                // The cast holds because ArrayList and HashMap are Serializable and the entries
                // hold only String and Integer values.
                bundle.putSerializable("inactiveAppList", (Serializable) inactiveAppList);
                SCareLog.d(_TAG, "(" + Thread.currentThread().getName() + ")" + " Total unused app count : " + inactiveAppList.size());
                _listener.onChecked(_type, bundle);
            }
        };
        OPTIMIZER_EXECUTOR.execute(runnable);
    }

    @Override
    public void optimize() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A status other than READY yields onOptimized with a null bundle instead of a
                // result.
                if(_status != Status.READY){
                    _listener.onOptimized(_type, null);
                    return;
                }
                // Status returns to READY at once, so a completed call reports an empty bundle and
                // leaves the optimizer ready for the next call.
                _status = Status.OPTIMIZING;
                _status = Status.READY;
                Bundle bundle = new Bundle();
                _listener.onOptimized(_type, bundle);
            }
        };
        OPTIMIZER_EXECUTOR.execute(runnable);
    }

    /**
     * Builds a package-to-last-use map from yearly usage buckets covering the past 730 days; a
     * null query result leaves the map empty, which check treats as no usage data.
     */
    private Map<String, Long> getLastTimeUsedMap() {
        Map<String, Long> lastTimeUsedMap = new HashMap<String, Long>();
        UsageStatsManager lastTimeUsed = (UsageStatsManager) _context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis((endTime - (long) 2 * 1000 * 60 * 60 * 24 * 365));
        List<UsageStats> stats = lastTimeUsed.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        if (stats != null) {
            for (UsageStats item : stats) {
                String itemString = item.getPackageName();
                // A package can appear in several buckets. An entry is written when the package is
                // new or the bucket's time is at least the stored one, so the map keeps the
                // latest; for example, buckets 100 then 80 leave 100.
                if (!(!lastTimeUsedMap.containsKey(itemString) || lastTimeUsedMap.get(itemString) <= item.getLastTimeUsed())) {
                    continue;
                }
                lastTimeUsedMap.put(itemString, item.getLastTimeUsed());
            }
        }
        return lastTimeUsedMap;
    }

    private List<ApplicationInfo> getTotalAppList() {
        PackageManager packageManager = _context.getPackageManager();
        // Installed applications queried with the three combined flags; check treats a null or
        // empty result as nothing to report.
        List<ApplicationInfo> packageList = packageManager.getInstalledApplications(
                PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManagerWrapper.GET_UNINSTALLED_PACKAGES);
        return packageList;
    }

    /**
     * Returns package names from rows whose exclude_type equals "2". A null cursor gives an empty
     * set, never null, so check can call contains without a null test.
     */
    private Set<String> getExcludedAppSet() {
        Set<String> excludedAppSet = new ArraySet<>();
        // 获取用户手动添加到排除列表的APP
        String selection = String.format("%s=?", "exclude_type");
        String[] selectionArgs = {Integer.toString(2)};
        Cursor excludeCursor = _context.getContentResolver().query(EXCLUDED_APP_CONTENT_URI, new String[]{"package_name"}, selection, selectionArgs, null);
        try {
            while (excludeCursor != null && excludeCursor.moveToNext()) {
                if (excludeCursor.getColumnIndex("package_name") != -1) {
                    excludedAppSet.add(excludeCursor.getString(excludeCursor.getColumnIndex("package_name")));
                }
            }
        } finally {
            if (excludeCursor != null) {
                excludeCursor.close();
            }
        }
        return excludedAppSet;
    }

    /**
     * Returns firstInstallTime in ms; a package that cannot be found yields 0, which check reads
     * as installed long ago.
     */
    private long getInstallTime(String packageName) {
        try {
            return _context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.e(_TAG, e.getMessage(), e);
            return 0L;
        }
    }

    /**
     * True only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set, so preinstalled apps
     * and their updates are left out.
     */
    private boolean isDownloadedApp(ApplicationInfo data) {
        return (data.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (data.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
    }

    private int getUnusedDays(long lastTimeUsed) {
        if (lastTimeUsed == 0L) {
            // 从未使用的APP
            return -1;
        }
        // Integer division truncates to whole days, and the divisor 86,400,000 fits in an int; for
        // example, 3 days 20 hours gives 3.
        return (int)((System.currentTimeMillis() - lastTimeUsed) / (1000 * 60 * 60 * 24));
    }

    /**
     * Orders maps by unusedDays, largest first; a pair where either map lacks the key compares as
     * equal. Values are Integers boxed from getUnusedDays, so the casts succeed for entries built
     * by check.
     */
    private static class TimeCompare implements Comparator<Map<String, Object>> {
        @Override
        public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
            if (lhs.containsKey("unusedDays") && rhs.containsKey("unusedDays")) {
                int lhsTime = (Integer) lhs.get("unusedDays");
                int rhsTime = (Integer) rhs.get("unusedDays");
                if (lhsTime > rhsTime) {
                    return -1;
                }
                if (lhsTime < rhsTime) {
                    return 1;
                }
            }
            return 0;
        }
    }
}
