/*
 * Category model with type, depth, two meta strings, name, icon color and URL, id, parent id,
 * accepted solution type and optional predefined labels; toString prints each field on its own
 * line.
 */
package com.samsung.android.voc.common.data.lithium.category;

import java.util.ArrayList;

/**
 * Category VO model class.
 */

public final class CategoryVO {

    /**
     * This constant is null, so compare ids with == or Objects.equals; calling equals on the
     * constant itself throws a NullPointerException.
     */
    public static final String NONE_CATEGORY_ID = null;

    private String categoryType;
    private int depth;
    private String meta;
    private String meta2;
    private String name;
    private String iconColor;
    private String id;
    private String iconUrl;
    private String parentId;
    private String acceptSolutionType;

    private ArrayList<String> predefinedLabels;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[Home CategoryVO]\n");
        sb.append("categoryType: ").append(this.categoryType).append("\n");
        sb.append("depth: ").append(this.depth).append("\n");
        sb.append("meta: ").append(this.meta).append("\n");
        sb.append("meta2: ").append(this.meta2).append("\n");
        sb.append("name: ").append(this.name).append("\n");
        sb.append("iconColor: ").append(this.iconColor).append("\n");
        sb.append("id: ").append(this.id).append("\n");
        sb.append("iconUrl: ").append(this.iconUrl).append("\n");
        sb.append("parentId: ").append(this.parentId).append("\n");
        sb.append("acceptSolutionType: ").append(this.acceptSolutionType).append("\n");

        // Labels are printed only when the list is not null; an empty list prints just the
        // "predefinedLabels: " prefix and a newline.
        if(this.predefinedLabels != null) {
            sb.append("predefinedLabels: ");
            for(String predefinedLabel : this.predefinedLabels) {
                // Every label gets a trailing comma, so labels "a" and "b" print as "a,b," with a
                // comma left at the end.
                sb.append(predefinedLabel).append(",");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
