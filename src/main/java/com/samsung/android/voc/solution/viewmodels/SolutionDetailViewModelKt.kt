/*
 * Derives like states and validity from like responses.
 */
@file:JvmName("SolutionDetailViewModelKt")

package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike

val UserContentLike.isLike: Boolean
    get() = like == "Y"

val UserContentLike.isUnLike: Boolean
    get() = like == "N"

/**
 * Null, or like plus unlike counts of 0, is invalid; 0 and 2 sum to 2, which is valid.
 */
val ContentLike?.isValid: Boolean
    get() = (this?.let {
        likeCount + unLikeCount
    } ?: 0) > 0
