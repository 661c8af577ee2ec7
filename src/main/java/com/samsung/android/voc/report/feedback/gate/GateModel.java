/*
 * Holds the state a feedback gate screen needs and fetches the FAQ entries tagged for feedback
 * from the server, then tells observers when the fetch ends. The constructor reads composer
 * options, the beta flag and a product id from the incoming bundle, falls back to the default
 * product, and starts the FAQ request at once. The server callback fills mFaqList and
 * mTotalFaqCount, clears isFaqLoading and calls notifyObservers. An observer added after
 * construction must check isLoading to learn whether a result is still pending. close drops
 * requests still pending for the listener, and saveState and restoreState carry only the
 * suggestion and beta flags.
 */
package com.samsung.android.voc.report.feedback.gate;

import android.os.Bundle;

import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.gethelp.common.AppFeatures;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.report.constant.ComposerDataConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * This class is responsible for getting the data needed by the UI layer. It requests the data from
 * backend in an async way and then update the UI L when the data was ready.
 */
public class GateModel extends Observable {
    /**
     * One parsed FAQ entry: the numeric id that goes into the FAQ link, and the title shown in the
     * list.
     */
    static class FaqItem {
        int id;
        String title;

        FaqItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    // UI data - general
    private boolean bShowSuggestion;
    private int curSelCategoryType;
    private ProductData productData;

    // compose
    private FeedbackComposerOpenType initComposerOpenType;
    private boolean bCheckLogAttachAtThisTimeOnly; // log check box session
    private boolean isBeta;

    private boolean isFaqLoading;

    /**
     * Stays null until the first response or the first getFaqList call. Each response assigns a
     * new list, so a list handed out earlier keeps its old entries.
     */
    private ArrayList<FaqItem> mFaqList;
    private int mTotalFaqCount;
    /**
     * Every incoming requests from UI Layer will be sent to backend directly, the result
     * information will be parsed in the onServerResponse callback and then Update the newest UI
     * data to the UI layer if need.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> parameterMapList) {
            // A null or empty response leaves the earlier FAQ data unchanged, but the code below
            // still ends loading and notifies.
            if (parameterMapList != null && !parameterMapList.isEmpty()) {
                Map<String, Object> mainMap = parameterMapList.get(0);
                // Only the first map is read. Without an Integer faqCnt, neither the count nor the
                // list changes.
                if (mainMap.get("faqCnt") instanceof Integer) {
                    Integer total = (Integer) mainMap.get("faqCnt");
                    mTotalFaqCount = (total == null ? 0 : total.intValue());

                    mFaqList = new ArrayList<>(); // clear the list
                    List<Map<String, Object>> faqList = (List<Map<String, Object>>) mainMap.get("faqList");
                    Log.info("total: " + total + ", result: " + (faqList != null ? faqList.size() : 0));
                    if (faqList != null) {
                        for (Map<String, Object> item : faqList) {
                            // Entries without an Integer faqId or a String title are skipped
                            // silently. The list can therefore be shorter than faqList and than
                            // faqCnt.
                            if (item.get("faqId") instanceof Integer) {
                                Integer id = (Integer) item.get("faqId");
                                if (id == null) {
                                    continue;
                                }
                                if (item.get("title") instanceof String) {
                                    String title = (String) item.get("title");
                                    mFaqList.add(new FaqItem(id, title));
                                }
                            }
                        }
                    }
                }
            }
            // Runs whether or not parsing succeeded, so observers get one notification per
            // response. Observable's notifyObservers does nothing unless setChanged comes first.
            isFaqLoading = false;
            setChanged();
            notifyObservers();
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int resultCode, int errcode, String detailMsg) {
            Log.error(errcode + ":" + detailMsg);
            // Failures are reported the same way as an empty result. Observers cannot tell them
            // apart, and the list stays as it was.
            isFaqLoading = false;
            setChanged();
            notifyObservers();
        }

        @Override
        public void onUploadProgress(int requestId, long bytesWritten, long totalSize) {
        }
    };

    /**
     * With isAllFaq true every FAQ is requested, and with false only the first page of five. A
     * null bundle returns before the product lookup and the request, leaving productData null and
     * no FAQ fetch.
     */
    GateModel(Bundle inBundle, boolean isAllFaq) {
        // general
        bShowSuggestion = true;
        curSelCategoryType = UNASSIGNED_CATEGORY_TYPE;

        // compose
        initComposerOpenType = FeedbackComposerOpenType.NONE;
        bCheckLogAttachAtThisTimeOnly = false;
        isBeta = false;

        isFaqLoading = false;
        mTotalFaqCount = 0;

        if (inBundle == null) {
            return;
        }

        // intent data for compose
        if (inBundle.containsKey(GateBundleKey.COMPOSER_OPEN_TYPE.toString())) {
            // The stored int is used as an ordinal of FeedbackComposerOpenType. A value outside
            // its range throws ArrayIndexOutOfBoundsException.
            initComposerOpenType = FeedbackComposerOpenType.values()
                    [inBundle.getInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString())];
        }
        if (inBundle.containsKey(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
            bShowSuggestion = inBundle.getBoolean(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString());
        }

        if (inBundle.containsKey("subType")) {
            // The value must have been stored as an int for this cast and unboxing to succeed.
            int subType = (Integer) inBundle.get("subType");
            isBeta = subType == ComposerDataConst.SubType.OSBETA.ordinal();
        }

        if (inBundle.containsKey("productId")) {
            // -1 marks an absent id. Both that and a lookup that returns null fall through to the
            // default product below.
            long productId = inBundle.getLong("productId", -1L);
            if (productId != -1L) {
                productData = ProductDataManager.getInstance().getProductData(productId);
            }
        }

        if (productData == null) {
            // use default product instead
            productData = ProductDataManager.getInstance().getDefaultProduct();
        }
        SCareLog.d("GateModel", "product: " + productData);

        // first request of init data
        requestFaqList(isAllFaq);
    }

    /**
     * Call this when the screen is finished so that late responses no longer reach the listener.
     */
    public void close() {
        ApiManagerImpl.getInstance().discardAllRequestsFrom(mListener);
    }

    /**
     * Only the two flags are saved, nested under "GATEMODEL". Product, category and FAQ data are
     * rebuilt by the constructor instead.
     */
    void saveState(Bundle outBundle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("GATEMODEL_showsuggestion", bShowSuggestion);
        bundle.putBoolean("GATEMODEL_osbeta", isBeta);
        outBundle.putBundle("GATEMODEL", bundle);
    }

    /**
     * Each missing key keeps the current value, so a bundle without these entries changes nothing.
     */
    void restoreState(Bundle saved) {
        if (saved == null || !saved.containsKey("GATEMODEL")) {
            return;
        }

        Bundle bundle = saved.getBundle("GATEMODEL");
        if (bundle == null) {
            return;
        }

        bShowSuggestion = bundle.getBoolean("GATEMODEL_showsuggestion", bShowSuggestion);
        isBeta = bundle.getBoolean("GATEMODEL_osbeta", isBeta);
    }

    /**
     * Returns the configuration's own list when there is one, otherwise a fresh empty list, so
     * callers never get null.
     */
    List<CareCategory> getNormalCategoryList() {
        ConfigurationData configurationData = ConfigurationDataManager.getInstance().getData();

        if (configurationData != null && configurationData.getCareCategoryList() != null) {
            return configurationData.getCareCategoryList();
        }
        return new ArrayList<>(); // Create new om case not verify data.
    }

    /**
     * -1 means no category has been chosen yet.
     */
    private static final int UNASSIGNED_CATEGORY_TYPE = -1;

    void setCurSelCategoryType(int categoryType) {
        curSelCategoryType = categoryType;
    }

    int getCurSelCategoryType() {
        return curSelCategoryType;
    }

    ProductData getProductData() {
        return productData;
    }

    private void requestFaqList(boolean isAllFaq) {
        // In the US region nothing is sent and isFaqLoading stays false. No callback follows, so
        // observers are never notified and the list stays empty.
        if (AppFeatures.Companion.getUS_REGION_ENABLED()) {
            return;
        }
        isFaqLoading = true;
        Map<String, Object> param = new HashMap<>();
        param.put("contentsTag", "FEEDBACK");
        if (!isAllFaq) {
            // Page 1 with 5 items per page, sent as strings.
            param.put("p", "1");
            param.put("n", "5");
        }
        ApiManagerImpl.getInstance().request(mListener, VocEngine.RequestType.SEARCH_FAQ, param);
    }

    public boolean isLoading() {
        Log.error(" faq:" + isFaqLoading);
        return isFaqLoading;
    }

    /**
     * Never returns null. Before the first response it returns an empty list, which a later
     * response replaces rather than fills.
     */
    ArrayList<FaqItem> getFaqList() {
        if (mFaqList == null) {
            mFaqList = new ArrayList<>();
        }
        return mFaqList;
    }

    int getTotalFaqCount() {
        return mTotalFaqCount;
    }

}
