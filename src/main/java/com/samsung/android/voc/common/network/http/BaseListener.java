/*
 * BaseCallback reports here: the parsed result plus detail on success, and a mapped ErrorCode with
 * text on failure.
 */
package com.samsung.android.voc.common.network.http;

import com.samsung.android.voc.common.network.model.BaseResponseVO;

/**
 * <p>listener for APIs
 */
public interface BaseListener<T> {
    void onSuccess(BaseResponseVO.Result result, T data);
    void onFail(ErrorCode errorCode, String message);
}
