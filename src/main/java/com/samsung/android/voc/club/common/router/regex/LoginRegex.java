/*
 * Routes any URL whose path starts with /login to LoginActivity, logging each match at verbose
 * level.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * Login
 * /login/index* , /login*
 */
public class LoginRegex extends BaseRegex {

    public LoginRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent;
        if (isMatch()){
            Log.verbose("regex H5交互-------","Login");
            intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        // The trailing .* accepts any suffix, so /login, /login/index and /login?redirect=x all
        // match.
        return "/login(/index)?.*";
    }
}
