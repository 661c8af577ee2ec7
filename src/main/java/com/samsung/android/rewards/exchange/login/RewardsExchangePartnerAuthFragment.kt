/*
 * Runs a partner OAuth login in a WebView and returns the authorization code through a callback.
 * getInstance stores the callback in a field and puts the authorize URL in the arguments.
 * onCreateView reads redirect_uri and state from that URL's query before loading the page. Every
 * navigation then passes through handleRedirectUrl. Once a URL containing the redirect address
 * arrives, it checks state, passes the code (or null) to the callback, and removes the fragment.
 */
package com.samsung.android.rewards.exchange.login

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar

import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsBaseFragment
import com.samsung.android.rewards.common.log.LogUtil

class RewardsExchangePartnerAuthFragment : RewardsBaseFragment() {
    private var redirectUrl: String? = null
    private var state: String? = null
    /**
     * Set only by getInstance and never saved into the arguments bundle.
     */
    private var loginCallback: ((String?) -> Unit)? = null

    companion object {
        private val TAG = RewardsExchangePartnerAuthFragment::class.java.simpleName
        private const val EXTRA_LOAD_URL = "load_url"
        private const val EXTRA_PARTNER_AUTHORIZE_REQUEST_STATE = "state"
        private const val EXTRA_PARTNER_AUTHORIZE_REQUEST_REDIRECT_URL = "redirect_uri"
        private const val EXTRA_PARTNER_AUTHORIZE_RESPONSE_CODE = "code"

        fun getInstance(loadUrl: String?,
                    loginCallback: (String?) -> Unit
        ): RewardsExchangePartnerAuthFragment {
            val fragment = RewardsExchangePartnerAuthFragment()
            fragment.loginCallback = loginCallback

            val bundle = Bundle()
            bundle.putString(EXTRA_LOAD_URL, loadUrl)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.rewards_exchange_partner_login_layout, container, false)
        val tb: Toolbar = rootView.findViewById(R.id.toolbar)
        setDefaultToolBar(tb, getString(R.string.global_rewards_exchange_points))


        val loadUrl = arguments?.getString(EXTRA_LOAD_URL)
        // Both values come from the authorize URL's own query; for example,
        // ...?redirect_uri=X&state=abc gives a redirectUrl of X and a state of abc.
        redirectUrl = Uri.parse(loadUrl).getQueryParameter(EXTRA_PARTNER_AUTHORIZE_REQUEST_REDIRECT_URL)
        state = Uri.parse(loadUrl).getQueryParameter(EXTRA_PARTNER_AUTHORIZE_REQUEST_STATE)
        initWebView(rootView, loadUrl)

        return rootView
    }

    private fun initWebView(rootView: View, loadUrl: String?) {
        val mWebView: WebView = rootView.findViewById(R.id.oauth_login_web_view)

        mWebView.apply {
            webViewClient = object : WebViewClient() {

                // The String overload serves older API levels and the WebResourceRequest overload
                // serves newer ones, and both go through handleRedirectUrl.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true keeps the WebView from loading the redirect target itself.
                    return if (handleRedirectUrl(url)) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }

                override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                ): Boolean {
                    return if (handleRedirectUrl(request.url.toString())) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }

                override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                ) {
                    LogUtil.w(TAG, "onReceivedSslError() error: $error")
                    // Cancelling ends the load on any certificate error instead of proceeding.
                    handler?.cancel()
                }
            }
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }

            loadUrl(loadUrl!!)
        }
    }

    private fun handleRedirectUrl(url: String): Boolean {
        LogUtil.v(TAG, "handleRedirectUrl url : $url")
        // The match is a plain substring test, so any URL containing the redirect address counts,
        // even one with an extra path or query.
        if (TextUtils.isEmpty(url) || !url.contains(redirectUrl!!)) {
            return false
        }
        val uri = Uri.parse(url)

        // check the state of the response, if not equal the state of request, this operation should be cancel according to OAuth spec.
        if (!TextUtils.isEmpty(state)) {
            val state = uri.getQueryParameter(EXTRA_PARTNER_AUTHORIZE_REQUEST_STATE)
            if (!TextUtils.equals(state, this.state)) {
                // On a mismatch the redirect is not loaded and the caller receives null.
                loginCallback?.invoke(null)
                fragmentManager!!.beginTransaction().remove(this).commitAllowingStateLoss()
                return true
            }
        }

        // A missing code parameter passes null to the callback. When the request carried no state,
        // execution reaches this point without any state check.
        val code = uri.getQueryParameter(EXTRA_PARTNER_AUTHORIZE_RESPONSE_CODE)
        loginCallback?.invoke(code)

        // commitAllowingStateLoss lets the removal run even after the host has saved its state,
        // where a plain commit would throw.
        fragmentManager!!.beginTransaction().remove(this).commitAllowingStateLoss()
        return true
    }
}
