/*
 * Lazily picks one IAPIInterface for the process. ApiType decides from the application context:
 * SDL gets SDLAdapter and any other type gets SEPAdapter. Later calls return that first instance.
 */
package com.samsung.android.rewards.common.frameworkInterface;

import com.samsung.android.voc.common.data.CommonData;

public class APIFactory {
    private static IAPIInterface mAPIAdapter;

    public static IAPIInterface getAdapter() {
        if (mAPIAdapter == null) {
            int apiType = ApiType.getType(CommonData.getInstance().getAppContext().getApplicationContext());
            if (apiType != ApiType.SDL) {
                mAPIAdapter = new SEPAdapter();
            } else {
                mAPIAdapter = new SDLAdapter();
            }
        }
        return mAPIAdapter;
    }
}
