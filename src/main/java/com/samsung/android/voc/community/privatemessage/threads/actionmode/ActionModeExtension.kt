package com.samsung.android.voc.community.privatemessage.threads.actionmode

import com.samsung.android.view.animation.SineInOut70

/**
 * Action mode interpolator
 */
val ACTION_MODE_ANIMATION_INTERPOLATOR = SineInOut70()
