/*
 * Holds one category entry from the category-list response. Only id, meta and meta2 have getters;
 * every field appears in the toString dump, which CategoryListResp includes for each item it
 * holds.
 */
package com.samsung.android.voc.common.data.config.category;

import java.util.ArrayList;

/**
 * 首页category数据项
 *
 */
public final class CategoryVO {

    private String id;
    private String categoryType;
    private int depth;
    private String meta;
    private String meta2;
    private String name;
    private String iconColor;
    private String iconUrl;
    private String parentId;
    private String acceptSolutionType;

    /**
     * Labels are printed only when the list is not null. Every label gets a trailing comma, so
     * ["a","b"] prints as "predefinedLabels: a,b,".
     */
    private ArrayList<String> predefinedLabels;

    public String getId() {
        return id;
    }

    public String getMeta() {
        return meta;
    }

    public String getMeta2() {
        return meta2;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[Home CategoryVO]\n");
        // The fields are printed in a fixed order that differs from the declaration order, with id
        // placed after iconColor. Null fields print as "null".
        buffer.append("categoryType: " + categoryType + "\n");
        buffer.append("depth: " + depth + "\n");
        buffer.append("meta: " + meta + "\n");
        buffer.append("meta2: " + meta2 + "\n");
        buffer.append("name: " + name + "\n");
        buffer.append("iconColor: " + iconColor + "\n");
        buffer.append("id: " + id + "\n");
        buffer.append("iconUrl: " + iconUrl + "\n");
        buffer.append("parentId: " + parentId + "\n");
        buffer.append("acceptSolutionType: " + acceptSolutionType + "\n");

        // When predefinedLabels is null, the dump ends after the acceptSolutionType line and adds
        // no label line.
        if (predefinedLabels != null) {
            buffer.append("predefinedLabels: ");
            for (String item : predefinedLabels) {
                buffer.append(item + ",");
            }
            buffer.append("\n");
        }

        return buffer.toString();
    }
}
