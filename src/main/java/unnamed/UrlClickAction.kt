package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.web.WebFragParam

/**
 * A banner click that opens the banner's link (a web page opens outside the app).
 */
class UrlClickAction {
    var context: Context? = null
    var screenName: String = ""
    var bannerType: String = ""
    var linkUrl: String = ""
    var imageUrl: String = ""
    var isBanner: Boolean = false
    var position: Int = 0

    fun onClick(view: View) {
        val context = context ?: view.context
        if (linkUrl.isEmpty()) return
        ActionUri.GENERAL.perform(context, linkUrl, Bundle().apply {
            putBoolean(WebFragParam.EXTERNAL.toString(), true)
        })
    }
}
