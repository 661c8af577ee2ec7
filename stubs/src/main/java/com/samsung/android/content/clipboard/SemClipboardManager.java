// Stand-in for com.samsung.android.content.clipboard.SemClipboardManager: the clipboard extension
// of the maker's devices ("semclipboard" system service). A plain device has no such service
// (getSystemService gives null), so its callers never reach it.
package com.samsung.android.content.clipboard;

import com.samsung.android.content.clipboard.data.SemClipData;

public class SemClipboardManager {
    public interface OnPasteListener {
        void onPaste(SemClipData clipData);
    }

    public boolean isEnabled() {
        return false;
    }

    public void filterClip(int format, OnPasteListener listener) {
    }

    public int getCount() {
        return 0;
    }

    public void showDialog() {
    }

    public SemClipData getLatestClip(int format) {
        return null;
    }
}
