/*
 * Holds a mutable board type that starts at 1 and logs each change at debug level.
 */
package com.samsung.android.community.ui.detail;

import com.samsung.android.voc.common.util.Log;

public class BoardType {

    private int mBoardType = 1;

    public void setBoardType(int boardType) {
        mBoardType = boardType;
        Log.debug("set board type - " + boardType);
    }

    public int getBoardType() {
        return mBoardType;
    }
}
