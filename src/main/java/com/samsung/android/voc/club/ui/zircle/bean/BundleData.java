/*
 * Serializable holder for one Integer-to-Float map, read and written through getNewsItems and
 * setNewsItems.
 */
package com.samsung.android.voc.club.ui.zircle.bean;

import java.io.Serializable;
import java.util.Map;

public class BundleData implements Serializable {
    private Map<Integer, Float> items;

    public Map<Integer, Float> getNewsItems() {
        return items;
    }

    public void setNewsItems(Map<Integer, Float> items) {
        this.items = items;
    }
}
