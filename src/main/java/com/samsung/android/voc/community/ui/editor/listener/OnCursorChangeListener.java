/*
 * Callback that receives a paragraph position and that paragraph's length.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnCursorChangeListener {
    void onCursorPosition(int paragraphPosition, int paragraphLength);
}
