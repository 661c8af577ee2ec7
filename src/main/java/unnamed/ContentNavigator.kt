package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.web.WebFragParam

/**
 * Opens a news and tips content: an external one meant for the browser goes to its url, any other
 * to the news and tips detail screen (voc://view/newsAndTipsDetail with its query parameters).
 */
object ContentNavigator {
    @JvmStatic
    fun openContent(
        context: Context,
        contentType: String,
        viewType: String,
        id: Long,
        url: String?,
        category: String,
        referer: String,
        selection: String?,
        title: String?,
        extras: Bundle,
    ) {
        extras.putString("referer", referer)
        extras.putString("title", title)
        extras.putString("category", category)
        extras.putString("selection", selection)
        if (contentType == "EXTERNAL" && viewType == "BROWSER") {
            extras.putBoolean(WebFragParam.EXTERNAL.toString(), true)
            ActionUri.GENERAL.perform(context, url, extras)
            return
        }
        val uri = Uri.Builder()
            .scheme("voc")
            .authority("view")
            .path("newsAndTipsDetail")
            .appendQueryParameter("id", id.toString())
            .appendQueryParameter("viewType", viewType)
            .appendQueryParameter("contentType", contentType)
            .appendQueryParameter("url", url)
            .build()
        ActionUri.GENERAL.perform(context, uri.toString(), extras)
    }
}
