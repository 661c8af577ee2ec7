/*
 * Abstract base class whose only member is a private TAG string constant.
 */
package com.samsung.android.voc.bixby;

public abstract class AppStateListener {
    private static final String TAG = "bixby:AppStateListener";
}
