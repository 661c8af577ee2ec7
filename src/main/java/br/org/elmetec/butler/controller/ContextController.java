/*
 * Lazily created, synchronized singleton holding the application Context for code that has none,
 * such as CommunicationController reading string resources.
 */
package br.org.elmetec.butler.controller;

import android.content.Context;

/**
 * Singleton class responsible for store the Application Context.
 */
public class ContextController {

    private static ContextController mInstance;
    private Context mContext = null;
    private boolean hasLoadedInitialInformation = false;

    private ContextController() {

    }

    public static synchronized ContextController getInstance() {
        if (mInstance == null) {
            mInstance = new ContextController();
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Keeps the application context rather than the given one. A null context, or one with no
     * application context, is ignored and the previous value is kept.
     */
    public void setContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            mContext = context.getApplicationContext();
            if (!hasLoadedInitialInformation) {
                hasLoadedInitialInformation = true;
            }
        }
    }

}
