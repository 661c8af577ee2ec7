/*
 * Front for consent operations that validates arguments and forwards them to ConsentApi, and for
 * some calls to a client-app provider chosen at construction. Settings such as client, region,
 * language and cache use go to both targets, while required-consent lookups prefer the client app
 * when one was chosen. Validation failures are returned rather than thrown: Single.error with
 * ConsentException, or the Completable from StringJoiner.consentError. The category "ANY" is sent
 * as an empty string in obtain and obtainRequired.
 */
package com.samsung.android.account.consent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.samsung.android.account.consent.model.Condition;
import com.samsung.android.account.exception.ConsentException;
import com.samsung.android.account.network.ConsentApi;
import com.samsung.android.account.network.model.consent.Agreements;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;
import com.samsung.android.account.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.StringJoiner;

public class ConsentProvider {

  private final ConsentApi api;
  /**
   * This is null when no client app qualifies, and each use checks for null first.
   */
  private ClientAppProvider clientAppProvider;

  public ConsentProvider(Context context, Condition condition, Environment environment) {
    // The sign-in app is chosen only above Android P. The mobile service check runs afterwards
    // and, when it passes, replaces that choice.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && isOspSignInInstalled(context)) {
      clientAppProvider = new OspSignInConsentProvider(context, condition);
    }
    // This branch also requires the sign-in app to qualify, on any Android version.
    if (isMobileServiceInstalled(context) && isOspSignInInstalled(context)) {
      clientAppProvider = new MobileServiceConsentProvider(context, condition);
    }
    api = new ConsentApi(context, condition, environment);
  }

  /**
   * An app qualifies only when its manifest metadata has TNC_SYS_VER of at least 2.0. A missing
   * key reads as 0.0 and fails; for example 1.5 fails while 2.0 passes.
   */
  private boolean isClientAppSupportConsentApn(ApplicationInfo appInfo) {
    if (appInfo.metaData == null) {
      return false;
    }
    float tncSysVer = appInfo.metaData.getFloat("TNC_SYS_VER");
    Dlog.d("tncSysVer: " + tncSysVer);
    return tncSysVer >= 2.0f;
  }

  /**
   * Returns false when the package is absent and otherwise defers to the version test, so an
   * installed app with too low a version also counts as not installed.
   */
  private boolean isMobileServiceInstalled(Context context) {
    ApplicationInfo appInfo;
    try {
      appInfo = context.getPackageManager().getApplicationInfo("com.samsung.android.mobileservice", PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    Dlog.d("MobileService installed");
    return isClientAppSupportConsentApn(appInfo);
  }

  /**
   * Applies the same test as isMobileServiceInstalled to the sign-in package.
   */
  private boolean isOspSignInInstalled(Context context) {
    ApplicationInfo appInfo;
    try {
      appInfo = context.getPackageManager().getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    Dlog.d("OspSignIn installed");
    return isClientAppSupportConsentApn(appInfo);
  }

  /**
   * Settings go to the client-app provider first, if there is one, and always to api, so both stay
   * in step whichever path later serves a request.
   */
  public void setClient(String clientId) {
    if (clientAppProvider != null) {
      clientAppProvider.setClient(clientId);
    }
    api.setClient(clientId);
  }

  /**
   * Only api takes the environment; the client-app provider interface has no such setting.
   */
  public void setEnvironment(Environment environment) {
    api.setEnvironment(environment);
  }

  public void setRegion(String region) {
    if (clientAppProvider != null) {
      clientAppProvider.setRegion(region);
    }
    api.setRegion(region);
  }

  public void setRegionAndLanguage(String region, String language, String appVersion) {
    if (clientAppProvider != null) {
      clientAppProvider.setRegionAndLanguage(region, language, appVersion);
    }
    api.setRegionAndLanguage(region, language, appVersion);
  }

  public void setUseCache(boolean useCache) {
    if (clientAppProvider != null) {
      clientAppProvider.setUseCache(useCache);
    }
    api.setUseCache(useCache);
  }

  /**
   * Only the client-app provider's cache is cleared. Without a provider this completes at once and
   * api is not called.
   */
  public Completable clearCache() {
    if (clientAppProvider != null) {
      return clientAppProvider.clearCache();
    }
    return Completable.complete();
  }

  /**
   * Like clearCache, closing concerns only the client-app provider.
   */
  public Completable close() {
    if (clientAppProvider != null) {
      return clientAppProvider.close();
    }
    return Completable.complete();
  }

  /**
   * decline and declineAll are deprecated aliases of deleteAgreed and deleteAgreedAll with the
   * same token check.
   */
  @Deprecated
  public Completable decline(String token) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deleteAgreed(token);
  }

  @Deprecated
  public Completable declineAll(String token) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deleteAgreedAll(token);
  }

  /**
   * deleteAgreedAll and deleteAgreed(String) differ only in which api call they make after the
   * token check.
   */
  public Completable deleteAgreedAll(String token) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deleteAgreedAll(token);
  }

  public Completable deleteAgreed(String token) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deleteAgreed(token);
  }

  /**
   * Arguments are checked in order and the first empty one is reported, so an empty token masks a
   * missing client id.
   */
  public Completable deleteAgreed(String accessToken, String clientId) {
    if (TextUtils.isEmpty(accessToken)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (TextUtils.isEmpty(clientId)) {
      return StringJoiner.consentError("clientId is null");
    }
    return api.deleteAgreed(accessToken, clientId);
  }

  /**
   * The one-argument form checks only the token; the two-argument form below also requires a
   * client id.
   */
  public Completable deleteWithdrawn(String token) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deleteWithdrawn(token);
  }

  public Completable deleteWithdrawn(String accessToken, String clientId) {
    if (TextUtils.isEmpty(accessToken)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (TextUtils.isEmpty(clientId)) {
      return StringJoiner.consentError("clientId is null");
    }
    return api.deleteWithdrawn(accessToken, clientId);
  }

  public Completable deletePreference(String accessToken) {
    if (TextUtils.isEmpty(accessToken)) {
      return StringJoiner.consentError("accessToken is null");
    }
    return api.deletePreference(accessToken);
  }

  /**
   * A single id is wrapped in a one-element list, so api receives the same list form as from the
   * list overload.
   */
  public Completable agree(String token, Integer id) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (id == null) {
      return StringJoiner.consentError("consentId is null");
    }
    return api.agree(token, Collections.singletonList(id));
  }

  public Completable agree(String accessToken, Integer consentId, String svcAgreementUserId, String consentUserId) {
    if (TextUtils.isEmpty(accessToken)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (consentId == null) {
      return StringJoiner.consentError("consentId is null");
    }
    if (TextUtils.isEmpty(svcAgreementUserId)) {
      return StringJoiner.consentError("agreementUserId is null");
    }
    if (TextUtils.isEmpty(consentUserId)) {
      return StringJoiner.consentError("consentUserId is null");
    }
    return api.agree(accessToken, Collections.singletonList(consentId), svcAgreementUserId, consentUserId);
  }

  /**
   * An empty list is rejected like null, so api never receives an empty list from here.
   */
  public Completable agree(String token, List<Integer> consentIdList) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (consentIdList == null || consentIdList.isEmpty()) {
      return StringJoiner.consentError("consentIdList is null");
    }
    return api.agree(token, consentIdList);
  }

  /**
   * The error messages name the key "type" and the map "preferenceMap" rather than the parameter
   * names.
   */
  public Completable postPreference(String token, String preferenceKey, Map<String, Boolean> preferenceValue) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (TextUtils.isEmpty(preferenceKey)) {
      return StringJoiner.consentError("type is null");
    }
    if (preferenceValue == null || preferenceValue.isEmpty()) {
      return StringJoiner.consentError("preferenceMap is null");
    }
    return api.postPreference(token, preferenceKey, preferenceValue);
  }

  /**
   * Rejects a null or empty agreement list before calling api.
   */
  public Completable postAgreements(String token, List<Agreements.Consent> agreementList) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (agreementList == null || agreementList.isEmpty()) {
      return StringJoiner.consentError("consentList is null");
    }
    return api.postAgreements(token, agreementList);
  }

  public Completable withdraw(String token, Integer id) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (id == null) {
      return StringJoiner.consentError("consentId is null");
    }
    return api.withdraw(token, Collections.singletonList(id));
  }

  /**
   * Performs the same checks as agree with a list, then forwards to api.withdraw.
   */
  public Completable withdraw(String token, List<Integer> consentIdList) {
    if (TextUtils.isEmpty(token)) {
      return StringJoiner.consentError("accessToken is null");
    }
    if (consentIdList == null || consentIdList.isEmpty()) {
      return StringJoiner.consentError("consentIdList is null");
    }
    return api.withdraw(token, consentIdList);
  }

  /**
   * Needs no token. "ANY" is replaced by an empty category, and this overload always passes false
   * for newRequest.
   */
  public Single<List<JsonObject>> obtain(String category) {
    if (TextUtils.isEmpty(category)) {
      return Single.error(new ConsentException("type is null"));
    }
    return api.obtain("ANY".equals(category) ? "" : category, false);
  }

  /**
   * The id is forwarded without any check.
   */
  public Single<List<JsonObject>> obtainOne(String svcAgreementId) {
    return api.obtainOne(svcAgreementId);
  }

  public Single<List<JsonObject>> obtain(String category, boolean newRequest) {
    if (TextUtils.isEmpty(category)) {
      return Single.error(new ConsentException("type is null"));
    }
    return api.obtain("ANY".equals(category) ? "" : category, newRequest);
  }

  /**
   * Token and category are checked before any routing. With a client-app provider the request
   * never reaches api; for example, "ANY" goes to the client app as an empty string.
   */
  public Single<List<JsonObject>> obtainRequired(String token, String category) {
    if (TextUtils.isEmpty(token)) {
      return Single.error(new ConsentException("accessToken is null"));
    }
    if (TextUtils.isEmpty(category)) {
      return Single.error(new ConsentException("type is null"));
    }
    if (clientAppProvider != null) {
      if ("ANY".equals(category)) {
        return clientAppProvider.obtainRequired(token, "");
      } else {
        return clientAppProvider.obtainRequired(token, category);
      }
    }
    if ("ANY".equals(category)) {
      return api.obtainRequired(token, "");
    } else {
      return api.obtainRequired(token, category);
    }
  }

  /**
   * This overload always uses api, even when a client-app provider exists, because the provider's
   * obtainRequired takes no consent user id.
   */
  public Single<List<JsonObject>> obtainRequired(String token, String category, String consentUserId) {
    if (TextUtils.isEmpty(token)) {
      return Single.error(new ConsentException("accessToken is null"));
    }
    if (TextUtils.isEmpty(category)) {
      return Single.error(new ConsentException("type is null"));
    }
    if (TextUtils.isEmpty(consentUserId)) {
      return Single.error(new ConsentException("consentUserId is null"));
    }
    if ("ANY".equals(category)) {
      return api.obtainRequired(token, "", consentUserId);
    } else {
      return api.obtainRequired(token, category, consentUserId);
    }
  }

  /**
   * Unlike obtain and obtainRequired, the type is passed unchanged, so "ANY" reaches api as is.
   */
  public Single<List<JsonObject>> obtainAgreed(String token, String type) {
    if (TextUtils.isEmpty(token)) {
      return Single.error(new ConsentException("accessToken is null"));
    }
    if (TextUtils.isEmpty(type)) {
      return Single.error(new ConsentException("type is null"));
    }
    return api.obtainAgreed(token, type);
  }

  public Single<List<JsonObject>> obtainLatestAgreedStatus(String token) {
    if (TextUtils.isEmpty(token)) {
      return Single.error(new ConsentException("accessToken is null"));
    }
    return api.obtainLatestAgreedStatus(token);
  }

  /**
   * Applies the same two checks as postPreference, reported through Single.error with
   * ConsentException.
   */
  public Single<JsonObject> getPreference(String token, String preferenceKey) {
    if (TextUtils.isEmpty(token)) {
      return Single.error(new ConsentException("accessToken is null"));
    }
    if (TextUtils.isEmpty(preferenceKey)) {
      return Single.error(new ConsentException("type is null"));
    }
    return api.getPreference(token, preferenceKey);
  }

}
