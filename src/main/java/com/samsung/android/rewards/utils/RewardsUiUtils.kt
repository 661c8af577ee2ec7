/*
 * Holds stateless helpers for the rewards UI: window width, locale-aware number and point text,
 * HTML parsing and link styling. makeLinksClickable parses HTML with parseHtml, then swaps each
 * URLSpan for a ClickableSpan through replaceUrlSpanWithClickable. Point formatters add a "P"
 * suffix when isKorea returns true for the given context or the app context.
 */
package com.samsung.android.rewards.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import java.text.NumberFormat
import java.util.Locale
import unnamed.AppContextHolder
import unnamed.ColorIds
import unnamed.ContextCompat
import unnamed.PluralIds
import unnamed.StringIds

/**
 * @param context Context
 *
 * @return Display window width without the navigation bar and display cutout insets,
 * or 0 if the window size cannot be found out.
 */
@Suppress("DEPRECATION")
fun getWindowWidth(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // On R and later, the left and right insets of the navigation bar and display cutout are
    // subtracted. Visibility is ignored, so hidden bars still count. For example, bounds 1080 wide
    // with a 126 px right navigation bar gives 954.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsets: WindowInsets = wm.currentWindowMetrics.windowInsets
        val mask = WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
        val insetsWithoutSystemWindow: Insets = windowInsets.getInsetsIgnoringVisibility(mask)
        val sumOfSystemWindow = insetsWithoutSystemWindow.left + insetsWithoutSystemWindow.right
        wm.currentWindowMetrics.bounds.width() - sumOfSystemWindow
    } else {
        val outMetrics = DisplayMetrics()
        // Before R, the width comes from the default display's metrics. It is 0 when there is no
        // default display.
        wm.defaultDisplay?.let {
            it.getMetrics(outMetrics)
            outMetrics.widthPixels
        } ?: run {
            0
        }
    }
}

/**
 * Returns an empty string if formatting throws ArithmeticException.
 */
fun formatNumber(number: Long): String {
    return try {
        NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
    } catch (e: ArithmeticException) {
        Log.e("RewardsUiUtils", e.toString())
        ""
    }
}

fun formatPointsWithComma(point: Long): String {
    // Uses the default locale's grouping, so 1234567 gives "1,234,567" in a US locale.
    return String.format(Locale.getDefault(), "%,d", point)
}

fun formatPointsWithSuffix(point: Int): String {
    // In Korea, 1500 gives "1,500P"; elsewhere it gives "1,500" with locale grouping.
    val format = if (isKorea(AppContextHolder.getContext())) "%,dP" else "%,d"
    return String.format(Locale.getDefault(), format, point)
}

fun setViewEnabledWithAlpha(view: View, enabled: Boolean) {
    if (enabled) {
        view.isEnabled = true
        view.alpha = 1.0f
    } else {
        view.isEnabled = false
        // A disabled view is dimmed to 40% opacity as well as made non-interactive.
        view.alpha = 0.4f
    }
}

fun getPointsString(context: Context, point: Int): String {
    // point is used both to choose the plural form and to fill its placeholder.
    return context.resources.getQuantityString(PluralIds.rewards_point, point, point)
}

@SuppressLint("NewApi")
fun parseHtml(source: String): Spanned {
    return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}

fun makeLinksClickable(context: Context, content: String): SpannableStringBuilder {
    val spanned: Spanned = parseHtml(content)
    val textBuilder = SpannableStringBuilder(spanned)
    // All URLSpans are collected before the loop, so replacing spans inside the loop does not
    // disturb the iteration.
    val urlSpans: Array<URLSpan> = textBuilder.getSpans(0, spanned.length, URLSpan::class.java)
    for (urlSpan: URLSpan in urlSpans) {
        replaceUrlSpanWithClickable(context, textBuilder, urlSpan)
    }
    return textBuilder
}

fun formatPointText(context: Context, point: Long, sign: Boolean): String {
    val resId = if (sign) StringIds.points_with_sign else StringIds.points_without_sign
    // %d becomes %s so the already grouped number can be inserted as text. For example, a "%d"
    // resource with 1234 gives "1,234", with "P" added in Korea.
    val format = context.getString(resId).replace("%d", "%s")
    var pointStr = String.format(format, String.format(Locale.getDefault(), "%,d", point))
    if (isKorea(context)) {
        pointStr += "P"
    }
    return pointStr
}

private fun replaceUrlSpanWithClickable(context: Context, textBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
    val start = textBuilder.getSpanStart(urlSpan)
    val end = textBuilder.getSpanEnd(urlSpan)
    val flags = textBuilder.getSpanFlags(urlSpan)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The click opens the span's original URL with ACTION_VIEW, using the context captured
            // when the span was made.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.url)))
        }
    }
    // The clickable span takes the URLSpan's exact range and flags. The URLSpan is then removed so
    // only one link handler stays on that text.
    textBuilder.setSpan(clickableSpan, start, end, flags)
    textBuilder.removeSpan(urlSpan)
}

fun wrapHtmlBody(body: String, isPlainText: Boolean): String {
    var mutableBody = body
    val bodyStyle = "body {color: #e5e5e5; background-color: #010101;}"
    if (isPlainText) {
        // For plain text, newlines become <br>, each tab becomes four &nbsp, and every space
        // becomes &nbsp, so the WebView-style HTML keeps the original layout.
        mutableBody = mutableBody.replace("\n", "<br>")
        mutableBody = mutableBody.replace("\t", "&nbsp&nbsp&nbsp&nbsp")
        mutableBody = mutableBody.replace(" ", "&nbsp")
    }
    return "<html><head>" +
            "<style type=\"text/css\">$bodyStyle</style></head>" +
            "<body>$mutableBody</body></HTML>"
}

/**
 * context must be non-null because of the !! below. Underline, link color and bold all cover
 * [start, end) as exclusive spans, so text inserted at either edge is not styled.
 */
fun applyLinkStyle(context: Context?, spannableString: SpannableString, start: Int, end: Int) {
    val underlineSpan = UnderlineSpan()
    spannableString.setSpan(underlineSpan, start, end, Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE)
    val foregroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context!!, ColorIds.link_text))
    spannableString
            .setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val styleSpan = StyleSpan(Typeface.BOLD)
    spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
