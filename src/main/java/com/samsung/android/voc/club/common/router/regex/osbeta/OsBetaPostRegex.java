/*
 * Routes beta post pages to the in-app browser. A matching address has thread, activity, vote or
 * enroll followed by three numbers and .html, with osbeta=true later on. The browser gets a full
 * URL and a flag to open a new page.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.osbeta.hybird.OSInsideBrowserActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * 会员之家 beta 帖子内页
 */
public class OsBetaPostRegex extends BaseRegex {

    public OsBetaPostRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/((thread|activity|vote|enroll)-(\\d+)-(\\d+)-(\\d+).html.*)osbeta=true(.*)";
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("H5交互", "osbeta详情页");
            String address = getAddress();
            // The address keeps its original case. If it lacks the server URL, a leading slash is
            // ensured and the URL is prefixed, so /thread-1-2-3.html?osbeta=true becomes the
            // server URL plus that path.
            if (!address.startsWith(getServerUrl())) {
                StringBuilder stringBuilder = new StringBuilder();
                if (!address.startsWith("/")) {
                    stringBuilder.append("/");
                }
                stringBuilder.append(address);
                address = getServerUrl() + stringBuilder.toString();
            }
            Bundle args = new Bundle();
            args.putString("key_url",address);
            args.putBoolean("key_open_new_page",true);
            return new Intent(getContext(), OSInsideBrowserActivity.class).putExtras(args);
        }
        return null;
    }


}
