/*
 * Gson TypeToken subclass whose type argument resolves to ThumbnailInfo, holding a
 * ThumbnailInfoConverter reference.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import com.google.gson.reflect.TypeToken;

class ThumbnailInfoTypeToken extends TypeToken<ThumbnailInfo> {
    final ThumbnailInfoConverter converter;

    public ThumbnailInfoTypeToken(ThumbnailInfoConverter converter) {
        super();
        this.converter = converter;
    }
}
