/*
 * Shows the contact-us help page in a WebView: onViewCreated configures the WebView, registers
 * MembersContactUsBridge and loads a URL built from the fragment arguments. The progress layout
 * stays visible from the start of loading until onPageFinished hides it and copies the page title
 * into the action bar.
 */
package com.samsung.android.voc.app.contactus.ui

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.voc.app.databinding.FragmentContactUsHelpWebBinding
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment

/**
 * The contact us help page in a WebView (ContactUsHelpWebActivity's page), as the older
 * generation's contactus.ui.ContactUsHelpWebFragment shows it: the page reaches
 * MembersContactUsBridge, which holds the fragment arguments.
 */
class ContactUsHelpWebFragment : BaseGethelpFragment() {

    private lateinit var binding: FragmentContactUsHelpWebBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactUsHelpWebBinding.inflate(inflater, container, false)
        Utility.setListWidth(binding.parentLayout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the method returns before any setup, so the WebView stays unconfigured
        // and blank and no progress layout is shown.
        val bundle = arguments ?: return
        binding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            blockNetworkImage = false
            domStorageEnabled = false
            loadsImagesAutomatically = true
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            textZoom = 100
        }
        // onPageFinished is the only place that hides the progress layout, and it refreshes the
        // action bar with the loaded page's title.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {}

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                title = view.title
                updateActionBar()
                binding.progressLayout.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Utility.handleSslError(handler, error)
            }
        }
        // Only the key-up of Back is consumed, and its key-down returns false. Back walks the
        // WebView history first and finishes the host activity once there is nothing left to go
        // back to.
        binding.webView.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                if (binding.webView.canGoBack()) binding.webView.goBack() else activity?.finish()
                true
            } else {
                false
            }
        }
        // The bridge is registered before loadUrl, so the page can reach it from its first script,
        // where JavaScript sees it as MembersContactUsBridge.
        binding.webView.addJavascriptInterface(MembersContactUsBridge(activity, bundle), MembersContactUsBridge::class.java.simpleName)

        val url = createHelpWebUrl(bundle)
        binding.webView.clearCache(true)
        binding.progressLayout.visibility = View.VISIBLE
        // loadUrl runs in the removal callback, so the page is requested only after the cookies
        // are gone.
        CookieManager.getInstance().removeAllCookies { binding.webView.loadUrl(url) }
    }

    private fun createHelpWebUrl(bundle: Bundle): String {
        // Missing argument keys become empty query values. For example, serviceCd S1, country CN
        // and lang zh append
        // serviceCd=S1&_common_country=CN&_common_lang=zh&targetUrl=%2Ffaq%2FsearchFaqForContactUs.do,
        // because the builder percent-encodes the slashes.
        return Uri.parse(UrlManager.getContactUsBaseUrl()).buildUpon()
            .appendQueryParameter("serviceCd", bundle.getString("serviceCd", ""))
            .appendQueryParameter("_common_country", bundle.getString("_common_country", ""))
            .appendQueryParameter("_common_lang", bundle.getString("_common_lang", ""))
            .appendQueryParameter("targetUrl", "/faq/searchFaqForContactUs.do")
            .build().toString()
    }
}
