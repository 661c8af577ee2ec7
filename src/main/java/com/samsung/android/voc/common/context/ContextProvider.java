package com.samsung.android.voc.common.context;

import android.app.Application;
import android.content.Context;

/**
 * This class contain ApplicationContext.
 */

public class ContextProvider {
    private static Context sContext;
    private static Application sApplication;
    public static Context appContext;
    // The same context under the name most callers read it by.
    public static Context context;

    /**
     * set ApplicationContext.
     * @param context the ApplicationContext.
     */
    public static void setApplicationContext(Context context) {
        // Stores the application context, not the one passed in, so no activity is held.
        sContext = context.getApplicationContext();
        appContext = sContext;
        ContextProvider.context = sContext;
    }

    /**
     * set Application, and ApplicationContext if not set yet.
     * @param application the Application.
     */
    public static void setApplication(Application application) {
        sApplication = application;
        // Filled only when unset, so a context passed earlier to setApplicationContext is kept.
        if (sContext == null) {
            sContext = application.getApplicationContext();
        }
        appContext = sContext;
        context = sContext;
    }

    /**
     * get ApplicationContext.
     * @return the ApplicationContext.
     */
    public static Context getApplicationContext() {
        // Null until one of the setters has run.
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * get Application.
     * @return the Application.
     */
    public static Application getApplication() {
        return  sApplication;
    }

}
