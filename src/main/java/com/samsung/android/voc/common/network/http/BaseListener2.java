/*
 * BaseCallback2 reports here; onFail gets the HTTP status (-1 without a response), the raw body
 * and the parsed result.
 */
package com.samsung.android.voc.common.network.http;

import com.samsung.android.voc.common.network.model.BaseResponseVO;

public interface BaseListener2<T> {
    void onSuccess(BaseResponseVO.Result result, T data);
    void onFail(int responseCode, String errorBody, BaseResponseVO.Result result);
}
