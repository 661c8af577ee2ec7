package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.common.data.http.CommonHttpEntity;

/**
 * retrofit2网络请求回调接口
 *
 * @param <T> 响应实体
 */
public interface HttpEntity<T> extends CommonHttpEntity<T> {
}
