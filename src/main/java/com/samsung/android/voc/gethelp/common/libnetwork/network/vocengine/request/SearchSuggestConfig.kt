/*
 * Inherits all request behavior from CommonSearchResultConfig and adds no members of its own.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

class SearchSuggestConfig : CommonSearchResultConfig() {
}
