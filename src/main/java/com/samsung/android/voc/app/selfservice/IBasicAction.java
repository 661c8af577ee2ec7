/*
 * Declares a single callback for handling a back press.
 */
package com.samsung.android.voc.app.selfservice;

public interface IBasicAction {
    void onBackPressed();
}
