// Stand-in for com.samsung.android.content.clipboard.data.SemClipData: an item of the maker's
// clipboard extension, of one clip type, holding a platform ClipData.
package com.samsung.android.content.clipboard.data;

import android.content.ClipData;

public class SemClipData {
    private final int clipType;
    private final ClipData clipData;

    public SemClipData(int clipType, ClipData clipData) {
        this.clipType = clipType;
        this.clipData = clipData;
    }

    public int getClipType() {
        return clipType;
    }

    public ClipData getClipData() {
        return clipData;
    }
}
