/*
 * Holds one parsed category-list response: status fields, the list of CategoryVO items and a
 * ranking-display flag. Outside code reads it through the two getters, and toString gives a
 * multi-line dump that includes each item's own toString.
 */
package com.samsung.android.voc.common.data.config.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 首页categoryList返回数据
 *
 */
public final class CategoryListResp {

    private String errorMessage;
    private String endpoint_ver;
    private long totalCount;
    private String status;

    private ArrayList<CategoryVO> categories;

    /**
     * Gson reads this flag from the JSON key "rankingDataDisplay", not from the field name.
     */
    @SerializedName("rankingDataDisplay")
    private boolean isRankingDataDisplay;

    public ArrayList<CategoryVO> getCategories() {
        return categories;
    }

    public boolean isRankingDataDisplay() {
        return isRankingDataDisplay;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[[ CategoryVO List ]]\n");
        buffer.append("errorMessage: " + errorMessage + "\n");
        buffer.append("endpoint_ver: " + endpoint_ver + "\n");
        buffer.append("totalCount: " + totalCount + "\n");
        buffer.append("status: " + status + "\n");

        // A null list adds no category section at all. An empty list prints just the two divider
        // lines.
        if (categories != null) {
            buffer.append("[CategoryList] ===================================================\n");
            // Each item's text is appended as is. CategoryVO.toString already ends every line with
            // a newline, so the items stack one after another.
            for (CategoryVO item : categories) {
                buffer.append(item.toString());
            }
            buffer.append("===================================================================\n");
        }

        return buffer.toString();
    }
}
