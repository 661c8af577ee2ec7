/*
 * Contract for a progress indicator that can be shown, hidden, advanced to a value and reset.
 */
package com.samsung.android.voc.club.weidget.web.interfaces;

public interface BaseProgressSpec {

    void show();
    void hide();
    void setProgress(int newProgress);
    void reset();
}
