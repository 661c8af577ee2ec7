/*
 * Manages a stack of web views inside a fragment. onCreateView reads the title and URL from the
 * arguments and shows an offline panel when a non-file URL has no network; otherwise it creates
 * the first view and loads the URL. Pages that open windows push a new view onto mWebViewList and
 * make it current in mCommonWebView, while window closes and back presses pop views until one is
 * left, after which the host activity removes the fragment. One shared event handler routes link
 * clicks to in-page loads, the link center or external intents, and drives the progress bar;
 * onDestroy destroys every listed view.
 */
package com.samsung.android.voc.common.web

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.devicesettings.SettingsType
import com.samsung.android.voc.common.devicesettings.SettingsUtility
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import java.net.URISyntaxException

class CommonWebFragment : Fragment(), IBackAction {
    private val TAG = "CommonWebFragment"

    private var mWebViewContainer: FrameLayout? = null
    private var mProgressBar: ProgressBar? = null
    private var mRootView: View? = null
    /**
     * Set only when the attached activity is a CommonWebActivity that is not finishing; while
     * null, back presses that would leave the fragment do nothing.
     */
    private var mCommonWebActivity: CommonWebActivity? = null
    /**
     * When the list reaches this size, onGeneralWebView compacts it before adding another view.
     */
    private val mMaxWebViewCount = 10
    /**
     * Ordered oldest first, newest last; each entry is also a child of mWebViewContainer.
     */
    private var mWebViewList = ArrayList<CommonWebUtility>()
    /**
     * The view that gets loads, back navigation and pop-up transports; it is set to the newest
     * entry whenever a view is added or closed.
     */
    private var mCommonWebView: CommonWebUtility? = null
    protected var title: String? = null
    protected var customActionBarView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        if (!activity.isFinishing && activity is CommonWebActivity) {
            mCommonWebActivity = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_common_web, container, false)
        mWebViewContainer = mRootView?.findViewById(R.id.webViewContainer)
        mProgressBar = mRootView?.findViewById(R.id.progressBar)
        this.title = this.arguments?.getString(WebFragParam.TITLE.name)
        this.updateActionBar()
        var url: String? = null
        arguments?.let {
            url = getWebUrlFromBundle(it)
            // File URLs skip the network check so local pages open offline; with a null URL a view
            // is still created but nothing is loaded, and with no arguments no view is created at
            // all.
            if (url != null && !url!!.startsWith("file") &&
                !NetworkUtil.isNetworkAvailable(ContextProvider.getApplicationContext())
            ) {
                // No web view is created on this path, so mCommonWebView stays null and a back
                // press pops the fragment.
                showNetworkErrorSettingView()
            } else {
                onGeneralWebView()
                if (url != null) {
                    mCommonWebView?.loadUrl(url!!)
                }
            }
        }

        return mRootView
    }

    private fun getWebUrlFromBundle(bundle: Bundle): String? {
        // The lowercased form of the constant's string is tried first, then the unmodified form.
        val key = WebFragParam.URL.toString().lowercase()
        var url = bundle.getString(key)
        if (url == null) {
            url = bundle.getString(WebFragParam.URL.toString())
        }
        val fragment = bundle.getString(WebFragParam.FRAGMENT.toString())
        if (fragment != null) {
            // A separate fragment argument is appended as an anchor, e.g. "page" plus "top" gives
            // "page#top".
            url += "#$fragment"
        }
        return url
    }

    private fun updateActionBar() {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        val activity = (activity as AppCompatActivity?)!!
        val actionBar = activity.supportActionBar ?: return

        val displayOptions = actionBar.displayOptions
        if (displayOptions and ActionBar.DISPLAY_SHOW_TITLE > 0) {
            if (title != null) {
                actionBar.title = title
                // The prefixes stack: with both flags set, "Help" becomes "(C) Help" and then "(T)
                // (C) Help".
                if (DeviceInfo.isConfigJsonLoaded()) {
                    actionBar.title = "(C) " + actionBar.title
                }
                if (DeviceInfo.isTestMode()) {
                    actionBar.title = "(T) " + actionBar.title
                }
            } else {
                actionBar.title = getString(R.string.app_name_chn)
            }
        }
        // Any preset custom view is swapped in, then the bar's custom view is stretched to fill
        // it.
        if (displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM > 0) {
            if (customActionBarView != null) {
                actionBar.customView = customActionBarView
            }
            val customView = actionBar.customView
            if (customView != null) {
                val lp = customView.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                customView.layoutParams = lp
            }
        }
    }

    fun onGeneralWebView() {
        // Compaction keeps the newest half in order. With 10 entries, i runs 9 down to 5: entry 9
        // moves to index 4 and is removed from the end, and so on down to entry 5 moving to index
        // 0, leaving 5 entries before the new one is added.
        if (mWebViewList.size >= mMaxWebViewCount) {
            for (i in (mMaxWebViewCount / 2 until mWebViewList.size).reversed()) {
                mWebViewList[i - (mMaxWebViewCount / 2)] = mWebViewList[i]
                mWebViewList.removeAt(i)
            }
        }

        var webView: CommonWebUtility? = null
        try {
            // A view is only built while attached to a context; if creation fails it is logged,
            // nothing is added and mCommonWebView keeps its old value.
            if (context != null) {
                webView =
                    CommonWebUtility(requireContext())
            }
        } catch (e: Exception) {
            SCareLog.e(TAG, "e: " + e.message)
        }

        if (webView != null) {
            webView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Every view shares the same handler, so events from any layer reach this fragment.
            webView.setEventCallBack(mIEventHandler)
            webView.initWebViewSetting(arguments)

            mCommonWebView = webView
            mWebViewList.add(webView)
            // Added last, it sits on top in the FrameLayout and covers the earlier views.
            mWebViewContainer?.addView(webView)
        }
    }

    /**
     * Pops the newest view. With 3 entries, index 2 is removed and destroyed and index 1 becomes
     * current; with one entry nothing is removed. The list must hold at least one entry.
     */
    fun onCloseWebView() {
        val idx = mWebViewList.size - 1
        // The progress bar is reset because the closed view's load state no longer applies.
        mProgressBar?.let {
            it.progress = 0
            it.visibility = View.GONE
        }
        if (idx >= 1) {
            removeWebView(mWebViewList.removeAt(idx))
            mCommonWebView = mWebViewList[idx - 1]
        } else {
            mCommonWebView = mWebViewList[0]
        }
    }

    /**
     * Each listed view is detached and destroyed before the list is emptied.
     */
    private fun onClearWebView() {
        if (mWebViewList.size > 0) {
            val size = mWebViewList.size
            for (i in 0 until size) {
                mCommonWebView = mWebViewList[i]
                removeWebView(mCommonWebView)
            }
        }
        mWebViewList.clear()
    }

    private fun removeWebView(webView: WebView?) {
        if (webView != null) {
            (webView.parent as ViewGroup).removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        }
    }

    /**
     * Order of fallbacks: in-view history first, then closing a stacked pop-up view, then removing
     * the whole fragment.
     */
    override fun onDoBackPress() {
        if (mCommonWebView != null) {
            if (mCommonWebView!!.canGoBack()) {
                mCommonWebView!!.goBack()
            } else {
                if (mWebViewList.size > 1) {
                    onCloseWebView()
                } else {
                    mCommonWebActivity?.popOutFragment()
                }
            }
        } else {
            mCommonWebActivity?.popOutFragment()
        }
    }

    private val mIEventHandler: CommonWebUtility.IEventHandler =
        object : CommonWebUtility.IEventHandler {
            override fun onCreateWindow(
                view: WebView?,
                dialog: Boolean,
                userGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // The new view is created first so mCommonWebView points at it, then it is placed
                // in the transport and the message is sent so the pop-up loads into it; returning
                // true accepts the window, and false declines it.
                if (resultMsg != null) {
                    if (resultMsg.obj is WebViewTransport) {
                        onGeneralWebView()
                        val transport = resultMsg.obj as WebViewTransport
                        transport.setWebView(mCommonWebView)
                        resultMsg.sendToTarget()
                        return true
                    }
                }
                return false
            }

            override fun onCloseWindow(window: WebView?) {
                if (window != null) {
                    // Always pops the newest view in the stack.
                    onCloseWebView()
                }
            }

            override fun onProcessing(processing: Boolean, view: WebView, url: String) {
                if (processing) {
                    mProgressBar?.visibility = View.VISIBLE
                } else {
                    mProgressBar?.visibility = View.GONE
                }
            }

            // Returning true means the fragment handled the URL and the WebView does not load it
            // on its own.
            override fun onOverrideLoading(view: WebView, url: String): Boolean {
                var url = url
                val uri = Uri.parse(url)
                if (uri == null) {
                    LinkCenter.getInstance()
                        .performLink(ContextProvider.getApplicationContext(), url, null)
                    return true
                }

                if (TextUtils.isEmpty(url)) {
                    url = ""
                }

                // With no hit-test extra (the last touch was not on a link or image), the URL
                // loads in the same view. Tapped links are routed in order: any "http" prefix
                // (https included) goes to the external web action link, then known schemes such
                // as "tel:" go through urlSchemeProc, "voc" links go to the link center, and
                // anything else loads in place.
                val hitTestResult = view.hitTestResult
                if (hitTestResult.extra == null) {
                    view.loadUrl(url)
                    return true
                } else if (url.startsWith("http")) {
                    val param: MutableMap<String, String> = HashMap()
                    param[WebFragParam.URL.name] = url
                    LinkCenter.route(
                        activity,
                        Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, param)
                    )
                    return true
                } else if (urlSchemeProc(activity, url)) {
                    return true
                } else if (url.startsWith("voc")) {
                    LinkCenter.getInstance().performLink(activity, url, null)
                } else {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onProcessChanged(processValue: Int) {
                mProgressBar?.progress = processValue
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ) {
                // The dialog is shown only while the activity is alive; otherwise the result is
                // cancelled so the page's confirm call does not wait forever. OK confirms, while
                // Cancel and dismissing the dialog both cancel.
                if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                    val dialog: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                        .setTitle("温馨提示")
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog, which ->
                            result?.confirm()
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, which ->
                            result?.cancel()
                            dialog.dismiss()
                        }
                        .setOnCancelListener { result?.cancel() }
                    dialog.create()
                    dialog.show()
                } else {
                    result?.cancel()
                }
            }
        }

    /**
     * Returns true when the URL was handled here (an empty URL counts as handled) and false when
     * the caller should try other routes; a null context or URL gives false.
     */
    private fun urlSchemeProc(context: Context?, url: String?): Boolean {
        if (context == null) {
            return false
        }

        if (url == null) {
            return false
        }

        if (TextUtils.isEmpty(url)) {
            return true
        }

        if (url.startsWith("intent://")) {
            try {
                // Launches the target package if it has a launcher activity and otherwise opens
                // its store page. An intent with no package makes the !! throw, which is caught
                // and gives false.
                val intent: Intent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                if (context.packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null) {
                    context.startActivity(intent)
                } else {
                    val actionIntent = Intent(Intent.ACTION_VIEW)
                    actionIntent.data = Uri.parse("market://details?id=" + intent.getPackage())
                    context.startActivity(actionIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        } else if (url.startsWith("market://")) {
            try {
                // Store links are parsed and restricted the same way; if no app can open them,
                // false is returned.
                val intent: Intent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                if (intent != null) {
                    context.startActivity(intent)
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                return false
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                return false
            }
            return true
        } else if (url.startsWith("tel:")) {
            // Opens the dialer rather than placing a call, and reports the URL as handled even
            // when no activity is attached.
            activity?.let {
                Utility.startActivitySafely(
                    it,
                    Intent(Intent.ACTION_DIAL, Uri.parse(url)),
                    getString(R.string.device_may_not_support_call)
                )
            }
            return true
        }

        return false
    }

    /**
     * Limits the intent to browsable activities and drops any explicit component or selector, so
     * an intent URI from a page cannot name a particular component.
     */
    private fun restrictToBrowsable(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    private fun showNetworkErrorSettingView() {
        // When called from onCreateView no web view exists yet, so only the progress bar is hidden
        // here.
        mCommonWebView?.visibility = View.GONE
        mProgressBar?.visibility = View.GONE

        mRootView?.findViewById<TextView>(R.id.emptyTextView)?.also {
            it.text = getString(R.string.network_error_dialog_body)

        }?.visibility = View.VISIBLE
        mRootView?.findViewById<ImageView>(R.id.emptyImageView)?.visibility = View.VISIBLE
        mRootView?.findViewById<TextView>(R.id.openWifiConfigTextView)?.also {
            // Assigns rather than adds the flag, so the underline replaces any other paint flags.
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { SettingsUtility.openSetting(mCommonWebActivity, SettingsType.WIFI) }
        }?.visibility = View.VISIBLE
    }

    /**
     * Web views are destroyed before the fragment itself finishes tearing down.
     */
    override fun onDestroy() {
        onClearWebView()
        super.onDestroy()
    }
}
