/*
 * Callback that hands over a ComposingData object once it is ready.
 */
package com.samsung.android.voc.community.ui.editor.listener;

import com.samsung.android.voc.community.ui.editor.ComposingData;

public interface OnDataReadyListener {
    void onDataReady(ComposingData data);
}
