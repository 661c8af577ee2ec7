/*
 * Pairs a category id with its labels and compares two such pairs by id and by label content,
 * ignoring order.
 */
package com.samsung.android.community.ui.forumchooser;

import android.text.TextUtils;

import java.util.ArrayList;

public class CategoryLabels {
    public String categoryId;
    public ArrayList<String> labels;

    public CategoryLabels(String categoryId, ArrayList<String> labels) {
        this.categoryId = categoryId;
        this.labels = labels;
    }

    /**
     * This overloads rather than overrides Object.equals, so collections still compare by
     * identity. It is true only when neither label list is null and each list contains all of the
     * other's elements, so [a, a, b] matches [b, a].
     */
    public boolean equals(CategoryLabels comparison) {
        return TextUtils.equals(this.categoryId, comparison.categoryId) && this.labels != null && comparison.labels != null && this.labels.containsAll(comparison.labels) && comparison.labels.containsAll(this.labels);
    }
}
