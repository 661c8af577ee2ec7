/*
 * Pairs a list of board posts with a totalCount that is kept separately from the list's size.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class BoardListResVO {
    public ArrayList<BoardListVO> posts;
    public int totalCount;
}
