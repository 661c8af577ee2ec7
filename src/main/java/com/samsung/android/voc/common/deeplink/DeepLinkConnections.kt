package com.samsung.android.voc.common.deeplink

/**
 * Marks an activity that a deep link can be handed to: when such an activity resumes,
 * BaseApplication records it as the current activity.
 */
interface DeepLinkConnections
