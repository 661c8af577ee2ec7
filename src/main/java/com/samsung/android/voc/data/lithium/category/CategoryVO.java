/*
 * Holds one category's fields, all set once through the constructor and read back through getters,
 * with toString giving a line-per-field text dump. The only defensive work is on the label list,
 * which the constructor copies so the object never holds a null list.
 */
package com.samsung.android.voc.data.lithium.category;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryVO {

    private final String categoryType;

    private final int depth;

    private final String meta;

    private final String meta2;

    private final String name;

    private final String iconColor;

    private final String id;

    private final String iconUrl;

    private final String parentId;

    private final String acceptSolutionType;

    /**
     * Never null after construction: it always points at a list created in the constructor.
     */
    private final ArrayList<String> predefinedLabels;


    public String getCategoryType() {
        return categoryType;
    }

    public int getDepth() {
        return depth;
    }

    public String getMeta() {
        return meta;
    }

    public String getMeta2() {
        return meta2;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getAcceptSolutionType() {
        return acceptSolutionType;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes labels changes this
     * object's labels too.
     */
    public ArrayList<String> getPredefinedLabels() {
        return predefinedLabels;
    }

    public CategoryVO(String categoryType,
                      int depth,
                      String meta,
                      String meta2,
                      String name,
                      String iconColor,
                      String id,
                      String iconUrl,
                      String parentId,
                      String acceptSolutionType,
                      ArrayList<String> predefinedLabels) {
        this.categoryType = categoryType;
        this.depth = depth;
        this.meta = meta;
        this.meta2 = meta2;
        this.name = name;
        this.iconColor = iconColor;
        this.id = id;
        this.iconUrl = iconUrl;
        this.parentId = parentId;
        this.acceptSolutionType = acceptSolutionType;
        // Copying into a fresh list means a null argument gives an empty list, and later edits to
        // the caller's list don't show here.
        this.predefinedLabels = new ArrayList<>();
        if (predefinedLabels != null)
            this.predefinedLabels.addAll(predefinedLabels);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("[Home CategoryVO]\n");
        sb.append("categoryType: " + categoryType + "\n");
        sb.append("depth: " + depth + "\n");
        sb.append("meta: " + meta + "\n");
        sb.append("meta2: " + meta2 + "\n");
        sb.append("name: " + name + "\n");
        sb.append("iconColor: " + iconColor + "\n");
        sb.append("id: " + id + "\n");
        sb.append("iconUrl: " + iconUrl + "\n");
        sb.append("parentId: " + parentId + "\n");
        sb.append("acceptSolutionType: " + acceptSolutionType + "\n");

        if( predefinedLabels != null ) {
            sb.append("predefinedLabels: ");
            // Each label is followed by a comma, so labels a and b print as "predefinedLabels:
            // a,b," with a trailing comma.
            Iterator it = predefinedLabels.iterator();
            while( it.hasNext()){
                sb.append((String) it.next() + ",");
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * The constant is null, so a match against it needs == or a null-safe comparison; calling
     * equals on it throws NullPointerException.
     */
    public static final String NONE_CATEGORY_ID = null;

}
