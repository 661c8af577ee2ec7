package com.samsung.android.voc.common.deeplink

/**
 * Marks an activity that handles a deep link itself: the deep link dispatcher checks for it
 * before it routes a link.
 */
interface DeepLinkOpponent
