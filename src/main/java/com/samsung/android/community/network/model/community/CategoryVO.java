/*
 * Describes one category in a hierarchy, linked to its parent by parentId and placed at a level by
 * depth; toString labels id and name as categoryId and categoryName.
 */
package com.samsung.android.community.network.model.community;

public class CategoryVO {
    public int id;
    /**
     * name and meta start as empty strings, so they stay non-null unless something assigns null;
     * the icon fields have no default.
     */
    public String name = "";
    public int parentId;
    public String meta = "";
    public int depth;
    public String iconColor;
    public String iconUrl;

    @Override
    public String toString() {
        return "CategoryVO{"
                + "categoryId=" + id
                + ", categoryName='" + name + '\''
                + ", parentId=" + parentId
                + ", meta=" + meta
                + ", depth=" + depth
                + ", iconColor=" + iconColor
                + ", iconUrl=" + iconUrl
                + '}';
    }
}
