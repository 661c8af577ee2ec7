package com.samsung.android.voc.club.common.router.regex.base;

import android.content.Intent;

/**
 * 正则拦截器
 */
public interface IRegex {

    /**
     * 获取正则 String
     */
    String getRegexString();

    /**
     * 跳转
     */
    Intent route();
}
