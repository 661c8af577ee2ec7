/*
 * Exposes this app to a device-wide search client through a content provider. call answers getInfo
 * with the app's label, icon, launch intent and an in-app search intent aimed at LauncherActivity,
 * and it accepts notifyReadyToIndex. query runs a keyword search, waits up to ten seconds for it,
 * and returns a one-row cursor of JSON strings. onCreate prepares the app config and the
 * SearchHelper that call and query read. insert, update, delete and getType change nothing.
 */
package com.samsung.android.voc.sfinder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.data.config.AppConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppTracker;
import unnamed.ConfigInitializer;
import unnamed.DeviceInfo;
import unnamed.OneTimeRequestBuilder;
import unnamed.ProcessUtils;
import unnamed.SearchConfig;
import unnamed.SearchCursorException;
import unnamed.SearchHelper;
import unnamed.SearchLogger;
import unnamed.SearchParams;
import unnamed.SearchResult;
import unnamed.SearchTask;
import unnamed.WorkRequestSpec;
import unnamed.WorkScheduler;
import unnamed.WorkSchedulerProvider;

public class SamsungMembersIndexProvider extends ContentProvider {

    /**
     * Created in onCreate; call and query read its context and search config.
     */
    public SearchHelper searchHelper;

    /**
     * Static so every provider instance serializes on the same lock, matching the static
     * AppTracker.pendingSearch slot it guards.
     */
    private static final Object SEARCH_LOCK = new Object();

    public SamsungMembersIndexProvider() {
        searchHelper = null;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        SearchHelper helper = searchHelper;
        Context context = (Context) helper.context;
        SearchConfig searchConfig = (SearchConfig) helper.searchConfig;
        SearchLogger.log("call: " + method + ", " + arg + ", " + extras);
        // Empty or unrecognized method names fall through to the null return.
        if (!TextUtils.isEmpty(method)) {

            // The caller's extras bundle is reused, so the reply carries its keys alongside the
            // ones added here.
            Bundle bundle = (extras != null ? extras : new Bundle());
            switch (method) {
                case "getInfo":
                    // Same version string as the api_version column in query results.
                    bundle.putString("api_version", "0.1.18");
                    String label;

                    // A nonzero labelRes means the application defines its own label, so the
                    // launch intent is consulted only when it is zero.
                    if (helper.getApplicationInfo().labelRes != 0) {
                        label = (String) helper.getApplicationInfo().loadLabel(context.getPackageManager());
                    } else if (searchConfig.getLaunchIntent() != null) {
                        // Take the label of the activity the launch intent resolves to.
                        // If it cannot be resolved, fall back to the application label.
                        try {
                            ResolveInfo resolveInfo =
                                    context.getPackageManager()
                                            .resolveActivity(searchConfig.getLaunchIntent(), 0);
                            if (resolveInfo != null) {
                                label = (String) resolveInfo.loadLabel(context.getPackageManager());
                            } else {
                                label = (String) helper.getApplicationInfo().loadLabel(context.getPackageManager());
                            }
                        } catch (Exception e) {
                            SearchLogger.logError(e, "Fail to get Label from AppLaunchIntent");
                            label = (String) helper.getApplicationInfo().loadLabel(context.getPackageManager());
                        }
                    } else {
                        label = (String) helper.getApplicationInfo().loadLabel(context.getPackageManager());
                    }

                    bundle.putString("label", label);

                    Icon icon;

                    // Icon order mirrors the label: the application icon resource first, then the
                    // resolved activity's icon, then the application's icon resource as the
                    // fallback.
                    if (helper.getApplicationInfo().icon != 0) {
                        icon = Icon.createWithResource(context, helper.getApplicationInfo().icon);
                    } else if (searchConfig.getLaunchIntent() != null) {
                        // If the launch intent cannot be resolved, fall back to the application icon.
                        try {
                            ResolveInfo resolveInfo =
                                    context.getPackageManager()
                                            .resolveActivity(searchConfig.getLaunchIntent(), 0);
                            if (resolveInfo != null) {
                                icon =
                                        Icon.createWithResource(
                                                context, resolveInfo.getIconResource());
                            } else {
                                icon = Icon.createWithResource(context, helper.getApplicationInfo().getIconResource());
                            }
                        } catch (Exception e) {
                            SearchLogger.logError(e, "Fail to get Icon from AppLaunchIntent");
                            icon = Icon.createWithResource(context, helper.getApplicationInfo().getIconResource());
                        }
                    } else {
                        icon = Icon.createWithResource(context, helper.getApplicationInfo().getIconResource());
                    }
                    bundle.putParcelable("icon", icon);

                    // Uses AppLaunchIntent as the default intent
                    bundle.putParcelable("launchIntent", searchConfig.getLaunchIntent());

                    // Set explicitly to null, so no legacy search activity is advertised.
                    bundle.putParcelable("legacySearchActivity", null);

                    // Targets LauncherActivity by class name, and the action and the
                    // executed_by_s_finder extra travel with every in-app search launch.
                    final Intent mainActivityIntent = new Intent();
                    mainActivityIntent.setClassName(
                            searchConfig.context, LauncherActivity.class.getName());
                    mainActivityIntent.setAction("com.samsung.android.intent.action.DEVICE_SEARCH");
                    mainActivityIntent.putExtra("executed_by_s_finder", true);
                    bundle.putParcelable("inAppSearchActivity", mainActivityIntent);

                    // Both flags go out as the string "true", not as booleans.
                    bundle.putString("isIndexable", String.valueOf(true));
                    bundle.putString("isSearchable", String.valueOf(true));

                    return bundle;

                case "notifyReadyToIndex":
                    Boolean.parseBoolean(arg);

                    // Returns the same bundle, either the caller's extras or a new empty one.
                    return bundle;
            }
        }

        return null;
    }

    @Override
    public final Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        Log.d("SamsungMembersIndexProvider", "query");
        SearchHelper helper = searchHelper;

        // Search input comes as URI query parameters: query is the keyword, requestId is echoed
        // back as searchId, and limit is optional.
        String keyword = Uri.decode(uri.getQueryParameter("query"));
        String uuid = uri.getQueryParameter("requestId");
        String limitStr = uri.getQueryParameter("limit");

        SearchLogger.log("query: " + keyword + ", searchId: " + uuid + ", limit: " + limitStr);

        // A missing or empty keyword or requestId yields a null cursor rather than an empty one.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(uuid)) {
            // Keyword and uuid are mandatory.
            return null;
        }

        // A missing or non-numeric limit only gets logged, and the search still runs.
        try {
            Integer.parseInt(limitStr);
        } catch (NumberFormatException e) {
            SearchLogger.log("fail to get limit: " + limitStr);
        }

        Context context = ((SearchConfig) helper.searchConfig).context;
        // isRemote and isCached are set false and no callbacks are attached; task.listener is read
        // back later as the search result.
        SearchParams task = new SearchParams();
        task.listener = null;
        task.callback = null;
        task.errorCallback = null;
        task.isRemote = false;
        task.isCached = false;
        task.context = context;
        task.keyword = keyword;
        task.locale = DeviceInfo.getLocale();
        task.region = DeviceInfo.getRegion();
        // Handed to the SearchTask; the wait below ends once the count reaches zero or after ten
        // seconds.
        CountDownLatch latch = new CountDownLatch(1);
        SearchTask searchTask = new SearchTask(0, task, latch);
        Log.i("SearchResultHelper", "requestSearchWork");
        // One search at a time, so the static slot below holds only the current task.
        synchronized (SEARCH_LOCK) {
        // From API 35 the search runs as expedited background work; below that it runs directly.
        if (Build.VERSION.SDK_INT >= 35) {
            AppTracker.pendingSearch = searchTask;
            WorkScheduler instance = WorkSchedulerProvider.getInstance(context);
            OneTimeRequestBuilder oneTimeRequestBuilder =
                    new OneTimeRequestBuilder(SearchWorker.class);
            WorkRequestSpec workSpec = (WorkRequestSpec) oneTimeRequestBuilder.workSpec;
            // The expedited settings go onto the spec before build, so the built request carries
            // them.
            workSpec.expedited = true;
            workSpec.quotaPolicy = 1;
            instance.enqueue(oneTimeRequestBuilder.build());
        } else {
            searchTask.invoke();
        }
        try {
            // A timeout is not treated as an error; the code continues and reads task.listener
            // either way.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e("SearchResultHelper", "InterruptedException");
            // Restores the interrupt flag that the exception cleared, so callers up the stack can
            // still see the interruption.
            Thread.currentThread().interrupt();
        }
        }
        SearchResult result = (SearchResult) task.listener;
        // When no result has been stored, a new SearchResult stands in so the cursor row can still
        // be built.
        if (result == null) {
            result = new SearchResult(10);
        }

        String[] columnNames = {"request", "api_version", "count", "result"};

        // Holds a single row: the request JSON with searchId and keyword, the version string, the
        // count as text, and the result JSON with totalCount and categories. For requestId abc and
        // keyword wifi, the request column holds a JSON object with searchId abc and keyword wifi.
        MatrixCursor resultCursor = new MatrixCursor(columnNames);
        try {
            Object[] columnValues = new Object[4];
            int count = result.count;
            JSONObject request = new JSONObject();
            try {
                request.put("searchId", uuid);
                request.put("keyword", keyword);
            } catch (JSONException e) {
                throw new SearchCursorException(e.getMessage());
            }
            columnValues[0] = request.toString();
            columnValues[1] = "0.1.18";
            columnValues[2] = String.valueOf(count);

            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("totalCount", result.count);
                resultJson.put("categories", (JSONArray) result.categories);
            } catch (JSONException e) {
                throw new SearchCursorException(e.getMessage());
            }
            columnValues[3] = resultJson.toString();

            resultCursor.addRow(columnValues);
        } catch (SearchCursorException e) {
            SearchLogger.logError(e, "Fail to get cursor");
        }

        return resultCursor;
    }

    /**
     * In a secondary process it returns at once, before searchHelper is assigned. Otherwise it
     * sets up AppConfig, runs ConfigInitializer and creates the helper.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();

        if (context != null) {
            if (ProcessUtils.isSecondaryProcess(context)) return true;

            // AppConfig is initialized only while it has no context, so a later provider start
            // reuses the existing setup.
            if (AppConfig.getInstance().context == null) {
                AppConfig appConfig = AppConfig.getInstance();
                Context applicationContext = context.getApplicationContext();
                Log.d("CommonData", "context:" + applicationContext);
                appConfig.context = applicationContext;
                appConfig.init();
            }

            ConfigInitializer.initialize(context);
        }

        searchHelper = new SearchHelper(getContext(), 19);
        return true;
    }

    /**
     * Writes are not supported: insert and getType return null, and delete and update report zero
     * rows.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(
            Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs) {
        return 0;
    }

}
