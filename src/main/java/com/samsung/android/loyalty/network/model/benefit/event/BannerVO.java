package com.samsung.android.loyalty.network.model.benefit.event;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.samsung.android.voc.R;

@Keep
public class BannerVO {
    public String bannerType;
    public String detailContentUrl;
    public String listImageUrl;

    /**
     * Each constant's name must match bannerType exactly. The constant carries the string resource
     * id used for that banner.
     */
    @Keep
    public enum Type {
        GALAXYGIFT(R.string.banner_galaxy_gift);
        
        private final int stringId;

        private Type(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return this.stringId;
        }
    }

    /**
     * Returns null when bannerType is null, empty, or not the exact name of a constant, so callers
     * must handle null.
     */
    public Type getType() {
        for (Type type : Type.values()) {
            if (!TextUtils.isEmpty(this.bannerType) && this.bannerType.equals(type.name())) {
                return type;
            }
        }
        return null;
    }
}
