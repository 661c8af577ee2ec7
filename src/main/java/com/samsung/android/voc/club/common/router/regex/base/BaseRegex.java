/*
 * Holds a context and an address, and tests the address against a pattern that a subclass
 * supplies. The matcher is built once and cached, so isMatch must run before a subclass reads
 * groups from getMatcher.
 */
package com.samsung.android.voc.club.common.router.regex.base;

import android.content.Context;

import com.samsung.android.voc.club.common.CommonConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseRegex implements IRegex {


    private Context mContext;
    /**
     * 地址
     */
    private String mAddress;

    /**
     * 地址拼前缀
     */
    public String getServerUrl() {
        return "https://" + CommonConfig.SERVER_HOST_APP;
    }

    public String getAddress() {
        return mAddress;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseRegex(Context context, String address) {
        mContext = context;
        mAddress = address;
    }

    /**
     * 是否满足正则
     */
    public boolean isMatch() {
        return getMatcher().matches();
    }

    private Matcher mMatcher;

    public Matcher getMatcher() {
        if (mMatcher == null) {
            String regexString = getRegexString();
            Pattern compile = Pattern.compile(regexString);
            // Every occurrence of the server URL is removed and the rest is lowercased, so the
            // server URL followed by /OSBetaMain becomes /osbetamain. matches() then needs the
            // whole remaining string to fit the pattern.
            mMatcher = compile.matcher(getAddress().replace(getServerUrl(), "").toLowerCase());
        }
        return mMatcher;
    }

    /**
     *
     * @param address 是否以域名开头
     */
    public boolean addressStartWithServerUrl(String address){
        return address.startsWith(getServerUrl());
    }
}
