/*
 * Receives the outcome from SearchCallback: either a parsed search response, which may be null, or
 * an ErrorCode with a detail string.
 */
package com.samsung.android.community.network.http.search;

import com.samsung.android.community.network.model.search.SearchResponseVO;
import com.samsung.android.voc.common.network.http.ErrorCode;

public interface SearchListener {
    void onSuccess(SearchResponseVO value);
    void onFail(ErrorCode errorCode, String stackTrace);
}
