/*
 * Reuses CommonSearchResultConfig without change; all behaviour is inherited.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class SearchResultAllConfig : CommonSearchResultConfig()
