/*
 * Callbacks for a new height, a scroll target y and a dragged media index.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnLayoutChangeListener {
    void onResize(int height);
    void onScrollTo(int y);
    void onDragMedia(int index);
}
