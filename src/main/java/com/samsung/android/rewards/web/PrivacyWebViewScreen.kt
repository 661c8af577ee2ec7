package com.samsung.android.rewards.web

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import unnamed.WebViewHelper

/** The rewards web screen's page: the address its activity was opened with ("web_view_url"), in a web view. */
@Composable
fun PrivacyWebViewScreen() {
    val activity = LocalContext.current as Activity
    val url = activity.intent.getStringExtra("web_view_url")
    AndroidView(factory = { context ->
        WebView(context).apply {
            WebViewHelper.configureSettings(context, settings)
            webViewClient = WebViewClient()
            url?.let { loadUrl(it) }
        }
    })
}
