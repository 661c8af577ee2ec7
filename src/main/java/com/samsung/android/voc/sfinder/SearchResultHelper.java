/*
 * Collects search results for one query from four backends into a single SearchResult, blocking
 * the calling thread until they arrive. getSearchResult passes three gates in order: network, a
 * configuration request (checkSearchable, which also stores the country in mCountry), and a
 * consent check (checkCarta, which reads mCountry). Only then does it zip four Singles: community
 * posts, community users, care-server FAQ/notice/article items and solutions. Each response
 * becomes one or more categories through addCategory, which appends to the shared sResult. Every
 * blocking wait uses a one-count CountDownLatch with a ten-second limit, and any failed gate,
 * empty result, timeout or error yields null.
 */
package com.samsung.android.voc.sfinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchResult;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.AppFeatures;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserSearchResp;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse;
import com.samsung.android.voc.sfinder.searchresultcategory.MembersSearchResultCategory;
import com.samsung.android.voc.sfinder.searchresultcategory.SearchResultCategoryFactory;
import com.samsung.android.voc.sfinder.searchresultcategory.SearchResultCategoryType;
import com.samsung.android.voc.solution.viewmodels.SolutionRepository;
import com.samsung.android.voc.util.ConsentUtil;
import com.samsung.consent.carta.ConsentUtility;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultHelper {
    private static final String TAG = SearchResultHelper.class.getName();
    /**
     * The query is sent to every backend and is passed again to each category while it builds its
     * items.
     */
    private final String searchQuery;
    private final Context mContext;
    /**
     * Created fresh inside the zip combiner and filled by addCategory; getSearchResult reads it
     * once the latch is released. It is set back to null when no backend found anything.
     */
    private SearchResult sResult = null;
    /**
     * Set by checkPrecondition from the "country" entry of the configuration's "common" map, and
     * read by checkCarta to obtain the consent utility. It stays null if the configuration has no
     * "common" map.
     */
    private String mCountry = null;
    /**
     * Preset to false before the configuration request and overwritten only by the server-response
     * callback, so a timeout or exception leaves it false.
     */
    private Boolean sIsSearchable;

    SearchResultHelper(final Context context, final String query) {
        mContext = context;
        searchQuery = query;
    }

    /**
     * The gates must run in this order, because checkCarta depends on the mCountry value that
     * checkSearchable records; the first gate that fails returns null without sending any search
     * request.
     */
    SearchResult getSearchResult() {
        if (!Util.isNetworkAvailable()) {
            return null;
        }
        if (!checkSearchable()) {
            return null;
        }
        if (!checkCarta()) {
            return null;
        }
        // Released exactly once, by either onSuccess or onError of the zipped Single.
        CountDownLatch latch = new CountDownLatch(1);
        // Java evaluates these arguments left to right, so getSearchLithiumObservable initializes
        // the shared client before getUserSearchLithium checks it. zip calls the combiner only
        // after all four sources emit; the first error from any of them goes to onError instead,
        // and no categories are built.
        Single.zip(getSearchLithiumObservable(searchQuery),
                        getUserSearchLithium(searchQuery),
                        getSearchCareServerObservable(searchQuery),
                        getSearchSolutionsObservable(searchQuery),
                        (qnaPosts, userResp, faqNoticeArticleResp, solutionResp) -> {
                            // Must exist before the first addCategory call, which appends
                            // categories to it.
                            sResult = new SearchResult(0);
                            int totalItemCount = 0;
                            // The same care-server map is handed to the FAQ, NOTICE and ARTICLE
                            // category types in turn. Its request includes "faq" only when
                            // solutions are disabled.
                            int faqItemCount = addCategory(SearchResultCategoryType.FAQ, faqNoticeArticleResp);
                            totalItemCount += faqItemCount;

                            int solutionItemCount = addCategory(SearchResultCategoryType.SOLUTION, solutionResp);
                            totalItemCount += solutionItemCount;

                            int noticeItemCount = addCategory(SearchResultCategoryType.NOTICE, faqNoticeArticleResp);
                            totalItemCount += noticeItemCount;

                            int articleItemCount = addCategory(SearchResultCategoryType.ARTICLE, faqNoticeArticleResp);
                            totalItemCount += articleItemCount;

                            // Example: FAQ 2, Solution 0, Notice 1, Article 0, Post 3, User 0
                            // gives a total of 6, which is logged and stored as the total count.
                            int postItemCount = addCategory(SearchResultCategoryType.POST, qnaPosts);
                            totalItemCount += postItemCount;

                            int userItemCount = addCategory(SearchResultCategoryType.USER, userResp);
                            totalItemCount += userItemCount;

                            // A zero total turns the result into null, so callers see "no result"
                            // instead of an empty SearchResult. The 0 returned here only reaches
                            // the onSuccess log.
                            if (totalItemCount == 0) {
                                Log.d(TAG, "There is no result");
                                sResult = null;
                                return 0;
                            } else {
                                String log = "[S-Finder search result] Total:" + totalItemCount
                                        + " FAQ:" + faqItemCount
                                        + " Solution:" + solutionItemCount
                                        + "Notice:" + noticeItemCount
                                        + " Article:" + articleItemCount
                                        + " Post:" + postItemCount
                                        + " User:" + userItemCount;
                                Log.d(TAG, log);
                                sResult.setTotalCount(totalItemCount);
                            }
                            return totalItemCount;
                        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Integer>() {
                    // The Disposable is not kept, so the subscription is never cancelled from
                    // here.
                    @Override
                    public void onSubscribe(final Disposable d) {
                    }

                    @Override
                    public void onSuccess(final Integer s) {
                        // s is the total returned by the combiner, 0 when nothing was found.
                        Log.d(TAG, "onNext item size : " + s);
                        latch.countDown();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Releases the wait without building a result; sResult keeps whatever
                        // value it already had.
                        Log.e(TAG, "onError : " + e.getMessage());
                        latch.countDown();
                    }
                });
        try {
            // Waits at most 10 seconds; returns null if the zip has not finished, else whatever
            // sResult holds, null if the zip has failed.
            if (!latch.await(10, TimeUnit.SECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
        }
        return sResult;
    }

    /**
     * Returns false at once if the intro has not been checked. Otherwise it sends a
     * NEW_CONFIGURATION request with revision "2" and blocks for up to ten seconds on the
     * listener.
     */
    private boolean checkSearchable() {
        if (!CommonData.getInstance().isIntroChecked()) {
            Log.d(TAG, "SamsungMembers intro is not checked");
            return false;
        }
        // Resetting here makes an exception, or a wait that ends with no response, report "not
        // searchable".
        sIsSearchable = false;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("revision", "2");
        // A server response or an exception releases the wait below; progress callbacks do not,
        // so the first of those to fire decides the outcome.
        new VocEngine(CommonData.getInstance().getAppContext(), new VocEngine.IListener() {
            @Override
            public void onServerResponse(final int i, final VocEngine.RequestType requestType, final int statusCode, final List<Map<String, Object>> parameterMapList) {
                Log.d(TAG, "onServerResponse, statusCode=" + statusCode);
                // checkPrecondition also stores mCountry as a side effect, before the latch is
                // released.
                sIsSearchable = checkPrecondition(parameterMapList);
                countDownLatch.countDown();
            }

            @Override
            public void onDownloadProgress(final int i, final long l, final long l1) {
            }

            @Override
            public void onUploadProgress(final int i, final long l, final long l1) {
            }

            @Override
            public void onException(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final int errorCode, final String errorMessage) {
                // The exception path leaves sIsSearchable at false.
                countDownLatch.countDown();
            }
        }).request(VocEngine.RequestType.NEW_CONFIGURATION, parameterMap);
        try {
            // The boolean from await is not checked; the method returns whatever sIsSearchable
            // holds when the wait ends.
            countDownLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return sIsSearchable;
    }

    /**
     * Reads only the first map of the configuration response. Example: precheck 4 gives false,
     * precheck 0 gives true, and a missing precheck gives false. A null or empty list also gives
     * false.
     */
    private boolean checkPrecondition(final List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.isEmpty()) {
            Log.d(TAG, "The parameterMapList is null or empty.");
            return false;
        }
        Map<String, Object> parameterMap = parameterMapList.get(0);
        if (parameterMap.containsKey("common")) {
            Map<String, Object> quickLook;
            // The "common" value must be a Map, and its "country" entry a String, for these casts
            // to succeed.
            quickLook = (Map<String, Object>) parameterMap.get("common");
            mCountry = (String) quickLook.get("country");
        }
        if (parameterMap.containsKey("precheck")) {
            // The stored value must be an Integer for this cast to unbox.
            int precheck = (int) parameterMap.get("precheck");
            if (precheck == 1 || precheck == 4 || precheck == 9) {
                Log.d(TAG, "Configuration precheck: " + precheck);
                return false;
            } else {
                return true;
            }
        }
        Log.d(TAG, "There is no precheck in the configuration response");
        return false;
    }

    /**
     * Requires an access token stored encrypted in the private account preferences file; a missing
     * token, or any exception while reading or decrypting it, returns false. It then asks the
     * consent utility for the current country and blocks for up to ten seconds on its callbacks.
     */
    private boolean checkCarta() {
        // An atomic holder lets the callback lambdas change the flag from whichever thread they
        // run on. It starts at true, so a wait that ends with no callback returns true.
        AtomicBoolean ret = new AtomicBoolean(true);
        SharedPreferences sharedPreferences;
        String accessToken;
        try {
            sharedPreferences = mContext.getSharedPreferences("com.samsung.android.voc.data.account", Context.MODE_PRIVATE);
            accessToken = EncryptionUtil.decrypt(EncryptionUtil.getDefaultEncryptKey(mContext), sharedPreferences.getString("access_token", null));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (accessToken == null) {
            return false;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ConsentUtility consentUtility = ConsentUtil.getConsentUtility(mContext, mCountry);
        // A null consent utility fails the gate before any request is made.
        if (consentUtility == null) {
            return false;
        }
        consentUtility.required(null, accessToken,
                result -> {
                    // A null result is treated as no blocking requirement and leaves ret true.
                    if (result == null) {
                        countDownLatch.countDown();
                        return;
                    }
                    for (int i = 0; i < result.length(); i++) {
                        try {
                            JSONObject object = result.getJSONObject(i);
                            // Example: {"mandatory":true,"passed":true} clears ret and stops the
                            // loop, while {"mandatory":true,"passed":false} keeps it true. A
                            // missing key makes getBoolean throw, which also clears ret, but the
                            // loop goes on to the next entry.
                            if (object.getBoolean("mandatory") && object.getBoolean("passed")) {
                                ret.set(false);
                                Log.d(TAG, "Forced Consolidation terms will be required.");
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ret.set(false);
                        }
                    }
                    countDownLatch.countDown();
                }, errorResult -> {
                    // Any error callback fails the gate.
                    ret.set(false);
                    countDownLatch.countDown();
                });
        try {
            countDownLatch.await(10, TimeUnit.SECONDS);
            // The utility is closed on both the normal and the interrupted path.
            consentUtility.close();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            consentUtility.close();
        }
        return ret.get();
    }

    /**
     * Wraps a callback-based ApiManager SEARCH_RESULT request in a Single, with n set to 3. Only
     * the first map of a 200 response is emitted, and because zip fails as a whole on any error, a
     * failing care server makes the whole search return null.
     */
    private Single<Map<String, Object>> getSearchCareServerObservable(final String query) {
        return Single.create(emitter -> {
            Map<String, Object> parameterMap = new HashMap<>();
            // "faq" is requested only when solutions are disabled; otherwise solution items come
            // from getSearchSolutionsObservable.
            parameterMap.put("types", AppFeatures.SOLUTION_ENABLED ? "article,notice" : "faq,article,notice");
            parameterMap.put("n", 3);
            parameterMap.put("key", query);
            parameterMap.put("is_sfinder", true);
            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final List<Map<String, Object>> parameterMapList) {
                    if (statusCode != 200) {
                        emitter.onError(new Throwable("statusCode is not 200"));
                    } else if (parameterMapList == null || parameterMapList.isEmpty()) {
                        emitter.onError(new Throwable("parameterMapList is null or size is 0"));
                    } else {
                        emitter.onSuccess(parameterMapList.get(0));
                    }
                }

                @Override
                public void onDownloadProgress(final int transactionId, final long bytesCurrent, final long bytesTotal) {
                }

                @Override
                public void onUploadProgress(final int transactionId, final long bytesCurrent, final long bytesTotal) {
                }

                @Override
                public void onException(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final int errorCode, final String errorMessage) {
                    // The error code and message are kept only in the Throwable's text, which
                    // onError logs.
                    emitter.onError(new Throwable("errorCode : " + errorCode + ", errorMessage : " + errorMessage));
                }
            }, VocEngine.RequestType.SEARCH_RESULT, parameterMap);
        });
    }

    /**
     * Initializes LithiumAPIClient lazily from network data cached in the default preferences.
     * When no host base is cached, it returns an empty PostListResp, so the zip still completes
     * with the other sources instead of failing.
     */
    private Single<PostListResp> getSearchLithiumObservable(final String query) {
        if (!LithiumAPIClient.isInitialized()) {
            Log.d(TAG, "initialize LithiumAPIClient before request search");
            LithiumNetworkData.INSTANCE.loadCache(PreferenceManager.getDefaultSharedPreferences(mContext));
            if (TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase())) {
                Log.e(TAG, "can't initialize LithiumAPIClient");
                return Single.just(new PostListResp(new ArrayList<>(), new ArrayList<>(), null, null, 0L, 0L, null, null));
            }
            LithiumAPIClient.initialize(mContext, LithiumNetworkData.INSTANCE.getHostBase());
        }
        // The same header, with an empty value, is sent with the user search.
        HashMap<String, String> header = new HashMap<>();
        header.put("x-mbrs-ignore-error", "");
        return LithiumAPIClient.getService()
                .search(LithiumNetworkData.INSTANCE.getCommunityId(),
                        LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                        null,
                        false,
                        null,
                        null,
                        query,
                        3,
                        1,
                        true,
                        null,
                        header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Repeats the lazy initialization for the case where it has not already run. The fallback is a
     * non-null response reporting zero users, so addCategory passes it on rather than returning
     * early.
     */
    private Single<UserSearchResp> getUserSearchLithium(final String query) {
        if (!LithiumAPIClient.isInitialized()) {
            Log.d(TAG, "initialize LithiumAPIClient before request search");
            LithiumNetworkData.INSTANCE.loadCache(PreferenceManager.getDefaultSharedPreferences(mContext));
            if (TextUtils.isEmpty(LithiumNetworkData.INSTANCE.getHostBase())) {
                Log.e(TAG, "can't initialize LithiumAPIClient");
                return Single.just(new UserSearchResp() {
                    @Override
                    public String error() {
                        return null;
                    }

                    @Override
                    public int errorCode() {
                        return 0;
                    }

                    @Override
                    public String status() {
                        return null;
                    }

                    @Override
                    public int totalCount() {
                        return 0;
                    }

                    @Override
                    public List<UserInfo> users() {
                        return null;
                    }
                });
            }
            LithiumAPIClient.initialize(mContext, LithiumNetworkData.INSTANCE.getHostBase());
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("x-mbrs-ignore-error", "");
        return LithiumAPIClient.getService()
                .searchUser(LithiumNetworkData.INSTANCE.getCommunityId(),
                        query,
                        3,
                        1,
                        LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                        false,
                        header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With solutions disabled, it emits a fixed empty response at once instead of querying
     * SolutionRepository, so the SOLUTION category adds nothing.
     */
    private Single<SolutionPagedListResponse> getSearchSolutionsObservable(final String query) {
        if (!AppFeatures.SOLUTION_ENABLED) {
            return Single.just(new SolutionPagedListResponse(0, 0, Collections.emptyList(), 1, 10));
        }
        return SolutionRepository.getInstance(mContext)
                .getSolutionSearch(query, "", 3, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a category of the given type from one backend response and adds it to sResult only
     * when it holds at least one item. The item count is returned even when it is zero, and a null
     * response counts as 0. sResult must already be non-null, which the zip combiner ensures.
     */
    private <E> int addCategory(final SearchResultCategoryType categoryType, final E itemResponse) {
        if (itemResponse == null) {
            Log.d(TAG, "The itemResponse is null");
            return 0;
        }
        MembersSearchResultCategory faqCategory = SearchResultCategoryFactory.create(categoryType, mContext);
        faqCategory.addSearchResultItems(itemResponse, searchQuery);
        if (faqCategory.hasSearchResultItem()) {
            sResult.addCategory(faqCategory.getSearchResultCategory());
        }
        return faqCategory.getSearchResultItemCount();
    }
}
