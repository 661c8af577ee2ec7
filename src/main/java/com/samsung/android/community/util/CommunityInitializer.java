/*
 * Keeps the community country code, project id and meta string in static fields that callers set
 * together through initialize and read back through the getters. The country code is filled in
 * lazily from the default shared preferences the first time getCode runs, if initialize has not
 * set it. The shouldInit and isProjectIdChanged checks compare incoming values against the stored
 * ones.
 */
package com.samsung.android.community.util;

import android.text.TextUtils;

import com.samsung.android.community.network.http.search.SearchClient;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.CommonData;

import java.util.Observable;
import java.util.Observer;

public class CommunityInitializer implements Observer {

    /**
     * Null means the code has not been loaded yet, so getCode reads it from preferences.
     */
    private static String mCountryCode = null;
    private static String mProjectId = "0";
    private static String mMeta = "";

    public static String getCode() {
        if (mCountryCode == null) {
            mCountryCode = CommonData.getInstance().readDefaultSharedPref("country", "");
        }
        // An empty code is logged but still returned, so callers get "" rather than null after a
        // load.
        if (mCountryCode == null || mCountryCode.length() == 0) {
            Log.error("Country Code is not existed.");
        }
        return mCountryCode;
    }

    public static String getProjectId() {
        return mProjectId;
    }

    public static String getMeta() {
        return mMeta;
    }

    public static void initialize(String countryCode, String projectId, String meta, boolean log) {
        Log.info("Initialize");

        if (countryCode != null && !countryCode.equals(mCountryCode)) {
        }
        // The assignment is unconditional, so a null countryCode clears the value and the next
        // getCode reloads it from preferences.
        mCountryCode = countryCode;

        if (!TextUtils.equals(mProjectId, projectId)) {
        }
        mProjectId = projectId;

        if (!TextUtils.equals(mMeta, meta)) {
        }
        mMeta = meta;
        // SearchClient.clearInstance runs only after all three fields hold their new values.
        SearchClient.clearInstance();


        return;
    }

    public static boolean shouldInit(String countryCode, String projectId, boolean log) {
        // Only the country code decides the result, and getCode may load it from preferences
        // before the comparison.
        return (!TextUtils.equals(countryCode, CommunityInitializer.getCode())) ? true : false;
    }

    public static boolean isProjectIdChanged(String projectId) {
        // A null id counts as unchanged; with mProjectId "0", "0" gives false and "12" gives true.
        return projectId != null && !TextUtils.equals(projectId, mProjectId);
    }

    @Override
    public void update(Observable observable, Object data) {
    }

}
