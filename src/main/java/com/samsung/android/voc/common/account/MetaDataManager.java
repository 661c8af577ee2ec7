package com.samsung.android.voc.common.account;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

/**
 * Provides Samsung account SDK request meta data such as oauth state and request code.
 * Also provides a response listener for the request of Samsung account SDK.
 */
public class MetaDataManager {
    public static MetaDataManager instance = null;

    public ISaSDKResponse responseListener;
    /**
     * Static, so shared across instances; requestCode is 0 and oauthState empty until set.
     */
    public static int requestCode;
    public static String oauthState = "";

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized MetaDataManager getInstance() {
        if (instance == null) {
            instance = new MetaDataManager();
        }
        return instance;
    }
}
