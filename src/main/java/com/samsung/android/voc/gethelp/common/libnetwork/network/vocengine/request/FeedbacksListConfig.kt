/*
 * Reuses CommonFeedbacksListConfig as is, adding no members or overrides.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class FeedbacksListConfig : CommonFeedbacksListConfig()
