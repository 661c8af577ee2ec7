/*
 * Base route that adds a login check, taking the current login state from LoginUtils.
 */
package com.samsung.android.voc.club.common.router.regex.base;

import android.content.Context;

import com.samsung.android.voc.club.common.LoginUtils;

public abstract class BaseLoginRegex extends BaseRegex {
    public BaseLoginRegex(Context context, String address) {
        super(context, address);
    }

    public boolean isLogin(){
        return LoginUtils.isLogin();
    }
}
