/*
 * Static helpers that store collaborators into an AppDependencyInjector, one assignment per
 * method, so a caller can fill the injector's package-visible fields from outside the class. None
 * of the methods read or check their argument, and none depends on another having run first. Each
 * writes its value as given, including null, and a second call overwrites the earlier value. The
 * Intent, Bundle, JSONObject and SharedPreferences members receive javax.inject.Provider objects
 * rather than values, so the injector decides when to call get() on them.
 */
package com.samsung.android.voc.common.di;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger;
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.data.auth.AuthDatabase;
import com.samsung.android.voc.data.auth.UsAuthManager;
import com.samsung.android.voc.data.care.auth.CareAuthDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileDataManager;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.log.LogDumpDatabase;
import com.samsung.android.voc.myproduct.ProductDataManager;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * Holds only static methods and no state. The fields it writes must stay visible to this package,
 * so making one private in AppDependencyInjector breaks the matching method here.
 */
public final class AppDependencyInjector_MembersInjector {
  public static void injectApplication(AppDependencyInjector instance, Application application) {
    instance.application = application;
  }

  /**
   * The Provider itself is kept, not an Intent drawn from it, so the injector obtains an Intent
   * each time it calls get() rather than at injection time.
   */
  public static void injectProviderIntent(AppDependencyInjector instance,
      Provider<Intent> providerIntent) {
    instance.providerIntent = providerIntent;
  }

  public static void injectProviderBundle(AppDependencyInjector instance,
      Provider<Bundle> providerBundle) {
    instance.providerBundle = providerBundle;
  }

  public static void injectProviderJsonObject(AppDependencyInjector instance,
      Provider<JSONObject> providerJsonObject) {
    instance.providerJsonObject = providerJsonObject;
  }

  /**
   * Stores the provider that yields SharedPreferences; no SharedPreferences is read or created
   * here.
   */
  public static void injectProviderDefaultSharedPrefs(AppDependencyInjector instance,
      Provider<SharedPreferences> providerDefaultSharedPrefs) {
    instance.providerDefaultSharedPrefs = providerDefaultSharedPrefs;
  }

  public static void injectUsabilityLogger(AppDependencyInjector instance,
      DIUsabilityLogger usabilityLogger) {
    instance.usabilityLogger = usabilityLogger;
  }

  /**
   * GlobalDataManager is passed as an instance here, while the factories in this package build
   * several of the other managers stored below from a GlobalDataManager provider.
   */
  public static void injectGlobalDataManager(AppDependencyInjector instance,
      GlobalDataManager globalDataManager) {
    instance.globalDataManager = globalDataManager;
  }

  public static void injectSamsungAuthDataManager(AppDependencyInjector instance,
      SamsungAccountAuthDataManager samsungAuthDataManager) {
    instance.samsungAuthDataManager = samsungAuthDataManager;
  }

  public static void injectCareAuthDataManager(AppDependencyInjector instance,
      CareAuthDataManager careAuthDataManager) {
    instance.careAuthDataManager = careAuthDataManager;
  }

  public static void injectCareProfileDataManager(AppDependencyInjector instance,
      CareUserProfileDataManager careProfileDataManager) {
    instance.careProfileDataManager = careProfileDataManager;
  }

  public static void injectConfigDataManager(AppDependencyInjector instance,
      ConfigurationDataManager configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectLithiumAuthDataManager(AppDependencyInjector instance,
      LithiumAuthDataManager lithiumAuthDataManager) {
    instance.lithiumAuthDataManager = lithiumAuthDataManager;
  }

  public static void injectLithiumUserDataManager(AppDependencyInjector instance,
      LithiumUserInfoDataManager lithiumUserDataManager) {
    instance.lithiumUserDataManager = lithiumUserDataManager;
  }

  public static void injectProductDataManager(AppDependencyInjector instance,
      ProductDataManager productDataManager) {
    instance.productDataManager = productDataManager;
  }

  public static void injectCategoryManager(AppDependencyInjector instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  /**
   * Sets the AuthDatabase field independently of the UsAuthManager below; either may be set
   * without the other.
   */
  public static void injectUsAuthDatabase(AppDependencyInjector instance, AuthDatabase usAuthDatabase) {
    instance.usAuthDatabase = usAuthDatabase;
  }

  public static void injectUsAuthManager(AppDependencyInjector instance, UsAuthManager usAuthManager) {
    instance.usAuthManager = usAuthManager;
  }

  /**
   * Like every other setter here, it leaves the remaining fields of the instance untouched.
   */
  public static void injectLogDumpDatabase(AppDependencyInjector instance,
      LogDumpDatabase logDumpDatabase) {
    instance.logDumpDatabase = logDumpDatabase;
  }
}
