/*
 * Gson TypeToken subclass carrying UserInfo as its type; the stored converter does not affect it.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the type UserInfo for Gson.
 */
class UserInfoTypeToken extends TypeToken<UserInfo> {

    final UserInfoConverter converter;

    public UserInfoTypeToken(UserInfoConverter converter) {
        this.converter = converter;
    }
}
