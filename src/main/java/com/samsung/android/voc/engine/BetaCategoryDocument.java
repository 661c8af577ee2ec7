/*
 * Serializable holder of a beta category's id, name and two LogType lists: the general log types
 * and the Wi-Fi ones. The constructor sets every field and nothing changes them afterwards.
 */
package com.samsung.android.voc.engine;

import com.samsung.android.voc.engine.log.LogType;

import java.io.Serializable;
import java.util.List;

public class BetaCategoryDocument implements Serializable {
    private int mCategoryId;
    private String mCategoryName;
    private List<LogType> mLogTypeList;
    private List<LogType> mWifiLogTypeList;

    public BetaCategoryDocument(int categoryId, String categoryName, List<LogType> logType,
                                List<LogType> wifiLogType) {
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        // The lists are kept by reference, so changes the caller makes later show through the
        // getters.
        mLogTypeList = logType;
        mWifiLogTypeList = wifiLogType;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public List<LogType> getLogType() {
        return mLogTypeList;
    }

    public List<LogType> getWifiLogType() {
        return mWifiLogTypeList;
    }
}
