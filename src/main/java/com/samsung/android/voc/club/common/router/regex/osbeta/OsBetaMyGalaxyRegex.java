/*
 * Routes /osbetamygalaxy to the user's own community screen, or to the login screen when no one is
 * signed in. Addresses that don't match give null.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * 会员之家 beta 我的银河个人中心页
 */
public class OsBetaMyGalaxyRegex extends BaseRegex {

    public OsBetaMyGalaxyRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/osbetamygalaxy";
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("OsBetaMyGalaxyRegex------------------------->");
            Intent intent = new Intent();
            // Login state is read on each route call, not when the object was built, so the target
            // follows the session at that moment.
            if (LoginUtils.isLogin()) {
                intent.setClass(getContext(), OSMyCommunityActivity.class);
            } else {
                intent.setClass(getContext(), LoginActivity.class);
            }
            return intent;
        }
        return null;
    }


}
