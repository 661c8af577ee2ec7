package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

/**
 * Inherits everything from CommonFeedbackRemoveConfig and has no members of its own.
 */
class OsBetaFeedbackRemoveConfig : CommonFeedbackRemoveConfig()
