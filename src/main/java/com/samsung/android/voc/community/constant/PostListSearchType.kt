/*
 * Pairs each post-list search scope with its lowercase type string.
 */
package com.samsung.android.voc.community.constant

enum class PostListSearchType(val type: String) {
    ALL("all"), FAVORITE("favorite"), MOD_COMMUNITY("mod_community"), MOD_CONTACT_US("mod_contactus")
}
