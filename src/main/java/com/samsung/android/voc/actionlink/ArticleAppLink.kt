/*
 * Turns a shared article URL into an in-app action URI. isValid checks the URL prefix on its own,
 * and getArticleActionUri does not call it. getArticleActionUri tries each link's pattern in
 * declaration order and builds the URI from the first id it captures.
 */
package com.samsung.android.voc.actionlink

import com.samsung.android.voc.common.actionlink.ActionUri
import android.util.Log
import com.samsung.android.voc.data.util.Logger
import java.util.regex.Pattern

enum class ArticleAppLink(val regex: String, val actionUriCreator: (String, String) -> String?) {
    /**
     * The id must be followed by a slash, so ".../article/abc-1/" gives "?id=abc-1", while
     * ".../article/abc-1" matches nothing.
     */
    NEWS_AND_TIPS_DETAIL("\\/article\\/([a-zA-Z0-9-_]+)/", { id, _ -> "${ActionUri.NEWS_AND_TIPS_DETAIL}?id=$id" });
    companion object {

        private val logger by lazy(LazyThreadSafetyMode.NONE) {
            Logger().apply {
                tag = "ArticleAppLink"
            }
        }

        @JvmStatic
        fun isValid(url: String): Boolean {
            return url.startsWith("https://contents.app.example/v1/share/article")
        }

        // Returns the action URI of the first link whose pattern yields an id from the URL
        @JvmStatic
        fun getArticleActionUri(url: String): String? {
            for (value in values()) {
                // find() matches anywhere in the URL, so any query or prefix around
                // "/article/<id>/" is allowed.
                val id = Pattern.compile(value.regex).matcher(url).let {
                    if (it.find()) it.group(1) else null
                }
                if (id != null) {
                    val log = logger
                    if (Logger.ENABLED) {
                        val tag = log.tagInfo
                        Log.d(tag, log.preLog + value.name + " - id: " + id)
                    }
                    return value.actionUriCreator(id, url)
                }
            }
            // Reached when no pattern captures an id.
            return null
        }
    }
}
