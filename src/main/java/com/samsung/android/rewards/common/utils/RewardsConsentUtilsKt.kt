/*
 * Provides the lazily built, tagged logger that RewardsConsentUtils writes through.
 */
package com.samsung.android.rewards.common.utils

import com.samsung.android.voc.data.util.Logger

internal val logger by lazy { Logger().apply { tag = "RewardsConsentUtil" } }
