/*
 * Application subclass whose onCreate adds nothing beyond the framework's default startup.
 */
package com.samsung.android.voc.club.app;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
