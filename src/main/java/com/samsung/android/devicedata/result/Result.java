/*
 * Pairs a status code, where 0 means success, with the records read. The list can be null, as when
 * DQATask reports code 6 without querying.
 */
package com.samsung.android.devicedata.result;

import com.samsung.android.devicedata.data.BigData;

import java.util.List;

public class Result {
    private int resultCode;
    private List<BigData> resultData;

    public Result(int resultCode, List<BigData> resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<BigData> getResultData() {
        return resultData;
    }
}
