/*
 * Places ready-built dependencies into the fields of a DataDependencies instance, with one static
 * method per field. Each method writes its argument straight into the field, with no null check
 * and no wrapping, so whatever the caller passes, null included, is what later readers of that
 * field see. The fields are set directly rather than through setters, so they must stay visible to
 * this package. No method relies on another, so they can run in any order.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Context;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.auth.AuthDatabase;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.log.LogDumpDatabase;
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper;

public final class DataDependencies_MembersInjector {
    public static void injectAppContext(DataDependencies instance, Context appContext) {
        // A second call replaces the first value; only the last argument is kept.
        instance.appContext = appContext;
    }

    public static void injectGlobalDataManager(DataDependencies instance, GlobalDataManager globalDataManager) {
        instance.globalDataManager = globalDataManager;
    }

    public static void injectSamsungAuthDataManager(DataDependencies instance, SamsungAccountAuthDataManager samsungAuthDataManager) {
        instance.samsungAuthDataManager = samsungAuthDataManager;
    }

    public static void injectCareAuthDataManager(DataDependencies instance, CareAuthDataManager careAuthDataManager) {
        instance.careAuthDataManager = careAuthDataManager;
    }

    public static void injectCareProfileDataManager(DataDependencies instance, CareUserProfileDataManager careProfileDataManager) {
        // The field is named careProfileDataManager, yet it holds the preference-backed
        // CareUserProfileDataManager passed in.
        instance.careProfileDataManager = careProfileDataManager;
    }

    public static void injectConfigDataManager(DataDependencies instance, ConfigurationDataManager configDataManager) {
        instance.configDataManager = configDataManager;
    }

    public static void injectLithiumAuthDataManager(DataDependencies instance, LithiumAuthDataManager lithiumAuthDataManager) {
        instance.lithiumAuthDataManager = lithiumAuthDataManager;
    }

    public static void injectLithiumUserDataManager(DataDependencies instance, LithiumUserInfoDataManager lithiumUserDataManager) {
        instance.lithiumUserDataManager = lithiumUserDataManager;
    }

    public static void injectCommunityBanUserHelper(DataDependencies instance, CommunityBanUserHelper communityBanUserHelper) {
        instance.communityBanUserHelper = communityBanUserHelper;
    }

    public static void injectUsAuthDatabase(DataDependencies instance, AuthDatabase usAuthDatabase) {
        instance.usAuthDatabase = usAuthDatabase;
    }

    public static void injectLogDumpDatabase(DataDependencies instance, LogDumpDatabase logDumpDatabase) {
        // Like every method here, this stores the reference it is given and opens nothing itself.
        instance.logDumpDatabase = logDumpDatabase;
    }
}
