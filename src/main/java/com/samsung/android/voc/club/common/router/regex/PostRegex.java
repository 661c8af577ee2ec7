/*
 * Routes thread, activity, vote and enroll detail addresses of the form /kind-N-N-N.html to
 * InsideBrowserActivity, which is given a full https URL. An OsBetaPostRegex built from the same
 * arguments is checked first, and when it matches its Intent is returned instead.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaPostRegex;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

/** 贴子域名 /thread-xxx-x-x.html */
public class PostRegex extends BaseRegex{
    private OsBetaPostRegex mOSBetaPostRegex;
    public PostRegex(Context context, String address) {
        super(context, address);
        mOSBetaPostRegex = new OsBetaPostRegex(context,address);
    }

    @Override
    public Intent route() {
        if(mOSBetaPostRegex.isMatch()){
            return mOSBetaPostRegex.route();
        }
        if(isMatch()){
            Log.v("H5交互","详情h5");
            // Records a usability page event under the code SCM11 each time a detail address is
            // routed here.
            UsabilityLogger.pageLog("SCM11");
            String address = getAddress();
            if(!address.startsWith("https://"+ CommonConfig.SERVER_HOST_APP)){
                if(!address.startsWith("/")){
                    address = "/"+address;
                }
                address = "https://" + CommonConfig.SERVER_HOST_APP+address;
            }

            Bundle bundle=new Bundle();
            bundle.putString("key_url", address);
            bundle.putBoolean("key_open_new_page", true);
            // putExtras places key_url and key_open_new_page directly on the Intent, not nested
            // under a "bundle" extra as the photo routes do.
            return new Intent(getContext(), InsideBrowserActivity.class).putExtras(bundle);

        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/(thread|activity|vote|enroll)-(\\d+)-(\\d+)-(\\d+).html.*";
    }
}
