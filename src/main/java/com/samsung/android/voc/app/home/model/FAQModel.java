/*
 * Maps one FAQ entry to fields. faqId and categoryId come from MapUtil.getOrDefault with -1 as the
 * fallback, and title and url are read as strings that stay null when absent.
 */
package com.samsung.android.voc.app.home.model;

import com.samsung.android.voc.common.util.MapUtil;

import java.util.Map;

public class FAQModel {
    public int faqId = -1;
    public int categoryId = -1;

    public String title;
    public String url;

    public FAQModel(Map<String, Object> faqData){
        faqId = MapUtil.getOrDefault(faqData,"faqId", -1);
        categoryId = MapUtil.getOrDefault(faqData,"categoryId", -1);
        title = (String)faqData.get("title");
        url = (String)faqData.get("url");
    }

}
