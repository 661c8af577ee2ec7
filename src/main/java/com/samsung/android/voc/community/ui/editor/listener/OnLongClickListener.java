/*
 * Single callback that carries a boolean flag when a long click is reported.
 */
package com.samsung.android.voc.community.ui.editor.listener;

public interface OnLongClickListener {
    void onLongClick(boolean enable);
}
