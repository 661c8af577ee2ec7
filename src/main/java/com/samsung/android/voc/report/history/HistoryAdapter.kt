/*
 * Feeds a RecyclerView with feedback history rows. Position 0 is always a description header, then
 * comes one row per history map, then an optional loading footer while setLoading(true) is in
 * effect. The owner wires it through setProvider, setParent and setMainActivity, then appends
 * pages with addHistory. Binding reads loosely typed maps (type, question, status, validation,
 * answerList, writeDateTime, productCategory, device) to fill texts, icons and badges. A click on
 * a row may lower a badge counter, then builds detail extras from the provider and starts
 * HistoryDetailActivity through the main activity with request code 8808, which HistoryActivity
 * handles.
 */
package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.gethelp.common.badge.BadgeManager
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.api.FeedbackHistoryType
import com.samsung.android.voc.report.constant.HistoryDetailType
import com.samsung.android.voc.report.databinding.ReportListitemHistoryBinding
import java.util.Date

class HistoryAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<HistoryAdapter.HistoryBaseVH>() {

    companion object {
        private val TAG = HistoryAdapter::class.java.simpleName
    }

    /**
     * Raw history entries; the adapter position of an entry is its list index plus one, because of
     * the header.
     */
    private val _historyList: MutableList<Map<String, Any?>> = ArrayList()
    private var _parent: HistoryFragment? = null
    private var _mainActivity: Activity? = null
    private var _dataProvider: HistoryDataProvider? = null
    /**
     * When true, getItemCount adds one and the last position becomes the loading footer.
     */
    private var _hasLoading = false

    fun setProvider(provider: HistoryDataProvider?) {
        _dataProvider = provider
    }

    fun setParent(fragment: HistoryFragment?) {
        _parent = fragment
    }

    fun setMainActivity(mainActivity: Activity?) {
        _mainActivity = mainActivity
    }

    fun setLoading(loading: Boolean) {
        _hasLoading = loading
        // A full refresh is used because the footer changes the item count.
        notifyDataSetChanged()
    }

    fun init() {
        // No notification is sent here, so the shown rows change only at the next addHistory or
        // setLoading call.
        _historyList.clear()
    }

    fun addHistory(historyList: List<Map<String, Any?>>?) {
        // A null page is ignored and sends no notification.
        historyList?.let {
            _historyList += it
            notifyDataSetChanged()
        }

    }

    // 0: history item, 1: loading footer, 2: description header
    override fun getItemViewType(position: Int): Int {
        // The header check comes first: with loading on and no histories the count is 2, so
        // position 0 is the header and position 1 is the footer.
        when {
            position == 0 -> return 2
            // Example: 3 histories with loading on give a count of 5; positions 1 to 3 are items
            // and position 4 is the footer.
            _hasLoading && position == itemCount - 1 -> return 1
            else -> return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryBaseVH {
        when {
            viewType == 0 -> {
                var binding = ReportListitemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HistoryItemVH(binding)
            }
            else -> {
                // Header and footer share the base holder; the header text is set once here
                // because onBindViewHolder leaves these types untouched.
                val layout = if (viewType == 2) R.layout.basic_description_text else R.layout.report_listitem_history_loading
                val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                if (viewType == 2) {
                    (view as TextView).setText(R.string.report_feedback_list_desc)
                }
                return HistoryBaseVH(view)
            }
        }
    }

    override fun onBindViewHolder(holder: HistoryBaseVH, position: Int) {
        when {
            holder.itemViewType == 0 -> {
                val vh = holder as HistoryItemVH
                val binding = (holder as HistoryItemVH).binding

                // position - 1 skips the header; getHistory returns null only for an empty list,
                // and then the views are left as they were.
                var history = getHistory(position - 1) ?: return
                var histType: HistoryDetailType? = HistoryDetailType.NONE
                var categoryId = 0
                // Without a "type" map, histType stays NONE and categoryId stays 0, giving an
                // empty type label.
                if (history.containsKey("type")) {
                    val type = history["type"] as HashMap<*, *>
                    histType = HistoryDetailType.getType(type["mainType"] as String?)
                    categoryId = type["categoryId"] as Int
                }

                // typeName is "" when no main activity is set or the type matches none of the five
                // cases.
                val typeName = _mainActivity?.let {
                    when (histType) {
                        HistoryDetailType.OPINION -> it.resources.getString(R.string.suggest)
                        HistoryDetailType.ERROR -> it.resources.getString(R.string.bug_report)
                        HistoryDetailType.INHOUSE -> it.resources.getString(R.string.internal_voc)
                        HistoryDetailType.QNA -> it.resources.getString(R.string.ask)
                        HistoryDetailType.RETAIL -> it.resources.getString(R.string.retail_voc)
                        else -> ""
                    }
                } ?: let { "" }

                this.setProdCatAndModel(history, vh)

                // The category name comes from the global configuration data; the label is hidden
                // when that data or a name for categoryId is missing.
                val configurationDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)
                val configData = configurationDataManager.data as ConfigurationData?
                val category = configData?.getCategory(categoryId)?.name()

                var question = history["question"] as HashMap<*, *>?
                var questionBody: String? = CommonData.getInstance().appContext.resources.getString(R.string.empty_body)
                question?.let {
                    // The empty-body text is kept only when there is no question map; a question
                    // with a null body yields null. Line breaks are removed, so "a\nb" shows "ab".
                    questionBody = (it["body"] as String?)?.replace("([\\n\\r])".toRegex(), "")
                }

                binding.typeText.text = typeName
                binding.questionText.text = questionBody
                if (!TextUtils.isEmpty(category)) {
                    binding.categoryText.text = category
                    binding.categoryText.visibility = View.VISIBLE
                } else {
                    binding.categoryText.visibility = View.GONE
                }

                val status = if (history.containsKey("status")) history["status"] as String? else null
                // Maps each status string to 1–6; a missing or unknown status gives 0, which takes
                // the else branch and hides the answered text.
                val intStatus = when (status) {
                    "OPENED" -> 1
                    "REVIEWED" -> 2
                    "PROCESSING" -> 3
                    "RESOLVED" -> 4
                    "DISCARDED" -> 5
                    "CLOSED" -> 6

                    else -> 0
                }

                // Defaults to true when the key is absent or null; it drives the new badge and the
                // badge decrement on click.
                val validation = if (!history.containsKey("validation") || history["validation"] == null) true else (history["validation"] as Boolean)

                var questionAnswer: Map<String, Any?>? = null
                if (history.containsKey("answerList") && history["answerList"] != null) {
                    val questionAnswerList = history["answerList"] as ArrayList<*>?
                    val listSize = questionAnswerList?.size ?: 0
                    // The last entry of answerList is taken as the answer; for a list of 3 that is
                    // index 2.
                    questionAnswer = if (questionAnswerList != null && listSize > 0) questionAnswerList[listSize - 1] as Map<String, Any?> else null
                }

                // Holders are recycled, so these views are reset first and each branch below shows
                // only what applies.
                binding.attachmentImage.visibility = View.GONE
                binding.answeredNewBadge.visibility = View.GONE
                binding.samsungIcon.visibility = View.GONE
                when (intStatus) {
                    1, 2, 3 -> {
                        binding.answeredText.visibility = View.GONE
                    }

                    // For statuses 4–6 the attachment icon appears only when the latest answer has
                    // a non-empty answerFileList.
                    4, 5, 6 -> {
                        questionAnswer?.let {
                            it.takeIf { it.containsKey("answerFileList") }?.let {
                                val fileList = it["answerFileList"] as ArrayList<*>?
                                fileList?.takeIf { !fileList.isEmpty() }?.let {
                                    binding.attachmentImage.visibility = View.VISIBLE
                                }
                            }
                        }
                        if (questionAnswer != null) {
                            binding.answeredText.visibility = View.VISIBLE
                        } else {
                            binding.answeredText.visibility = View.GONE
                        }
                        if (!SecUtilityWrapper.isJPDevice()) {
                            binding.samsungIcon.visibility = View.VISIBLE
                        }
                        // Only this branch can show the new badge; for the other statuses it stays
                        // hidden from the reset above.
                        if (validation) {
                            binding.answeredNewBadge.visibility = View.VISIBLE
                        } else {
                            binding.answeredNewBadge.visibility = View.GONE
                        }
                    }

                    else -> binding.answeredText.visibility = View.GONE
                }

                binding.dateText.text = ""
                if (history.containsKey("writeDateTime")) {
                    val createdTime = history["writeDateTime"] as Long
                    val createdDate = Date(createdTime)
                    val nowDate = Date()
                    // The last argument is true when the creation year differs from the current
                    // year.
                    val dateText = DateUtil.getDisplayDateAndTime(ContextProvider.getApplicationContext(), createdTime, createdDate.year != nowDate.year)
                    binding.dateText.text = dateText
                }

                var prodCategory: ProductCategory? = null
                if (history.containsKey("productCategory")) {
                    try {
                        // valueOf throws for an unknown name, including "" for a null value; the
                        // error is logged and prodCategory stays null, so no productCategory extra
                        // is sent.
                        val productCategory = history["productCategory"] as String?
                        prodCategory = ProductCategory.valueOf(productCategory ?: "")
                    } catch (e: Exception) {
                        SCareLog.e(TAG, e.message, e)
                    }
                }

                val finalValidation = validation
                val finalProdCategory = prodCategory
                binding.historyContainer.setOnClickListener {
                    // While validation is true, a click lowers the OS beta counter for an
                    // OS_BETA_HISTORY provider and the general feedback counter otherwise.
                    if (finalValidation) {
                        when (_dataProvider?.type) {
                            FeedbackHistoryType.OS_BETA_HISTORY -> BadgeManager.getInstance().osBetaFeedbackBadgeCount = BadgeManager.getInstance().osBetaFeedbackBadgeCount - 1
                            else -> BadgeManager.getInstance().feedbackBadgeCount = BadgeManager.getInstance().feedbackBadgeCount - 1
                        }

                    }

                    // A row missing either key does nothing more after the badge step.
                    if (!(history.containsKey("parentHashId") && history.containsKey("type"))) return@setOnClickListener
                    val parentHashId = history["parentHashId"] as String?
                    val type = history["type"] as HashMap<*, *>
                    val historyDetailType = type["mainType"] as String?

                    Intent(_mainActivity, HistoryDetailActivity::class.java).also {
                        // With no provider the extras are null, and the intent is started with no
                        // extras.
                        val extras = _dataProvider?.getDetailArgument()
                        extras?.putString("parentHashId", parentHashId)
                        extras?.putString("historyDetailType", historyDetailType)
                        extras?.putBoolean("naviUpAsBack", true)
                        finalProdCategory?.takeIf { extras != null }?.let {
                            extras?.putString("productCategory", finalProdCategory.name)
                        }

                        if (_dataProvider?.type == FeedbackHistoryType.OS_BETA_HISTORY) {
                            // OS beta history sends subType 2 along with the other extras.
                            extras?.putInt("subType", 2)
                        }
                        extras?.let { intent ->
                            it.putExtras(intent)
                        }
                        // Request code 8808 matches the refresh check in
                        // HistoryActivity.onActivityResult; nothing starts when no main activity
                        // is set.
                        _mainActivity?.startActivityForResult(it, 8808)
                        // The event is logged only when the provider has a non-null pageLog.
                        _dataProvider?.pageLog?.apply {
                            UsabilityLogger.eventLog(this, "EFB2", parentHashId)
                        }
                    }
                }

                return
            }

            else -> return
        }

    }

    override fun getItemCount(): Int {
        // The + 1 is the header, so an empty list with no loading still has a count of 1.
        var count = _historyList.size + 1
        if (_hasLoading) {
            ++count
        }
        return count
    }

    private fun getHistory(position: Int): Map<String, Any?>? {
        // For a non-empty list the caller must pass an index in range; getItemViewType and
        // getItemCount keep bound item positions within it.
        return if (_historyList.isEmpty()) null else _historyList[position]
    }

    /**
     * Builds "category | model": a category label X with model M gives "X | M", a missing category
     * gives just "M", and when both are empty the view is hidden.
     */
    private fun setProdCatAndModel(history: Map<String, Any?>, holder: HistoryItemVH) {
        var prodCatAndModel: String? = ""
        if (history.containsKey("productCategory")) {
            val productCategory = history["productCategory"] as String?
            var prodCategory: ProductCategory? = ProductCategory.NONE
            productCategory?.let {
                // A null productCategory string keeps the NONE category.
                prodCategory = ProductCategory.getCategory(productCategory)
            }
            prodCatAndModel = _mainActivity?.resources?.getString(prodCategory!!.mCategoryNameRes) ?: ""
        }
        if (history.containsKey("device")) {
            val deviceInfo = history["device"] as Map<String, Any?>?
            deviceInfo?.let {
                if (it.containsKey("modelName")) {
                    val modelName = deviceInfo["modelName"] as String?

                    if (!TextUtils.isEmpty(modelName)) {
                        val builder = StringBuilder(prodCatAndModel)
                        if (!TextUtils.isEmpty(prodCatAndModel)) {
                            builder.append(" | ")
                        }
                        builder.append(modelName)
                        prodCatAndModel = builder.toString()
                    }
                }
            }
        }

        if (TextUtils.isEmpty(prodCatAndModel)) {
            holder.binding.prodCategoryAndModel.visibility = View.GONE
        } else {
            holder.binding.prodCategoryAndModel.visibility = View.VISIBLE
            holder.binding.prodCategoryAndModel.text = prodCatAndModel
        }
    }

    /**
     * Base holder for the header and footer; it tells RoundedDecoration not to round its corners.
     */
    open inner class HistoryBaseVH(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView), RoundedDecoration.IRoundedCornerItem {
        override fun hasRoundedCorner(): Boolean {
            return false
        }
    }

    /**
     * History rows carry the inflated binding and ask RoundedDecoration for rounded corners.
     */
    inner class HistoryItemVH(val binding: ReportListitemHistoryBinding) : HistoryBaseVH(binding.root) {
        override fun hasRoundedCorner(): Boolean {
            return true
        }
    }
}
