/*
 * Builds and sends the error-report broadcast to the diagnostic agent package, and decides which
 * packages qualify for it. broadcast nests bundles from a top bundle down through "DiagMon" to
 * "CFailLogUpload", which holds the service id and the "IntentOnly" and "Ext" bundles. The log
 * path and result code come from the given DiagMonAppId. getServiceId maps a package to one of two
 * service id strings. isReportToDiagMon requires a listed package and an installed agent with a
 * minimum version code.
 */
package com.samsung.android.voc.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Arrays;

public final class DiagMon {
    public static Intent broadcast(Context context, DiagMonAppId appId, String code) {
        Intent intent = new Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_APP");

        // top bundle
        Bundle top = new Bundle();
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // DiagMon bundle
        Bundle bundleMonster = new Bundle();
        top.putBundle("DiagMon", bundleMonster);

        // CFailLogUpload Bundle
        Bundle bundleFailLogUpload = new Bundle();
        bundleMonster.putBundle("CFailLogUpload", bundleFailLogUpload);
        // The service id is empty for any package outside the two lists in getServiceId.
        bundleFailLogUpload.putString("ServiceID", getServiceId(appId.packageName));

        // IntentOnly Bundle
        Bundle bundleIntentOnly = new Bundle();
        bundleFailLogUpload.putBundle("IntentOnly", bundleIntentOnly);
        bundleIntentOnly.putString("IntentOnlyMode", "1");
        bundleIntentOnly.putString("Agree", "Y");
        // The path comes from the app id: the three app-error ids give fixed zip paths, and the
        // others ask SystemErrorReceiver.
        bundleIntentOnly.putString("LogPath", appId.getLogPath(context));

        // Ext bundle - ResultCode는 dynamic.
        Bundle bundleExt = new Bundle();
        bundleFailLogUpload.putBundle("Ext", bundleExt);
        bundleExt.putString("ClientV", Integer.toString(CommonData.getAppVersionCode(context)));
        bundleExt.putString("UiMode", "0");
        bundleExt.putString("EventID", code);
        bundleExt.putString("ResultCode", "Fatal Exception");
        bundleExt.putString("Description", "");
        bundleExt.putString("ClientV", DiagMonConst.VAL_EXT_CLIENT_V);
        bundleExt.putString("RelayClient", "members");
        bundleExt.putString("RelayClientV", "3.9.01.6");
        bundleExt.putString("ResultCode", appId.getReason(context));
        bundleExt.putString("WifiOnlyFeature", "0");

        intent.putExtra("uploadMO", top);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        intent.setPackage("com.sec.android.diagmonagent");
        // setPackage restricts delivery to the agent package; the built intent is returned after
        // sending.
        context.sendBroadcast(intent);

        return intent;
    }

    static String getServiceId(String packageName) {
        if (TextUtils.isEmpty(packageName)){
            return "";
        }

        // Each list check runs a synchronous RxJava any over three names, and blockingGet returns
        // at once because fromArray emits on the calling thread. Example: a package from the error
        // list yields "ERROR_SERVICE_ID", while the modem package matches neither list and yields
        // an empty string.
        if (Observable.fromArray(new String[]{"com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel", "com.samsung.android.system.platform"})
                .any(new StringMatchPredicator(packageName)).blockingGet()) {
            return "KERNEL_SERVICE_ID";
        } else if (Observable.fromArray(new String[]{"com.samsung.android.error.java",
                "com.samsung.android.error.anr", "com.samsung.android.error.native"})
                .any(new StringMatchPredicator(packageName)).blockingGet()) {
            return "ERROR_SERVICE_ID";
        } else {
            return "";
        }
    }

    public static boolean isReportToDiagMon(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // The six names are exactly the two lists in getServiceId, so any package with a non-empty
        // service id passes this check.
        if (!Arrays.asList(new String[]{"com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel", "com.samsung.android.system.platform",
                "com.samsung.android.error.java", "com.samsung.android.error.anr", "com.samsung.android.error.native"})
                .contains(packageName)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.sec.android.diagmonagent", 0);
            // Example: an agent with version code 509999999 is rejected, and a missing agent
            // package also returns false.
            return packageInfo.versionCode >= 510000000;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Matches with TextUtils.equals, which treats two nulls as equal and a null against a string
     * as unequal.
     */
    static final class StringMatchPredicator implements Predicate<String> {
        String testStr;
        @Override
        public boolean test(String s) throws Exception {
            return TextUtils.equals(testStr, s);
        }

        StringMatchPredicator(String testString) {
            testStr = testString;
        }
    }
}
