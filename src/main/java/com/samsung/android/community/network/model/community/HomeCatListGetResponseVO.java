/*
 * Holds a single int bestFlag, with no helper to interpret its values.
 */
package com.samsung.android.community.network.model.community;

public class HomeCatListGetResponseVO {
        public int bestFlag;

}
