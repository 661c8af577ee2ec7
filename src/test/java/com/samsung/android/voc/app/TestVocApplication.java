package com.samsung.android.voc.app;

import com.samsung.android.voc.common.context.ContextProvider;

/**
 * The program's Application as the tests run it (robolectric.properties). A device makes one
 * Application a process, so the context provider keeps the first context it is given; the tests
 * make a new Application for each test in one JVM, so each points the provider at its own first.
 */
public class TestVocApplication extends VocApplication {
    @Override
    public void onCreate() {
        ContextProvider.setApplicationContext(this);
        super.onCreate();
    }
}
