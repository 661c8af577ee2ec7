/*
 * Owns one instance of each of the six data managers, the account, care, configuration and Lithium
 * auth and profile stores, and hands them out by GlobalDataType key. create(Context) must be
 * called once before getInstance, which throws otherwise. All managers except the Samsung account
 * one are built from the context passed to that first create call. removeUserData clears the
 * per-user managers for logout.
 */
package com.samsung.android.voc.common.data;

import android.content.Context;

import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.data.care.CareAuthDataManager;
import com.samsung.android.voc.common.data.care.CareUserProfileDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.common.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.common.log.SCareLog;

public class GlobalDataManager {
    /**
     * Set once by create and never reset; volatile so other threads see it fully initialized.
     */
    private static volatile GlobalDataManager sInstance;

    private SamsungAccountAuthDataManager mAccountAuthDataManager;
    private ConfigurationDataManager mConfigurationDataManager;
    private CareAuthDataManager mCareAuthDataManager;
    private CareUserProfileDataManager mCareUserProfileDataManager;
    private LithiumAuthDataManager mLithiumAuthDataManager;
    private LithiumUserInfoDataManager mLithiumUserInfoDataManager;

    private GlobalDataManager() {
    }

    private GlobalDataManager(Context context) {
        initDataManager(context);
    }

    /**
     * Only the first call builds the instance. Later calls, even with a different context, are
     * ignored.
     */
    public static void create(Context context) {
        if (sInstance == null) {
            synchronized (GlobalDataManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalDataManager(context);
                }
            }
        }
    }

    public static boolean isCreated() {
        return sInstance != null;
    }

    /**
     * Throws instead of creating lazily, because building the managers needs a Context that this
     * method does not have.
     */
    public static GlobalDataManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        throw new RuntimeException("Create first");
    }

    /**
     * Covers six types; any other value returns null, so callers that call methods on the result
     * would throw for an unmapped type.
     */
    public IDataManager getDataManager(GlobalDataType globalDataType) {
        switch (globalDataType) {
            case SA_AUTH_DATA:
                return mAccountAuthDataManager;
            case CARE_AUTH_DATA:
                return mCareAuthDataManager;
            case CONFIGURATION_DATA:
                return mConfigurationDataManager;
            case CARE_USER_PROFILE:
                return mCareUserProfileDataManager;
            case LITHIUM_AUTH_DATA:
                return mLithiumAuthDataManager;
            case LITHIUM_USER_INFO:
                return mLithiumUserInfoDataManager;
            default:
                return null;
        }
    }

    private void initDataManager(Context context) {
        // The account manager is a shared singleton, while the other five are constructed here
        // around the given context.
        mAccountAuthDataManager = SamsungAccountAuthDataManager.getInstance();
        mCareAuthDataManager = new CareAuthDataManager(context);
        mConfigurationDataManager = new ConfigurationDataManager(context);
        mCareUserProfileDataManager = new CareUserProfileDataManager(context);
        mLithiumAuthDataManager = new LithiumAuthDataManager(context);
        mLithiumUserInfoDataManager = new LithiumUserInfoDataManager(context);
    }

    /**
     * Clears the same four data sets as GlobalData.removeData plus user-dependent configuration,
     * but leaves files, the database and caches in place.
     */
    public static void removeUserData() {
        SCareLog.e("GlobalDataManager", "removeUserData");
        getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
        getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
        getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).updateData(null);
        getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).updateData(null);
        ConfigurationDataManager.getInstance().removeUserDependentData();
    }
}
