/*
 * Process-wide singleton that fetches FAQ category lists from the server and caches them in
 * memory, keyed by product category. loadFaqCategoryList returns a lazy Single. On subscribe it
 * either emits the cached list or sends a GET_FAQ_CATEGORY_LIST request, turns each parsed map
 * into a FaqCategory, stores the list and emits it. A failed request stores nothing, so a later
 * subscription tries the server again. The failure's Throwable carries only the numeric error code
 * as its message.
 */
package com.samsung.android.voc.app.category;

import com.samsung.android.voc.app.category.model.FaqCategory;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqCategoryManager {

    static final String TAG = FaqCategoryManager.class.getSimpleName();
    /**
     * volatile together with the second null check inside the lock means every thread sees a fully
     * built instance, and only one instance is ever created.
     */
    private static volatile FaqCategoryManager categoryManager;

    /**
     * Cache keyed by product category. HashMap accepts a null key, so a null category is cached
     * like any other. Entries are never removed.
     */
    HashMap<String, ArrayList<FaqCategory>> categoryList = new HashMap<>();

    private FaqCategoryManager() {
    }

    public static FaqCategoryManager getInstance() {
        if (categoryManager == null) {
            synchronized (FaqCategoryManager.class) {
                if (categoryManager == null) {
                    categoryManager = new FaqCategoryManager();
                }
            }
        }
        return categoryManager;
    }

    Single<List<FaqCategory>> loadFaqCategoryList(String productCategory) {
        // Single.create defers all work until subscription. Each subscribe checks the cache again
        // and, on a miss, sends a new request.
        return Single.create((SingleOnSubscribe<List<FaqCategory>>) emitter -> {
            if (categoryList.containsKey(productCategory)) {
                emitter.onSuccess(getFaqCategoryListWithProductCategory(productCategory));
            } else {
                Map<String, Object> data = new HashMap<>();
                data.put("productCategory", productCategory);

                VocEngine.IListener listener = new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int messageId,
                                                 VocEngine.RequestType requestType,
                                                 int httpStatusCode,
                                                 List<Map<String, Object>> parsedEntity) {
                        ArrayList<FaqCategory> resultList = new ArrayList<>();
                        for (Map<String, Object> item : parsedEntity) {
                            FaqCategory category = new FaqCategory(item);
                            resultList.add(category);
                        }

                        // The list is cached before it is emitted, and the subscriber receives
                        // that same instance, so later subscribers for the category get it from
                        // the cache.
                        categoryList.put(productCategory, resultList);

                        emitter.onSuccess(resultList);
                    }

                    @Override
                    public void onException(int messageId,
                                            VocEngine.RequestType requestType,
                                            int httpStatusCode,
                                            int errorCode,
                                            String errorMessage) {
                        SCareLog.e(TAG, "getCategoryList API failed errorCode=" + errorCode + ", errorMessage=" + errorMessage);
                        // Only the code reaches the subscriber. For example, errorCode 500 becomes
                        // the message "500", which the fragment parses back to 500.
                        emitter.onError(new Throwable(Integer.toString(errorCode)));
                    }

                    // Progress callbacks are required by the listener interface and are left empty
                    // because only the final response matters here.
                    @Override
                    public void onDownloadProgress(int messageId,
                                                   long downloadedBytes,
                                                   long totalBytes) {
                    }

                    @Override
                    public void onUploadProgress(int messageId,
                                                 long downloadedBytes,
                                                 long totalBytes) {
                    }
                };

                // The request carries only productCategory, and its result or failure arrives
                // through the listener built above.
                ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.GET_FAQ_CATEGORY_LIST, data);
            }
        });
    }

    private List<FaqCategory> getFaqCategoryListWithProductCategory(String productCategory) {
        return categoryList.get(productCategory);
    }
}
