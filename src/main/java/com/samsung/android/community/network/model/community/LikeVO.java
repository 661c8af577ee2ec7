/*
 * Holds a single integer like flag, with no helper to interpret its values.
 */
package com.samsung.android.community.network.model.community;

public class LikeVO {
    public int likeFlag;
}
