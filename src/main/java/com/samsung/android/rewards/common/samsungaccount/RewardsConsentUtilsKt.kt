/*
 * Lazily creates the shared logger, tagged RewardsConsentUtil, that RewardsConsentUtils uses.
 */
@file:JvmName("RewardsConsentUtilsKt")

package com.samsung.android.rewards.common.samsungaccount

import com.samsung.android.voc.data.util.Logger

internal val logger: Logger by lazy {
    Logger().apply {
        setTag("RewardsConsentUtil")
    }
}
