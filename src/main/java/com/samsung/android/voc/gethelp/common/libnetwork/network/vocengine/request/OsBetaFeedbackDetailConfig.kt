package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

/**
 * Adds nothing to CommonFeedbackDetailConfig and only gives it a separate type.
 */
class OsBetaFeedbackDetailConfig : CommonFeedbackDetailConfig()
