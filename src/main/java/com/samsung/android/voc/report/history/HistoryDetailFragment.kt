/*
 * Shows the detail of one submitted feedback item. onCreateView turns the fragment arguments into
 * a HistoryDetailDataProvider and a HistoryDetailAdapter, and onActivityCreated starts the fetch.
 * The provider reports back through the IHistoryDetailListener callbacks: onDetailLoaded fills the
 * list and bottom bar, onException shows the error view, onNotFound shows a dialog, and onDeleted
 * closes the activity. The list, error and progress views are switched by show() so that at most
 * one is visible at a time. From this screen the user can ask again (confirmation dialog, then the
 * storage permission check, then ReportActivity), delete the item from the options menu, or go up
 * to the matching history list.
 */
package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.report.constant.ComposerDataConst.MainType
import com.samsung.android.voc.report.constant.ComposerDataConst.SubType
import com.samsung.android.voc.report.constant.HistoryDetailType
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity
import java.util.HashMap
import stubs.platform.SeslRecyclerView

class HistoryDetailFragment : BaseGethelpFragment(), HistoryDetailDataProvider.IHistoryDetailListener {
    companion object {
        private val TAG = HistoryDetailFragment::class.java.simpleName
    }

    /**
     * Used here only for the delete event log. Every other usability log reads the provider's
     * pageType instead.
     */
    var mPageType = HistoryDetailDataProvider.PageType.QUESTION
    private lateinit var _historyDetailView: RecyclerView
    private var _errorView: View? = null
    private var _progressView: View? = null
    /**
     * Nullable because it is built in onCreateView. Lifecycle hooks and dialog callbacks guard
     * against null before using it.
     */
    private var _dataProvider: HistoryDetailDataProvider? = null
    private lateinit var _adapter: HistoryDetailAdapter
    private lateinit var _rootView: View
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _rootView = inflater.inflate(R.layout.report_fragment_history_detail, container, false)
        _historyDetailView = _rootView.findViewById<View>(R.id.history_detail_view) as RecyclerView
        // activity!! throws if the fragment is not attached when the view is created.
        _historyDetailView.layoutManager = PreCacheLayoutManager(activity!!.applicationContext)
        Utility.setListWidth(_historyDetailView)
        SeslRecyclerView.seslSetGoToTopEnabled(_historyDetailView, true)
        _errorView = _rootView.findViewById(R.id.error_view)
        _progressView = _rootView.findViewById(R.id.progress_view)
        // These defaults stay in place when there are no arguments or a key is missing: NONE, an
        // empty hash id, sub type 0 and no category.
        var detailType = HistoryDetailType.NONE
        var parentHashId = ""
        var subtype = 0
        var productCategoryName: String? = null
        var productCategory: ProductCategory? = null
        if (arguments != null) {
            if (arguments!!.containsKey("historyDetailType")) {
                detailType = HistoryDetailType.getType(arguments!!.getString("historyDetailType"))
            }
            if (arguments!!.containsKey("parentHashId")) {
                parentHashId = arguments!!.getString("parentHashId", "")
            }
            if (arguments!!.containsKey("subType")) {
                subtype = arguments!!.getInt("subType")
            }
            if (arguments!!.containsKey("productCategory")) {
                productCategoryName = arguments!!.getString("productCategory")
            }
        }
        if (!TextUtils.isEmpty(productCategoryName)) {
            // valueOf throws for a name that is not a ProductCategory constant. The error is
            // logged and productCategory stays null, so the screen still loads.
            try {
                productCategory = ProductCategory.valueOf(productCategoryName!!)
            } catch (e: Exception) {
                SCareLog.e(TAG, e.message, e)
            }
        }
        val mainType = HistoryDetailType.toMainType(detailType)
        SCareLog.i("$detailType", " $mainType, $subtype, $parentHashId")
        _dataProvider = HistoryDetailDataProvider(this, mainType, subtype, parentHashId, productCategory)
        // The adapter is built before any data arrives. It is attached to the RecyclerView only in
        // onDetailLoaded.
        _adapter = HistoryDetailAdapter(_dataProvider!!.hasFooter(), activity!!, _dataProvider!!)
        _adapter.setParent(this)
        // Restores what onSaveInstanceState stored through the adapter.
        if (savedInstanceState != null) {
            _adapter.restoreInstanceState(savedInstanceState)
        }
        // Runs here with the provider's state before loading, and again after loading or an error,
        // so the title and the delete menu follow the latest state.
        setTitle()
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告")
        return _rootView
    }

    /**
     * Registered during field initialization, because the Activity Result API needs registration
     * before the fragment starts. A null map does nothing, and a single denied permission returns
     * without opening the composer.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(RequestMultiplePermissions()) { grantResults: Map<String, Boolean>? ->
        if (grantResults != null) {
            for (value in grantResults.values) {
                if (!value) return@registerForActivityResult
            }
            createComposer(_dataProvider)
        }
    }

    override fun onDestroyView() {
        if (_dataProvider != null) {
            _dataProvider!!.deinit()
        }
        super.onDestroyView()
    }

    /**
     * Shows the progress view and starts the fetch. The results come back through the listener
     * callbacks below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        show(_progressView)
        _dataProvider?.requestDetail()
    }

    override fun onResume() {
        super.onResume()
        if (_dataProvider != null) {
            UsabilityLogger.pageLog(_dataProvider!!.pageType.mScreenId)
        }
    }

    private fun setTitle() {
        title = _dataProvider?.title
        updateActionBar()
        // The options menu, which holds only delete, is enabled only when the provider says delete
        // is possible.
        setHasOptionsMenu(_dataProvider?.hasDelete() == true)
    }

    private fun setBottomButton() {
        val bottomNavigationView = _rootView.findViewById<BottomNavigationView>(R.id.bottom_button_view)
        val ask = bottomNavigationView.findViewById<View>(R.id.askAgain)
        // onDetailLoaded sets hasAnswer before calling this method. With no answer the whole bar
        // is hidden. With an answer, the ask-again item is also hidden unless it is allowed.
        if (_dataProvider?.hasAnswer() != true) {
            bottomNavigationView.visibility = View.GONE
        } else {
            bottomNavigationView.visibility = View.VISIBLE
            ask.visibility = if (_dataProvider?.isAskAgainAllowed() == true) View.VISIBLE else View.GONE
        }
        bottomNavigationView.setOnNavigationItemSelectedListener { item: MenuItem ->
            if (activity == null) return@setOnNavigationItemSelectedListener false
            if (item.itemId == R.id.askAgain) {
                // For a beta history item, ask again also requires
                // HistoryUtils.checkOsBetaTesterState to pass.
                if (_dataProvider != null && (!_dataProvider!!.isBetaHistory() || HistoryUtils.checkOsBetaTesterState(activity, fragmentManager))) {
                    showAskAgainDialog()
                }
            }
            // Returning false means the tapped item is not shown as selected.
            false
        }
    }

    private fun createComposer(dataProvider: HistoryDetailDataProvider?) {
        if (activity == null) return
        if (dataProvider == null) return
        // Logging reads the field while the intent uses the parameter. Every caller here passes
        // _dataProvider, so both refer to the same object.
        if ( _dataProvider != null) {
            UsabilityLogger.eventLog(_dataProvider!!.pageType.mScreenId,
                    _dataProvider!!.pageType.mEventAskAgain)
            val map = HashMap<String, Any?>()
            map["app.button"] = "再次询问"
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告", map)
        }
        val intent = Intent(activity, ReportActivity::class.java)
        intent.putExtras(dataProvider.getAskArgument())
        // A categoryId of -1 means no category, so the extra is left out.
        if (_adapter.categoryId != -1) {
            intent.putExtra("categoryId", _adapter.categoryId)
        }
        if (_adapter.getCategory() != null) {
            intent.putExtra("SubTitle", _adapter.getCategory())
        }
        // The composer is started from the activity, so its result goes to the activity's
        // onActivityResult, not to this fragment.
        activity!!.startActivityForResult(intent, 8808)
    }

    private fun showAskAgainDialog() {
        if (activity == null) return
        AlertDialog.Builder(activity!!)
                .setTitle(R.string.report_feedback_ask_again_popup_header)
                .setMessage(R.string.report_feedback_ask_again_popup_body)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface?, which: Int ->
                    if (activity!!.isStoragePermissionAllowed(
                                    this, this.getString(R.string.app_name), permissionResultLauncher)) {
                        createComposer(_dataProvider)
                    }
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * Returns false only when a rating is expected (rating allowed, answered, not reply-only,
     * rating shown) and the server rating is not positive. For example, a server rating of 0 gives
     * false and a rating of 3 gives true. Every other case returns true.
     */
    fun getResponseState(): Boolean {
        if (_dataProvider == null) return false
        if (_dataProvider!!.isRateAllowed() && _dataProvider!!.hasAnswer() && !_dataProvider!!.replyOnly() && _dataProvider!!.isShowRating()) {
            return if (_adapter.getServerRating() > 0) {
                true
            } else false
        }
        return true
    }

    override fun onDeleted() {
        if (activity == null) return
        // RESULT_OK tells the calling screen that the item is gone.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onDetailLoaded(historyList: List<Map<String, Any>>) {
        setTitle()
        _adapter.addHistory(historyList)
        // Expects a non-empty list. The status is read from the first entry and the answers from
        // the last one.
        val firstMap = historyList[0]
        val status = getStatus(firstMap["status"] as String?)
        _adapter.setHistory(firstMap.toMutableMap())
        val lastMap = historyList[historyList.size - 1]
        // hasAnswer becomes true only when the last entry has a non-empty answerList and the first
        // entry's status is CLOSED (6). For example, "RESOLVED" maps to 4, which gives no answer
        // even when answers exist.
        if (!lastMap.containsKey("answerList")) {
            _dataProvider?.setHasAnswer(false)
        } else {
            val answerList = lastMap["answerList"] as List<*>?
            if (answerList != null && !answerList.isEmpty() && status == 6) {
                _dataProvider?.setHasAnswer(true)
            } else {
                _dataProvider?.setHasAnswer(false)
            }
        }
        _historyDetailView.adapter = _adapter
        // The count check keeps refresh() from stacking another RoundedDecoration on each reload.
        if (_historyDetailView.itemDecorationCount == 0) activity?.let { _historyDetailView.addItemDecoration(RoundedDecoration(it, true, false)) }
        setBottomButton()
        // The list replaces the progress view after a 500 ms delay. Until then the progress view
        // stays visible.
        handler.postDelayed({ show(_historyDetailView) }, 500)
    }

    /**
     * Dismissing the dialog by any means calls onDeleted, which finishes the activity with
     * RESULT_OK.
     */
    override fun onNotFound() {
        if (activity == null) return
        AlertDialog.Builder(activity!!)
                .setMessage(R.string.report_feedback_has_been_deleted)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener { onDeleted() }
                .show()
    }

    /**
     * The matching view becomes VISIBLE and the others INVISIBLE, so they keep their layout space.
     * Passing a view that is not one of the three hides all of them.
     */
    private fun show(view: View?) {
        arrayOf(_historyDetailView, _errorView, _progressView)
                .forEach {
                    if (it == view) it!!.visibility = View.VISIBLE else it!!.visibility = View.INVISIBLE
                }
    }

    /**
     * Hides the bottom bar, drops recycled item views, resets the adapter and provider, and
     * fetches again. onDetailLoaded shows the bar again once the data is back.
     */
    fun refresh() {
        _rootView.findViewById<BottomNavigationView>(R.id.bottom_button_view)!!.visibility = View.GONE
        _historyDetailView.recycledViewPool.clear()
        _adapter.init()
        _dataProvider?.init()
        _dataProvider?.requestDetail()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first prevents duplicate items when the menu is rebuilt after setHasOptionsMenu
        // changes.
        menu.clear()
        inflater.inflate(R.menu.report_menu_history_detail, menu)
        setMenuAccessible(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = true
        if (item.itemId == R.id.action_delete) {
            UsabilityLogger.eventLog(mPageType.mScreenId, mPageType.mEventDelete)
            val map = HashMap<String, Any?>()
            map["app.button"] = "刪除"
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告", map)
            showDeleteDialog()
        } else if (item.itemId == android.R.id.home) {
            if (_dataProvider != null) {
                UsabilityLogger.eventLog(_dataProvider!!.pageType.mScreenId,
                        _dataProvider!!.pageType.mEventBack)
                val args = arguments
                // When naviUpAsBack is set, only the back event is logged and the item is reported
                // as handled.
                if (args == null || !args.getBoolean("naviUpAsBack")) {
                    // OS beta sub types take priority over the main type. For example, RETAIL with
                    // OSBETA gives OS_BETA_HISTORY, and RETAIL with any other sub type gives
                    // RETAIL_HISTORY.
                    val type = when (_dataProvider!!.subType2) {
                        SubType.OSBETA, SubType.OSBETA_APP -> FeedbackHistoryType.OS_BETA_HISTORY
                        else -> when (_dataProvider!!.mainType) {
                            MainType.RETAIL -> FeedbackHistoryType.RETAIL_HISTORY
                            MainType.INHOUSE -> FeedbackHistoryType.INHOUSE_HISTORY
                            else -> FeedbackHistoryType.FEEDBACKS_HISTORY
                        }
                    }
                    SCareLog.i(_dataProvider!!.mainType.toString(), _dataProvider!!.subType2.toString() + ", " + type)
                    val param = Bundle()
                    // Only the ordinal is sent, so the receiving screen must read it against the
                    // same FeedbackHistoryType order.
                    param.putInt("historyType", type.ordinal)
                    LinkCenter.getInstance().performLink(context, "voc://view/history", param)
                }
            } else {
                ret = super.onOptionsItemSelected(item)
            }
        } else {
            ret = super.onOptionsItemSelected(item)
        }
        return ret
    }

    private fun showDeleteDialog() {
        if (activity == null) return
        AlertDialog.Builder(activity!!)
                .setMessage(_dataProvider?.deleteMsg)
                .setPositiveButton(R.string.delete) { dialog, which ->
                    val map = HashMap<String, Any?>()
                    map["app.name"] = "是否删除对话框"
                    map["app.button"] = "确定"
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告", map)
                    // A successful delete arrives through onDeleted, and a missing item through
                    // onNotFound.
                    _dataProvider?.requestDelete()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    val map = HashMap<String, Any?>()
                    map["app.name"] = "是否删除对话框"
                    map["app.button"] = "取消"
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告", map)
                }
                .setCancelable(true)
                .show()
    }

    /**
     * Maps API status strings to codes 1 to 6. Null or an unknown string gives 0. Only code 6
     * (CLOSED) is checked in this class.
     */
    private fun getStatus(apiStatus: String?): Int {
        return if (apiStatus != null) {
            when (apiStatus) {
                "OPENED" -> 1
                "REVIEWED" -> 2
                "PROCESSING" -> 3
                "RESOLVED" -> 4
                "DISCARDED" -> 5
                "CLOSED" -> 6
                else -> 0
            }
        } else {
            0
        }
    }

    override fun onException(statusCode: Int) {
        show(_errorView)
        var message: String?
        if (statusCode == 0) {
            message = activity?.getString(R.string.report_empty_feedback)
        } else {
            message = activity?.getString(R.string.server_error) +  " (" + statusCode + ")"
        }
        val emptyText = _errorView?.findViewById<TextView>(R.id.emptyTextView)
        emptyText?.text = message
        emptyText?.visibility = View.VISIBLE
        // Turns delete off for the failed item. setTitle then re-evaluates the options menu, which
        // removes it.
        _dataProvider?.setHasDelete(false)
        setTitle()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The list width depends on the current configuration, so it is applied again here.
        Utility.setListWidth(_historyDetailView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Adapter state goes into the same bundle that onCreateView later passes to
        // restoreInstanceState.
        _adapter.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

}
