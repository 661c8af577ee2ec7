/*
 * Identical to SearchResultAllConfig: an empty subclass of CommonSearchResultConfig.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class SearchResultConfig : CommonSearchResultConfig()
