/*
 * Converts an HTML string to a Spanned, using the legacy-mode flag on API 24 and newer and the
 * deprecated one-argument call below that.
 */
package com.samsung.android.voc.ui

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlCompat
{
    @Suppress("deprecation")
    fun fromHtml(source: String): Spanned
    {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else
        {
            Html.fromHtml(source)
        }
    }
}
