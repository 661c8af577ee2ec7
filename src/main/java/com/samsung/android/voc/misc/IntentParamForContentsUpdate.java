/*
 * Serializable holder for content updates: category, card and beta category lists of key-value
 * maps, plus a category modification time. The constructor only stores the references it is given,
 * so nulls pass through unchanged.
 */
package com.samsung.android.voc.misc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IntentParamForContentsUpdate implements Serializable {
    /**
     * Serializing this object fails unless every map key and value is itself serializable.
     */
    public List<Map<String, Object>> updateCardList = null;
    public long categoryModifiedTime = 0;

    public List<Map<String, Object>> updateCategoryList = null;
    public List<Map<String, Object>> updateBetaCategoryList = null;

    /**
     * The parameter order differs from the field order: category list, time, card list, then beta
     * list.
     */
    public IntentParamForContentsUpdate(List<Map<String, Object>> updateCategoryList,
                                        long modifiedTime, List<Map<String, Object>> updateCardList,
                                        List<Map<String, Object>> updateBetaCategoryList) {
        this.updateCategoryList = updateCategoryList;
        this.categoryModifiedTime = modifiedTime;
        this.updateCardList = updateCardList;
        this.updateBetaCategoryList = updateBetaCategoryList;
    }
}
