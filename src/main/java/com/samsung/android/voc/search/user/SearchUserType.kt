/*
 * Three search modes built from two flags, recipient search and header inclusion; only
 * INLINE_RECIPIENT sets both flags.
 */
package com.samsung.android.voc.search.user

enum class SearchUserType(private val recipientSearch: Boolean, private val includeHeader: Boolean) {
    NORMAL(false, false),
    RECIPIENT(true, false),
    INLINE_RECIPIENT(true, true);

    fun getIncludeHeader(): Boolean {
        return includeHeader
    }

    fun getRecipientSearch(): Boolean {
        return recipientSearch
    }

}
