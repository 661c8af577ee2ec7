package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

/**
 * Inherits all behaviour from CommonFeedbacksDetailsFileConfig and declares no members.
 */
class OsBetaFeedbackDetailFileConfig : CommonFeedbacksDetailsFileConfig()
