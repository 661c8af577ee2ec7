/*
 * Callbacks through which the editor reports attachment activity: drag events, inserted or pasted
 * media, paste key presses and HTML insertion.
 */
package com.samsung.android.voc.community.ui.editor.listener;

import android.net.Uri;
import android.view.KeyEvent;

import java.io.FileDescriptor;

public interface OnAttachEventListener {
    void onAttachEvent(String dragEvent);

    void onAttachInserted(Uri toSrc, String mimetype);

    void onAttachPasted(FileDescriptor fd);

    boolean onAttachPasteKey(KeyEvent event);

    void insertHtmlWithImages(String html);
}
