/*
 * Finds installed apps that look unused and reports them as a list. check runs on a shared
 * background thread. It gathers installed applications, the package names the content provider
 * marks as excluded, and each package's latest use time from usage stats. It keeps launchable
 * non-system apps other than this one that were installed at least 30 days ago, and splits them
 * into never-used apps and apps idle for more than 30 days. The reported list puts never-used apps
 * first, followed by idle apps in order of most days unused.
 */
package com.samsung.android.voc.optimizer.sm;

import android.app.AlarmManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import androidx.collection.ArraySet;
import android.util.Log;

import com.samsung.android.voc.libwrapper.PackageManagerWrapper;
import com.samsung.android.voc.optimizer.OptimizerBase;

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

public class AppOptimizer extends SmartManagerOptimizerBase
{
    private static final String _TAG = AppOptimizer.class.getSimpleName();

    private static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm");
    private static final Uri EXCLUDED_APP_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "excluded_app");
    /**
     * Static single-thread executor shared by every instance, so check and optimize runs from any
     * AppOptimizer queue up and execute one at a time in submission order.
     */
    static final ExecutorService OPTIMIZER_EXECUTOR = Executors.newSingleThreadExecutor();

    public AppOptimizer(Context context, ComponentName componentName, OptimizerBase.IListener listener)
    {
        super(context, componentName, listener, Type.APP);
    }

    @Override
    public boolean initialize()
    {
        boolean initialized = false;

        // Accepts only a component from one of the two listed package names; a null component or
        // any other package makes initialize return false and log an error.
        if(_componentName != null && ("com.samsung.android.sm".equals(_componentName.getPackageName()) || "com.samsung.android.lool".equals(_componentName.getPackageName())))
        {
            initialized = true;
        }
        else
        {
            Log.e(_TAG, "SmartManager not installed");
        }

        return initialized;
    }

    @Override
    public void check()
    {
        Runnable checkRunnable  = new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<Map<String, Object>> unusedAppList = new ArrayList<>();
                ArrayList<Map<String, Object>> neverUsedAppList = new ArrayList<>();

                // Usage stats need API 21. On older versions both lists stay empty, and an empty
                // inactiveAppList is still delivered to the listener.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    List<ApplicationInfo> totalApps = getTotalAppList();
                    Set<String> excludedApps = getExcludedAppSet();
                    Map<String, Long> lastTimeUsedMap = getLastTimeUsedMap();

                    // An empty app list or an empty usage map skips the scan entirely, but the
                    // code below still reports an empty result rather than no callback.
                    if(totalApps != null && !totalApps.isEmpty())
                    {
                        if(lastTimeUsedMap != null && !lastTimeUsedMap.isEmpty())
                        {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");

                            for(ApplicationInfo app : totalApps)
                            {
                                // Four filters: the package has a launch intent, carries neither
                                // system flag, is not in the excluded set, and is not this app
                                // itself.
                                if(hasHomeIcon(_context.getPackageManager(), app.packageName) && isDownloadedApp(app) && !excludedApps.contains(app.packageName) && !app.packageName.equals(_context.getPackageName()))
                                {
                                    // getInstallTime returns 0 for a package it cannot find, which
                                    // makes the age look huge, so such a package is not skipped
                                    // here.
                                    if(System.currentTimeMillis() - getInstallTime(app.packageName) < (long) AlarmManager.INTERVAL_DAY * 30) // 설치 30일 미만 앱 제외
                                    {
                                        continue;
                                    }

                                    // A package absent from the map has no usage record within the
                                    // two-year query window and is treated like one idle for over
                                    // two years.
                                    Long lastTime = lastTimeUsedMap.get(app.packageName);
                                    if(lastTime == null || (System.currentTimeMillis() - lastTime) > (long) AlarmManager.INTERVAL_DAY * 365 * 2) // 마지막 사용이 2년 이상인 경우 사용한 적 없는 앱으로 처리
                                    {
                                        lastTime = 0L;
                                    }

                                    // Example: last used 45 days ago goes to the unused list with
                                    // 45 days; last used 10 days ago lands in neither list but is
                                    // still logged below.
                                    if(lastTime == 0L) // 사용한 적이 없는 앱
                                    {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("packageName", app.packageName);
                                        map.put("unusedDays", getUnusedDays(lastTime));
                                        neverUsedAppList.add(map);
                                    }
                                    else if((System.currentTimeMillis() - lastTime) > (long) AlarmManager.INTERVAL_DAY * 30) // 30일 이상 사용하지 않은 앱
                                    {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("packageName", app.packageName);
                                        map.put("unusedDays", getUnusedDays(lastTime));
                                        unusedAppList.add(map);
                                    }

                                    // For never-used apps lastTime is 0, so the log shows the
                                    // epoch start rather than a real use time.
                                    Log.d(_TAG, "(" + Thread.currentThread().getName() + ") " + "[" + app.packageName + "]_lastUsedTime : " + dateFormat.format(new Date(lastTime)));
                                }
                            }
                        }
                        else
                        {
                            Log.d(_TAG, "lastUsedTimeMap is null or empty");
                        }
                    }
                    else
                    {
                        Log.d(_TAG, "totalAppList is null or empty");
                    }
                }

                Bundle data = new Bundle();

                // Only the idle list is sorted. Never-used entries all carry -1 and are inserted
                // in front afterwards, so they stay first whatever the comparator does.
                Collections.sort(unusedAppList, new TimeCompare());
                unusedAppList.addAll(0, neverUsedAppList);
                // Listeners read inactiveAppList as a list of maps, each with a String under
                // packageName and an Integer under unusedDays, where -1 means never used.
                data.putSerializable("inactiveAppList", unusedAppList);

                Log.d(_TAG, "(" + Thread.currentThread().getName() + ") " + "Total unused app count : " + unusedAppList.size());
                // Called on the executor thread, not the main thread.
                _listener.onChecked(_type, data);
            }
        };

        OPTIMIZER_EXECUTOR.execute(checkRunnable);
    }

    @Override
    public void optimize()
    {
        Runnable optimizeRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // A status other than READY yields a null bundle, so listeners of onOptimized must
                // handle null data as well as an empty bundle.
                if(_status != Status.READY)
                {
                    _listener.onOptimized(_type, null);
                }
                else
                {
                    _status = Status.OPTIMIZING;

                    _status = Status.READY;

                    Bundle data = new Bundle();

                    _listener.onOptimized(_type, data);
                }
            }
        };

        OPTIMIZER_EXECUTOR.execute(optimizeRunnable);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private Map<String, Long> getLastTimeUsedMap()
    {
        Map<String, Long> lastTimeMap = new HashMap<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) _context.getSystemService(Context.USAGE_STATS_SERVICE);
        long current = System.currentTimeMillis();

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(current);

        Calendar old = Calendar.getInstance();
        old.setTimeInMillis(current - (long) AlarmManager.INTERVAL_DAY * 365 * 2);

        // Yearly buckets can return several UsageStats for one package, which is why the loop
        // below merges them. A null result leaves the map empty.
        List<UsageStats> appList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, old.getTimeInMillis(), now.getTimeInMillis());

        if(appList != null)
        {
            for(UsageStats usageStats : appList)
            {
                String pkgName = usageStats.getPackageName();
                // Keeps the largest time per package: entries of 100 and then 300 store 300, while
                // 300 and then 100 keep 300. Equal values simply overwrite.
                if(lastTimeMap.containsKey(pkgName) && lastTimeMap.get(pkgName) > usageStats.getLastTimeUsed())
                {
                    continue;
                }
                else
                {
                    lastTimeMap.put(pkgName, usageStats.getLastTimeUsed());
                }
            }
        }

        return lastTimeMap;
    }

    private List<ApplicationInfo> getTotalAppList()
    {
        PackageManager pm = _context.getPackageManager();
        final int flags = PackageManagerWrapper.GET_UNINSTALLED_PACKAGES | (PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);

        return pm.getInstalledApplications(flags);
    }

    private Set<String> getExcludedAppSet()
    {
        Set<String> excludedAppSet = new ArraySet<>();

        // Selects rows whose exclude_type equals 2 and reads only package_name. A null cursor
        // yields an empty set, so no app is excluded.
        String where = String.format("%s=?", "exclude_type");
        String[] selectArgs = {Integer.toString(2)};

        Cursor cursor = _context.getContentResolver().query(EXCLUDED_APP_CONTENT_URI, new String[]{"package_name"}, where, selectArgs, null);
        if(cursor != null)
        {
            while(cursor.moveToNext())
            {
                // Rows are skipped instead of letting getString fail when the projection lacks the
                // column.
                if(cursor.getColumnIndex("package_name") == -1)
                {
                    continue;
                }
                excludedAppSet.add(cursor.getString(cursor.getColumnIndex("package_name")));
            }
            cursor.close();
        }

        return excludedAppSet;
    }

    /**
     * Returns the first install time in epoch milliseconds, or 0 when the package cannot be found.
     */
    private long getInstallTime(@NonNull String packageName)
    {
        long installTime = 0;
        try
        {
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            installTime = packageInfo.firstInstallTime;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Log.e(_TAG, e.getMessage(), e);
        }

        return installTime;
    }

    private boolean isDownloadedApp(ApplicationInfo app)
    {
        // Both flags must be clear, so a preinstalled app that was later updated still counts as a
        // system app and is left out.
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
    }

    private static boolean hasHomeIcon(PackageManager pm, String packageName)
    {
        // A launch intent is taken to mean a home screen icon; a package without a launcher
        // activity returns false.
        Intent i = pm.getLaunchIntentForPackage(packageName);

        return i != null;
    }

    private int getUnusedDays(long lastTime)
    {
        // 0 marks never used and maps to -1. Otherwise whole days since lastTime are returned,
        // truncated: 30.9 days gives 30.
        if(lastTime == 0) return -1;

        return (int) ((System.currentTimeMillis() - lastTime) / (long) AlarmManager.INTERVAL_DAY);
    }

    /**
     * Orders maps by unusedDays descending: 90 against 45 returns -1, so 90 sorts first. It
     * returns 0 when either map lacks the key or the values are equal.
     */
    private static class TimeCompare implements Comparator<Map<String, Object>>
    {

        @Override
        public int compare(Map<String, Object> lhs, Map<String, Object> rhs)
        {
            if(lhs.containsKey("unusedDays") && rhs.containsKey("unusedDays"))
            {
                // Unboxes the Integer that check stored through autoboxing; any other value type
                // under this key would fail the cast.
                int firstTime = (int) lhs.get("unusedDays");
                int secondTime = (int) rhs.get("unusedDays");

                if(firstTime > secondTime)
                {
                    return -1;
                }
                else if(firstTime < secondTime)
                {
                    return 1;
                }
            }

            return 0;
        }
    }
}
