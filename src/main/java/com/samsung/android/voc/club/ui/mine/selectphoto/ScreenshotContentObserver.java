/*
 * Logs the URI of each content change it is notified of. Both onChange overloads are final, so
 * subclasses cannot replace them.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.database.ContentObserver;
import android.net.Uri;

import com.samsung.android.voc.common.log.SCareLog;

public class ScreenshotContentObserver extends ContentObserver {

    public interface OnChangeListener{

    }

    /**
     * The null Handler means changes are not posted to any particular Looper.
     */
    protected ScreenshotContentObserver() {
        super(null);
    }


    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }


    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        SCareLog.d("observer","onChange() returned: uri = " + uri);
        if (uri.toString().contains("images")){

        }
    }
}
