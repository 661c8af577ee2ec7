/*
 * Click handlers for the feedback card. Each one logs a usability event under screen SGH1 and
 * opens an in-app action link, adding the product id when the clicked view carries one as its tag.
 * The map constructor reads nothing from its argument.
 */
package com.samsung.android.voc.app.home.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.Map;

public class FeedbackModel {
    public FeedbackModel(){}

    public FeedbackModel(Map<String, Object> rawData){

    }

    public void clickOption(View view){
        // SGH1 / EGH12
        UsabilityLogger.eventLog("SGH1", "EGH12");
        long productId = ((view.getTag() != null) ? (long)view.getTag() : 0);
        if(productId != 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("productId", productId);
            ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/history?productId=" + productId);
        } else {
            ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/history");
        }
    }

    public void clickAsk(View view){
        // SGH1 / EGH22
        UsabilityLogger.eventLog("SGH1", "EGH22");
        // Uses the same tag rule as clickOption, but opens the gate link.
        long productId = ((view.getTag() != null) ? (long)view.getTag() : 0);
        if(productId != 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("productId", productId);
            ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/gate?productId=" + productId);
        } else {
            ActionLinkManager.performActionLinkContext(view.getContext(), "voc://view/gate");
        }
    }

    public int isEmptyVisibie(){
        // Returns 0 in every case.
        return 0;
    }
}
