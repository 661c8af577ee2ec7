/*
 * Fetches one category's FAQ entries from the server as a deferred Single. The request is rebuilt
 * on each subscription, and nothing is cached. Optional parameters are added only when set, and
 * the fixed "p" and "n" values go with every call. The response maps become FaqList objects, and a
 * failure surfaces as an error carrying the server code.
 */
package com.samsung.android.voc.faq;

import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.faq.model.FaqList;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqListRepository {
    private static final String TAG = FaqListRepository.class.getSimpleName();

    public Single<List<FaqList>> loadFaqList(int id, String productCategory, String modelName) {
        return Single.create(emitter -> {
            Map<String, Object> requestMap = new HashMap<>();

            // An id of 0 means no "cat" parameter, and a null product category or model name
            // likewise omits its key. An empty string, though, is still sent.
            if (id != 0) {
                requestMap.put("cat", id);
            }
            if (productCategory != null) {
                requestMap.put("productCategory", productCategory);
            }
            if (modelName != null) {
                requestMap.put("model", modelName);
            }
            // These two values are the same on every call, whatever the other arguments are.
            requestMap.put("p", 1);
            requestMap.put("n", 200);
            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int tid, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> parameterMapList) {

                    ArrayList<FaqList> list = new ArrayList<>();
                    for (Map<String, Object> map : parameterMapList) {
                        list.add(new FaqList(map));
                    }

                    // The list is not stored anywhere, so each new subscription repeats the
                    // request.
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
                    Log.e(TAG,"getFaqList API failed errorCode=" + code + ", errorMessage=" + text);
                    // The server code becomes the Throwable message, so code 3 is reported as "3".
                    emitter.onError(new Throwable(Integer.toString(code)));
                }
            }, VocEngine.RequestType.CARD_LIST, requestMap);
        });
    }
}
