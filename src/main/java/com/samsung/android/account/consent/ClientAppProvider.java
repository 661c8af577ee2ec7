/*
 * Operations a consent source backed by an installed client app supplies: per-client settings,
 * cache clearing, closing, and fetching required consents as reactive results.
 */
package com.samsung.android.account.consent;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ClientAppProvider {

  void setClient(String clientId);

  void setRegion(String region);

  void setRegionAndLanguage(String applicationRegion, String language, String region);

  void setUseCache(boolean useCache);

  Completable clearCache();

  Completable close();

  Single<List<JsonObject>> obtainRequired(String accessToken, String type);

}
