/*
 * Holds one FAQ article's id, category, title and url, either empty or read from a map, and
 * handles the clicks that open FAQ content. Both click handlers dispatch
 * FaqPerformerFactory.action with ActionUri.FAQ and then log a usability event. The article click
 * also passes the id and a referer in a Bundle.
 */
package com.samsung.android.voc.home.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.faq.FaqPerformerFactory;

import java.util.Map;

public class FAQModel {
    public int faqId = -1;
    public int categoryId;
    public String title;
    public String url;

    public FAQModel() {
    }

    public FAQModel(Map<String, Object> map) {
        // Unboxing throws NullPointerException when a key is absent, and the cast fails if the
        // value is not an Integer.
        this.faqId = ((Integer) map.get("faqId")).intValue();
        this.categoryId = ((Integer) map.get("categoryId")).intValue();
        this.title = (String) map.get("title");
        this.url = (String) map.get("url");
    }

    public void clickOption(View v) {
        FaqPerformerFactory.action(v.getContext(), ActionUri.FAQ, null);
        UsabilityLogger.eventLog("SGH1", "EGH10");
    }

    public void clickArticle(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", this.faqId);
        bundle.putString("referer", "SGH1");
        FaqPerformerFactory.action(v.getContext(), ActionUri.FAQ, bundle);
        UsabilityLogger.eventLog("SGH1", "EGH11", Util.getJson("id", String.valueOf(this.faqId)));
    }

    public int isFaqVisible() {
        // Returns 0 and 8, the values of View.VISIBLE and View.GONE. The FAQ shows only after
        // faqId has left its -1 default.
        return this.faqId != -1 ? 0 : 8;
    }
}
