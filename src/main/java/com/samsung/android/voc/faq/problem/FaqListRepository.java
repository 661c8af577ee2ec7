/*
 * Loads FAQ entries from the server as an RxJava Single. loadFaqList builds the request parameters
 * and picks the request type from the id and the product category. It sends the request through
 * ApiManager with a listener and turns the response maps into FaqList objects. The listener either
 * emits the list or fails the Single with a Throwable whose message is the numeric error code,
 * which FaqListViewModel parses back to an int.
 */
package com.samsung.android.voc.faq.problem;

import com.samsung.android.voc.common.base.BaseRepository;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqListRepository extends BaseRepository {
    public Single<List<FaqList>> loadFaqList(long id, String productCategory, String model) {
        return Single.create(emitter -> {
            // CARD_LIST is the default and is replaced only when the id is non-zero and the
            // category is supported.
            VocEngine.RequestType requestType = VocEngine.RequestType.CARD_LIST;
            Map<String, Object> inputMap = new HashMap<>(8);
            // An id of 0 sends neither symptom nor cat. For example, id 5 with a supported
            // category sends symptom=5 as GET_SUPPORT_FAQ_LIST, while an unsupported category
            // sends cat=5 as CARD_LIST.
            if (id != 0) {
                if (ConfigurationDataManager.getInstance().isSupportCategoryProduct(productCategory)) {
                    inputMap.put("symptom", id);
                    requestType = VocEngine.RequestType.GET_SUPPORT_FAQ_LIST;
                } else {
                    inputMap.put("cat", id);
                }
            }
            // productCategory and model are sent whenever they are non-null, whatever the request
            // type.
            if (productCategory != null) {
                inputMap.put("productCategory", productCategory);
            }
            if (model != null) {
                inputMap.put("model", model);
            }
            // Every request sends p=1 and n=200, and no further pages are requested here.
            inputMap.put("p", 1);
            inputMap.put("n", 200);

            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionId, VocEngine.RequestType type, int grsCode, List<Map<String, Object>> resultList) {
                    List<FaqList> problemList = new ArrayList<>();
                    switch (type) {
                        case CARD_LIST:
                            // For CARD_LIST each result map becomes one entry. resultList is
                            // iterated directly, with no null check.
                            for (Map<String, Object> result : resultList) {
                                problemList.add(new FaqList(result));
                            }
                            break;
                        case GET_SUPPORT_FAQ_LIST:
                            // For GET_SUPPORT_FAQ_LIST, if the first map holds an Integer faqCnt,
                            // the entries come from its nested faqList. Otherwise each top-level
                            // map is taken as an entry. A null or empty result gives an empty
                            // list.
                            if (resultList != null && resultList.size() > 0) {
                                Map<String, Object> resultMap = resultList.get(0);
                                if (resultMap.get("faqCnt") instanceof Integer) {
                                    @SuppressWarnings("unchecked")
                                    List<Map<String, Object>> problemDataList = (List<Map<String, Object>>) resultMap.get("faqList");
                                    if (problemDataList != null) {
                                        for (Map<String, Object> problemData : problemDataList) {
                                            problemList.add(new FaqList(problemData));
                                        }
                                    }
                                } else {
                                    for (Map<String, Object> result : resultList) {
                                        problemList.add(new FaqList(result));
                                    }
                                }
                            }
                            break;
                    }
                    // Any other request type leaves the list empty. Success is emitted even for an
                    // empty list, which the fragment shows as the empty text.
                    emitter.onSuccess(problemList);
                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType type, int grsCode, int error, String errorMessage) {
                    SCareLog.e("FaqListRepository", "getFaqList failed errorCode=" + error + ", errorMessage=" + errorMessage);
                    // The error code is passed as the message string so that the view model can
                    // turn it back into an int with Integer.parseInt.
                    emitter.onError(new Throwable(Integer.toString(error)));
                }
            }, requestType, inputMap);
        });
    }
}
