/*
 * Holds one lazily created registry of four data managers: account auth, care auth, configuration
 * and care user profile. All four are built from the application context when the instance is
 * first created. getDataManager maps a GlobalDataType to one of them, and callers cast the result
 * to the concrete manager they need. create only forces that first creation early and logs the
 * instance hash. getData and isFeatureEnabled forward to the configuration manager.
 */
package com.samsung.android.voc.gethelp.common.data;

import android.content.Context;

import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareUserProfileDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;

public class GlobalDataManager {
    /**
     * All four fields are set once, in the constructor. The account auth manager is a shared
     * singleton, while the other three are created here.
     */
    private SamsungAccountAuthDataManager mAccountAuthDataManager;
    private CareAuthDataManager mCareAuthDataManager;
    private ConfigurationDataManager mConfigurationDataManager;
    private CareUserProfileDataManager mCareUserProfileDataManager;

    /**
     * Reading LazyHolder.INSTANCE triggers the holder's class initialization, so the managers are
     * built now instead of on the first getInstance call.
     */
    public static void create(Context context) {
        SCareLog.i("GlobalDataManager", "hash:" + LazyHolder.INSTANCE.hashCode());
    }

    /**
     * The JVM runs a class's static initialization once and without races, so INSTANCE is created
     * exactly once without explicit locking.
     */
    private static class LazyHolder {
        private static final GlobalDataManager INSTANCE = new GlobalDataManager();
        private LazyHolder() {}
    }

    public static GlobalDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Returns the manager for the given type. A type without a case here throws
     * IllegalArgumentException.
     */
    public IDataManager getDataManager(GlobalDataType dataType) {
        switch (dataType) {
            case SA_AUTH_DATA:
                return mAccountAuthDataManager;
            case CARE_AUTH_DATA:
                return mCareAuthDataManager;
            case CONFIGURATION_DATA:
                return mConfigurationDataManager;
            case CARE_USER_PROFILE:
                return mCareUserProfileDataManager;
            default:
                throw new IllegalArgumentException("Unknown GlobalDataType:" + dataType);
        }
    }

    /**
     * Takes the context from ContextProvider, so that provider must be ready before the holder is
     * first touched.
     */
    GlobalDataManager() {
        Context context = ContextProvider.getApplicationContext();
        initDataManager(context);
    }

    private void initDataManager(Context context) {
        mAccountAuthDataManager = SamsungAccountAuthDataManager.getInstance();
        mCareAuthDataManager = new CareAuthDataManager(context);
        mConfigurationDataManager = new ConfigurationDataManager(context);
        mCareUserProfileDataManager = new CareUserProfileDataManager(context);
    }

    public static boolean isCreated() {
        return true;
    }

    /** The configuration data the server gave, or null before it has come. */
    public ConfigurationData getData() {
        return mConfigurationDataManager.getData();
    }

    /**
     * True when the configuration manager reports the feature.
     */
    public boolean isFeatureEnabled(Feature feature) {
        return mConfigurationDataManager.hasFeature(feature);
    }
}
