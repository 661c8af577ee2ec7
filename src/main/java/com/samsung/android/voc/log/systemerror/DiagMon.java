/*
 * Decides whether a system-error report should go through the on-device DiagMon agent, and sends
 * it there. isReportToDiagMon accepts only six error package names and requires the agent package
 * to be installed at a minimum version code. broadcast then builds a nested Bundle tree (uploadMO
 * > DiagMon > CFailLogUpload > IntentOnly and Ext), fills it from a DiagMonAppId and a report id,
 * and sends it to the agent package alone. getServiceId maps the same six names onto two service
 * ids.
 */
package com.samsung.android.voc.log.systemerror;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.List;

public final class DiagMon {

    /**
     * Sends the report broadcast and returns the same Intent. reportID becomes Ext/EventID. The
     * log path and reason come from the DiagMonAppId: the app-error entries return fixed values,
     * while the kernel and platform entries read them from SystemErrorReceiver.
     */
    public static Intent broadcast(Context context, DiagMonAppId appID, String reportID) {
        Intent intent = DIObjectKt.provideIntent();
        intent.setAction("com.sec.android.diagmonagent.intent.REPORT_ERROR_APP");
        Bundle uploadMO = new Bundle();

        intent.addFlags(32);
        Bundle DiagMon = new Bundle();
        uploadMO.putBundle("DiagMon", DiagMon);
        Bundle CFailLogUpload = new Bundle();
        DiagMon.putBundle("CFailLogUpload", CFailLogUpload);

        // An unknown or empty package name yields an empty ServiceID here.
        CFailLogUpload.putString("ServiceID", getServiceId(appID.packageName));
        Bundle IntentOnly = new Bundle();
        CFailLogUpload.putBundle("IntentOnly", IntentOnly);
        IntentOnly.putString("IntentOnlyMode", "1");
        IntentOnly.putString("Agree", "Y");
        IntentOnly.putString("LogPath", appID.getLogPath(context));
        Bundle Ext = new Bundle();
        CFailLogUpload.putBundle("Ext", Ext);
        Ext.putString("ClientV", Integer.toString(CommonData.getAppVersionCode(context)));
        Ext.putString("UiMode", "0");
        Ext.putString("EventID", reportID);
        Ext.putString("ResultCode", "Fatal Exception");
        Ext.putString("Description", "");
        // A Bundle keeps one value per key, so this later ClientV replaces the app version code
        // written above. The broadcast therefore carries the build-derived DiagMonConst value.
        Ext.putString("ClientV", DiagMonConst.VAL_EXT_CLIENT_V);
        Ext.putString("RelayClient", "members");
        Ext.putString("RelayClientV", "4.0.00.16");
        // Likewise replaces the earlier ResultCode, so the value sent is the DiagMonAppId reason.
        Ext.putString("ResultCode", appID.getReason(context));
        Ext.putString("WifiOnlyFeature", "0");
        intent.putExtra("uploadMO", uploadMO);
        // setFlags replaces every flag set so far, including the addFlags call above, leaving
        // exactly 32.
        intent.setFlags(32);
        // Setting the package makes this an explicit broadcast that only the agent app receives.
        intent.setPackage("com.sec.android.diagmonagent");
        context.sendBroadcast(intent);
        return intent;
    }

    /**
     * Returns one id for the two kernel names and the platform name, another id for the java, anr
     * and native error names, and an empty string for empty or unlisted names. Each check runs
     * RxJava any() over a fixed array and blocks for the single boolean, so the lookup finishes on
     * the caller's thread.
     */
    static String getServiceId(final String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }

        String RESULT_VALUE_ID_KERNEL = "<DIAGMON_SERVICE_ID_SYSTEM>";
        // Adapts TextUtils.equals to an RxJava Predicate, matching by string content.
        class StringMatchPredicator implements Predicate<String> {
            String testStr;

            StringMatchPredicator(String targetStr) {
                testStr = targetStr;
            }

            public boolean test(String data) throws Exception {
                return TextUtils.equals(testStr, data);
            }
        }

        if (Observable.fromArray("com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel",
                "com.samsung.android.system.platform").any(new StringMatchPredicator(pkgName)).blockingGet()) {
            return RESULT_VALUE_ID_KERNEL;
        } else if (Observable.fromArray("com.samsung.android.error.java",
                "com.samsung.android.error.anr",
                "com.samsung.android.error.native").any(new StringMatchPredicator(pkgName)).blockingGet()) {
            return "<DIAGMON_SERVICE_ID_APP_ERROR>";
        }
        return "";
    }

    /**
     * Returns true only when packageName is one of the six listed error names and the agent
     * package is installed with versionCode at least 510000000. For example, the anr error name
     * with an agent at 510000001 returns true. An agent that is not installed ends in the catch
     * and yields false.
     */
    public static boolean isReportToDiagMon(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        List<String> SUPPORT_LIST = Arrays.asList(
                "com.samsung.android.system.lsi.kernel",
                "com.samsung.android.system.qualcomm.kernel",
                "com.samsung.android.system.platform",
                "com.samsung.android.error.java",
                "com.samsung.android.error.anr",
                "com.samsung.android.error.native"
        );

        if (!SUPPORT_LIST.contains(packageName)) return false;

        PackageManager pkgManager = context.getPackageManager();
        try {
           return pkgManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode >= 510000000;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
}
