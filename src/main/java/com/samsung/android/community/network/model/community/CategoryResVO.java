/*
 * Wraps a list of categories; toString prints it under the label "category" and relies on each
 * CategoryVO's own toString.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class CategoryResVO {
    public ArrayList<CategoryVO> categories;

    @Override
    public String toString() {
        return "CategoryResVO{"
                + "category=" + categories
                + "}";
    }
}
