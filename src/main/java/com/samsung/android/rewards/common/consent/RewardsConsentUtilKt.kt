/*
 * Lazily creates one shared Logger tagged "RewardsConsentUtil" for this package.
 */
@file:JvmName("RewardsConsentUtilKt")

package com.samsung.android.rewards.common.consent

import com.samsung.android.voc.data.util.Logger

internal val logger by lazy {
    Logger().apply {
        this.tag = "RewardsConsentUtil"
    }
}
