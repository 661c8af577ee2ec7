package com.samsung.android.voc.home.model;

import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.Map;

public class FeedbackModel {

    public FeedbackModel() {
    }

    /**
     * The map is ignored, so both constructors give the same empty model.
     */
    public FeedbackModel(Map<String, Object> paramsMap) {
    }

    /**
     * The view tag carries the product id as a Long. A null tag, or 0, opens history without a
     * product filter.
     */
    public void clickOption(View view) {
        UsabilityLogger.eventLog("SGH1", "EGH12");
        open(view, "voc://view/history");
    }

    /**
     * Follows the same tag rule as clickOption, but logs EGH22 and opens the gate screen.
     */
    public void clickAsk(View view) {
        UsabilityLogger.eventLog("SGH1", "EGH22");
        open(view, "voc://view/gate");
    }

    public int isEmptyVisibie() {
        return 0;
    }

    private static void open(View view, String link) {
        long productId = ((view.getTag() != null) ? (long) view.getTag() : 0);
        ActionUri.GENERAL.perform(view.getContext(), productId != 0 ? link + "?productId=" + productId : link, null);
    }
}
