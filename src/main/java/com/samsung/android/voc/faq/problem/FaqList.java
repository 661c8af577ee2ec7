/*
 * Builds one FAQ entry from a server result map, copying faqId, categoryId, title and url only
 * when each key is present; missing keys leave the ints at zero and the strings null.
 */
package com.samsung.android.voc.faq.problem;

import java.util.Map;

public class FaqList {
    private int faqId;
    private String title;
    private String url;
    private int categoryId;

    /**
     * A present value must already be an Integer or a String, or the cast throws; a null value
     * under an int key fails when it is unboxed.
     */
    public FaqList(Map<String, Object> map) {
        if (map.containsKey("faqId")) {
            faqId = (int) map.get("faqId");
        }
        if (map.containsKey("categoryId")) {
            categoryId = (int) map.get("categoryId");
        }
        if (map.containsKey("title")) {
            title = (String) map.get("title");
        }
        if (map.containsKey("url")) {
            url = (String) map.get("url");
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
