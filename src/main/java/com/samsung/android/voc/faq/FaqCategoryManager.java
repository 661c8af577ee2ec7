/*
 * Fetches FAQ categories for a product category from the server and caches them in memory, keyed
 * by product category, so a repeated request needs no network call. Callers share one process-wide
 * instance from getInstance. loadFaqCategoryList returns a Single that, when subscribed, either
 * emits the cached list or sends a GET_FAQ_CATEGORY_LIST request. Its callback turns each response
 * map into a FaqCategory, stores the list and emits it, or emits an error that carries the
 * exception code.
 */
package com.samsung.android.voc.faq;

import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.faq.category.model.FaqCategory;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqCategoryManager {
    static final String TAG = FaqCategoryManager.class.getSimpleName();

    private static volatile FaqCategoryManager categoryManager;
    /**
     * Maps a product category to the list parsed from its server response. Nothing in this class
     * removes entries, so a stored list is reused for the life of the instance.
     */
    HashMap<String, ArrayList<FaqCategory>> categoryList = new HashMap<>();

    private FaqCategoryManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock makes sure only one is created.
     */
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
        // Single.create defers all work until subscription, so the cache is checked at subscribe
        // time and not when this method is called.
        return Single.create(emitter -> {
            // containsKey is used rather than a null check from get, so a key stored with an empty
            // list still counts as cached and is not fetched again.
            if (categoryList.containsKey(productCategory)) {
                emitter.onSuccess(getFaqCategoryListWithProductCategory(productCategory));
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("productCategory", productCategory);
                ApiManager.getInstance().request(new VocEngine.IListener() {
                            @Override
                            public void onDownloadProgress(int transactionId, long downloadedSize, long totalSize) {

                            }

                            @Override
                            public void onUploadProgress(int transactionId, long uploadedSize, long totalSize) {

                            }

                            @Override
                            public void onServerResponse(int reqCode, VocEngine.RequestType type, int resultCode, List<Map<String, Object>> rspData) {
                                ArrayList<FaqCategory> list = new ArrayList<>();
                                // Each map in the response becomes one FaqCategory, in response
                                // order. An empty response caches and emits an empty list.
                                for (Map<String, Object> map : rspData) {
                                    FaqCategory category = new FaqCategory(map);
                                    list.add(category);
                                }
                                // The list is cached before it is emitted, so a subscriber that
                                // asks again while handling the result gets the cached copy.
                                categoryList.put(productCategory, list);
                                emitter.onSuccess(list);
                            }

                            @Override
                            public void onException(int reqCode, VocEngine.RequestType type, int resultCode, int exceptionCode, String exceptionMessage) {
                                Log.e(TAG, "getCategoryList API failed errorCode=" + exceptionCode + ", errorMessage=" + exceptionMessage);
                                // The error message is only the exception code as decimal text;
                                // for example, code 500 gives "500".
                                emitter.onError(new Throwable(Integer.toString(exceptionCode)));
                            }
                        }
                    , VocEngine.RequestType.GET_FAQ_CATEGORY_LIST
                    , params);
            }
        });
    }

    private List<FaqCategory> getFaqCategoryListWithProductCategory(String productCategory){
        return categoryList.get(productCategory);
    }


}
