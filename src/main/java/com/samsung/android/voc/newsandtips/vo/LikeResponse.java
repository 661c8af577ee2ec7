/*
 * Carries a single like count; the boxed Long can be null.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

@Keep
public class LikeResponse {
    public Long likeCount;
}
