/*
 * Declares back and key-down callbacks, each returning a boolean result.
 */
package com.samsung.android.voc.club.weidget.web.interfaces.video;

import android.view.KeyEvent;

public interface IEventHandler {

    boolean back();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
