package com.samsung.android.voc.actionlink

import android.net.Uri
import android.util.Log
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.common.KhorosWebHosts
import java.util.regex.Pattern

enum class CommunityAppLink(val regex: String, val actionUriCreator: (String, String) -> String?) {
    /**
     * The country group only has to be non-empty, and its value is ignored.
     */
    EDITOR_PICKS("\\/featured-topics\\?country=([^&]+)", { _, _ -> ActionUri.COMMUNITY_EDITOR_PICKS_LIST.toString() }),
    BEST_USER_POSTS("\\/top-user-posts\\?country=([^&]+)", { _, _ -> ActionUri.COMMUNITY_BEST_USER_POSTS.toString() }),
    CONTEST_DETAIL("\\/con-p\\/(\\S+)", { id, url -> "${ActionUri.COMMUNITY_CONTEST_DETAIL}?contestId=$id&actionLink=$url" }),
    /**
     * The lookbehind skips numbers after "-id", so "/user-id/42" falls through to MY_PAGE. The
     * greedy ".*" picks the last numeric segment not after "/page" or a category marker, so
     * ".../td-p/123" and ".../td-p/123/page/2" give "123".
     */
    POST_DETAIL(".*(?<!-id)(?<!\\/page)(?<!(?:ct|bd|bg)-p)\\/(\\d+)", { id, url -> "${ActionUri.COMMUNITY}?topicId=$id&actionLink=$url" }),
    /**
     * POST_DETAIL skips numbers after a category marker, so a numeric category id such as
     * "/bd-p/7" reaches this link.
     */
    POST_LIST(".*\\/(?:ct|bd|bg)-p\\/([a-zA-Z0-9-_]+)", { id, url -> "${ActionUri.COMMUNITY_BOARD}?categoryId=$id&actionLink=$url" }),
    MY_PAGE("\\/user-id\\/(\\d+)", { id, _ -> "${ActionUri.COMMUNITY_MYPAGE}?userId=$id" });

    companion object {

        @JvmStatic
        fun isValid(url: String): Boolean {
            return KhorosWebHosts.isKhorosWeb(url)
        }

        // Returns the action URI of the first link whose pattern yields an id from the URL
        @JvmStatic
        fun getCommunityActionUri(url: String): String? {
            for (value in values()) {
                val id = Pattern.compile(value.regex).matcher(url).let {
                    if (it.find()) it.group(1) else null
                }
                if (id != null) {
                    val log = logger
                    if (Logger.ENABLED) {
                        val tag = log.tagInfo
                        Log.d(tag, log.preLog + value.name + " - id: " + id)
                    }
                    return value.actionUriCreator(id, Uri.encode(url))
                }
            }
            return null
        }

        private val logger by lazy(LazyThreadSafetyMode.NONE) {
            Logger().apply {
                tag = "CommunityAppLink"
            }
        }
    }
}
