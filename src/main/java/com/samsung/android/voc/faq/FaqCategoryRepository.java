/*
 * Loads FAQ category lists from the server and keeps them in a process-wide, in-memory cache keyed
 * by product category. loadFaqCategoryList returns a deferred Single: each subscription first
 * checks the cache, and only on a miss does it send a GET_FAQ_CATEGORY_LIST request. The parsed
 * result is stored before it is emitted. Failed requests are not cached, so a later subscription
 * asks the server again.
 */
package com.samsung.android.voc.faq;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.faq.category.model.FaqCategory;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqCategoryRepository {
    private static final String TAG = FaqCategoryRepository.class.getSimpleName();
    private static volatile FaqCategoryRepository repository;

    /**
     * synchronizedMap makes each single get, put or containsKey atomic. HashMap accepts a null
     * key, and null and "" are separate keys.
     */
    private final Map<String, ArrayList<FaqCategory>> categoryList = Collections.synchronizedMap(new HashMap<>());

    public static FaqCategoryRepository getInstance() {
        // The lock is taken on every call, not only the first, so only one instance is ever
        // created, even when calls happen at the same time.
        synchronized (FaqCategoryRepository.class) {
            if (repository == null) {
                repository = new FaqCategoryRepository();
            }
        }
        return repository;
    }

    public Single<List<FaqCategory>> loadFaqCategoryList(String productCategory) {
        return Single.create(emitter -> {
            if(categoryList.containsKey(productCategory)) {
                emitter.onSuccess(getFaqCategoryListWithProductCategory(productCategory));
            } else {
                Map<String, Object> requestMap = new HashMap<>();

                // A null or empty product category sends no productCategory parameter, yet the
                // result is still cached under that exact key.
                if (!TextUtils.isEmpty(productCategory)) {
                    requestMap.put("productCategory", productCategory);
                }
                ApiManager.getInstance().request(new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int tid, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> parameterMapList) {

                        ArrayList<FaqCategory> list = new ArrayList<>();
                        for (Map<String, Object> map : parameterMapList) {
                            list.add(new FaqCategory(map));
                        }
                        // The list is stored before onSuccess, so any subscription made after this
                        // point is served from the cache.
                        categoryList.put(productCategory, list);
                        emitter.onSuccess(list);
                    }

                    @Override
                    public void onDownloadProgress(int tid, long written, long totalSize) {

                    }

                    @Override
                    public void onUploadProgress(int tid, long written, long totalSize) {

                    }

                    @Override
                    public void onException(int tid, VocEngine.RequestType requestType, int statusCode, int code, String text) {
                        Log.e(TAG,"getCategoryList API failed errorCode=" + code + ", errorMessage=" + text);
                        // The server code travels only as the Throwable message, so code 3 becomes
                        // the message "3".
                        emitter.onError(new Throwable(Integer.toString(code)));

                    }
                }, VocEngine.RequestType.GET_FAQ_CATEGORY_LIST, requestMap);
            }

        });
    }

    /**
     * Returns null for a product category that has never loaded successfully.
     */
    public List<FaqCategory> getFaqCategoryListWithProductCategory(String productCategory) {
        return categoryList.get(productCategory);
    }
}
