package com.samsung.android.voc.club.common.bean;

import com.samsung.android.voc.common.data.http.CommonResponseData;

/**
 * The club server's reply (status, code, error, data).
 */
public class ResponseData<T> extends CommonResponseData<T> {
}
