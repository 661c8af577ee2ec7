/*
 * Adds nothing to CommonArticleDetailConfig and only gives it a separate type.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class NewAndTipsDetailConfig : CommonArticleDetailConfig()
