/*
 * Wraps a Retrofit interface for a consent server in RxJava calls that read and change a user's
 * consents, agreements and preferences. Every call reads the shared Condition (application region,
 * region, language, client id, device id, cache flag) when it is made, and the header interceptor
 * reads it again as each request is sent. Read calls get a Single<Response<...>> from Retrofit,
 * and handleConsentResponse or handlePreferenceResponse map its status code; write and delete
 * calls are Completables whose HttpException is mapped by wrapConsentError, and both paths then
 * log through ErrorLogger. Three list reads store each successful response in the "consent" disk
 * cache but read it back only while the cache flag is on, and the setters that change the client
 * or the flag clear that cache.
 */
package com.samsung.android.account.network;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.account.consent.model.Condition;
import com.samsung.android.account.exception.ConsentException;
import com.samsung.android.account.network.model.consent.Agreements;
import com.samsung.android.account.network.model.consent.ConsentList;
import com.samsung.android.account.network.model.consent.Preference;
import com.samsung.android.account.utils.DiskCacheHelper;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;
import com.samsung.android.account.utils.SharedPreferenceHelper;
import com.samsung.android.account.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import unnamed.ErrorLogger;
import unnamed.PrefixHelper;

/**
 * API class to communicate with the consent server and get the API result
 * as either success or failure.
 */
public class ConsentApi {
    /**
     * Passed as the expiry argument of DiskCacheHelper.put for every list that
     * handleConsentResponse stores.
     */
    public static final Integer EXPIRES_IN_SECOND = 3600;
    /**
     * Prefix of every cache key built by obtain, obtainRequired and obtainOne; all those entries
     * live in the "consent" cache that setClient and setUseCache clear.
     */
    private static final String PREFIX_CACHE_KEY = "cache.key.consent.";
    /**
     * Separator placed between the parts of a cache key; its value is a dot.
     */
    private static final String ASTERISK = ".";
    private final Context context;
    /**
     * Shared, mutable request settings: the setters change it in place, and the request bodies,
     * cache keys and header interceptor read it on each call, so a change affects later requests
     * at once.
     */
    private final Condition condition;
    /**
     * Retrofit proxy replaced by createApiInstance and setEnvironment; each public call uses
     * whichever instance is current when that call method runs.
     */
    private Api api;
    /**
     * Chooses the base URL in createApiInstance; it is assigned only in the constructor.
     */
    private final Environment environment;

    /**
     * environment is assigned before createApiInstance so that getBaseUrl can read it; a null
     * environment makes the switch in getBaseUrl throw NullPointerException.
     */
    public ConsentApi(Context context, Condition condition, Environment environment) {
        this.context = context;
        this.condition = condition;
        this.environment = environment;
        this.createApiInstance();
    }

    /**
     * countryCode goes into the condition's region and region into its application region; with
     * language, these are query parameters and cache-key parts, so entries cached under the old
     * values are no longer looked up. The API instance is then rebuilt.
     */
    public void setRegionAndLanguage(String region, String countryCode, String language) {
        condition.setApplicationRegion(region);
        condition.setRegion(countryCode);
        condition.setLanguage(language);
        createApiInstance();
    }

    /**
     * Changes only the application region, which appears in every request body and every cache
     * key, then rebuilds the API instance.
     */
    public void setRegion(String region) {
        condition.setApplicationRegion(region);
        createApiInstance();
    }

    /**
     * Builds a new API for the given environment's base URL with EnvironmentInterceptor, which
     * adds the same headers as RequestHeadersInterceptor.
     */
    public void setEnvironment(Environment environment) {
        Interceptor environmentHeaders = new EnvironmentInterceptor();
        this.api = RetrofitFactory.create(getBaseUrl(environment), environmentHeaders).create(Api.class);
    }

    /**
     * Cache keys do not include the client id, so the whole "consent" disk cache is cleared to
     * keep lists fetched for the previous client from being served for the new one.
     */
    public void setClient(String clientId) {
        condition.setClientId(clientId);
        DiskCacheHelper.clear(context, "consent");
        createApiInstance();
    }

    /**
     * Clears the "consent" cache on every change of the flag, so switching caching on never
     * returns entries written before the switch; the API is not rebuilt because no header or URL
     * depends on the flag.
     */
    public void setUseCache(boolean useCache) {
        condition.setUseCache(useCache);
        DiskCacheHelper.clear(context, "consent");
    }

    /**
     * Creates a Retrofit proxy for the current environment with RequestHeadersInterceptor; the
     * interceptor keeps no copies and reads condition and context each time a request runs.
     */
    private void createApiInstance() {
        Interceptor requestHeaders = new RequestHeadersInterceptor();
        this.api = RetrofitFactory.create(getBaseUrl(environment), requestHeaders).create(Api.class);
    }

    /**
     * Maps DEV and STAGE to their own hosts; the default branch covers every other environment
     * value.
     */
    private String getBaseUrl(Environment environment) {
        switch (environment) {
        case DEV:
            return "https://dev.api.example/";
        case STAGE:
            return "https://stage.api.example/";
        default:
            return "https://api.example/";
        }
    }

    /**
     * Agrees without user ids by passing null for both agreementUserId and consentUserId.
     */
    public Completable agree(String token, List<Integer> consentIdList) {
        return agree(token, consentIdList, null, null);
    }

    /**
     * Builds the ConsentList body from the ids, the condition's application region and device id,
     * the device model and the OS release written as, for example, "Android 13".
     */
    public Completable agree(String token, final List<Integer> consentIdList, String agreementUserId, String consentUserId) {
        ConsentList body = new ConsentList();
        body.setConsentIdList(consentIdList);
        body.setApplicationRegion(condition.getApplicationRegion());
        body.setDeviceId(condition.getDeviceId());
        body.setModelName(android.os.Build.MODEL);
        body.setOsVersion("Android " + Build.VERSION.RELEASE);
        body.setAgreementUserId(agreementUserId);
        body.setConsentUserId(consentUserId);

        // subscribeOn moves the request to the IO scheduler; onErrorResumeNext replaces Retrofit's
        // HttpException with a ConsentException, and because doOnError comes after it, ErrorLogger
        // sees the mapped error rather than the raw one.
        Completable result = api.agree(PrefixHelper.prefix("Bearer ", token), body)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return agreeError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    /**
     * Called only from agree; returns a failed Completable holding the error from
     * wrapConsentError, the same shape every *Error helper below repeats.
     */
    private CompletableSource agreeError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Deletes agreements for the condition's current client id; the overload below takes an
     * explicit app key instead.
     */
    public Completable deleteAgreed(String token) {
        Completable result = api.deleteAgreed(PrefixHelper.prefix("Bearer ", token), condition.getClientId())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deleteAgreedError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource deleteAgreedError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Same request as deleteAgreed(String), but the caller's app key fills the path in place of
     * the condition's client id.
     */
    public Completable deleteAgreed(String token, String appKey) {
        Completable result = api.deleteAgreed(PrefixHelper.prefix("Bearer ", token), appKey)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deleteAgreedAppError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource deleteAgreedAppError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Sends DELETE /v1/consent/agreed with only the bearer token and no app key.
     */
    public Completable deleteAgreedAll(String token) {
        Completable result = api.deleteAgreedAll(PrefixHelper.prefix("Bearer ", token))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deleteAgreedAllError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource deleteAgreedAllError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Deletes withdrawn records for the condition's client id; errors are mapped as in agree.
     */
    public Completable deleteWithdrawn(String token) {
        Completable result = api.deleteWithdrawn(PrefixHelper.prefix("Bearer ", token), condition.getClientId())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deleteWithdrawnIdError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource deleteWithdrawnIdError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Same as deleteWithdrawn(String) with a caller-supplied app key in the path.
     */
    public Completable deleteWithdrawn(String token, String appKey) {
        Completable result = api.deleteWithdrawn(PrefixHelper.prefix("Bearer ", token), appKey)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deleteWithdrawnAppError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource deleteWithdrawnAppError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Returns consents of one type for the current region and language, from the disk cache when
     * enabled and found, otherwise from the server. The cache lookup and the Single.just result
     * happen on the caller's thread when this method runs, not at subscription; only the network
     * path moves to the IO scheduler.
     */
    public Single<List<JsonObject>> obtain(String type, final boolean includeChildConsent) {
        Dlog.i("type : " + type + ", includeChild: " + includeChildConsent + ", condition : " + condition);
        // Example: type "marketing", application region "EU", language "en", region "DE" and
        // includeChildConsent true give
        // "cache.key.consent.optional.marketing.EU.en.DE.includeChild"; a null part is appended as
        // the text "null".
        final String cacheKey = new StringBuilder(PREFIX_CACHE_KEY)
            .append("optional.").append(type).append(ASTERISK)
            .append(condition.getApplicationRegion()).append(ASTERISK)
            .append(condition.getLanguage()).append(ASTERISK)
            .append(condition.getRegion())
            .append(includeChildConsent ? ".includeChild" : "")
            .toString();

        // With the flag off the cache is not read, yet handleConsentResponse still stores a
        // successful response under this key.
        if (condition.isUseCache()) {
            String cacheResponse = DiskCacheHelper.get(context, "consent", cacheKey);
            Dlog.i("cacheResponse : " + cacheResponse);
            // A missing or empty cached string falls through to the network request.
            if (!TextUtils.isEmpty(cacheResponse)) {
                // The cached text is the Gson form of the list written by handleConsentResponse,
                // parsed back with a TypeToken so the elements come back as JsonObject.
                return Single.just((List<JsonObject>) new Gson().fromJson(cacheResponse, new TypeToken<List<JsonObject>>() {
                }.getType()));
            }
        }

        // An empty type becomes null, and Retrofit leaves null query parameters out of the URL, so
        // the server gets no type filter rather than an empty one.
        return api.obtainAll(
            (TextUtils.isEmpty(type) ? null : type),
            condition.getApplicationRegion(),
            condition.getClientId(),
            condition.getLanguage(),
            condition.getRegion(),
            includeChildConsent)
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<List<JsonObject>>, SingleSource<? extends List<JsonObject>>>() {
                @Override
                public SingleSource<? extends List<JsonObject>> apply(Response<List<JsonObject>> response) throws Exception {
                    // Runs once the response arrives; a ConsentException thrown inside becomes the
                    // Single's error signal.
                    return obtainResponse(cacheKey, response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Fetches the latest agreement status for the current application region and client; the
     * result is never cached because latestAgreedStatusResponse passes an empty key.
     */
    public Single<List<JsonObject>> obtainLatestAgreedStatus(String token) {
        // The token is printed only when it is null or empty; otherwise the log shows a mask.
        Dlog.i("authorization : " + (TextUtils.isEmpty(token) ? token : "****"));
        return api.obtainLatestAgreedStatus(
            PrefixHelper.prefix("Bearer ", token),
            condition.getApplicationRegion(),
            condition.getClientId())
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<List<JsonObject>>, SingleSource<? extends List<JsonObject>>>() {
                @Override
                public SingleSource<? extends List<JsonObject>> apply(Response<List<JsonObject>> response) throws Exception {
                    return latestAgreedStatusResponse(response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Lists agreed consents of the given type; unlike obtain, the type is passed as given, with no
     * empty-to-null step, and the result is not cached.
     */
    public Single<List<JsonObject>> obtainAgreed(String token, String type) {
        Dlog.i("authorization : " + (TextUtils.isEmpty(token) ? token : "****"));
        Dlog.i("type : " + type + ", condition : " + condition);
        return api.obtainAgreed(
            PrefixHelper.prefix("Bearer ", token),
            type,
            condition.getApplicationRegion(),
            condition.getClientId())
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<List<JsonObject>>, SingleSource<? extends List<JsonObject>>>() {
                @Override
                public SingleSource<? extends List<JsonObject>> apply(Response<List<JsonObject>> response) throws Exception {
                    return obtainAgreedResponse(response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Calls the three-argument form with a null consentUserId, which Retrofit omits from the query
     * but the cache key records as "null".
     */
    public Single<List<JsonObject>> obtainRequired(String token, String type) {
        return obtainRequired(token, type, null);
    }

    /**
     * Works like obtain but sends the bearer token and an optional consentUserId, and keys its
     * cache entries under "required.".
     */
    public Single<List<JsonObject>> obtainRequired(String token, String type, String consentUserId) {
        Dlog.i("authorization : " + (TextUtils.isEmpty(token) ? token : "****"));
        Dlog.i("type : " + type + ", condition: " + condition + ", consentUserId: " + consentUserId);
        // Example: type "terms", "EU", "en", "DE" and consentUserId "u1" give
        // "cache.key.consent.required.terms.EU.en.DE.u1"; the key has no child suffix and no
        // client id.
        final String cacheKey = new StringBuilder(PREFIX_CACHE_KEY)
            .append("required.").append(type).append(ASTERISK)
            .append(condition.getApplicationRegion()).append(ASTERISK)
            .append(condition.getLanguage()).append(ASTERISK)
            .append(condition.getRegion()).append(ASTERISK)
            .append(consentUserId)
            .toString();

        // Same cache rule as obtain: read only while enabled, written by obtainRequiredResponse on
        // each 2xx reply other than 204 that has a body.
        if (condition.isUseCache()) {
            String cacheResponse = DiskCacheHelper.get(context, "consent", cacheKey);
            Dlog.i("cacheResponse : " + cacheResponse);
            if (!TextUtils.isEmpty(cacheResponse)) {
                return Single.just((List<JsonObject>) new Gson().fromJson(cacheResponse, new TypeToken<List<JsonObject>>() {
                }.getType()));
            }
        }

        return api.obtainRequired(
            PrefixHelper.prefix("Bearer ", token),
            (TextUtils.isEmpty(type) ? null : type),
            condition.getApplicationRegion(),
            condition.getClientId(),
            condition.getLanguage(),
            condition.getRegion(),
            consentUserId)
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<List<JsonObject>>, SingleSource<? extends List<JsonObject>>>() {
                @Override
                public SingleSource<? extends List<JsonObject>> apply(Response<List<JsonObject>> response) throws Exception {
                    return obtainRequiredResponse(cacheKey, response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Sends several consents at once in an Agreements body carrying the same region, device id,
     * model and OS fields as ConsentList.
     */
    public Completable postAgreements(String token, List<Agreements.Consent> consents) {
        Agreements body = new Agreements();
        body.setConsents(consents);
        body.setApplicationRegion(condition.getApplicationRegion());
        body.setDeviceId(condition.getDeviceId());
        body.setModelName(android.os.Build.MODEL);
        body.setOsVersion("Android " + Build.VERSION.RELEASE);
        Completable result = api.postAgreements(PrefixHelper.prefix("Bearer ", token), body)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return postAgreementsError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource postAgreementsError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Reads preferences of one type for the current client; handlePreferenceResponse turns 404 and
     * 204 into an empty JsonObject, and nothing is cached.
     */
    public Single<JsonObject> getPreference(String token, String type) {
        Dlog.i("authorization: " + (TextUtils.isEmpty(token) ? token : "****") + ", type: " + type);
        return api.getPreference(
            PrefixHelper.prefix("Bearer ", token),
            condition.getClientId(),
            type,
            condition.getApplicationRegion(),
            condition.getLanguage(),
            condition.getRegion())
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<JsonObject>, SingleSource<? extends JsonObject>>() {
                @Override
                public SingleSource<? extends JsonObject> apply(Response<JsonObject> response) throws Exception {
                    return getPreferenceResult(response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Posts a map from preference item to its boolean value for the client and type in the path;
     * errors are mapped through wrapConsentError.
     */
    public Completable postPreference(String token, String type, Map<String, Boolean> itemList) {
        Preference body = new Preference();
        body.setItemList(itemList);
        body.setApplicationRegion(condition.getApplicationRegion());
        body.setDeviceId(condition.getDeviceId());
        body.setModelName(android.os.Build.MODEL);
        body.setOsVersion("Android " + android.os.Build.VERSION.RELEASE);
        Completable result = api.postPreference(PrefixHelper.prefix("Bearer ", token), condition.getClientId(), type, body)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return postPreferenceError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    /**
     * Raw SingleSource return type; the flatMap in getPreference relies on it holding the
     * Single<JsonObject> built by handlePreferenceResponse.
     */
    private SingleSource getPreferenceResult(Response<JsonObject> response) throws Exception {
        return handlePreferenceResponse(response);
    }

    private CompletableSource deletePreferenceError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    private CompletableSource postPreferenceError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * Deletes the preferences stored for the condition's client id.
     */
    public Completable deletePreference(String token) {
        Completable result = api.deletePreference(PrefixHelper.prefix("Bearer ", token), condition.getClientId())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return deletePreferenceError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    /**
     * Fetches consents by id without a token or app key, and builds its cache key like obtain with
     * the id in place of the type and no child suffix.
     */
    public Single<List<JsonObject>> obtainOne(final String id) {
        Dlog.i("id : " + id + ", condition : " + condition);
        // Example: id "42" with "EU", "en" and "DE" gives
        // "cache.key.consent.optional.42.EU.en.DE".
        final String cacheKey = new StringBuilder(PREFIX_CACHE_KEY)
            .append("optional.").append(id).append(ASTERISK)
            .append(condition.getApplicationRegion()).append(ASTERISK)
            .append(condition.getLanguage()).append(ASTERISK)
            .append(condition.getRegion())
            .toString();

        if (condition.isUseCache()) {
            String cacheResponse = DiskCacheHelper.get(context, "consent", cacheKey);
            Dlog.i("cacheResponse : " + cacheResponse);
            if (!TextUtils.isEmpty(cacheResponse)) {
                return Single.just((List<JsonObject>) new Gson().fromJson(cacheResponse, new TypeToken<List<JsonObject>>() {
                }.getType()));
            }
        }

        return api.obtainById(
            id,
            condition.getApplicationRegion(),
            condition.getLanguage(),
            condition.getRegion())
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Response<List<JsonObject>>, SingleSource<? extends List<JsonObject>>>() {
                @Override
                public SingleSource<? extends List<JsonObject>> apply(Response<List<JsonObject>> response) throws Exception {
                    return obtainOneResponse(cacheKey, response);
                }
            }).doOnError(new ErrorLogger(4));
    }

    /**
     * Withdraws the given consent ids; the body matches agree's except that no user ids are set.
     */
    public Completable withdraw(String token, List<Integer> consentIdList) {
        ConsentList body = new ConsentList();
        body.setConsentIdList(consentIdList);
        body.setApplicationRegion(condition.getApplicationRegion());
        body.setDeviceId(condition.getDeviceId());
        body.setModelName(android.os.Build.MODEL);
        body.setOsVersion("Android " + android.os.Build.VERSION.RELEASE);
        Completable result = api.withdraw(PrefixHelper.prefix("Bearer ", token), body)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                @Override
                public CompletableSource apply(Throwable throwable) throws Exception {
                    return withdrawError(throwable);
                }
            }).doOnError(new ErrorLogger(4));
        return result;
    }

    private CompletableSource withdrawError(Throwable throwable) throws Exception {
        return Completable.error(wrapConsentError(throwable));
    }

    /**
     * These small adapters pass a cache key, or "" to skip caching, to handleConsentResponse; ""
     * works because the key is checked with TextUtils.isEmpty before writing.
     */
    private SingleSource obtainResponse(String cacheKey, Response<List<JsonObject>> response) throws Exception {
        return handleConsentResponse(response, cacheKey);
    }

    private SingleSource obtainAgreedResponse(Response<List<JsonObject>> response) throws Exception {
        return handleConsentResponse(response, "");
    }

    private SingleSource latestAgreedStatusResponse(Response<List<JsonObject>> response) throws Exception {
        return handleConsentResponse(response, "");
    }

    private SingleSource obtainOneResponse(String cacheKey, Response<List<JsonObject>> response) throws Exception {
        return handleConsentResponse(response, cacheKey);
    }

    private SingleSource obtainRequiredResponse(String cacheKey, Response<List<JsonObject>> response) throws Exception {
        return handleConsentResponse(response, cacheKey);
    }

    /**
     * Turns a Retrofit response into a list or a ConsentException. The checks run in a fixed
     * order, failure codes first, then 204, then a null body, and only then the cache write, so no
     * error reply and no 204 reply is ever stored.
     */
    private Single<List<JsonObject>> handleConsentResponse(Response<List<JsonObject>> response, String cacheKey) throws IOException {
        int responseCode = response.code();
        if (!response.isSuccessful()) {
            // A 404 counts as "no consents" and yields an empty list instead of an error.
            if (responseCode == 404) {
                return Single.just(new ArrayList<JsonObject>());
            } else if (responseCode == 401) {
                // A 401 becomes a ConsentException with "Unauthorized" as its first argument and a
                // fixed message, kept apart from the "ServerError" cases below.
                throw new ConsentException("Unauthorized",
                    "unauthorized error from consent server.");
            } else {
                // Any other failing code carries the server's error body text; string() reads and
                // consumes the body and may throw IOException, which also reaches the subscriber
                // as an error.
                final ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    throw new ConsentException("ServerError", errorBody.string());
                } else {
                    throw new ConsentException("ServerError", "received error from consent server.");
                }
            }
        } else {
            // A 204 reply has no body to parse, so an empty list is returned and nothing is
            // cached.
            if (responseCode == 204) {
                List<JsonObject> jsonObjectList = new ArrayList<JsonObject>();
                return Single.just(jsonObjectList);
            }
            // A 2xx reply other than 204 without a body is reported as an error rather than as an
            // empty list.
            final List<JsonObject> body = response.body();
            if (body == null) {
                throw new ConsentException("body is null");
            }
            // Serializes the list back to JSON with Gson for the disk cache; the cache-hit paths
            // parse this same text back.
            if (!TextUtils.isEmpty(cacheKey)) {
                DiskCacheHelper.put(context, "consent", cacheKey, new Gson().toJson(body), EXPIRES_IN_SECOND);
            }
            return Single.just(body);
        }
    }

    /**
     * Same order of checks as handleConsentResponse, but for a single JsonObject and with no
     * caching; 404 and 204 both give an empty object.
     */
    private Single<JsonObject> handlePreferenceResponse(Response<JsonObject> response) throws IOException {
        int responseCode = response.code();
        if (!response.isSuccessful()) {
            if (responseCode == 404) {
                return Single.just(new JsonObject());
            } else if (responseCode == 401) {
                throw new ConsentException("Unauthorized",
                    "unauthorized error from consent server.");
            } else {
                final ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    throw new ConsentException("ServerError", errorBody.string());
                } else {
                    throw new ConsentException("ServerError", "received error from consent server.");
                }
            }
        } else {
            if (responseCode == 204) {
                return Single.just(new JsonObject());
            }
            final JsonObject body = response.body();
            if (body == null) {
                throw new ConsentException("body is null");
            }
            return Single.just(body);
        }
    }

    /**
     * Maps errors from the Completable calls: only HttpException is converted, and any other
     * Throwable, such as a network IOException, is returned unchanged.
     */
    private Throwable wrapConsentError(Throwable throwable) throws IOException {
        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            // Uses the same 401 mapping as handleConsentResponse, so read and write calls report
            // an unauthorized reply alike.
            if (httpException.code() == 401) {
                return new ConsentException("Unauthorized",
                    "unauthorized error from consent server.");
            }
            // response() may be null, so both it and its error body are checked before the text is
            // read.
            final Response<?> response = httpException.response();
            if (response != null && response.errorBody() != null) {
                return new ConsentException("ServerError", response.errorBody().string());
            } else {
                return new ConsentException("ServerError", "received error from consent server.");
            }
        } else {
            return throwable;
        }
    }

    /** Adds the common consent headers to every request. */
    private class RequestHeadersInterceptor implements Interceptor {
        /**
         * Copies the request and sets each consent header with header(), which replaces any
         * existing value of the same name; OkHttp rejects null header values, so the condition's
         * package name, app version and client id and the stored device id must be non-null when a
         * request is sent.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // Re-applies the original method and body to the copied builder.
            requestBuilder.method(original.method(), original.body());
            requestBuilder.header("Content-Type", "application/json");
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("x-os-version", "Android " + Build.VERSION.RELEASE);
            requestBuilder.header("x-package-name", condition.getPackageName());
            requestBuilder.header("x-package-version", condition.getAppVersion());
            requestBuilder.header("x-carta-version", "2.0.01");
            requestBuilder.header("x-model-name", android.os.Build.MODEL);
            // Read from shared preferences at send time and turned into text with String.valueOf.
            requestBuilder.header("x-started", String.valueOf(SharedPreferenceHelper.getConsentStarted(context)));
            // Current Unix time in whole seconds; for example 1700000000987 ms becomes
            // "1700000000".
            requestBuilder.header("x-requested", String.valueOf(System.currentTimeMillis() / 1000L));
            requestBuilder.header("x-device-id", SharedPreferenceHelper.getDeviceId(context));
            requestBuilder.header("x-app-id", condition.getClientId());


            Request request = requestBuilder.build();
            // Hands the rebuilt request to the rest of the chain and returns its response
            // unchanged.
            final okhttp3.Response proceed = chain.proceed(request);

            return proceed;
        }
    }

    /**
     * Installed only by setEnvironment; sets the same headers with the same values as
     * RequestHeadersInterceptor.
     */
    private class EnvironmentInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.method(original.method(), original.body());
            requestBuilder.header("Content-Type", "application/json");
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("x-os-version", "Android " + Build.VERSION.RELEASE);
            requestBuilder.header("x-package-name", condition.getPackageName());
            requestBuilder.header("x-package-version", condition.getAppVersion());
            requestBuilder.header("x-carta-version", "2.0.01");
            requestBuilder.header("x-model-name", android.os.Build.MODEL);
            requestBuilder.header("x-started", String.valueOf(SharedPreferenceHelper.getConsentStarted(context)));
            requestBuilder.header("x-requested", String.valueOf(System.currentTimeMillis() / 1000L));
            requestBuilder.header("x-device-id", SharedPreferenceHelper.getDeviceId(context));
            requestBuilder.header("x-app-id", condition.getClientId());


            Request request = requestBuilder.build();
            final okhttp3.Response proceed = chain.proceed(request);

            return proceed;
        }
    }

    /**
     * Retrofit declarations of the consent server endpoints. Methods returning
     * Single<Response<...>> succeed with the response for any status so the handle*Response
     * methods can branch on its code, while Completable methods fail with HttpException on a
     * non-2xx status, which wrapConsentError maps.
     */
    public interface Api {
        @GET("/v1/consent/config/{appKey}")
        Single<String> getConfig(@Path("appKey") String clientId);

        /**
         * appKey fills the path; each remaining query parameter is left out of the URL when null.
         */
        @GET("/v1/preference/{appKey}")
        Single<Response<JsonObject>> getPreference(
            @Header("Authorization") String authorization,
            @Path("appKey") String appKey,
            @Query("type") String type,
            @Query("applicationRegion") String applicationRegion,
            @Query("language") String language,
            @Query("region") String region
        );

        @POST("/v1/preference/{appKey}/{type}")
        Completable postPreference(
            @Header("Authorization") String authorization,
            @Path("appKey") String appKey,
            @Path("type") String type,
            @Body Preference body
        );

        @DELETE("/v1/preference/{appKey}")
        Completable deletePreference(
            @Header("Authorization") String authorization,
            @Path("appKey") String appKey
        );

        /**
         * includeChild is a boxed Boolean, so false is still sent as includeChild=false; only a
         * null value would drop it.
         */
        @GET("/v1/consent")
        Single<Response<List<JsonObject>>> obtainAll(
            @Query("type") String type,
            @Query("applicationRegion") String applicationRegion,
            @Query("appKey") String appKey,
            @Query("language") String language,
            @Query("region") String region,
            @Query("includeChild") Boolean includeChild
        );

        @GET("/v1/consent/{id}")
        Single<Response<List<JsonObject>>> obtainById(
            @Path("id") String id,
            @Query("applicationRegion") String applicationRegion,
            @Query("language") String language,
            @Query("region") String region
        );

        @POST("/v1/consent/agreements")
        Completable postAgreements(
            @Header("Authorization") String authorization,
            @Body Agreements body
        );

        @GET("/v1/consent/agreed")
        Single<Response<List<JsonObject>>> obtainAgreed(
            @Header("Authorization") String authorization,
            @Query("type") String type,
            @Query("applicationRegion") String applicationRegion,
            @Query("appKey") String appKey
        );

        @DELETE("/v1/consent/agreed")
        Completable deleteAgreedAll(
            @Header("Authorization") String authorization
        );

        @DELETE("/v1/consent/agreed/{appKey}")
        Completable deleteAgreed(
            @Header("Authorization") String authorization,
            @Path("appKey") String appKey
        );

        /**
         * consentUserId is optional; a null value leaves it out of the URL.
         */
        @GET("/v1/consent/required")
        Single<Response<List<JsonObject>>> obtainRequired(
            @Header("Authorization") String authorization,
            @Query("type") String type,
            @Query("applicationRegion") String applicationRegion,
            @Query("appKey") String appKey,
            @Query("language") String language,
            @Query("region") String region,
            @Query("consentUserId") String consentUserId
        );

        @GET("/v1/consent/status/latest")
        Single<Response<List<JsonObject>>> obtainLatestAgreedStatus(
            @Header("Authorization") String authorization,
            @Query("applicationRegion") String applicationRegion,
            @Query("appKey") String appKey
        );

        @POST("/v1/consent/agree")
        Completable agree(
            @Header("Authorization") String authorization,
            @Body ConsentList body
        );

        @POST("/v1/consent/withdraw")
        Completable withdraw(
            @Header("Authorization") String authorization,
            @Body ConsentList body
        );

        @DELETE("/v1/consent/withdrawn/{appKey}")
        Completable deleteWithdrawn(
            @Header("Authorization") String authorization,
            @Path("appKey") String appKey
        );
    }
}
