/*
 * Holds one process-wide application Context: setContext stores it in a static field, and
 * getAppContext reads it back through the singleton instance.
 */
package com.samsung.android.devicedata.util;

import android.content.Context;

public class ContextStore {

    private static ContextStore sInstance = new ContextStore();

    private static Context sApplicationContext;

    public static void setContext(Context appContext) {
        ContextStore.sApplicationContext = appContext;
    }

    public static Context getAppContext() {
        return sInstance.getAppContextImpl();
    }

    public Context getAppContextImpl() {
        return sApplicationContext;
    }
}
