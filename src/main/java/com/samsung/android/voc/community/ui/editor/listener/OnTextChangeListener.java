/*
 * Callbacks for changed text and for body length with an over-limit flag.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnTextChangeListener {
    void onTextChange(String text);
    void onBodyLengthChanged(int length, boolean isOverLimit);
}
