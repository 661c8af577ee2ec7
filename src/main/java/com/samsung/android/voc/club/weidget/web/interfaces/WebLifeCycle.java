/*
 * Lifecycle hooks a host forwards to its web view: resume, pause, destroy.
 */
package com.samsung.android.voc.club.weidget.web.interfaces;

public interface WebLifeCycle {

    void onResume();
    void onPause();
    void onDestroy();
}
