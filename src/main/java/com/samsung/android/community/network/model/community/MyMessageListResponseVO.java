/*
 * Holds a comment list and a total count readable only through getTotalCount.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class MyMessageListResponseVO {
    public ArrayList<MyCommentVO> comments;
    int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
