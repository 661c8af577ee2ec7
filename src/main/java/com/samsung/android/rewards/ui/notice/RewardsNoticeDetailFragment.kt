/*
 * Shows one notice's title, date and HTML body, fetched by id through RewardsNoticeDetailViewModel
 * and drawn in a WebView. onCreateView reads the id argument and sets up the WebView.
 * onViewCreated then subscribes to the view model's result and error LiveData and either restores
 * a saved response or starts a fetch. Every response passes through setNoticeDetail, which also
 * keeps it so that onSaveInstanceState can parcel it and a recreated fragment can skip the
 * network. Night mode uses WebView force-dark on Android Q and later, and rewritten HTML on older
 * versions.
 */
package com.samsung.android.rewards.ui.notice

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.general.NoticeDetailResp
import com.samsung.android.rewards.common.util.DateUtil
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.rewards.ui.utils.LinkHandleUtil
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Utility

class RewardsNoticeDetailFragment : RewardsBaseFragmentNew() {

    private lateinit var titleView: TextView
    private lateinit var timeView: TextView
    private lateinit var webView: WebView

    private var noticeID: String? = null
    private var noticeDetailResp: NoticeDetailResp? = null

    companion object {
        /**
         * The id is stored in the arguments bundle, which survives recreation. A null id leaves
         * the bundle empty, so noticeID reads back as null and no fetch starts.
         */
        fun getInstance(noticeID: String?): RewardsNoticeDetailFragment {
            val fragment = RewardsNoticeDetailFragment()
            val bundle = Bundle()
            noticeID?.run {
                bundle.putString("noticeId", this)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The custom factory passes the application to the view model's constructor. The provider
     * keeps one instance per fragment across configuration changes, and the lazy delegate waits
     * until the first use in onViewCreated.
     */
    private val viewModel: RewardsNoticeDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsNoticeDetailViewModel(application()) as T
            }
        })[RewardsNoticeDetailViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val TAG: String = "NoticeDetailFragment"

        LogUtil.d(TAG, "onCreateView()")

        val view = inflater.inflate(R.layout.rewards_notice_detail_layout, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.srs_notice_tool_bar)
        setDefaultToolBar(toolbar, getString(R.string.srs_notices))

        // Depends on the arguments set by getInstance; the !! throws if the fragment has none.
        noticeID = arguments!!.getString("noticeId")

        titleView = view.findViewById(R.id.notice_detail_title)
        timeView = view.findViewById(R.id.notice_detail_time)
        webView = view.findViewById(R.id.notice_detail_webview)

        initWebViewClient()

        return view
    }

    private fun initWebViewClient() {
        val webSettings = webView.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)

        // On Q and later the WebView darkens the page itself. Older versions get a background
        // color here and rewritten HTML in setNoticeDetail.
        if (Utility.isNightMode(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webView.settings.forceDark = WebSettings.FORCE_DARK_ON
            } else {
                webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_theme_background));
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL. SSO deep links are handed on
            // with their url query parameter. A scheme that does not start with http, such as
            // tel:, goes to an ACTION_VIEW intent. http and https pages load in place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (RewardsUtils.isSsoDeeplinkUrl(activity as Activity?, url)) {
                    val ssoUrl = Uri.parse(url).getQueryParameter("url")
                    LinkHandleUtil.startSSOActivity(activity as Context?, ssoUrl)
                    return true
                } else {
                    if (!url.startsWith("http")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val uri = Uri.parse(url)
                        intent.data = uri

                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            LogUtil.d("NoticeDetailFragment", "No activity found for link")
                        }

                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Utility.handleSslError decides whether the page goes on loading or is cancelled.
                Utility.handleSslError(handler, error)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are attached first so that the fetch result below, and any value the view
        // model already holds, reach setNoticeDetail.
        initNoticeDetail()

        // A saved response is shown with no network call and no progress dialog. Otherwise a fetch
        // starts only when an id exists.
        if (null != savedInstanceState && savedInstanceState.containsKey("noticeContent")) {
            val cachedData: NoticeDetailResp? = savedInstanceState.getParcelable("noticeContent")
            cachedData?.run {
                setNoticeDetail(this)
            }
        } else {
            noticeID?.let {
                showProgressDialog()
                viewModel.getNoticeDetail(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        noticeDetailResp?.run {
            outState.putParcelable("noticeContent", this)
        }
        super.onSaveInstanceState(outState)
    }

    private fun initNoticeDetail() {
        // Because the observers are tied to viewLifecycleOwner, they are removed when the view is
        // destroyed, so a recreated view does not stack duplicates.
        viewModel.getNoticeDetail().observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            setNoticeDetail(it)
        })

        viewModel.getNoticeDetailError().observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            handleApiError(it)
        })
    }

    private fun setNoticeDetail(noticeDetailResp: NoticeDetailResp) {
        this.noticeDetailResp = noticeDetailResp

        titleView.text = noticeDetailResp.title
        timeView.text = DateUtil.getCouponDate(noticeDetailResp.timestamp)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Utility.isNightMode(requireContext())) {
            val contents = noticeDetailResp.contents
            // For example, "body { margin:0 }" becomes "body {color: #e5e5e5; background-color:
            // #010101; margin:0 }". Content with no body rule goes through getNightModeHtml
            // instead.
            val bodyStyleIdx = contents.indexOf("body {")
            val result: String = if (bodyStyleIdx >= 0) {
                contents.replace("body {", "body {color: #e5e5e5; background-color: #010101;");
            } else {
                RewardsUiUtils.getNightModeHtml(noticeDetailResp.contents, true);
            }
            webView.loadDataWithBaseURL("file:///android_asset", result, "text/html; charset=UTF-8", null, null);
        } else {
            webView.loadDataWithBaseURL(null, noticeDetailResp.contents, "text/html", "utf-8", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
