/*
 * Starts the consent-agreement screen for a result, choosing between an installed account app and
 * an in-app web page. When the calling app is neither of the two account packages, it reads
 * TNC_SYS_VER from the account app's manifest metadata and hands off by intent if that version
 * exceeds 1.0. Otherwise, and always for the two account packages themselves, it opens
 * WebAppActivity with a consent URL. The shorter overloads pass null for the optional consent id
 * and flags, which are then left out.
 */
package com.samsung.android.account.consent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.account.consent.model.Condition;
import com.samsung.android.account.exception.ConsentException;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;
import com.samsung.android.account.web.WebAppActivity;

public class ConsentHelper {

  private static final String TAG = "ConsentHelper";

  public static void startCheckConsentActivity(Activity activity, String token, Condition condition, String type, int requestCode, Environment environment) {
    startCheckConsentActivity(activity, token, condition, type, null, null, null, requestCode, environment);
  }

  public static void startCheckConsentActivity(Activity activity, String token, Condition condition, String type, Integer consentId, int requestCode, Environment environment) {
    startCheckConsentActivity(activity, token, condition, type, consentId, null, null, requestCode, environment);
  }

  public static void startCheckConsentActivity(Activity activity, String token, Condition condition, String type, Integer consentId, Boolean isCanCustomizedSvcAllowed, Boolean isMinor, int requestCode, Environment environment) {
    ApplicationInfo appInfo = null;
    // This stays 1.0 when the metadata bundle is null, which selects the web page. A bundle
    // without the key gives 0.0 from Bundle.getFloat, which also selects it.
    float tncSysVer = 1.0F;
    boolean startWebApp = "com.sybebex.app.signin".equals(activity.getPackageName()) ||
        "com.samsung.android.mobileservice".equals(activity.getPackageName());

    if (!startWebApp) {
      // On Android P (API 28) the mobileservice package is queried; on every other version
      // com.sybebex.app.signin is queried.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        try {
          appInfo = activity.getPackageManager().getApplicationInfo("com.samsung.android.mobileservice", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
          Dlog.d("There is no samsung account client");
          // A missing account app is reported by throwing ConsentException, which is unchecked
          // because the method declares no throws clause, so no activity is started.
          throw new ConsentException("no account client");
        }
      } else {
        try {
          appInfo = activity.getPackageManager().getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
          Dlog.d("There is no samsung account client");
          throw new ConsentException("no account client");
        }
      }
      if (appInfo.metaData != null) {
        tncSysVer = appInfo.metaData.getFloat("TNC_SYS_VER");
      }
      Dlog.d("tncSysVer: " + tncSysVer);
    }

    // This test equals !startWebApp plus the version test, so appInfo is always set when this
    // branch runs; for example a version of 2.0 comes here and 1.0 does not.
    if (!"com.sybebex.app.signin".equals(activity.getPackageName()) &&
        !"com.samsung.android.mobileservice".equals(activity.getPackageName()) && tncSysVer > 1.0f) {
      // This path sends neither the device id nor the two Boolean flags; only the web URL carries
      // them.
      Intent intent = new Intent("com.samsung.android.samsungaccount.action.REQUEST_CONSENT_AGREEMENT");
      intent.putExtra("client_id", condition.getClientId());
      intent.putExtra("access_token", token);
      intent.putExtra("application_region", condition.getApplicationRegion());
      intent.putExtra("app_version", condition.getAppVersion());
      intent.putExtra("language", condition.getLanguage());
      intent.putExtra("region", condition.getRegion());

      if (!TextUtils.isEmpty(type)) {
        intent.putExtra("type", type);
      }

      if (consentId != null) {
        intent.putExtra("id", consentId);
      }

      // Binding the intent to the queried package limits resolution of the action to that app.
      intent.setPackage(appInfo.packageName);
      activity.startActivityForResult(intent, requestCode);
    } else {
      String targetUrl = "https://policies.account.samsung.com";

      // The production host is the default; the DEV and STAGE environments, including their CN
      // variants, switch to the development hosts.
      if (environment == Environment.DEV || environment == Environment.DEV_CN) {
        targetUrl = "https://policyd.samsungconsentdev.com";
      } else if (environment == Environment.STAGE || environment == Environment.STAGE_CN) {
        targetUrl = "https://policys.samsungconsentdev.com";
      }

      targetUrl = targetUrl +
          "/agree?token=" + token +
          "&appKey=" + condition.getClientId() +
          "&applicationRegion=" + condition.getApplicationRegion() +
          "&deviceId=" + condition.getDeviceId() +
          "&appVersion=" + condition.getAppVersion() +
          "&modelName=" + Build.MODEL +
          "&osVersion=Android " + Build.VERSION.RELEASE;
      // Optional parameters are appended only when given: type when it is non-empty, the others
      // when they are non-null.
      if (!TextUtils.isEmpty(type)) {
        targetUrl = targetUrl + "&type=" + type;
      }

      if (consentId != null) {
        targetUrl = targetUrl + "&id=" + consentId;
      }

      if (isCanCustomizedSvcAllowed != null) {
        targetUrl = targetUrl + "&canCustomizedSvcVisible=" + isCanCustomizedSvcAllowed;
      }

      if (isMinor != null) {
        targetUrl = targetUrl + "&isMinorAccount=" + isMinor;
      }

      // Language and region are sent as a pair; if either is null, both are left out.
      if (condition.getLanguage() != null && condition.getRegion() != null) {
        targetUrl = targetUrl + "&language=" + condition.getLanguage();
        targetUrl = targetUrl + "&region=" + condition.getRegion();
      }

      // the access token is masked in the log
      Dlog.d("URL: " + (TextUtils.isEmpty(token) ? targetUrl : targetUrl.replace(token, "***")));

      Intent intent = new Intent(activity, WebAppActivity.class);
      intent.putExtra("url", targetUrl);
      intent.putExtra("appKey", condition.getClientId());
      intent.putExtra("accessToken", token);
      activity.startActivityForResult(intent, requestCode);
    }
  }

}
