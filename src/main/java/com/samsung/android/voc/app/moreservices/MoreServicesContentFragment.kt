/*
 * Shows one service's web page in a WebView, taking the title and URL from the view model filled
 * by the host activity. onCreateView only inflates the binding. onActivityCreated then applies
 * colours, settings and both clients, and loads the URL last, so the page starts with its
 * configuration already in place.
 */
package com.samsung.android.voc.app.moreservices

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.FragmentMoreServicesContentBinding
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment

class MoreServicesContentFragment : BaseGethelpFragment() {

    private lateinit var binding: FragmentMoreServicesContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreServicesContentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is requested from the activity rather than the fragment, so this returns
        // the instance the activity filled from its intent extras.
        activity?.let { activity ->
            val viewModel = ViewModelProviders.of(activity).get(MoreServicesContentViewModel::class.java)
            title = viewModel.appName
            updateActionBar()

            context?.let { context ->
                binding.webView.setBackgroundColor(ContextCompat.getColor(context, R.color.webview_background_color))

                binding.webView.settings?.also {
                    it.javaScriptEnabled = true
                    it.setSupportMultipleWindows(true)

                    // In night mode, API 33 and later use algorithmic darkening and API 29 to 32
                    // use force-dark. Day mode or older versions keep the page's own colours.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && DeviceUtils.isNightMode(context)) {
                        it.isAlgorithmicDarkeningAllowed = true
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && DeviceUtils.isNightMode(context)) {
                        it.forceDark = WebSettings.FORCE_DARK_ON
                    }
                }

                // A plain client keeps link navigation inside this WebView instead of handing URLs
                // to another app.
                binding.webView.webViewClient = object : WebViewClient() {}
                binding.webView.webChromeClient = object : WebChromeClient() {
                    // Because multiple windows are enabled, a page that asks for a new window gets
                    // a fresh WebView passed back through the transport message. That view is
                    // never attached to the layout. The method returns true even when there is no
                    // message or context.
                    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                        if (resultMsg != null) this@MoreServicesContentFragment.context?.apply {
                            val newWebView = WebView(this)
                            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
                            resultMsg.sendToTarget()
                        }
                        return true
                    }
                }
                binding.webView.loadUrl(viewModel.contentUrl)
            }
        }
    }
}
