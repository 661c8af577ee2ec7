/*
 * Builds one FAQ list entry from a loosely typed map, copying only the keys that are present;
 * absent keys leave 0 or null.
 */
package com.samsung.android.voc.faq.model;

import java.util.Map;

public class FaqList {
    private int faqId;
    private int categoryId;
    private String title;
    private String url;

    public FaqList(Map<String, Object> item) {
        if (item.containsKey("faqId")) {
            // A present value must be a non-null Integer, because the cast unboxes it; null or any
            // other type throws here.
            faqId = (int) item.get("faqId");
        }
        if (item.containsKey("categoryId")) {
            categoryId = (int) item.get("categoryId");
        }
        if (item.containsKey("title")) {
            title = (String) item.get("title");
        }
        if (item.containsKey("url")) {
            url = (String) item.get("url");
        }

    }

    public int getFaqId() {
        return faqId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

}
