/*
 * Response holder for a category list with an error message, endpoint version, total count, status
 * and the CategoryVO entries; its fields have no getters, and toString is the only member that
 * reads them.
 */
package com.samsung.android.voc.common.data.lithium.category;

import java.util.ArrayList;

/**
 * Category data holder
 */
public final class CategoryListResp {

    private String errorMessage;
    private String endpoint_ver;
    private long totalCount;
    private String status;

    private ArrayList<CategoryVO> categories;


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[[ CategoryVO List ]]\n");
        sb.append("errorMessage: ").append(this.errorMessage).append("\n");
        sb.append("endpoint_ver: ").append(this.endpoint_ver).append("\n");
        sb.append("totalCount: ").append(this.totalCount).append("\n");
        sb.append("status: ").append(this.status).append("\n");
        // The category block is skipped when the list is null; an empty list still prints the
        // header and footer lines with nothing between them.
        if (this.categories != null) {
            sb.append("[CategoryList] ===================================================\n");
            for (CategoryVO c : this.categories) {
                // Each CategoryVO string already ends in a newline, so entries follow one another
                // without an added separator.
                sb.append(c.toString());
            }
            sb.append("===================================================================\n");
        }
        return sb.toString();
    }
}
