/*
 * Adapts a list of feedback history entries, each a loosely typed map, into a RecyclerView with a
 * fixed description header at position 0, history rows after it and an optional loading footer at
 * the end. The hosting code supplies the activity, the data provider and pages of entries through
 * setters; binding reads map keys to fill type, question, category, product, answer state and
 * date. Tapping a row opens HistoryDetailActivity with arguments built from the provider's bundle.
 * The activity and provider are dereferenced with !! during binding and clicks, so both must be
 * set before rows are shown or tapped.
 */
package com.samsung.android.voc.feedback.history

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.constant.FeedbackHistoryType
import com.samsung.android.voc.common.constant.HistoryDetailType
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.config.ConfigurationData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.databinding.ListitemHistoryBinding
import com.samsung.android.voc.myproduct.common.ProductCategory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryBaseVH>() {

    /**
     * Supplies string resources while binding and starts the detail screen on click.
     */
    private var _mainActivity: Activity? = null

    /**
     * Holds history entries in arrival order; the entry at index i is shown at adapter position i
     * + 1 because the header occupies position 0.
     */
    private val _historyList = ArrayList<Map<String?, Any?>>()
    /**
     * When true, getItemCount adds a footer row after the last entry.
     */
    private var _hasLoading = false
    /**
     * Read at click time for the detail argument bundle, the history type and the page log name.
     */
    private var _dataProvider: HistoryDataProvider? = null
    private var _parent: HistoryFragment? = null
    fun setProvider(dataSource: HistoryDataProvider?) {
        _dataProvider = dataSource
    }

    fun setParent(parent: HistoryFragment?) {
        _parent = parent
    }

    fun setMainActivity(mainActivity: Activity?) {
        _mainActivity = mainActivity
    }

    /**
     * Changing this flag changes the item count by one, so the whole list is refreshed.
     */
    fun setLoading(hasLoading: Boolean) {
        _hasLoading = hasLoading
        notifyDataSetChanged()
    }

    /**
     * Clears entries without notifying; the view updates on the next addHistory or setLoading
     * call.
     */
    fun init() {
        _historyList.clear()
    }

    /**
     * A null page is ignored; a non-null page is appended after existing entries rather than
     * replacing them.
     */
    fun addHistory(historyList: List<Map<String?, Any?>>?) {
        if (historyList == null) {
            return
        }
        _historyList.addAll(historyList)
        notifyDataSetChanged()
    }

    /**
     * Returns 2 for the header, 1 for the loading footer and 0 for history rows; e.g. with 3
     * entries and loading on, itemCount is 5, so position 0 gives 2, position 4 gives 1 and
     * positions 1 to 3 give 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            2
        } else if (_hasLoading && position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryBaseVH {
        var retVH: HistoryBaseVH
        // Only history rows use the view binding; header and footer are plain inflated views
        // wrapped in the base holder.
        if (viewType == 0) {
            val history = ListitemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            retVH = HistoryItemVH(history)
        } else {
            val isDesc = viewType == 2
            val layoutId = if (isDesc) R.layout.basic_description_text else R.layout.listitem_history_loading
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            // The header text is set once at creation, since the header is never rebound.
            if (isDesc) {
                (view as TextView).setText(R.string.feedback_list_desc)
            }
            retVH = HistoryBaseVH(view)
        }
        return retVH
    }

    override fun onBindViewHolder(holderGeneral: HistoryBaseVH, _position: Int) {
        if (holderGeneral.itemViewType == 0) {
            val holder = holderGeneral as HistoryItemVH
            val binding = holder.binding
            // Removes the header offset so the adapter position maps to the list index.
            val position = _position - 1
            val history = getHistory(position)
            if (history != null) {
                var detailTypeName = ""
                var categoryId = 0
                var detailType = HistoryDetailType.NONE
                // The "type" map supplies mainType, which chooses the label, and categoryId, used
                // for the category lookup; without it detailType stays NONE and the row is cleared
                // below.
                if (history.containsKey("type")) {
                    val type = history["type"] as HashMap<*, *>
                    detailType = HistoryDetailType.getType(type["mainType"] as String?)
                    categoryId = type["categoryId"] as Int
                }
                when (detailType) {
                    HistoryDetailType.INHOUSE -> detailTypeName = _mainActivity!!.resources.getString(R.string.internal_voc)
                    HistoryDetailType.QNA -> detailTypeName = _mainActivity!!.resources.getString(R.string.ask)
                    HistoryDetailType.ERROR -> detailTypeName = _mainActivity!!.resources.getString(R.string.bug_report)
                    HistoryDetailType.OPINION -> detailTypeName = _mainActivity!!.resources.getString(R.string.suggest)
                    HistoryDetailType.RETAIL -> detailTypeName = _mainActivity!!.resources.getString(R.string.retail_voc)
                    else -> {
                        // Rows whose mainType is not one of the five known types are cleared and
                        // get no further binding.
                        binding.typeText.text = ""
                        binding.questionText.text = ""
                        binding.dateText.text = ""
                        binding.prodCategoryAndModel.visibility = View.GONE
                        binding.categoryText.visibility = View.GONE
                        binding.delimiter.visibility = View.GONE
                        binding.attachmentImage.visibility = View.GONE
                        binding.answeredNewBadge.visibility = View.GONE
                        binding.samsungIcon.visibility = View.GONE
                        binding.answeredText.visibility = View.GONE
                        // Recycled holders keep the previous row's listener, so it is removed for
                        // cleared rows.
                        binding.historyContainer.setOnClickListener(null)
                        return
                    }
                }
                setProdCatAndModel(history, holder)
                val questionMap = history["question"] as Map<String?, Any?>?
                val commonData = CommonData.getInstance()
                val context = commonData.appContext
                // Falls back to the empty-body string when there is no question map; line breaks
                // are stripped so the body shows as one line.
                var questionBody = context.resources.getString(R.string.empty_body)
                if (questionMap != null) {
                    questionBody = (questionMap["body"] as String?)!!.replace("([\\n\\r])".toRegex(), "")
                }
                binding.typeText.text = detailTypeName
                binding.questionText.text = questionBody

                // The category name comes from the configuration data by categoryId; the category
                // text and its delimiter are shown together only when that name is non-empty.
                val configurationDataDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)
                val configurationData = configurationDataDataManager.data as ConfigurationData?
                var category: String? = null
                val careCategory = configurationData?.getCategory(categoryId)
                if (careCategory != null) {
                    category = careCategory.name
                }
                if (!TextUtils.isEmpty(category)) {
                    binding.categoryText.text = category
                    binding.categoryText.visibility = View.VISIBLE
                    binding.delimiter.visibility = View.VISIBLE
                } else {
                    binding.categoryText.visibility = View.GONE
                    binding.delimiter.visibility = View.GONE
                }
                // These are reset before updateAnsweredText, which may make them visible again, so
                // a recycled row never keeps a previous row's state.
                binding.attachmentImage.visibility = View.GONE
                binding.answeredNewBadge.visibility = View.GONE
                binding.samsungIcon.visibility = View.GONE

                updateAnsweredText(history, binding)
                updateDate(history, binding)
            }
        }
    }

    /**
     * Maps the status string to a state index; only RESOLVED, DISCARDED and CLOSED (4 to 6) show
     * answer details, every other status hides the answered text.
     */
    private fun updateAnsweredText(history: Map<String?, Any?>, binding: ListitemHistoryBinding) {
        val status = history["status"] as String?
        val stateIndex = when (status) {
            "OPENED" -> 1
            "REVIEWED" -> 2
            "PROCESSING" -> 3
            "RESOLVED" -> 4
            "DISCARDED" -> 5
            "CLOSED" -> 6
            else -> 0
        }
        // An entry counts as unread when "validation" is missing, null or true.
        val isUnread: Boolean = if (history.containsKey("validation")) {
            val value = history["validation"]
            value == null || value as Boolean
        } else {
            true
        }
        var answerMap: Map<String?, Any?>? = null
        if (history.containsKey("answerList")) {
            val answerList = history["answerList"] as ArrayList<Map<String?, Any?>>?
            if (!answerList.isNullOrEmpty()) {
                // The last element of answerList is taken as the latest answer.
                answerMap = answerList[answerList.size - 1]
            }
        }
        when (stateIndex) {
            1 -> binding.answeredText.visibility = View.GONE
            2 -> binding.answeredText.visibility = View.GONE
            3 -> binding.answeredText.visibility = View.GONE
            // Attachment icon appears only if the latest answer has a non-empty file list,
            // answered text only if an answer exists, the icon on non-Japan devices, and the new
            // badge whenever unread, even with no answer.
            4, 5, 6 -> {
                if (answerMap != null && answerMap.containsKey("answerFileList")) {
                    val list = answerMap["answerFileList"] as ArrayList<Map<String?, Any?>?>?
                    if (list != null && list.isNotEmpty()) {
                        binding.attachmentImage.visibility = View.VISIBLE
                    }
                }
                if (answerMap != null) {
                    binding.answeredText.visibility = View.VISIBLE
                } else {
                    binding.answeredText.visibility = View.GONE
                }
                if (!DeviceInfo.isJapanDevice()) {
                    binding.samsungIcon.visibility = View.VISIBLE
                }
                if (isUnread) {
                    binding.answeredNewBadge.visibility = View.VISIBLE
                } else {
                    binding.answeredNewBadge.visibility = View.GONE
                }
            }
            else -> binding.answeredText.visibility = View.GONE
        }
    }

    /**
     * Also installs the row click listener, so it must run on every bind to replace the listener
     * of a recycled row.
     */
    private fun updateDate(history: Map<String?, Any?>, binding: ListitemHistoryBinding) {
        // Cleared first so an entry without writeDateTime shows no stale date.
        binding.dateText.text = ""
        if (history.containsKey("writeDateTime")) {
            val writeDateTime = (history["writeDateTime"] as Long?)!!
            val date = Date(writeDateTime)
            val curTime = Date()
            val yearPattern: String
            // The year is included only when it differs from the current year; e.g. an entry
            // written last year uses the locale's best pattern for "MM/dd/yyyy", one from this
            // year uses "MM/dd".
            yearPattern = if (date.year != curTime.year) {
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")
            } else {
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd")
            }
            // The locale pattern is passed through Util.removeDateSeparatorChar before formatting.
            val simpleDateFormat = SimpleDateFormat(Util.removeDateSeparatorChar(SimpleDateFormat(yearPattern).toPattern()))
            binding.dateText.text = simpleDateFormat.format(date)
        }
        // Parsed with valueOf, so an unknown name is logged and the click proceeds without a
        // productCategory argument.
        var productCategory: ProductCategory? = null
        if (history.containsKey("productCategory")) {
            try {
                val productCategoryStr = history["productCategory"] as String
                productCategory = ProductCategory.valueOf(productCategoryStr)
            } catch (err: Exception) {
                Log.e(TAG, err.message, err)
            }
        }
        val finalProductCategory = productCategory
        binding.historyContainer.setOnClickListener {
            // Taps on entries without both parentHashId and type do nothing.
            if (!history.containsKey("parentHashId") || !history.containsKey("type")) {
                return@setOnClickListener
            }
            val hashIdToView = history["parentHashId"] as String?
            val type = history["type"] as HashMap<String, String>?
            val historyDetailType = type!!["mainType"]
            val intentToStartDetail = Intent(_mainActivity, HistoryDetailActivity::class.java)
            // The provider's detail bundle is filled with the row's hash id, its mainType and
            // navigation-up-as-back before launch.
            val args = _dataProvider!!.detailArgument
            args.putString("parentHashId", hashIdToView)
            args.putString("historyDetailType", historyDetailType)
            args.putBoolean("naviUpAsBack", true)
            if (finalProductCategory != null) {
                args.putString("productCategory", finalProductCategory.name)
            }
            if (_dataProvider!!.type == FeedbackHistoryType.OS_BETA_HISTORY) {
                // OS beta history adds subType 2 to the arguments.
                args.putInt("subType", 2)
            }
            intentToStartDetail.putExtras(args)
            // The result returns to the hosting activity under request code 8808.
            _mainActivity!!.startActivityForResult(intentToStartDetail, 8808)
            // Logs the tap under the provider's page log, with event id EFB2 and the hash id.
            UsabilityLogger.eventLog(_dataProvider!!.pageLog, "EFB2", hashIdToView)
        }
    }

    override fun getItemCount(): Int {
        val size = _historyList.size
        // + 1 : description header, + 1 more : loading footer
        return if (_hasLoading) size + 2 else size + 1
    }

    /**
     * Returns null only for an empty list; otherwise the index is used directly, so it must lie
     * within the list.
     */
    private fun getHistory(position: Int): Map<String?, Any?>? {
        if (_historyList.isEmpty()) {
            return null
        }
        return _historyList[position]
    }

    /**
     * Builds the "category | model" label; e.g. category name Phone and model X1 give "Phone |
     * X1", only a model gives "X1", and with neither the view is hidden.
     */
    private fun setProdCatAndModel(history: Map<String?, Any?>, holder: HistoryItemVH) {
        var prodCategoryAndModel = ""
        var modelName: String? = null
        if (history.containsKey("productCategory")) {
            val productCategoryStr = history["productCategory"] as String?
            var prodCategory = ProductCategory.NONE
            if (productCategoryStr != null) {
                // Unlike updateDate, this lookup uses getCategory; a null string falls back to
                // NONE, whose name resource is still read.
                prodCategory = ProductCategory.getCategory(productCategoryStr)
            }
            prodCategoryAndModel = _mainActivity!!.resources.getString(prodCategory.categoryNameRes)
        }
        if (history.containsKey("device")) {
            // A model name is taken only when the device map exists and has a modelName key.
            val deviceData = history["device"] as Map<String, String>?
            if (deviceData != null && deviceData.containsKey("modelName")) {
                modelName = deviceData["modelName"]
            }
        }
        if (!TextUtils.isEmpty(modelName)) {
            val dest = StringBuilder(prodCategoryAndModel)
            if (!TextUtils.isEmpty(prodCategoryAndModel)) {
                dest.append(" | ")
            }
            prodCategoryAndModel = dest.append(modelName).toString()
        }
        if (TextUtils.isEmpty(prodCategoryAndModel)) {
            holder.binding.prodCategoryAndModel.visibility = View.GONE
        } else {
            holder.binding.prodCategoryAndModel.visibility = View.VISIBLE
            holder.binding.prodCategoryAndModel.text = prodCategoryAndModel
        }
    }

    /**
     * Header and footer report no rounded corners to RoundedDecoration.
     */
    open class HistoryBaseVH(view: View) : RecyclerView.ViewHolder(view), RoundedDecoration.IRoundedCornerItem {
        override fun hasRoundedCorner(): Boolean {
            return false
        }
    }

    /**
     * History rows report rounded corners and expose their binding for onBindViewHolder.
     */
    class HistoryItemVH(val binding: ListitemHistoryBinding) : HistoryBaseVH(binding.root) {
        override fun hasRoundedCorner(): Boolean {
            return true
        }

    }

    companion object {
        /**
         * Log tag used when the product category name fails to parse.
         */
        private val TAG = HistoryAdapter::class.java.simpleName
    }
}
