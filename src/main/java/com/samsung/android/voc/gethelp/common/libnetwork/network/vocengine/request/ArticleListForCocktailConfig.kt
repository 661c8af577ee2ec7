/*
 * Adds nothing to CommonArticleListConfig; only the class type differs from ArticleListConfig.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class ArticleListForCocktailConfig : CommonArticleListConfig() {
}
