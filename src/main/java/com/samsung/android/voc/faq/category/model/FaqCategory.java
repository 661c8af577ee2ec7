/*
 * Builds an FAQ category from a loosely typed map, copying each of five known keys into its field
 * only when the key is present; only the name and id can be read afterwards.
 */
package com.samsung.android.voc.faq.category.model;

import java.util.Map;

public class FaqCategory {
    private String name;
    private String description;
    private String bannerUrl;
    private String icon;
    private Integer id;

    /**
     * A present key holding a value of another type throws ClassCastException; absent keys and
     * null values both leave the field null.
     */
    public FaqCategory(Map<String, Object> dataMap) {

        if (dataMap.containsKey("name")) {
            this.name = (String) dataMap.get("name");
        }
        if (dataMap.containsKey("description")) {
            this.description = (String) dataMap.get("description");
        }
        if (dataMap.containsKey("bannerUrl")) {
            this.bannerUrl = (String) dataMap.get("bannerUrl");
        }
        if (dataMap.containsKey("icon")) {
            this.icon = (String) dataMap.get("icon");
        }
        if (dataMap.containsKey("id")) {
            this.id = (Integer) dataMap.get("id");
        }
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }
}
