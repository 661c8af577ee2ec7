// Stand-in for com.samsung.android.content.clipboard.data.SemHtmlClipData: an HTML item of the
// maker's clipboard extension.
package com.samsung.android.content.clipboard.data;

import android.content.ClipData;

/**
 * Reads HTML and text from the ClipData's first item; null without ClipData.
 */
public class SemHtmlClipData extends SemClipData {
    public SemHtmlClipData(ClipData clipData) {
        super(4, clipData);
    }

    public String getHtml() {
        return getClipData() == null ? null : getClipData().getItemAt(0).getHtmlText();
    }

    public String getPlainText() {
        return getClipData() == null ? null : String.valueOf(getClipData().getItemAt(0).getText());
    }
}
