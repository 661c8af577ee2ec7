/*
 * Shows a paged list of feedback history entries for one history type, leaving the fetching to a
 * presenter and its data provider and getting pages or failures back through listener callbacks.
 * onCreate reads the type, an optional product id and a product category, then starts the
 * presenter. onCreateView builds the list, error and progress views, and onActivityCreated
 * attaches the adapter and shows progress. Pages arrive in onPageLoaded, scrolling to the end asks
 * for the next page, and the _isLoading and _isLastPage flags gate those requests. Starting a new
 * post registers a broadcast receiver that reloads the list when an update arrives.
 */
package com.samsung.android.voc.report.history

import stubs.platform.SeslRecyclerView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.devicesettings.SettingsType
import com.samsung.android.voc.common.devicesettings.SettingsUtility
import com.samsung.android.voc.common.extension.linkFor
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.gethelp.common.badge.BadgeManager
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import com.samsung.android.voc.gethelp.common.smp.SmpNotiManager
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.report.constant.ComposerDataConst

class HistoryFragment : BaseGethelpFragment(), HistoryDataProvider.IHistoryListener {
    /**
     * Last status passed to showBasicView; onResume checks it for NETWORK_ERROR to retry the
     * current page, and it starts and is reset as NOTHING.
     */
    private var currentViewStatus = BasicViewStatus.NOTHING
    private var _adapter: HistoryAdapter? = null
    private var _emptyImageView: ImageView? = null
    private var _emptyTextView: TextView? = null
    private var _errorView: View? = null
    private var _historyType: FeedbackHistoryType? = null
    private lateinit var _historyView: RecyclerView
    /**
     * Set once a page returns fewer than PAGE_SIZE entries; only onCreateView clears it again, so
     * later scrolling never asks for more.
     */
    private var _isLastPage = false
    /**
     * True while a page request is outstanding; set in onActivityCreated, refresh and the scroll
     * listener, cleared in onPageLoaded, and it blocks duplicate next-page requests.
     */
    private var _isLoading = false
    private var _layoutManager: LinearLayoutManager? = null
    private var _openWifiConfigTextView: TextView? = null
    private var _progressView: View? = null
    private lateinit var _rootView: View
    /**
     * -1 means no product id was given; startPostingProcess forwards the id only when it differs
     * from -1.
     */
    private var mProductId: Long = -1
    private lateinit var mPresenter: HistoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = HistoryPresenter()
        val arguments = arguments
        // Without arguments the history type cannot be read, so the hosting activity is closed and
        // the presenter is never started.
        if (arguments == null) {
            activity?.finish()
            return
        }
        // The type arrives as an enum ordinal; a missing key reads as 0, the first constant, and
        // an out-of-range value throws.
        _historyType = FeedbackHistoryType.values()[arguments.getInt("historyType")]
        if (arguments.containsKey("productId")) {
            mProductId = arguments.getLong("productId", -1)
            Log.info("productId: $mProductId")
        }
        var category: ProductCategory? = ProductCategory.ALL
        // The category is read only when the MYPRODUCTS feature is on, with saved state taking
        // precedence over arguments; otherwise it stays ALL.
        if ((GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).hasFeature(
                Feature.MYPRODUCTS
            )
        ) {
            category =
                ProductCategory.getCategory(
                    if (savedInstanceState != null && savedInstanceState.containsKey("productCategory"))
                        savedInstanceState.getString("productCategory")
                    else if (arguments.containsKey("productCategory")) arguments.getString(
                        "productCategory"
                    ) else null
                )
        }
        // NONE is widened to ALL, so the presenter always gets a real filter, including when
        // getCategory returns NONE.
        if (category == ProductCategory.NONE) {
            category = ProductCategory.ALL
        }
        // OS beta history also passes the beta project id, -1 when no beta data exists, and clears
        // its pending push notification.
        if (_historyType == FeedbackHistoryType.OS_BETA_HISTORY) {
            val betaData = (GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).betaData
            mPresenter.onCreate(this, _historyType, category, betaData?.projectId ?: -1)
            SmpNotiManager.removeNotification("sopportBetaPush")
        } else {
            mPresenter.onCreate(this, _historyType, category)
        }
        // The adapter is created here but only wired to the activity, this fragment and the data
        // provider in onActivityCreated.
        _adapter = HistoryAdapter()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // A recreated view starts paging over, so both flags are reset before the list is rebuilt.
        _isLoading = false
        _isLastPage = false
        val inflate: View =
            layoutInflater.inflate(R.layout.report_fragment_history, viewGroup, false)
        _rootView = inflate
        _layoutManager = PreCacheLayoutManager(activity)
        _historyView = inflate.findViewById(R.id.history_view)
        _historyView.setLayoutManager(_layoutManager)
        // Enables the go-to-top control on this list.
        SeslRecyclerView.seslSetGoToTopEnabled(_historyView, true)
        _historyView.addOnScrollListener(_onScrollListener)
        // Width is applied here and again in onConfigurationChanged so the list keeps its width
        // after rotation.
        Utility.setListWidth(_historyView)
        _errorView = _rootView.findViewById(R.id.error_view)
        _progressView = _rootView.findViewById(R.id.progress_view)
        // Reads the title from the presenter, which onCreate must already have created.
        setTitle()
        setBasicView()
        setHasOptionsMenu(true)
        updateActionBar()
        return _rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        clearBadgeCount()
    }

    private fun setBasicView() {
        // The casts to non-null types throw if error_view or any of these children is missing from
        // the layout.
        _emptyTextView = _errorView?.findViewById<View>(R.id.emptyTextView) as TextView
        _emptyImageView = _errorView?.findViewById<View>(R.id.emptyImageView) as ImageView
        _openWifiConfigTextView = _errorView?.findViewById<View>(R.id.openWifiConfigTextView) as TextView
        if (_openWifiConfigTextView != null) {
            // Underlines the text so it reads as a link to the Wi-Fi settings opened on click.
            _openWifiConfigTextView!!.setPaintFlags(_openWifiConfigTextView!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        }
        _openWifiConfigTextView?.setOnClickListener {
            SettingsUtility.openSetting(
                activity,
                SettingsType.WIFI
            )
        }
        val bottomNavigationView: BottomNavigationView =
            _rootView.findViewById(R.id.sendFeedbackBottomButton)
        // The send-feedback bottom button is used only for OS beta history; every other type hides
        // it.
        if (_historyType == FeedbackHistoryType.OS_BETA_HISTORY) {
            bottomNavigationView.setOnNavigationItemSelectedListener { menuItem: MenuItem ->
                if (menuItem.itemId == R.id.sendFeedbackButton) {
                    // Logs an analytics event with the button label, then starts posting with the
                    // presenter's askArgument bundle.
                    val arrayMap = HashMap<String, Any>()
                    arrayMap["app.button"] = "发送意见反馈"
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表", arrayMap)
                    if (activity != null) {
                        startPostingProcess(mPresenter.askArgument)
                    }
                }
                // Returning true marks the item as handled and selected, whichever item was
                // tapped.
                true
            }
        } else {
            bottomNavigationView.visibility = View.GONE
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The adapter needs the activity, this fragment and the presenter's data provider before
        // it is attached to the list.
        _adapter?.setMainActivity(activity)
        _adapter?.setParent(this)
        _adapter?.setProvider(mPresenter.dataProvider)
        _historyView.adapter = _adapter
        _historyView.addItemDecoration(
            RoundedDecoration(
                activity,
                true,
                false
            )
        )
        ItemDecorationUtil.addSubHeaderDivider(_historyView)
        // Marks loading so the scroll listener makes no request before the first page; progress
        // stays until onPageLoaded or an exception callback.
        _isLoading = true
        _adapter?.setLoading(true)
        show(_progressView)
    }

    override fun onPageLoaded(list: List<Map<String, Any?>?>?, page: Int) {
        // A null list counts as 0 entries; for example a page of 7 entries is below PAGE_SIZE 10
        // and marks the last page.
        if ((list?.size ?: 0) < PAGE_SIZE)
            _isLastPage = true

        // Page 1 clears the adapter first, so a reload replaces the entries rather than appending
        // to them.
        if (page == 1) {
            _adapter?.init()
        }
        _adapter?.addHistory(list as List<Map<String, Any?>>?)
        show(_historyView)
        _isLoading = false
        _adapter?.setLoading(false)
    }

    override fun onException() {
        // STABLE hides the error view and its children; show then makes the error view visible
        // again and the two messages re-show the text and image, so this order is required.
        showBasicView(BasicViewStatus.STABLE, 0)
        show(_errorView)
        showMainErrorMessage(activity?.getString(R.string.report_empty_feedback))
        showSubErrorMessage(activity?.getString(R.string.report_empty_sub_common))
    }

    private fun showMainErrorMessage(mainErrorMessage: String?) {
        // A null or empty message leaves the error view as it is.
        if (mainErrorMessage.isNullOrEmpty())
            return
        else {
            _emptyTextView?.apply {
                text = mainErrorMessage
                visibility = View.VISIBLE
            }
            _emptyImageView?.visibility = View.VISIBLE
        }
    }

    private fun showSubErrorMessage(subErrorMessage: String?) {
        if (subErrorMessage.isNullOrEmpty()) {
            return
        }
        (_errorView?.findViewById<View>(R.id.emptySubTextView) as TextView).text = subErrorMessage
        _errorView?.findViewById<View>(R.id.emptySubTextView)?.visibility = View.VISIBLE
    }

    override fun onException(
        transactionId: Int,
        type: RequestType?,
        statusCode: Int,
        rcode: Int,
        msg: String?
    ) {
        // List requests with status 12 show the network error view with the Wi-Fi link; any other
        // status or request type shows the server error text with the status code.
        show(_errorView)
        when (type) {
            RequestType.QNA_LIST, RequestType.INTERNAL_VOC_LIST, RequestType.SUGGESTION_LIST, RequestType.ERROR_LIST, RequestType.RETAIL_VOC_LIST, RequestType.FEEDBACKS_LIST -> {

                if (statusCode == 12) {
                    showBasicView(BasicViewStatus.NETWORK_ERROR, statusCode)
                    return
                }

                showBasicView(BasicViewStatus.UNKNOWN, statusCode)
                if (rcode != 4016) {
                    showBasicView(
                        BasicViewStatus.UNKNOWN, statusCode
                    )
                }
                return
            }
            else -> {
                showBasicView(
                    BasicViewStatus.UNKNOWN, statusCode
                )
                return
            }
        }
    }

    private fun show(view: View?) {
        // Views are compared by reference, so passing null hides all three; _historyView is
        // lateinit, so this throws if called before onCreateView.
        val viewArr = arrayOf(_historyView, _errorView, _progressView)
        for (i in 0..2) {
            val candidate = viewArr[i]
            candidate?.apply {
                if (candidate == view) visibility = View.VISIBLE
                else visibility = View.GONE
            }
        }
    }

    fun refresh() {
        // Clears the adapter, marks loading, asks the presenter for every page up to the current
        // one, redraws the emptied list and shows progress until the pages arrive.
        _adapter?.init()
        _isLoading = true
        _adapter?.setLoading(true)
        mPresenter.requestPageUntilNow()
        _adapter?.notifyDataSetChanged()
        show(_progressView)
    }

    private fun setTitle() {
        title = mPresenter.title
    }

    private fun showBasicView(viewStatus: BasicViewStatus, status: Int) {
        // Skipped when detached or finishing because the branches below read strings through
        // requireActivity.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        currentViewStatus = viewStatus
        Log.info("viewStatus: $viewStatus")
        // Every status shows the error view, hides progress and the sub text; STABLE then hides
        // the error view again, and NOTHING takes the empty branch so only these steps run.
        _errorView?.visibility = View.VISIBLE
        _progressView?.visibility = View.GONE
        _errorView?.findViewById<View>(R.id.emptySubTextView)?.visibility = View.GONE
        when (viewStatus) {
            BasicViewStatus.UNKNOWN -> {
                _emptyTextView?.apply {
                    // The status code is appended; for example status 500 gives the server error
                    // text followed by "(500)".
                    text = "${requireActivity().getString(R.string.server_error)} ($status)"
                    visibility = View.VISIBLE
                }
                emptyTextViewAdjust()
                _emptyImageView?.visibility = View.VISIBLE
                _openWifiConfigTextView?.visibility = View.GONE
            }
            BasicViewStatus.NO_CONTENTS -> {
                _emptyTextView?.apply {
                    setText(R.string.empty_body)
                    visibility = View.VISIBLE
                }
                emptyTextViewAdjust()
                _emptyImageView?.visibility = View.VISIBLE
                _openWifiConfigTextView?.visibility = View.GONE
            }
            BasicViewStatus.NETWORK_ERROR -> {
                _emptyTextView?.apply {
                    setText(R.string.network_error_dialog_body)
                    visibility = View.VISIBLE
                }
                emptyTextViewAdjust()
                _emptyImageView?.visibility = View.VISIBLE
                // Only the network error status shows the Wi-Fi settings link.
                _openWifiConfigTextView?.visibility = View.VISIBLE
            }
            BasicViewStatus.PROGRESSING -> {
                _emptyTextView?.visibility = View.GONE
                _emptyImageView?.visibility = View.GONE
                _openWifiConfigTextView?.visibility = View.GONE
            }
            BasicViewStatus.STABLE -> {
                _errorView?.visibility = View.GONE
                _emptyTextView?.visibility = View.GONE
                _emptyImageView?.visibility = View.GONE
                _openWifiConfigTextView?.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // The receiver is registered only when posting starts; unregistering one that was never
        // registered throws IllegalArgumentException, which is caught here.
        try {
            if (mHistoryUpdateBR != null) {
                activity?.unregisterReceiver(mHistoryUpdateBR)
            }
        } catch (e: IllegalArgumentException) {
            mHistoryUpdateBR = null
        }
        // The presenter is told to stop before the base class tears the fragment down.
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.info("viewStatus: $currentViewStatus")
        // After a network error, returning to the fragment, for example from Wi-Fi settings,
        // resets the status and requests the current page again.
        if (currentViewStatus == BasicViewStatus.NETWORK_ERROR) {
            currentViewStatus = BasicViewStatus.NOTHING
            mPresenter.dataProvider.requestCurrentPage()
        }
        UsabilityLogger.pageLog(mPresenter.getPageLog())
    }

    private val _onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                requireNotNull(_layoutManager) { "_layoutManager is null" }
                // Worked example: 6 visible children starting at position 4 with 10 items gives 6
                // + 4 >= 10, so the next page is requested.
                if (!_isLoading && !_isLastPage) {
                    val childCount: Int = _layoutManager!!.childCount
                    val itemCount: Int = _layoutManager!!.itemCount
                    val firstVisibleItemPosition: Int =
                        _layoutManager!!.findFirstVisibleItemPosition()

                    /* load more */
                    if (childCount + firstVisibleItemPosition >= itemCount && firstVisibleItemPosition >= 0) {
                        // Fewer items than one full page means everything has already been loaded.
                        if (itemCount < PAGE_SIZE) {  // no more page
                            return
                        }

                        _isLoading = true
                        // Deferred until after the scroll callback, so any adapter change it makes
                        // happens outside the RecyclerView's scroll pass.
                        recyclerView.post { _adapter?.setLoading(true) }
                        mPresenter.requestNextPage()
                    }
                }
            }
        }
    /**
     * Each broadcast with the "HistoryUpdateBR" action reloads the whole list through refresh.
     */
    private var mHistoryUpdateBR: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            refresh()
        }
    }

    private fun emptyTextViewAdjust() {
        if (_emptyTextView != null && (_emptyTextView?.visibility == View.VISIBLE)) {
            // Single-line texts are centred; lineCount is 0 before the text is laid out, and then
            // the gravity is left unchanged.
            if ((_emptyTextView?.lineCount == 1))
                _emptyTextView?.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    private fun startPostingProcess(bundle: Bundle?) {
        UsabilityLogger.eventLog(mPresenter.getPageLog(), "EFB3")
        // Registered before navigating so update broadcasts from the posting screen reach this
        // list; each call registers it again.
        activity?.registerReceiver(mHistoryUpdateBR, IntentFilter("HistoryUpdateBR"))
        // When a product id is set the bundle must be non-null, since the !! throws otherwise.
        if (mProductId != -1L) {
            bundle!!.putLong("productId", mProductId)
        }
        when (mPresenter.type) {
            FeedbackHistoryType.OS_BETA_HISTORY -> {
                // OS beta posting goes ahead only when the tester check passes; the bundle then
                // hides the suggest-type option and carries the OSBETA subtype ordinal and the
                // beta project id, -1 if there is none.
                if (HistoryUtils.checkOsBetaTesterState(activity, fragmentManager)) {
                    val betaData =
                        (GlobalDataManager.getInstance().getDataManager(
                            GlobalDataType.CONFIGURATION_DATA
                        ) as ConfigurationDataManager).betaData
                    bundle!!.putBoolean(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), false)
                    bundle.putInt(
                        "subType",
                        ComposerDataConst.SubType.OSBETA.ordinal
                    )
                    bundle.putInt("betaProjectId", betaData?.projectId ?: -1)
                    activity?.linkFor("voc://view/gate", bundle)
                    return
                }
                return
            }
            // Retail history opens its own screen without a bundle, while every other type opens
            // the gate with the given bundle.
            FeedbackHistoryType.RETAIL_HISTORY -> activity?.linkFor(
                "voc://view/retailVoc",
                null as Bundle?
            )
            else -> activity?.linkFor("voc://view/gate", bundle)
        }
    }

    private fun clearBadgeCount() {
        // Clears the badge matching this history type; a null type clears neither, and since it
        // runs in onViewCreated each new view clears it again.
        _historyType?.let {
            if (it == FeedbackHistoryType.OS_BETA_HISTORY) {
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_FEEDBACK, false)
            } else {
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.FEEDBACK, false)
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home goes to the OS beta main screen only for OS beta history on a beta binary,
        // otherwise to the normal main screen; the base result is still returned.
        if (menuItem.itemId == android.R.id.home) {
            UsabilityLogger.eventLog("SFB1", "EFB1")
            if (_historyType == FeedbackHistoryType.OS_BETA_HISTORY && DeviceInfo.isBetaBinary()) {
                activity?.linkFor(
                    "voc://view/osBetaMain",
                    null
                )
            } else {
                activity?.linkFor(
                    "voc://view/normalMain",
                    null
                )
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        Utility.setListWidth(_historyView)
    }

    /**
     * NOTHING is the starting state and the state restored after a network error retry.
     */
    enum class BasicViewStatus {
        UNKNOWN, NO_CONTENTS, NETWORK_ERROR, PROGRESSING, STABLE, NOTHING
    }

    companion object {
        /**
         * Page length used both to detect the last page in onPageLoaded and to skip next-page
         * requests in the scroll listener.
         */
        const val PAGE_SIZE = 10
    }
}
