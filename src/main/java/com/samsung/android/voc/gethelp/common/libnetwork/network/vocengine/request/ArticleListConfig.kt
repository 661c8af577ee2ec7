/*
 * Adds nothing to CommonArticleListConfig; the method and URL building are inherited.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class ArticleListConfig : CommonArticleListConfig() {
}
