/*
 * Gson TypeToken subclass whose type argument resolves to LikedUserList, holding a
 * LikedUserListConverter reference.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import com.google.gson.reflect.TypeToken;

class LikedUserListTypeToken extends TypeToken<LikedUserList> {
    final LikedUserListConverter converter;

    public LikedUserListTypeToken(LikedUserListConverter converter) {
        super();
        this.converter = converter;
    }
}
