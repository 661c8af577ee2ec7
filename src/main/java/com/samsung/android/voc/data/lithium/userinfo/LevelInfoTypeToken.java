/*
 * Gson TypeToken subclass carrying LevelInfo as its type; the converter is only stored.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the type LevelInfo for Gson.
 */
class LevelInfoTypeToken extends TypeToken<LevelInfo> {
    final UserInfoEntityConverter converter;

    public LevelInfoTypeToken(UserInfoEntityConverter converter) {
        this.converter = converter;
    }
}
