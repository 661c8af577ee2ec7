// Stand-in for com.samsung.android.content.clipboard.data.SemTextClipData: a text item of the
// maker's clipboard extension.
package com.samsung.android.content.clipboard.data;

import android.content.ClipData;

public class SemTextClipData extends SemClipData {
    public SemTextClipData(ClipData clipData) {
        super(1, clipData);
    }

    public CharSequence getText() {
        return getClipData() == null ? "" : getClipData().getItemAt(0).getText();
    }
}
