/*
 * Builds and sends the error-report broadcast to the diagmonagent package, and decides which
 * packages may be reported there. broadcast nests bundles as uploadMO, DiagMon, then
 * CFailLogUpload, whose IntentOnly and Ext children carry consent, log path, versions and the
 * DiagMonAppId's reason; it returns the sent intent. getServiceId and isReportToDiagMon both match
 * a package name against the same six fixed names.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.util.ConfigUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Arrays;

public final class DiagMon {

    public static Intent broadcast(Context context, DiagMonAppId appId, String receiveType) {
        Intent intent = new Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_APP");
        Bundle uploadMO = new Bundle();
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        Bundle DiagMon = new Bundle();
        uploadMO.putBundle("DiagMon", DiagMon);
        Bundle CFailLogUpload = new Bundle();
        DiagMon.putBundle("CFailLogUpload", CFailLogUpload);

        CFailLogUpload.putString("ServiceID", getServiceId(appId.packageName));
        Bundle IntentOnly = new Bundle();
        CFailLogUpload.putBundle("IntentOnly", IntentOnly);
        IntentOnly.putString("IntentOnlyMode", "1");
        IntentOnly.putString("Agree", "Y");
        IntentOnly.putString("LogPath", appId.getLogPath(context));

        Bundle Ext = new Bundle();
        CFailLogUpload.putBundle("Ext", Ext);
        // ClientV and ResultCode are each written twice; Bundle keeps the later value, so the
        // build-suffix constant and the app id's reason are what get sent.
        Ext.putString("ClientV", Integer.toString(ConfigUtils.getAppVersionCode(context)));
        Ext.putString("UiMode", "0");
        Ext.putString("EventID", receiveType);
        Ext.putString("ResultCode", "Fatal Exception");
        Ext.putString("Description", "");
        Ext.putString("ClientV", DiagMonConst.VAL_EXT_CLIENT_V);
        Ext.putString("RelayClient", "members");
        Ext.putString("RelayClientV", ConfigUtils.getVersionName(context));
        Ext.putString("ResultCode", appId.getReason(context));
        Ext.putString("WifiOnlyFeature", "0");

        intent.putExtra("uploadMO", uploadMO);
        // setFlags replaces the flag added earlier with the same single flag, so stopped packages
        // still receive the broadcast.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage("com.sec.android.diagmonagent");
        context.sendBroadcast(intent);
        return intent;
    }

    /**
     * Returns the first ID for the two kernel packages and the platform package, the second for
     * the three error packages, and an empty string for null, empty or any other name, including
     * the modem package.
     */
    static String getServiceId(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        if (Observable.fromArray(new String[]{
                "com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel",
                "com.samsung.android.system.platform"
        }).any(new StringMatchPredicator(packageName)).blockingGet()) {

            return "<DIAGMON_SERVICE_ID_SYSTEM>";
        } else if (Observable.fromArray(new String[]{
                "com.samsung.android.error.java",
                "com.samsung.android.error.anr",
                "com.samsung.android.error.native"
        }).any(new StringMatchPredicator(packageName)).blockingGet()) {
            return "<DIAGMON_SERVICE_ID_APP_ERROR>";
        }

        return "";
    }

    public static boolean isReportToDiagMon(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (!Arrays.asList(
                "com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel",
                "com.samsung.android.system.platform",
                "com.samsung.android.error.java",
                "com.samsung.android.error.anr",
                "com.samsung.android.error.native"
        ).contains(packageName)) {
            return false;
        }

        // Only an agent with versionCode 510000000 or higher accepts the report; an agent that is
        // not installed yields false.
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode >= 510000000;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * RxJava predicate for any(); TextUtils.equals treats two nulls as equal and a single null as
     * unequal.
     */
    static final class StringMatchPredicator implements Predicate<String> {
        String mTestStr;

        StringMatchPredicator(String s) {
            mTestStr = s;
        }

        @Override
        public boolean test(String s) throws Exception {
            return TextUtils.equals(mTestStr, s);
        }
    }
}
