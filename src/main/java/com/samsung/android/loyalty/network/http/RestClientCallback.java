package com.samsung.android.loyalty.network.http;

import com.samsung.android.loyalty.network.model.MbsHeaderVO;

import java.io.Serializable;

/**
 * Result of a loyalty REST call: the status code with the body on success, or the error detail.
 */
public interface RestClientCallback {
    void onSuccess(int statusCode, Serializable data, MbsHeaderVO mbsHeaderVO, Object o);

    void onFailure(int statusCode, String errorDetail, MbsHeaderVO mbsHeaderVO, Object o);
}
