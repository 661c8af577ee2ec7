package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

/**
 * Adds nothing to CommonFeedbacksListConfig and only gives it its own type.
 */
class OsBetaFeedbackListConfig : CommonFeedbacksListConfig()
