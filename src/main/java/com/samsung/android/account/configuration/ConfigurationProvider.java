/*
 * Returns a client's configuration map, serving it from a disk cache when a cached entry exists
 * and otherwise fetching it from the server and caching the full response. obtain checks the cache
 * first. On a miss, the network Single stores the response before mapping it to its configuration
 * map, so the cache is written only when the fetch succeeds.
 */
package com.samsung.android.account.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.account.network.ConfigurationApi;
import com.samsung.android.account.network.model.configuration.ConfigurationResponse;
import com.samsung.android.account.utils.DiskCacheHelper;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * This is a class to obtain configuration from server, using a disk cache when available.
 */
public class ConfigurationProvider {

  private final Context context;
  private final ConfigurationApi configurationApi;

  public ConfigurationProvider(Context context, Environment environment) {
    this.context = context;
    this.configurationApi = new ConfigurationApi(environment);
  }

  public Single<Map<String, Object>> obtain(String clientId, int version) {
    // The key combines client id and version, so each version is cached separately; clientId "abc"
    // with version 2 gives "cache.key.configuration.abc.2".
    String cacheKey = "cache.key.configuration." + clientId + "." + version;
    String cache = DiskCacheHelper.get(context, "configuration", cacheKey);

    // A cache hit never touches the network. The stored JSON is the serialized response, so the
    // map is read from its "configurations" key, and a missing key yields an empty map instead of
    // null.
    if (!TextUtils.isEmpty(cache)) {
      Dlog.d("Cache Heat !!");

      Type expectedDataType = new TypeToken<Map<String, Object>>() {
      }.getType();

      Map<String, Object> cacheTree = new Gson().fromJson(cache, expectedDataType);

      Map<String, Object> result = (Map<String, Object>) cacheTree.get("configurations");

      if (result != null) {
        return Single.just(result);
      } else {
        return Single.just(new HashMap<>());
      }
    }

    return configurationApi
        .getConfiguration(clientId, version)
        .doOnSuccess(configurationResponse -> storeResponse(cacheKey, configurationResponse))
        .map(ConfigurationProvider::extractConfigurationMap);
  }

  @SneakyThrows
  private void storeResponse(String cacheKey, ConfigurationResponse configurationResponse) {
    // The response's expiresIn value is handed to the disk cache together with the entry.
    DiskCacheHelper.put(context, "configuration", cacheKey, new Gson().toJson(configurationResponse), configurationResponse.getExpiresIn());
  }

  @SneakyThrows
  private static Map<String, Object> extractConfigurationMap(ConfigurationResponse response) {
    return response.getConfigurations();
  }
}
