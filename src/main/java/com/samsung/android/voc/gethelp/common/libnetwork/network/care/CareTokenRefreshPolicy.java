package com.samsung.android.voc.gethelp.common.libnetwork.network.care;

import com.samsung.android.voc.gethelp.common.libnetwork.network.care.service.TokenApiService;

/**
 * Supplies the service used for Care token requests.
 */
public interface CareTokenRefreshPolicy {
    /**
     * Interface that getting TokenApiService for Care server.
     */
    TokenApiService getTokenApiService();
}
