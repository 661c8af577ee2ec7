/*
 * Shows the detail of one partner's terms, passed in the launching intent, either as plain text or
 * as HTML in a WebView. All setup runs in registerFinishReceiver after the base class call. If the
 * intent carries no "extra_terms_detail" parcel, the screen closes at once. Any type other than
 * "text/plain" is treated as HTML markup and wrapped in body and div tags before loading.
 */
package com.samsung.android.rewards.exchange.tnc

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity
import com.samsung.android.rewards.common.model.exchange.PartnerDetailTerms
import com.samsung.android.rewards.common.utils.RewardsUiUtils

class RewardsExchangeTnCDetailActivity : RewardsHandleCiBaseActivity() {
    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)
        setContentView(R.layout.activity_exchange_tnc_detail)
        setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))

        // A missing or null extra means there is nothing to show, so the activity finishes without
        // reading any more views.
        val detail = intent.getParcelableExtra<PartnerDetailTerms?>("extra_terms_detail")
        if (detail == null) {
            finish()
            return
        }

        // Only an exact "text/plain" type takes this branch; a null or any other type falls
        // through to the WebView path.
        if ("text/plain" == detail.type) {
            findViewById<View>(R.id.text_plain_container).visibility = View.VISIBLE
            // The WebView is hidden so only the text container is on screen.
            findViewById<View>(R.id.web_view).visibility = View.GONE
            findViewById<TextView>(R.id.text_content).text = detail.content
        } else {
            findViewById<WebView>(R.id.web_view).run {
                isHapticFeedbackEnabled = false
                val contentStr = StringBuilder().run {
                    append("<html><body leftmargin=18  rightmargin=18>")
                    // Right-to-left locales get an RTL text container
                    if (RewardsUiUtils.isRTL(context)) {
                        append("<div style = \"word-wrap:break-word\" dir=\"RTL\">")
                    } else {
                        append("<div style = \"word-wrap:break-word\">")
                    }
                    // The terms content is appended after the opening div and followed by the
                    // closing body and html tags.
                    append(detail.content).append("</body></html>").toString()
                }
                // The content goes into the markup unchanged and is passed base64-encoded; the
                // charset in the MIME type makes the WebView decode it as UTF-8.
                loadData(Base64.encodeToString(contentStr.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64")
            }
        }
    }
}
