/*
 * Poolable route request holding a link, the Uri parsed from it, flags, a request code, extras
 * bundles and animation ids; RouteElementPool recycles instances through reset.
 */
package com.sec.android.voc.router

import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import androidx.annotation.Keep

@Keep
data class RouteElement @JvmOverloads constructor(
    var link: String,
    var flags: Int = -1,
    var requestCode: Int = 0,
    var bundle: Bundle = Bundle(),
    var optionsBundle: Bundle? = null,
    var enterAnim: Int = 0,
    var exitAnim: Int = 0,
    var uri: Uri = Uri.parse(""),
) : AbsPool.AbsElement {

    val source get() = link

    private val queryMap = ArrayMap<String, String>(16)

    val platformUri get() = Uri.parse(link)

    val path get() = uri.path ?: ""

    val possiblePath get() = "${uri.scheme}://${uri.authority}${uri.path}"

    val wildcardPath get() = "${uri.scheme}://${uri.authority}${uri.path}*"

    init {
        queryMap.clear()
        // Whatever uri was passed in is overwritten here, so a newly constructed element's Uri
        // always comes from link.
        uri = Uri.parse(link)
    }

    override fun reset() {
        flags = -1
        requestCode = 0

        queryMap.clear()
        bundle.clear()
    }

    fun update(newLink: String, newBundle: Bundle, newFlags: Int, requestCode: Int) {
        this.requestCode = requestCode
        this.bundle = newBundle
        this.link = newLink
        flags = newFlags
    }

    fun getString(key: String, default: String = ""): String {
        return bundle.getString(key, default)
    }
}
