/*
 * Supplies the token service that a token-refresh interceptor looks up when needed.
 */
package com.samsung.android.voc.common.libnetwork.network.care;

import com.samsung.android.voc.common.libnetwork.network.care.service.TokenApiService;

public interface CareTokenRefreshPolicy {

    TokenApiService getTokenApiService();
}
