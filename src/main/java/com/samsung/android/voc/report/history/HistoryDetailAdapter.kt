/*
 * Shows a feedback history thread in a RecyclerView. Question and answer maps from the server are
 * flattened into QuestionAndAnswer entries, and each entry becomes a subheader row followed by its
 * content row. An optional rating subheader and rating form come next, then an optional footer.
 * addHistory fills the list, and getItemViewType and onBindViewHolder map positions back to
 * entries with (position - 1) / 2. The rating form keeps its state in prevRating,
 * mCheckedRadioButtonId and mReasonEditText across rebinds and saved instance state, and a
 * submitted rating is written into the history map so later binds show it read-only.
 */
package com.samsung.android.voc.report.history

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.MapUtil
import com.samsung.android.voc.common.widget.VocWebView
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.myproduct.extension.productCategory
import com.samsung.android.voc.report.R
import java.util.Date

/**
 * The context must be an Activity, because the init block casts it and a non-Activity context
 * throws ClassCastException. When hasFooter is true, one extra row is appended after every other
 * row.
 */
class HistoryDetailAdapter(hasFooter: Boolean, context: Context,
                           private val dataProvider: HistoryDetailDataProvider
) : RecyclerView.Adapter<HistoryDetailAdapter.HistoryDetailVH>() {

    /**
     * Raw history map. Only its "rating" entry is read and written here, and that entry decides
     * whether the rating form is editable.
     */
    private var _history: MutableMap<String, Any>? = null

    private var _parent: HistoryDetailFragment? = null
    /**
     * Reason text typed into the rating form, or null when empty. It is restored into the EditText
     * on each rebind and saved with the instance state.
     */
    private var mReasonEditText: String? = null
    /**
     * Last rating shown or picked in the form. It is 0 until one is bound, so bindRating falls
     * back to the bar's value or to 5.
     */
    private var prevRating = 0
    /**
     * Id of the checked reason radio button, or -1 when none is checked. It is restored on rebind
     * and saved only when positive.
     */
    private var mCheckedRadioButtonId = -1
    /**
     * Ratings at or below this value require a reason to be picked from the radio group before the
     * rate button is enabled.
     */
    private val mRateNeedSelection = 3

    /**
     * Flattened thread in display order: each question entry (type 0) is followed by its answer
     * entries (type 1).
     */
    private val _qnaList: ArrayList<QuestionAndAnswer> = ArrayList()
    private val _hasFooter: Boolean

    private val _context: Activity

    fun setParent(parent: HistoryDetailFragment?) {
        _parent = parent
    }

    fun setHistory(history: MutableMap<String, Any>?) {
        _history = history
    }


    /**
     * Clears the entries without notifying the view, so a following addHistory call supplies the
     * refresh through notifyDataSetChanged.
     */
    fun init() {
        _qnaList.clear()
    }

    /**
     * Category id of the first entry, which is the first question added, or -1 when the list is
     * empty.
     */
    val categoryId: Int
        get() = if (_qnaList.isNotEmpty()) {
            val qna = _qnaList[0]
            qna.categoryId
        } else {
            -1
        }

    /**
     * Category name of the first entry, or null when the list is empty or the id has no configured
     * name.
     */
    fun getCategory(): String? {
        return if (_qnaList.isNotEmpty()) {
            val qna = _qnaList[0]
            qna.category
        } else null
    }

    /**
     * Appends entries after any already held and then redraws every row, because row positions
     * shift with each added entry.
     */
    fun addHistory(historyList: List<Map<String, Any>>) {
        addAllQna(historyList)
        notifyDataSetChanged()
    }

    private fun addAllQna(history: List<Map<String, Any>>) {
        val size = history.size
        for (i in 0 until size) {
            addQna(history[i])
        }
        // Read only for its side effect: the getter passes the last entry's answer time to the
        // data provider.
        isOverDueRating
    }

    /**
     * position here is an entry index, already converted from the adapter position by the caller.
     */
    private fun bindQuestion(vh: HistoryDetailVH, position: Int) {
        val item = _qnaList[position]
        vh.questionText?.text = item.question?.trim { it <= ' ' }
        vh.questionText?.setTextIsSelectable(true)
        vh.questionDateTime?.text = item.dateTime

        // The category row is shown only for mobile-device products. If the product id is unknown,
        // visibility is left as the recycled view had it.
        val product = ProductDataManager.getInstance().getProductData(item.productId.toLong())
        product?.let {
            if (product.productCategory().isMobileDevice) {
                vh.categoryText?.visibility = View.VISIBLE
            } else {
                vh.categoryText?.visibility = View.GONE
            }
        }

    }

    /**
     * Builds one question entry and its answer entries from a server map. writeDateTime must be a
     * Long, or the cast throws.
     */
    private fun addQna(qna: Map<String, Any>) {
        val item = QuestionAndAnswer()
        item.type = 0

        val date = Date(qna["writeDateTime"] as Long)
        // The last argument is true when the item is from a different calendar year than today, so
        // the display includes the year only for older items.
        item.dateTime = DateUtil.getDisplayDateAndTime(_context,
                date.time, date.year != Date().year)

        // The question text sits in a nested map under "question", in its "body" entry. It is null
        // when either level is missing.
        item.question = (qna["question"] as Map<*, *>?)?.get("body") as String?

        if (qna.containsKey("productId")) {
            item.productId = qna["productId"] as Int
        }

        // Each question carrying a hash id overwrites the provider's value, so the last one added
        // wins. Attachment downloads later depend on it being non-empty.
        if (qna.containsKey("feedbackHashId")) {
            val feedbackHashId = qna["feedbackHashId"] as String

            dataProvider.feedbackHashId = feedbackHashId
        }

        // Category name getting
        val category = qna["type"] as HashMap<*, *>?
        val categoryId = category?.get("categoryId") as Int?
        item.categoryId = categoryId ?: 0
        _qnaList.add(item)

        // Every answer becomes its own type-1 entry placed right after its question, so each
        // answer gets its own subheader and content rows.
        if (qna.containsKey("answerList")) {
            val answers = qna["answerList"] as List<Map<String, Any>>?
            if (answers != null) {
                for (answer in answers) {
                    val answerItem = QuestionAndAnswer()
                    answerItem.type = 1
                    answerItem.answer = answer["answer"] as String?
                    if (answer.containsKey("answerId")) {
                        answerItem.answerId = answer["answerId"] as Int
                    }

                    // Without answerDateTime the entry keeps a null date, and the overdue check in
                    // isOverDueRating skips it when it is last.
                    if (answer.containsKey("answerDateTime")) {
                        val answerDate = Date(answer["answerDateTime"] as Long)
                        answerItem.dateTime = DateUtil.getDisplayDateAndTime(_context,
                                answerDate.time, answerDate.year != Date().year)
                        answerItem.answerDateTime = answer["answerDateTime"] as Long
                    }

                    if (answer.containsKey("answerFileList")) {
                        answerItem.setAttachmentList(answer["answerFileList"] as ArrayList<Map<String, String>>)
                    }
                    _qnaList.add(answerItem)
                }
            }
        }

        // Size 1 means the very first question had no answers. When the provider reports subType 2
        // with an error, a local thank-you answer is appended so the thread shows a reply.
        if (_qnaList.size == 1 && dataProvider.subType == 2 && dataProvider.isError()) {
            val answerItem = QuestionAndAnswer()
            answerItem.type = 1
            answerItem.answer = _context.getString(R.string.report_thank_feedback)
            _qnaList.add(answerItem)
        }
    }

    /**
     * Unknown view types fall back to the answer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryDetailVH {
        val layoutId: Int
        layoutId = when (viewType) {
            MSG_TYPE_QUESTION -> R.layout.report_listitem_history_question
            MSG_TYPE_ANSWER -> R.layout.report_listitem_history_answer
            MSG_TYPE_FOOTER -> R.layout.report_view_history_detail_footer
            MSG_TYPE_ASKAGAIN_SUBHEADER -> R.layout.report_feedback_ask_subheader
            MSG_TYPE_EVAL_SUBHEADER -> R.layout.basic_subheader_no_text
            MSG_TYPE_EVALUATION -> R.layout.report_dialog_evaluation
            MSG_TYPE_EVAL_SUBHEADER_TEXT -> R.layout.basic_subheader_text
            else -> R.layout.report_listitem_history_answer
        }
        val layout = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return HistoryDetailVH(layout)
    }

    /**
     * Maps an adapter row to an entry index. Rows 2k and 2k+1 both map to entry k when the caller
     * passes the odd row. For example, row 3 gives (3 - 1) / 2 = 1.
     */
    private fun getQnaIndex(position: Int): Int {
        return (position - 1) / 2
    }

    /**
     * Example with one question, one answer, a rating section and a footer (itemCount 7): row 0
     * ask subheader, 1 question, 2 plain subheader, 3 answer, 4 rating subheader text, 5 rating
     * form, 6 footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (_hasFooter && position == itemCount - 1) return MSG_TYPE_FOOTER
        // Rows past the entries belong to the rating section: the even row is its titled subheader
        // and the odd row is the form.
        return if (position >= _qnaList.size * 2) {
            if (position % 2 == 0) {
                MSG_TYPE_EVAL_SUBHEADER_TEXT
            } else MSG_TYPE_EVALUATION
        } else if (position % 2 == 0) {
            // An even row takes its kind from the entry below it. An answer gets a plain subheader
            // and a question gets the category/ask-again subheader. Odd rows return the entry type
            // directly, since 0 and 1 equal MSG_TYPE_QUESTION and MSG_TYPE_ANSWER.
            if (_qnaList[getQnaIndex(position + 1)].type == 1) MSG_TYPE_EVAL_SUBHEADER else MSG_TYPE_ASKAGAIN_SUBHEADER
        } else _qnaList[getQnaIndex(position)].type
    }

    override fun onBindViewHolder(vh: HistoryDetailVH, position: Int) {
        when (vh.itemViewType) {
            MSG_TYPE_QUESTION -> bindQuestion(vh, getQnaIndex(position))
            MSG_TYPE_ANSWER -> bindAnswer(vh, getQnaIndex(position))
            MSG_TYPE_FOOTER -> bindGuide(vh)
            // A subheader binds the entry of the row below it, so position + 1 is converted.
            MSG_TYPE_ASKAGAIN_SUBHEADER -> bindAskSubHeader(vh, getQnaIndex(position + 1))
            MSG_TYPE_EVAL_SUBHEADER -> {}
            MSG_TYPE_EVALUATION -> bindRating(vh.itemView, position)
            MSG_TYPE_EVAL_SUBHEADER_TEXT -> bindRatingSubHeader(vh.itemView as TextView)
            else -> {}
        }
    }

    private fun hideKeyboard(context: Context?, editText: View?) {
        if (context == null || editText == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Reads history["rating"]["rating"] as a Number. Returns -1 when there is no history, no
     * rating map, or no inner value.
     */
    fun getServerRating(): Int {
        if (_history == null || !_history!!.containsKey("rating")) return -1
        return (MapUtil.getOrDefault(_history!!["rating"] as HashMap<String, Any>?, "rating", -1) as Number).toInt()
    }

    /**
     * Replaces the rating entry with a fresh map, so getServerRating reports this value from then
     * on.
     */
    fun setServerRating(rating: Int) {
        if (_history == null) return
        _history!!["rating"] = HashMap<String, Any>().apply { put("rating", rating) }
    }

    /**
     * Values outside 1 to 5 leave the text unchanged.
     */
    private fun setRatingText(ratingTextView: TextView, rating: Int) {
        when (rating) {
            1 -> ratingTextView.setText(R.string.report_rating_star1)
            2 -> ratingTextView.setText(R.string.report_rating_star2)
            3 -> ratingTextView.setText(R.string.report_rating_star3)
            4 -> ratingTextView.setText(R.string.report_rating_star4)
            5 -> ratingTextView.setText(R.string.report_rating_star5)
        }
    }

    /**
     * Binds the rating form. The position is the form row, so the titled subheader is the row
     * before it.
     */
    private fun bindRating(rating: View, position: Int) {
        val ratingBar = rating.findViewById<RatingBar>(R.id.ratingBar)

        val radioGroup = rating.findViewById<RadioGroup>(R.id.evalRadioGroup)
        val commentLayout = rating.findViewById<View>(R.id.eval_comment)
        val rateButton = rating.findViewById<Button>(R.id.rate_button)
        val ratingReasonEditText = rating.findViewById<EditText>(R.id.ratingReason)
        val reasonStatus = rating.findViewById<TextView>(R.id.ratingReasonInputStatus)
        val ratingTextView = rating.findViewById<TextView>(R.id.ratingTextView)

        // User drags are rounded up to a whole star and clamped to 1..5. For example, 2.5 becomes
        // 3 and 0 becomes 1. Any change clears the reason choice, and ratings up to
        // mRateNeedSelection disable the button until a reason is picked. Programmatic changes
        // (fromUser false) only hide the keyboard.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { changedBar: RatingBar, newRating: Float, fromUser: Boolean ->
            hideKeyboard(_context, ratingReasonEditText)
            if (fromUser) {
                var roundedRating = Math.ceil(newRating.toDouble()).toInt()
                if (roundedRating <= 0) {
                    roundedRating = 1
                } else if (roundedRating > 5) {
                    roundedRating = 5
                }
                changedBar.rating = roundedRating.toFloat()
                // Re-selecting the same star keeps the current reason selection instead of
                // clearing it.
                if (prevRating == roundedRating) return@OnRatingBarChangeListener
                prevRating = roundedRating
                setRatingText(ratingTextView, roundedRating)
                // clearCheck fires the radio listener with -1, which enables the button. The
                // enable assignments that follow must come after it so they win.
                radioGroup.clearCheck()
                mCheckedRadioButtonId = -1
                if (roundedRating <= mRateNeedSelection) {
                    radioGroup.visibility = View.VISIBLE
                    commentLayout.visibility = View.VISIBLE
                    rateButton.isEnabled = false
                } else {
                    radioGroup.visibility = View.GONE
                    commentLayout.visibility = View.VISIBLE
                    rateButton.isEnabled = true
                }
            }
        }

        // An already submitted rating turns the form into a read-only display. The indicator flag
        // blocks further user changes, and the inputs and button are hidden.
        val serverRating = getServerRating()
        if (serverRating != -1) {
            ratingBar.rating = serverRating.toFloat()
            prevRating = serverRating
            ratingBar.setIsIndicator(true)
            setRatingText(ratingTextView, serverRating)
            commentLayout.visibility = View.GONE
            radioGroup.visibility = View.GONE
            rateButton.visibility = View.GONE
            return
        }
        // The starting rating is the remembered one, else the bar's current value rounded up.
        // Anything still outside 1..5 defaults to 5, so a fresh form with prevRating 0 and bar 0
        // starts at 5 stars.
        var rating = prevRating
        if (rating <= 0) {
            rating = Math.ceil(ratingBar.rating.toDouble()).toInt()
        }
        if (rating < 1 || rating > 5) {
            rating = 5
        }
        setRatingText(ratingTextView, rating)
        ratingReasonEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                hideKeyboard(_context, ratingReasonEditText)
            }
        }

        // Shows the current length against the maximum, with a separate spoken description for
        // accessibility.
        val currentLength = ratingReasonEditText.text.length
        val statusText = String.format(_context.getString(R.string.report_rating_reason_input_status), currentLength, REASON_MAX_LENGTH)
        val contentDesc = String.format(_context.getString(R.string.tts_characters_entered), currentLength, REASON_MAX_LENGTH)
        reasonStatus.text = statusText
        reasonStatus.contentDescription = contentDesc

        // Each bind installs a new filter, which also builds its own toast.
        ratingReasonEditText.filters = arrayOf<InputFilter>(LengthFilter(REASON_MAX_LENGTH))
        (ratingReasonEditText.getTag(R.id.ratingReason) as? TextWatcher)?.let { ratingReasonEditText.removeTextChangedListener(it) }
        val reasonWatcher = object : TextWatcher {
            private var savedCount = 0
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val statusText = String.format(_context.getString(R.string.report_rating_reason_input_status), s.length, REASON_MAX_LENGTH)
                val contentDesc = String.format(_context.getString(R.string.tts_characters_entered), s.length, REASON_MAX_LENGTH)
                reasonStatus.text = statusText
                reasonStatus.contentDescription = contentDesc
                savedCount = count

                // With a low rating and the "other" reason chosen, the button depends on the text
                // being non-empty. For the other reasons the text is optional.
                if (ratingBar.rating <= mRateNeedSelection && radioGroup.checkedRadioButtonId == R.id.eval_other) {
                    rateButton.isEnabled = s.isNotEmpty()
                }
            }

            // Mirrors the text into adapter state so it survives rebinding and instance-state
            // saving.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    mReasonEditText = s.toString()
                } else {
                    mReasonEditText = null
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        }
        ratingReasonEditText.addTextChangedListener(reasonWatcher)
        ratingReasonEditText.setTag(R.id.ratingReason, reasonWatcher)
        // Setting the bar after the listener is attached triggers it with fromUser false, so only
        // the keyboard is hidden.
        ratingBar.rating = rating.toFloat()
        prevRating = rating
        // Submits the rating shown on the bar. Low ratings prefix the reason text with the checked
        // radio button's label and a full-width colon. The button is enabled for low ratings only
        // once a radio is checked, so the lookup finds one.
        rateButton.setOnClickListener { v: View? ->
            val localRating = ratingBar.rating.toInt()
            if (localRating == 0) return@setOnClickListener
            var reason = ratingReasonEditText.text.toString()
            if (localRating <= mRateNeedSelection) reason = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId).text.toString() + "\uff1a " + reason
            Log.debug("rating: $localRating, reason: $reason")

            // Recording the rating locally first makes the rebind of the subheader and form rows
            // (position - 1 and position) show the read-only state and "your rating" title before
            // the request is sent.
            setServerRating(localRating)
            notifyItemRangeChanged(position - 1, 2)

            dataProvider.requestEvaluation(localRating, reason)
            UsabilityLogger.eventLog("SFB2", "EFB13")
        }

        // Picking "other" makes the button depend on typed text. Any other reason enables it and
        // hides the keyboard. The choice is remembered for rebinding and saving.
        radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            if (checkedId == R.id.eval_other) {
                commentLayout.visibility = View.VISIBLE
                rateButton.isEnabled = ratingReasonEditText.length() > 0
            } else {
                commentLayout.visibility = View.VISIBLE
                hideKeyboard(_context, ratingReasonEditText)
                rateButton.isEnabled = true
            }
            mCheckedRadioButtonId = checkedId
        }
        // Restores the low-rating state. The button is enabled only if a reason was already
        // chosen, and checking the saved radio again runs its listener, which recomputes the
        // button.
        if (rating <= mRateNeedSelection) {
            radioGroup.visibility = View.VISIBLE
            commentLayout.visibility = View.VISIBLE
            rateButton.isEnabled = if (mCheckedRadioButtonId == R.id.eval_other) {
                ratingReasonEditText.length() > 0
            } else {
                mCheckedRadioButtonId > 0
            }
            if (mCheckedRadioButtonId > 0) {
                radioGroup.check(mCheckedRadioButtonId)
            }
        } else {
            radioGroup.visibility = View.GONE
            commentLayout.visibility = View.VISIBLE
            rateButton.isEnabled = true
        }
        // Restoring the text last lets the new watcher update the counter and the stored reason.
        if (mReasonEditText != null && mReasonEditText!!.isNotEmpty()) {
            ratingReasonEditText.setText(mReasonEditText)
        }
    }

    /**
     * A Unit-typed getter used only for its call. It reads the last entry, so the list must hold
     * at least one entry when it runs. A null answer time makes no call.
     */
    private val isOverDueRating: Unit
        get() {
            val answerDateTime = _qnaList[_qnaList.size - 1].answerDateTime
            answerDateTime?.let {
                dataProvider.isOverDueRating(it)
            }
        }

    private fun bindRatingSubHeader(tv: TextView) {
        // The title switches once a rating is stored: "your rating" after submission, otherwise a
        // prompt to rate.
        val sid = if (getServerRating() != -1) R.string.report_your_rating else R.string.report_rate_response
        tv.setText(sid)
    }

    /**
     * Here position is the entry index of the question below the subheader. Entry 0 is the
     * original question, and later questions are follow-ups marked with the ask-again icon and
     * spoken prefix.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAskSubHeader(vh: HistoryDetailVH, position: Int) {
        val item = _qnaList[position]
        // Without a category name the label is made INVISIBLE rather than GONE, so it still takes
        // up its space.
        if (!TextUtils.isEmpty(item.category)) {
            vh.categoryText?.text = "[" + item.category + "]"
            vh.categoryText?.visibility = View.VISIBLE
        } else vh.categoryText?.visibility = View.INVISIBLE

        val contentDesc = if (TextUtils.isEmpty(item.category)) item.dateTime else item.category + ", " + item.dateTime
        if (position == 0) {
            vh.againImageView?.visibility = View.GONE
            vh.itemView.contentDescription = contentDesc
        } else {
            vh.againImageView?.visibility = View.VISIBLE
            vh.itemView.contentDescription = _context.getString(R.string.report_tts_ask_again) + ", " + contentDesc
        }
    }

    /**
     * Footer text: if there is an answer, the ask-again guide shows only when asking again is
     * allowed. Without an answer, a thank-you shows unless the subType is 2. An empty result hides
     * the text view.
     */
    private fun bindGuide(vh: HistoryDetailVH) {
        val guideContents: String

        if (dataProvider.hasAnswer()) {
            guideContents = if (dataProvider.isAskAgainAllowed()) {
                _context.getString(R.string.report_ask_again_guide)
            } else {
                ""
            }
        } else if (dataProvider.subType != 2) {
            guideContents = _context.getString(R.string.report_your_feedback_is_appreciated)
        } else {
            guideContents = ""
        }
        val textView = vh.itemView.findViewById<TextView>(R.id.guideText)

        if (guideContents.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = guideContents
        }
    }

    /**
     * The answer HTML is loaded with a style that forces light text. The answer getter yields ""
     * rather than null, so the spoken description never contains "null".
     */
    private fun bindAnswer(vh: HistoryDetailVH, position: Int) {
        val item = _qnaList[position]

        item.answer?.let {
            vh.answerWebView?.loadPartialData(null, it, "<style>html, body, div, p { color: #fafafa; }</style>")
        }

        item.dateTime?.let {
            vh.answerDateTime?.text = it
        }

        vh.itemView.contentDescription = _context.getString(R.string.report_tts_answered) + ", " + item.answer
        // The list is emptied before views are added, since recycled rows would otherwise keep
        // earlier attachments.
        val attachmentList = item.getAttachmentList()
        if (attachmentList != null) {
            vh.attachmentList?.visibility = View.VISIBLE
            vh.attachmentList?.removeAllViews()
            for (attachment in attachmentList) {
                // An attachment is skipped if it lacks a name or id, has id -1, or if the thread
                // hash id or the answer id is missing. All three ids are needed for the download
                // request.
                if (!attachment.containsKey("fileName") || !attachment.containsKey("fileId")) continue
                val fileName = attachment["fileName"] as String?
                val fileId = attachment["fileId"] as Int
                if (fileName == null
                        || fileId == -1
                        || TextUtils.isEmpty(dataProvider.feedbackHashId)
                        || item.answerId == -1) continue

                val attachView = LayoutInflater.from(_context).inflate(R.layout.report_listitem_history_attachment, vh.attachmentList, false)
                val fileTextView = attachView.findViewById<View>(R.id.file_text) as TextView
                fileTextView.text = fileName
                // Download failures are caught and logged, so a failing request does not propagate
                // out of the click.
                attachView.setOnClickListener {
                    try {
                        dataProvider.requestDownload(dataProvider.feedbackHashId, item.answerId, fileId)
                    } catch (e: Exception) {
                        Log.error(e.toString())
                    }
                }
                vh.attachmentList?.addView(attachView)
            }
        } else {
            vh.attachmentList?.visibility = View.GONE
        }
    }

    /**
     * Looks up every possible child view. Each is nullable because each layout holds only some of
     * them, and binders use safe calls.
     */
    inner class HistoryDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView), RoundedDecoration.IRoundedCornerItem {
        val categoryText: TextView? = itemView.findViewById(R.id.text1)
        val againImageView: ImageView? = itemView.findViewById(R.id.icon)
        val questionText: TextView? = itemView.findViewById(R.id.question_text)
        val questionDateTime: TextView? = itemView.findViewById(R.id.question_date_time)
        val answerWebView: VocWebView? = itemView.findViewById(R.id.answer_text)
        val answerDateTime: TextView? = itemView.findViewById(R.id.answer_date_time)
        val attachmentList: ViewGroup? = itemView.findViewById(R.id.attachment_list)

        init {
            answerWebView?.disableForceDarkMode(itemView.context)
        }

        /**
         * Question, answer and rating-form rows get rounded corners from RoundedDecoration.
         * Subheaders and the footer do not.
         */
        override fun hasRoundedCorner(): Boolean {
            return itemViewType == MSG_TYPE_ANSWER || itemViewType == MSG_TYPE_QUESTION || itemViewType == MSG_TYPE_EVALUATION
        }

    }

    /**
     * One thread entry. type 0 is a question and type 1 is an answer, matching the view type
     * constants.
     */
    class QuestionAndAnswer {
        var type = 0
        var question: String? = null
        var answer: String? = null
            get() = if (TextUtils.isEmpty(field)) "" else field
        var dateTime: String? = null
        var answerId = -1
        var answerDateTime: Long? = null

        private var attachmentList: ArrayList<Map<String, Any>>? = null

        var productId = -1
        var category: String? = null
            private set
        /**
         * The setter resolves the category name from the global configuration data. The name stays
         * null when the configuration or the id is unknown. The initial -1 does not run the
         * setter.
         */
        var categoryId = -1
            set(categoryId) {
                val cData = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).data as ConfigurationData?
                category = cData?.getCategory(categoryId)?.name()
                field = categoryId
            }

        /**
         * Copies the given maps into a list owned by this entry, reusing it when one exists, so
         * later changes to the caller's list are not seen.
         */
        fun setAttachmentList(arrayList: List<Map<String, String>>) {
            if (attachmentList == null) {
                attachmentList = ArrayList()
            } else {
                attachmentList!!.clear()
            }
            attachmentList!!.addAll(arrayList)
        }

        fun getAttachmentList(): ArrayList<Map<String, Any>>? {
            return attachmentList
        }
    }

    /**
     * Each value is restored only if it was saved, so missing keys keep the current defaults.
     */
    fun restoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(RATING_KEY)) {
            prevRating = savedInstanceState.getInt(RATING_KEY)
        }
        if (savedInstanceState.containsKey(RATING_REASON_KEY_ID)) {
            mCheckedRadioButtonId = savedInstanceState.getInt(RATING_REASON_KEY_ID)
        }
        if (savedInstanceState.containsKey(RATING_REASON_KEY_EDIT)) {
            mReasonEditText = savedInstanceState.getString(RATING_REASON_KEY_EDIT)
        }
    }

    /**
     * The rating is always saved. The radio id is saved only when one is checked, and the reason
     * only when non-empty.
     */
    fun saveInstanceState(outState: Bundle) {
        val ratingReason = mReasonEditText
        outState.putInt(RATING_KEY, prevRating)
        if (mCheckedRadioButtonId > 0) {
            outState.putInt(RATING_REASON_KEY_ID, mCheckedRadioButtonId)
        }
        ratingReason?.let {
            if (ratingReason.isNotEmpty()) {
                outState.putString(RATING_REASON_KEY_EDIT, ratingReason)
            }
        }
    }

    /**
     * Two rows per entry. The two rating rows are added when rating is allowed and either a rating
     * exists or there is an answer, and the provider wants the rating shown or one already exists.
     * The footer adds one more row.
     */
    override fun getItemCount(): Int {
        var rowCount = _qnaList.size * 2
        val serverRating = getServerRating()
        if (dataProvider.isRateAllowed() && (serverRating > 0 || dataProvider.hasAnswer()) && (dataProvider.isShowRating() || serverRating > 0)) {
            rowCount += 2
        }
        return if (_hasFooter) rowCount + 1 else rowCount
    }

    /**
     * Caps the reason at max characters and shows a centered toast whenever input is refused or
     * cut.
     */
    inner class LengthFilter(private val max: Int) : InputFilter {
        private val mToast: Toast

        init {
            mToast = Toast.makeText(_context,
                    String.format(_context.resources.getString(R.string.report_ask_and_report_editText_limit_1000characters), REASON_MAX_LENGTH),
                    Toast.LENGTH_SHORT)
        }

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // keep is how many new characters still fit after removing the replaced range. For
            // example, max 235, existing 230, nothing replaced and 10 typed: keep is 5, so only
            // the first 5 are accepted.
            val keep = max - (dest.length - (dend - dstart))
            // No room left: the input is refused entirely. If everything fits, null accepts the
            // input unchanged.
            if (keep <= 0) {
                mToast.setGravity(Gravity.CENTER, 0, 0)
                mToast.show()
                return ""
            } else if (keep >= end - start) {
                return null
            }
            Log.error("$start/$end/$dest/$dstart/$dend")
            mToast.setGravity(Gravity.CENTER, 0, 0)
            mToast.show()

            // Do not cut a surrogate pair in half
            var sub = start + keep
            // If the last kept character is a high surrogate, the cut moves back one so the pair
            // is not split. If that leaves nothing, the input is refused.
            if (Character.isHighSurrogate(source[sub - 1])) {
                sub--
                if (sub == start) {
                    Log.error(sub.toString() + "///")
                    return ""
                }
            }

            return source.subSequence(start, sub)
        }

    }

    companion object {
        /**
         * View type values. QUESTION and ANSWER must stay equal to QuestionAndAnswer.type values 0
         * and 1, because getItemViewType returns the type directly.
         */
        private const val MSG_TYPE_QUESTION = 0
        private const val MSG_TYPE_ANSWER = 1
        private const val MSG_TYPE_FOOTER = 2
        private const val MSG_TYPE_ASKAGAIN_SUBHEADER = 3
        private const val MSG_TYPE_EVAL_SUBHEADER = 4
        private const val MSG_TYPE_EVALUATION = 5
        private const val MSG_TYPE_EVAL_SUBHEADER_TEXT = 6

        /**
         * Bundle keys used by saveInstanceState and restoreInstanceState.
         */
        private const val RATING_KEY = "userRating"
        private const val RATING_REASON_KEY_ID = "checkedRadioButtonId"
        private const val RATING_REASON_KEY_EDIT = "ratingReasonEditText"

        /**
         * Character cap used by both the input filter and the length counter.
         */
        private const val REASON_MAX_LENGTH = 235
    }

    init {
        _hasFooter = hasFooter
        _context = context as Activity
    }
}
