/*
 * Shows a full-screen dialog with two web pages: page one (a tip) and page two (a tutorial). Each
 * page's HTML is fetched over HTTP once, cached as a string in an activity-scoped
 * ApproachViewModel, and rendered with loadDataWithBaseURL. An empty download or a load error
 * swaps in a bundled asset page instead. Per-page flags in listPageError and listPageReset tell
 * the WebViewClient callbacks whether a load is a normal one or that asset fallback, so the
 * fallback does not trigger itself again. The report button moves to page two, and back goes to
 * page one before dismissing. Link clicks never navigate inside the WebViews: they are sent to
 * system intents or to LinkCenter.
 */
package com.samsung.android.voc.report.feedback.gate.interline.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.extension.applyWindowInsets
import com.samsung.android.voc.common.extension.makeWindowImmersive
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.extension.setVisible
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.HttpUrlReadTask
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.WindowInsetsUtils
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.common.widget.VocWebView
import com.samsung.android.voc.report.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.util.HashMap

/**
 * Both pages live in one layout and are switched by toggling the visibility of clContent1 and
 * clContent2. Index 0 of every per-page list refers to page one and index 1 to page two.
 */
class ReportApproachDialogFragment : DialogFragment() {
    private lateinit var progressLayout: FrameLayout
    private lateinit var clContent1: ConstraintLayout
    private lateinit var clContent2: ConstraintLayout
    private lateinit var imgBackReport: ImageView
    private lateinit var wvContent1: VocWebView
    private lateinit var wvContent2: VocWebView
    private lateinit var approachViewModel: ApproachViewModel
    /**
     * Starts at construction time, so a back release within 200 ms of the fragment being created
     * is ignored as well.
     */
    private var lastKeyBackTime = System.currentTimeMillis()
    private var windowInsetsController: WindowInsetsControllerCompat? = null
    /**
     * Set when a normal load reports an SSL or resource error. onPageFinished checks it to decide
     * whether to load the asset fallback. Page two starts flagged.
     */
    private val listPageError = mutableListOf(false, true)
    /**
     * True while the asset fallback is loading, which makes the callbacks ignore that load. The
     * next onPageFinished for the page clears it.
     */
    private val listPageReset = mutableListOf(false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The factory ignores modelClass and always builds an ApproachViewModel. Scoping it to
            // the activity keeps the cached HTML and the current page across recreation of this
            // fragment.
            approachViewModel = ViewModelProvider(it, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ApproachViewModel() as T
            }).get(
                ApproachViewModel::class.java
            )
        }
        // A WeakReference lets the ViewModel, which outlives the fragment, point at it without
        // keeping it reachable.
        approachViewModel.fragmentReference.value = WeakReference(this)
        // Called in onCreate so the full-screen style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Report_dialog_fullScreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.makeWindowImmersive()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an activity, the default implementation is used and no layout is inflated.
        activity ?: return super.onCreateView(inflater, container, savedInstanceState)

        dialog?.let {
            initDialogListener(it)
            it.setCanceledOnTouchOutside(true)
        }

        // Inflated with a null parent, so the dialog window supplies the layout params.
        val view = activity!!.layoutInflater.inflate(
            R.layout.report_dialog_third_app_direct,
            null
        )
        initView(view)

        windowInsetsController = ViewCompat.getWindowInsetsController(view)

        dialog?.window?.let {
            // When the insets API is enabled, content may extend into the display cutout and the
            // window fits only the status and navigation bars. Otherwise the root view fits system
            // windows itself.
            if (WindowInsetsUtils.windowInsetsEnabled()) {
                if (it.attributes != null) {
                    it.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    it.attributes.setFitInsetsTypes(
                        WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
                    )
                }
            } else {
                view.fitsSystemWindows = true
            }
            it.attributes?.windowAnimations = R.style.AnimationForDimPopupWindow
            it.applyWindowInsets(view)
        }
        return view
    }

    private fun initDialogListener(dialog: Dialog) {
        // Back key release is handled here and not consumed; every other key event is consumed
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (event != null) {
                // Only the first release of the back key counts; key-down and repeated events fall
                // through and are consumed by the true below.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                    // Debounces back presses. With releases at t=1000 and t=1150 ms, the second is
                    // skipped. The timestamp is still updated, so each release restarts the 200 ms
                    // window.
                    if (System.currentTimeMillis() - lastKeyBackTime > 200) {
                        comeBack()
                    }
                    lastKeyBackTime = System.currentTimeMillis()
                    return@setOnKeyListener false
                }
            }
            true
        }
    }

    private fun showPageOne() {
        // The early return keeps a repeated request from reloading a page that is already shown.
        if (clContent1.visibility == View.VISIBLE) {
            return
        }
        clContent1.visibility = View.VISIBLE
        clContent2.visibility = View.GONE
        approachViewModel.isShowPageOne = true
        // Uses the cached HTML when present; otherwise it starts a download.
        getPageData(wvContent1, URL_PAGE_ONE, 0)
    }

    fun showPageTwo() {
        if (clContent2.visibility == View.VISIBLE) {
            return
        }
        clContent2.visibility = View.VISIBLE
        clContent1.visibility = View.GONE
        approachViewModel.isShowPageOne = false
        getPageData(wvContent2, URL_PAGE_TWO, 1)
    }

    private fun initView(viewRoot: View) {
        clContent1 = viewRoot.findViewById(R.id.clContent1)
        clContent2 = viewRoot.findViewById(R.id.clContent2)
        progressLayout = viewRoot.findViewById(R.id.progressLayout)
        imgBackReport = viewRoot.findViewById(R.id.imgBackReport)
        wvContent1 = viewRoot.findViewById(R.id.wvContent1)
        wvContent2 = viewRoot.findViewById(R.id.wvContent2)
        val btnClub = viewRoot.findViewById<Button>(R.id.btnFeedbackClub)
        val btnReport = viewRoot.findViewById<Button>(R.id.btnFeedbackThirdApp)
        val btnHome = viewRoot.findViewById<View>(R.id.btnBackHome)
        btnClub.setOnClickListener { jumpThirdAppReport() }
        btnReport.setOnClickListener {
            UsabilityLogger.eventLog("SBFC20", "SBFC22")
            showPageTwo()
        }
        btnHome.setOnClickListener { activity?.finish() }

        imgBackReport.setOnClickListener { comeBack() }
        //设置WebView的参数
        initWebView(wvContent1, 0)
        initWebView(wvContent2, 1)

        // Page one is loaded here directly because showPageOne returns early when clContent1 is
        // already visible after inflation. If it isn't visible, showPageOne loads the page a
        // second time from the same path.
        if (approachViewModel.isShowPageOne) {
            //加载H5页面
            getPageData(wvContent1, URL_PAGE_ONE, 0)
            showPageOne()
        } else {
            showPageTwo()
        }
    }

    /**
     * Back from page two returns to page one; back on page one closes the dialog.
     */
    private fun comeBack() {
        if (!approachViewModel.isShowPageOne) {
            showPageOne()
        } else {
            dialog?.dismiss()
        }
    }

    private fun initWebView(webView: VocWebView, page: Int) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Routing order: an unparsable URL goes to LinkCenter, then special schemes are tried,
            // then any non-http URL becomes an action link. http(s) URLs are wrapped as a
            // WEB_EXTERNAL action link. Every branch returns true, so the WebView itself never
            // navigates.
            override fun shouldOverrideUrlLoading(view: WebView, targetUrl: String): Boolean {
                val uri = Uri.parse(targetUrl)
                if (uri == null) {
                    performActionLink(targetUrl)
                    return true
                }
                var url = targetUrl
                // Maps an empty URL to "" so the checks below work on a plain String.
                if (TextUtils.isEmpty(url)) {
                    url = ""
                }
                // When urlSchemeProc returns true, the URL has already been handled, or it was
                // empty.
                if (activity != null && urlSchemeProc(requireActivity(), url)) {
                    return true
                }
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    performActionLink(url)
                    return true
                }
                val map: MutableMap<String, String> = HashMap()
                map[WebFragParam.URL.toString()] = url
                val actionLink =
                    Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, map)
                performActionLink(actionLink)
                return true
            }

            // The spinner is hidden as soon as any load begins, including a cached or asset load.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!listPageReset[page]) {
                    SCareLog.d(TAG, "onPageStarted >> $url")
                    // A new normal load clears the error left by an earlier attempt. During the
                    // fallback load the flag is left untouched.
                    listPageError[page] = false
                }
                hideLoading()
            }

            // After a normal load that flagged an error, for example an SSL error, the asset page
            // replaces it. When the finished load is the fallback itself, only the reset flag is
            // cleared, which closes the loop.
            override fun onPageFinished(view: WebView, url: String?) {
                if (!listPageReset[page]) {
                    if (listPageError[page]) {
                        resetWebViewData(webView, page)
                    }
                } else {
                    listPageReset[page] = false
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (!listPageReset[page]) {
                    // Falls back only when nothing is cached for the page; with cached HTML
                    // present, the error is ignored.
                    if (TextUtils.isEmpty(approachViewModel.litPageResult[page])) {
                        listPageError[page] = true
                        resetWebViewData(webView, page)
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The error is only recorded here. The switch to the asset page happens in
                // onPageFinished after the cancelled load ends.
                if (!listPageReset[page]) {
                    listPageError[page] = true
                }
                handler?.cancel()
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                dialog: Boolean,
                userGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // requestFocusNodeHref fills resultMsg's data with the "url" of the focused link.
                // That link is opened externally, and returning false means no new window is
                // created.
                view.requestFocusNodeHref(resultMsg)
                val url = resultMsg.data.getString("url")
                if (!TextUtils.isEmpty(url)) {
                    val bundle = Bundle()
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true)
                    performActionLink(url, bundle)
                    return false
                }
                return super.onCreateWindow(view, dialog, userGesture, resultMsg)
            }
        })
    }

    private fun getPageData(webView: VocWebView, url: String, page: Int) {
        // Cache hit: an empty string in litPageResult means nothing is cached for the page.
        if (!TextUtils.isEmpty(approachViewModel.litPageResult[page])) {
            // Cached HTML is rendered with the base it was first loaded with, so relative links
            // resolve as they did originally.
            webView.loadDataWithBaseURL(
                if (approachViewModel.litPageFromAsset[page]) URL_LOCAL_REPORT_APPROACH else url,
                approachViewModel.litPageResult[page],
                "text/html",
                "utf-8",
                null
            )
        } else {
            showLoading()
            // Asynchronous fetch. The callback returns quietly if the activity is gone or
            // finishing, so no view is touched after teardown.
            FaqUrlReadTask(url, object : OnUrlReadListener {
                override fun onPostExecute(s: String?) {
                    val currentActivity = activity ?: return
                    if (currentActivity.isDestroyed || currentActivity.isFinishing) {
                        return
                    }
                    // An empty body triggers the asset fallback. A non-empty one is cached and
                    // rendered with the remote URL as its base.
                    if (TextUtils.isEmpty(s)) {
                        resetWebViewData(webView, page)
                    } else if (s != null) {
                        approachViewModel.litPageResult[page] = s
                        webView.loadDataWithBaseURL(url, s, "text/html", "utf-8", null)
                    }
                }
            }).execute()
        }
    }

    private fun resetWebViewData(webView: VocWebView, page: Int) {
        // Page 0 uses the tip asset; any other index uses the tutorial.
        val assetName = if (page == 0) {
            "ThirdAppReportTip.html"
        } else {
            "ThirdAppReportTutorial.html"
        }
        val assetManager: AssetManager = requireContext().assets
        val stringBuilder = StringBuilder()
        try {
            // Lines are re-joined with the platform separator, since readLine strips the original
            // line endings.
            val nl = System.getProperty("line.separator", "\n")
            assetManager.open(assetName).use { inputStream ->
                InputStreamReader(inputStream, "UTF-8").use { inReader ->
                    BufferedReader(inReader).use { textReader ->
                        var line: String?
                        while (textReader.readLine().also { line = it } != null) {
                            stringBuilder.append(line)
                            stringBuilder.append(nl)
                        }
                    }
                }
            }
            // Set before the load starts so that this load's onPageStarted and onPageFinished skip
            // error tracking.
            listPageReset[page] = true
            val data = stringBuilder.toString()
            // The asset HTML is cached like a download. From then on getPageData renders it with
            // the local base and never fetches the page again in this ViewModel's lifetime.
            approachViewModel.litPageResult[page] = data
            approachViewModel.litPageFromAsset[page] = true
            webView.loadDataWithBaseURL(URL_LOCAL_REPORT_APPROACH, data, "text/html", "utf-8", null)
        } catch (e: IOException) {
            SCareLog.e(TAG, e.message, e)
            // A missing or unreadable asset leaves the page as it was, with the reset flag clear.
            listPageReset[page] = false
        }
    }

    private fun showLoading() {
        progressLayout.setVisible()
    }

    private fun hideLoading() {
        progressLayout.setGone()
    }

    /**
     * Returns true when the URL is consumed: it is empty, a handled intent or market link, or any
     * tel link. Returns false otherwise, so the caller keeps routing it.
     */
    private fun urlSchemeProc(context: Context, url: String?): Boolean {
        var result = false
        if (TextUtils.isEmpty(url)) {
            return true
        }
        if (url!!.startsWith("intent://")) {
            try {
                val intent = toBrowsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                if (context.packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null) {
                    context.startActivity(intent)
                } else {
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.data = Uri.parse("market://details?id=${intent.getPackage()}")
                    context.startActivity(marketIntent)
                }
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url.startsWith("market://")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // A parse failure or a missing handler leaves result false.
                    context.startActivity(toBrowsableIntent(intent))
                }
                // result becomes true even when parseUri returned null and nothing was started.
                result = true
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (url.startsWith("tel:")) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            // tel links count as handled even when no dialer exists.
            return true
        }
        return result
    }

    /**
     * Makes a page-supplied intent resolve only through browsable intent filters. Clearing
     * component and selector stops it from naming a target directly. Masking the grant flags stops
     * it from carrying URI permissions from this app.
     */
    private fun toBrowsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }

    /**
     * Without an activity the link is silently dropped. The overload below behaves the same and
     * adds extras.
     */
    private fun performActionLink(actionLink: String) {
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink)
        }
    }

    private fun performActionLink(actionLink: String?, bundle: Bundle) {
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink, bundle)
        }
    }

    private fun jumpThirdAppReport() {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        UsabilityLogger.eventLog("SBFC20", "SBFC21")
        // This fragment's own arguments, when present, are handed on unchanged to the tip dialog.
        val thirdDialog: DialogFragment = ReportThirdAppTipDialog()
        val thirdArgs = arguments
        if (thirdArgs != null) {
            thirdDialog.arguments = thirdArgs
        }
        thirdDialog.show(requireActivity().supportFragmentManager, "ReportThirdAppTipDialog")
    }

    /**
     * Holds the state that outlives the fragment: the current page, the cached HTML per page, and
     * whether each cached page came from assets. The asset flag picks the base URL when cached
     * HTML is re-rendered.
     */
    class ApproachViewModel : ViewModel() {
        var isShowPageOne: Boolean = true
        val litPageResult = mutableListOf("", "")
        val litPageFromAsset = mutableListOf(false, false)
        val fragmentReference = MutableLiveData<WeakReference<ReportApproachDialogFragment?>>()
    }

    /**
     * Receives the downloaded body, or null or empty on failure, after the HTTP task finishes.
     */
    fun interface OnUrlReadListener {
        fun onPostExecute(s: String?)
    }

    /**
     * Adapter that forwards HttpUrlReadTask's result to the listener after the base class has run
     * its own handling.
     */
    private class FaqUrlReadTask(url: String, private val listener: OnUrlReadListener?) :
        HttpUrlReadTask(url) {
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            listener?.onPostExecute(s)
        }
    }

    companion object {
        const val TAG = "ReportApproachDialogFragment"
        /**
         * Base URL for asset HTML, so relative references in those pages resolve inside the app's
         * asset folder.
         */
        const val URL_LOCAL_REPORT_APPROACH = "file:///android_asset/callService/callService.html"
        const val URL_PAGE_ONE =
            "https://static.faq.example/default/faq/zh_CN/PHONE/140552/index.html"
        const val URL_PAGE_TWO =
            "https://static.faq.example/default/faq/zh_CN/PHONE/140960/index.html"
    }
}
