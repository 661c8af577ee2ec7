/*
 * Gson TypeToken subclass that keeps ArrayList<Badge> as its generic type, which a class literal
 * cannot express because of erasure.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;Badge&gt; for Gson.
 */
class BadgeListTypeToken extends TypeToken<ArrayList<Badge>> {
    /**
     * Only stored; the token's type does not depend on it.
     */
    final UserInfoTypeConverter converter;

    public BadgeListTypeToken(UserInfoTypeConverter converter) {
        this.converter = converter;
    }
}
