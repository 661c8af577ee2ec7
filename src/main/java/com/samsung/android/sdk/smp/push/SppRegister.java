/*
 * Asks the SPP client app to register this application for push by starting that app's service
 * with an explicit intent. FCM auto-init is turned off first on every path. A missing SPP package
 * is reported as SMP_5002, and an empty app id as SMP_5001. On success only the request is sent,
 * and no result is reported from here.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;

public class SppRegister implements PushPlatformRegistrable {

    private static final String SPP_PACKAGE = "com.sec.spp.push";

    /**
     * getPackageInfo throws when the package is absent, and any exception is treated as not
     * installed.
     */
    private boolean isSppInstalled(Context context){

        try {
            context.getPackageManager().getPackageInfo(SPP_PACKAGE, 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void register(Context context){

        PushHelper.disableFcmAutoInit();

        if(!isSppInstalled(context)){
            PushHelper.handlePushRegistrationFail(context, "spp", "SMP_5002", "SPP is not installed");
            return;
        }

        String sppAppId = InitOptionsHolder.getInstance().getSppAppId(context);
        // TextUtils.isEmpty is true for both null and "", so either one stops registration before
        // any intent is built.
        if(TextUtils.isEmpty(sppAppId)) {
            PushHelper.handlePushRegistrationFail(context, "spp", "SMP_5001", "Spp AppId is not set. Should set SmpInitOptions.Option.SPP_APPID");
            return;
        }

        Intent reqPushServiceIntent = new Intent("com.sec.spp.push.PUSH_CLIENT_SERVICE_ACTION");
        reqPushServiceIntent.putExtra("reqType", 1);
        reqPushServiceIntent.putExtra("appId", sppAppId);
        // The caller's package name travels as userdata alongside the configured app id.
        reqPushServiceIntent.putExtra("userdata", context.getPackageName());
        // Setting the package makes the service intent explicit, which startService requires on
        // Android 5.0 and later. There an implicit service intent throws IllegalArgumentException.
        reqPushServiceIntent.setPackage(SPP_PACKAGE);
        context.startService(reqPushServiceIntent);
    }
}
