/*
 * Callbacks for whether the toolbar is enabled and which actions are enabled.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnElementChangeListener {
    void notifyToolbarEnabled(boolean enable);
    void notifyElementChanged(String[] enableActions);
}
