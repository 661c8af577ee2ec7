/*
 * Shows one feedback thread as a RecyclerView list of questions and answers, with an optional
 * rating form and an optional guide footer. addHistory turns server maps into QuestionAndAnswer
 * entries. Each entry then takes two adapter positions: a subheader at the even position and the
 * content row at the odd one. The two rating rows and the footer follow the entries.
 * getItemViewType, onBindViewHolder and getItemCount all work out the entry index from the
 * position, so they must agree on this layout. Unsent rating input is kept in the view model so it
 * survives rebinding, and a sent rating is written into the history map so later binds show it
 * read-only.
 */
package com.samsung.android.voc.feedback.history

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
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
import com.samsung.android.voc.R
import com.samsung.android.voc.common.VocWebView
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationData
import com.samsung.android.voc.myproduct.common.ProductDataManager
import com.samsung.android.voc.myproduct.common.productCategory
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class HistoryDetailAdapter(hasFooter: Boolean, context: Context, private val dataProvider: HistoryDetailDataProvider, private val viewModel: HistoryDetailViewModel) : RecyclerView.Adapter<HistoryDetailAdapter.HistoryDetailVH>() {
    /**
     * The thread record is held by reference, so setServerRating writes the rating into the
     * caller's own map. getServerRating reads it back from there.
     */
    private var _history: MutableMap<String, Any>? = null
    /**
     * Entries are kept in display order, with each question followed by its answers. Entry k is
     * shown at position 2k+1, and its subheader is at position 2k.
     */
    private val _qnaList: MutableList<QuestionAndAnswer> = ArrayList()
    private val _hasFooter: Boolean
    private val _context: Activity

    fun setHistory(history: MutableMap<String, Any>?) {
        _history = history
    }

    /**
     * Clears the entries without telling the RecyclerView. The notifyDataSetChanged in addHistory,
     * after the list is filled again, brings the view up to date.
     */
    fun init() {
        _qnaList.clear()
    }

    /**
     * Both values come from the first entry, which is the first question added. They are -1 and
     * null when there are no entries.
     */
    val categoryId: Int
        get() = if (_qnaList.isEmpty()) -1 else _qnaList[0].categoryId

    val category: String?
        get() = if (_qnaList.isEmpty()) null else _qnaList[0].category

    fun addHistory(historyList: List<Map<String, Any>>) {
        addAllQna(historyList)
        notifyDataSetChanged()
    }

    private fun addAllQna(historyList: List<Map<String, Any>>) {
        val size = historyList.size
        for (i in 0 until size) {
            addQna(historyList[i])
        }
    }

    private fun addQna(qna: Map<String, Any>) {
        val answer = QuestionAndAnswer()
        answer.type = ROW_TYPE_QUESTION

        // Expects writeDateTime as a Long of epoch milliseconds. The format is the locale's best
        // month, day and year pattern, passed through Util.removeDateSeparatorChar before it is
        // applied.
        val longValue = qna["writeDateTime"] as Long
        val date = Date(longValue)
        val s = Util.removeDateSeparatorChar(SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")).toPattern())
        answer.date = SimpleDateFormat(s).format(date)

        // The question and type maps must be present. Setting categoryId also fills in category
        // through the QuestionAndAnswer setter.
        val map = qna["question"] as Map<String, Any>
        answer.question = map["body"] as String?

        if (qna.containsKey("productId")) {
            answer.productId = qna["productId"] as Int
        }

        // The hash id is stored on the data provider rather than on the entry, so the last one
        // seen wins. bindAnswer needs it before it offers any attachment downloads.
        if (qna.containsKey("feedbackHashId")) {
            dataProvider.feedbackHashId = qna["feedbackHashId"] as String
        }

        val map1 = qna["type"] as HashMap<String, Any>
        answer.categoryId = (map1["categoryId"] as Int)
        _qnaList.add(answer)

        // Each answer becomes its own entry directly after its question. Its answerId stays -1
        // when the map has none, and bindAnswer then hides its attachments.
        if (qna.containsKey("answerList")) {
            val list1 = qna["answerList"] as List<Map<String, Any>>?
            if (list1 != null) {
                for (map2 in list1) {
                    val answer1 = QuestionAndAnswer()
                    answer1.type = ROW_TYPE_ANSWER
                    answer1.answer = map2["answer"] as String?

                    if (map2.containsKey("answerId")) {
                        answer1.answerId = (map2["answerId"] as Int)
                    }

                    if (map2.containsKey("answerFileList")) {
                        answer1.setAttachmentList(map2["answerFileList"] as ArrayList<Map<String, String>>)
                    }

                    _qnaList.add(answer1)
                }
            }
        }

        // The size is 1 only right after the first question has been added with no answers. In
        // that case, with subType 2 and an error, a thank-you answer is added so the question
        // still has an answer row under it.
        if (_qnaList.size == 1 && dataProvider.subType == 2 && dataProvider.isError) {
            val answer1 = QuestionAndAnswer()
            answer1.type = ROW_TYPE_ANSWER
            val string = _context.getString(R.string.thank_feedback)
            answer1.answer = string
            _qnaList.add(answer1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryDetailVH {
        // Type 1, ROW_TYPE_ANSWER, is the only defined type not listed here, so it falls to the
        // else branch and gets the answer layout.
        val i = when (viewType) {
            ROW_TYPE_QUESTION -> R.layout.listitem_history_question
            ROW_TYPE_FOOTER -> R.layout.view_history_detail_footer
            ROW_TYPE_ASK_SUBHEADER -> R.layout.feedback_ask_subheader
            ROW_TYPE_ASK_SUBHEADER_NOTEXT -> R.layout.basic_subheader_no_text
            ROW_TYPE_RATE -> R.layout.dialog_evaluation
            ROW_TYPE_RATE_SUBHEADER -> R.layout.basic_subheader_text
            else -> R.layout.listitem_history_answer
        }
        val view = LayoutInflater.from(parent.context).inflate(i, parent, false)
        return HistoryDetailVH(view)
    }

    /**
     * Content rows pass their own position: 1 gives 0 and 3 gives 1. Subheaders pass position + 1,
     * so position 2 gives (3 - 1) / 2 = 1.
     */
    private fun getQnaIndex(position: Int): Int {
        return (position - 1) / 2
    }

    /**
     * The checks run in order. The footer is tested first, then positions past the entries give
     * the rating subheader (even) or rating row (odd). An even position inside the entries is a
     * subheader: an answer entry gets the no-text subheader, and a question entry gets the one
     * with date and category.
     */
    override fun getItemViewType(position: Int): Int {
        if (_hasFooter && position == itemCount - 1) {
            return ROW_TYPE_FOOTER
        } else if (position >= _qnaList.size * 2) {
            return if (position % 2 == 0)
                ROW_TYPE_RATE_SUBHEADER
            else
                ROW_TYPE_RATE
        } else if (position % 2 == 0) {
            return if (_qnaList[getQnaIndex(position + 1)].type == ROW_TYPE_ANSWER)
                ROW_TYPE_ASK_SUBHEADER_NOTEXT
            else
                ROW_TYPE_ASK_SUBHEADER
        } else {
            return _qnaList[getQnaIndex(position)].type
        }
    }

    override fun onBindViewHolder(holder: HistoryDetailVH, position: Int) {
        // ROW_TYPE_ASK_SUBHEADER_NOTEXT has no branch, so its layout is shown with no bound data.
        when (holder.itemViewType) {
            ROW_TYPE_QUESTION -> bindQuestion(holder, getQnaIndex(position))
            ROW_TYPE_ANSWER -> bindAnswer(holder, getQnaIndex(position))
            ROW_TYPE_FOOTER -> bindGuide(holder)
            ROW_TYPE_ASK_SUBHEADER -> bindAskSubHeader(holder, getQnaIndex(position + 1))
            ROW_TYPE_RATE_SUBHEADER -> bindRatingSubHeader(holder.itemView as TextView)
            ROW_TYPE_RATE -> bindRating(holder.itemView, position)
        }
    }

    private fun hideKeyboard(context: Context?, view: View?) {
        if (context != null && view != null) {
            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Reads the nested map shape that setServerRating writes. Returns -1 when the history is null,
     * has no rating, or holds a value that is not an Int.
     */
    private fun getServerRating(): Int {
        val map = _history
        if (map != null && map.containsKey("rating")) {
            val map2 = map["rating"] as HashMap<String, Any>?
            val o1 = map2?.get("rating")
            val integer = o1 as? Int
            if (integer != null)
                return integer
        }

        return -1
    }

    private fun setServerRating(rating: Int) {
        if (_history != null) {
            val map = HashMap<String, Any>()
            map["rating"] = rating
            _history!!["rating"] = map
        }
    }

    /**
     * Ratings outside 1 to 5 leave the current text unchanged.
     */
    private fun setRatingText(parent: View, rating: Int) {
        val view = parent.findViewById<TextView>(R.id.ratingTextView)
        when (rating) {
            1 -> view.text = view.context.getText(R.string.rating_star1)
            2 -> view.text = parent.context.getText(R.string.rating_star2)
            3 -> view.text = parent.context.getText(R.string.rating_star3)
            4 -> view.text = parent.context.getText(R.string.rating_star4)
            5 -> view.text = parent.context.getText(R.string.rating_star5)
        }
    }

    /**
     * Wires the rating bar, the preset-reason radio group, the comment field and the submit
     * button. All rating state goes through the view model and setRating.
     */
    private fun bindRating(view: View, position: Int) {
        val bar = view.findViewById<RatingBar>(R.id.ratingBar)
        val radioGroup = view.findViewById<RadioGroup>(R.id.evalRadioGroup)
        val view1 = view.findViewById<View>(R.id.eval_comment)
        val button = view.findViewById<Button>(R.id.rate_button)
        val ratingReasonEditText = view.findViewById<EditText>(R.id.ratingReason)
        val view2 = view.findViewById<TextView>(R.id.ratingReasonInputStatus)
        // Only changes made by the user are handled. The bar.rating assignments made later in this
        // method do not come from the user, so they skip this code. Partial stars round up: 3.5
        // becomes 4, and 0 is raised to 1.
        bar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(bar: RatingBar, f: Float, z: Boolean) {
                hideKeyboard(_context, ratingReasonEditText)
                if (z) {
                    var i = Math.ceil(f.toDouble()).toInt()
                    if (i <= 0) {
                        i = 1
                    } else if (i > 5) {
                        i = 5
                    }
                    // clearCheck fires the radio group's listener with -1, which sets
                    // selectedRadioId to -1. Setting it back to 0 restores the no-selection value
                    // that bindRating tests. setRating then runs last, so its button state wins.
                    if (i != viewModel.rating) {
                        radioGroup.clearCheck()
                        viewModel.selectedRadioId = 0
                    }
                    setRating(view, i)
                }
            }
        }
        // A rating already sent is shown as a fixed indicator with its text, and all inputs are
        // hidden. The method returns before the reason field and button are wired.
        val serverRating = getServerRating()
        if (serverRating != -1) {
            bar.rating = serverRating.toFloat()
            bar.setIsIndicator(true)
            setRatingText(view, serverRating)
            view1.visibility = View.GONE
            radioGroup.visibility = View.GONE
            button.visibility = View.GONE
            return
        }
        // Restores unsent input after a rebind or recycle. onRadioCheckedChanged is called
        // directly so the comment visibility and button state match the restored radio choice.
        if (viewModel.rating > 0) {
            setRating(view, viewModel.rating)
            if (viewModel.selectedRadioId != 0) {
                val view3 = view.findViewById<View>(viewModel.selectedRadioId)
                val button2 = view3 as? RadioButton
                button2?.setChecked(true)
                onRadioCheckedChanged(view, viewModel.selectedRadioId)
            }
            if (viewModel.ratingReason.length > 0) {
                ratingReasonEditText.setText(viewModel.ratingReason)
            }
        }
        // Turns the bar value into a whole rating, with a default. A fresh bar at 0 gives ceil 0,
        // which is out of range, so the rating becomes 5. A bar at 2.5 gives 3.
        var i = Math.ceil(bar.rating.toDouble()).toInt()
        if (i < 1 || i > 5) {
            i = 5
        }
        ratingReasonEditText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                hideKeyboard(_context, ratingReasonEditText)
            }
        }
        // Shows the starting counter for any restored text. LengthFilter then caps typing at
        // REASON_MAX_LEN characters.
        val length = ratingReasonEditText.text.length
        val s = String.format(_context.getString(R.string.rating_reason_input_status), length, REASON_MAX_LEN)
        val s1 = String.format(_context.getString(R.string.tts_characters_entered), length, REASON_MAX_LEN)
        view2.text = s
        view2.contentDescription = s1
        ratingReasonEditText.filters = arrayOf<InputFilter>(LengthFilter(REASON_MAX_LEN))
        (ratingReasonEditText.getTag(R.id.ratingReason) as? TextWatcher)?.let { ratingReasonEditText.removeTextChangedListener(it) }
        val reasonWatcher = object : TextWatcher {
            private var savedCount = 0
            private val reasonMaxLength = REASON_MAX_LEN

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val string = _context.getString(R.string.rating_reason_input_status)
                val s1 = String.format(string, s.length, reasonMaxLength)
                val string1 = _context.getString(R.string.tts_characters_entered)
                val s2 = String.format(string1, s.length, reasonMaxLength)
                view2.text = s1
                view2.contentDescription = s2
                savedCount = count
                // When the rating is 2 or less and "other" is chosen, the typed text is the only
                // reason given. So submit is enabled only while the text is not empty.
                if (bar.rating <= 2 && radioGroup.checkedRadioButtonId == R.id.eval_other) {
                    button.setEnabled(s.length > 0)
                }
                viewModel.ratingReason = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }
        ratingReasonEditText.addTextChangedListener(reasonWatcher)
        ratingReasonEditText.setTag(R.id.ratingReason, reasonWatcher)
        // Not a user change, so the bar listener ignores it. The view model is set directly to
        // match.
        bar.rating = i.toFloat()
        viewModel.rating = i
        // Reads the rating as a whole number and ignores 0. For ratings of 2 or less with a preset
        // radio chosen, that button's label is sent as the reason instead of the typed text.
        // setServerRating runs before notifyItemRangeChanged(position - 1, 2). This way the
        // rebound subheader and rating row read the new rating and switch to the read-only state
        // before the request is sent.
        button.setOnClickListener {
            val i2 = bar.rating.toInt()
            if (i2 == 0) {
                return@setOnClickListener
            }
            var s3 = ratingReasonEditText.text.toString()
            if (i2 <= 2) {
                if (radioGroup.checkedRadioButtonId != R.id.eval_other) {
                    val button2 = radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId) as RadioButton
                    s3 = button2.text.toString()
                }
            }
            MLog.debug("rating: $i2, reason: $s3")
            setServerRating(i2)
            notifyItemRangeChanged(position - 1, 2)
            dataProvider.requestEvaluation(i2, s3)
            UsabilityLogger.eventLog("SFB2", "EFB13")
        }
        // Saves the choice in the view model so bindRating can restore it later.
        radioGroup.setOnCheckedChangeListener { _, i: Int ->
            viewModel.selectedRadioId = i
            onRadioCheckedChanged(view, i)
        }
    }

    /**
     * The comment field is shown only for "other". Any preset reason is enough by itself, so
     * submit is enabled for it at once.
     */
    private fun onRadioCheckedChanged(view: View, checkedId: Int) {
        val view1 = view.findViewById<View>(R.id.eval_comment)
        val button = view.findViewById<Button>(R.id.rate_button)
        val text = view.findViewById<EditText>(R.id.ratingReason)
        if (checkedId != R.id.eval_other) {
            view1.visibility = View.GONE
            hideKeyboard(_context, text)
            button.isEnabled = true
        } else {
            view1.visibility = View.VISIBLE
            button.isEnabled = if (text.length() > 0) true else false
        }
    }

    /**
     * A rating of 2 or less asks for a reason from the radio group and disables submit until one
     * is chosen. Higher ratings show the optional comment field and enable submit.
     */
    private fun setRating(ratingLayout: View, userRating: Int) {
        val bar = ratingLayout.findViewById<RatingBar>(R.id.ratingBar)
        val group = ratingLayout.findViewById<RadioGroup>(R.id.evalRadioGroup)
        val view = ratingLayout.findViewById<View>(R.id.eval_comment)
        val button = ratingLayout.findViewById<Button>(R.id.rate_button)
        bar.rating = userRating.toFloat()
        viewModel.rating = userRating
        setRatingText(ratingLayout, userRating)
        if (userRating <= 2) {
            group.visibility = View.VISIBLE
            view.visibility = View.GONE
            button.isEnabled = false
        } else {
            group.visibility = View.GONE
            view.visibility = View.VISIBLE
            button.isEnabled = true
        }
    }

    /**
     * The heading changes as soon as a rating exists, whether it came from the server or was just
     * sent locally.
     */
    private fun bindRatingSubHeader(tv: TextView) {
        tv.text = tv.context.getText(if (getServerRating() != -1) R.string.your_rating else R.string.rate_response)
    }

    /**
     * Here position is an entry index, not an adapter position. Entry 0 is the first question.
     * Later questions are asked again, so they show the icon and get the ask-again prefix in their
     * content description.
     */
    private fun bindAskSubHeader(holder: HistoryDetailVH, position: Int) {
        val answer = _qnaList[position]
        holder.dateText!!.text = answer.date
        if (!TextUtils.isEmpty(answer.category)) {
            holder.categoryText!!.text = "[" + answer.category + "]"
            holder.categoryText!!.visibility = View.VISIBLE
        } else {
            holder.categoryText!!.visibility = View.INVISIBLE
        }

        val s = answer.category + ", " + answer.date
        if (position == 0) {
            holder.againImageView!!.visibility = View.GONE
            holder.itemView.contentDescription = s
        } else {
            holder.againImageView!!.visibility = View.VISIBLE
            holder.itemView.contentDescription = _context.getString(R.string.tts_ask_again) + ", " + s
        }
    }

    /**
     * If there is an answer, the ask-again guide shows only when asking again is allowed. If there
     * is none, the appreciation message shows unless subType is 2. An empty result hides the view.
     */
    private fun bindGuide(holder: HistoryDetailVH) {
        val string: String
        string = if (dataProvider.hasAnswer()) {
            if (dataProvider.isAskAgainAllowed) {
                _context.getString(R.string.ask_again_guide)
            } else {
                ""
            }
        } else if (dataProvider.subType != 2) {
            _context.getString(R.string.your_feedback_is_appreciated)
        } else {
            ""
        }
        val view = holder.itemView.findViewById<TextView>(R.id.guideText)
        if (TextUtils.isEmpty(string)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = string
        }
    }

    /**
     * The trim removes leading and trailing characters up to and including space, control
     * characters among them. The category text's visibility changes only when product data is
     * found for the entry's productId.
     */
    private fun bindQuestion(holder: HistoryDetailVH, position: Int) {
        val answer = _qnaList[position]
        holder.questionText!!.text = answer.question!!.trim { it <= ' ' }
        holder.questionText!!.setTextIsSelectable(true)
        val productData = ProductDataManager.getInstance().getProductData(answer.productId)
        if (productData != null) {
            if (productData.productCategory.isMobileDevice) {
                holder.categoryText!!.visibility = View.VISIBLE
            } else {
                holder.categoryText!!.visibility = View.GONE
            }
        }
    }

    /**
     * The answer HTML is loaded with a style block that sets the text color and allows text
     * selection. The content description uses the same HTML turned into plain text.
     */
    private fun bindAnswer(holder: HistoryDetailVH, position: Int) {
        val answer = _qnaList[position]
        holder.answerWebView!!.loadPartialData(null, answer.answer!!,
                """
                    <style>
                        html, body, div, p { color: #fafafa; }
                        * { -webkit-user-select: text; }
                    </style>""")
        holder.answerWebView!!.requestFocus()
        val settings = holder.answerWebView!!.getSettings()
        settings.javaScriptEnabled = true
        holder.itemView.contentDescription = _context.getString(R.string.tts_answered) + ", " + stripHtml(answer.answer!!)
        val attachmentList = answer.attachmentList
        // Old rows are removed before adding new ones because the holder may be reused. A row is
        // added only when a file name, a fileId other than -1, a non-empty hash id and an answerId
        // other than -1 are all present, since requestDownload takes all three ids. Download
        // failures are only logged.
        if (attachmentList != null) {
            holder.attachmentList?.visibility = View.VISIBLE
            holder.attachmentList?.removeAllViews()
            for (map in attachmentList) {
                if (map.containsKey("fileName") && map.containsKey("fileId")) {
                    val s = map["fileName"] as String?
                    val fileId = map["fileId"] as Int
                    if (s != null && fileId != -1 && !TextUtils.isEmpty(dataProvider.feedbackHashId) && answer.answerId != -1) {
                        val view = LayoutInflater.from(_context).inflate(R.layout.listitem_history_attachment, holder.attachmentList, false)
                        val view1 = view.findViewById<TextView>(R.id.file_text)
                        view1.text = s
                        view.setOnClickListener {
                            try {
                                dataProvider.requestDownload(dataProvider.feedbackHashId, answer.answerId, fileId)
                            } catch (e: Exception) {
                                MLog.error(e.toString())
                            }
                        }
                        holder.attachmentList?.addView(view)
                    }
                }
            }
        } else {
            holder.attachmentList?.setVisibility(View.GONE)
        }
    }

    fun stripHtml(html: String): String {
        return Html.fromHtml(html).toString()
    }

    /**
     * Example: two entries, rating allowed with an answer, and a footer give 4 + 2 + 1 = 7
     * positions. Positions 0 to 3 are the entries, 4 is the rating subheader, 5 is the rating row
     * and 6 is the footer.
     */
    override fun getItemCount(): Int {
        var i = _qnaList.size * 2
        if (dataProvider.isRateAllowed && (getServerRating() > 0 || dataProvider.hasAnswer())) {
            i += 2
        }
        if (_hasFooter) {
            i++
        }
        return i
    }

    /**
     * Checks every position with getItemViewType and returns the positions of the answer rows.
     */
    fun getWebViewItemList(): List<Int> {
        return (0 until itemCount).filter { getItemViewType(it) == ROW_TYPE_ANSWER }
    }

    /**
     * Each lookup gives null when the inflated layout lacks that id, so callers use the views as
     * nullable.
     */
    inner class HistoryDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView), RoundedDecoration.IRoundedCornerItem {

        val categoryText = itemView.findViewById<TextView>(R.id.text1)
        val dateText = itemView.findViewById<TextView>(R.id.text2)
        val againImageView = itemView.findViewById<ImageView>(R.id.icon)
        val questionText = itemView.findViewById<TextView>(R.id.question_text)
        val answerWebView = itemView.findViewById<VocWebView>(R.id.answer_text)
        val attachmentList = itemView.findViewById<ViewGroup>(R.id.attachment_list)

        init {
            answerWebView?.disableForceDarkMode(itemView.context)
        }

        /**
         * Only content rows report rounded corners. Subheaders and the footer do not.
         */
        override fun hasRoundedCorner(): Boolean {
            return itemViewType == ROW_TYPE_ANSWER || itemViewType == ROW_TYPE_QUESTION || itemViewType == ROW_TYPE_RATE
        }

        /**
         * Runs JavaScript that appends an empty span to the page body, changing the loaded
         * document without reloading it.
         */
        fun forceUpdateWebView() {
            MLog.debug("itemViewType: " + itemViewType)
            answerWebView?.evaluateJavascript("document.body.appendChild(document.createElement('span'))", null)
        }
    }

    class QuestionAndAnswer {

        var type: Int = 0
        var question: String? = null
        var category: String? = null
            private set
        var date: String? = null

        /**
         * Returns "" when the stored value is null or empty.
         */
        var answer: String? = null
            get () {
                return if (TextUtils.isEmpty(field)) "" else field
            }

        var answerId = -1

        /**
         * Looks up the category name in the configuration data. category is set only here, and it
         * becomes null when the configuration or that id is missing.
         */
        var categoryId: Int = -1
            set(value) {
                val data = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).data as ConfigurationData?
                category = data?.getCategory(value)?.name
                field = value
            }

        var attachmentList: ArrayList<Map<String, Any>>? = null
            private set

        /**
         * Replaces the contents, reusing the existing list once it has been created.
         */
        fun setAttachmentList(arrayList: List<Map<String, String>>) {
            if (attachmentList == null) {
                attachmentList = ArrayList()
            } else {
                attachmentList?.clear()
            }
            attachmentList?.addAll(arrayList)
        }

        var productId = -1
    }

    companion object {
        /**
         * REASON_MAX_LEN is shared by the length filter, the counter text and the limit toast.
         */
        private const val REASON_MAX_LEN = 250
        private const val ROW_TYPE_QUESTION = 0
        private const val ROW_TYPE_ANSWER = 1
        private const val ROW_TYPE_FOOTER = 2
        private const val ROW_TYPE_ASK_SUBHEADER = 3
        private const val ROW_TYPE_ASK_SUBHEADER_NOTEXT = 4
        private const val ROW_TYPE_RATE = 5
        private const val ROW_TYPE_RATE_SUBHEADER = 6
    }

    init {
        _hasFooter = hasFooter
        // The context must be an Activity, or this cast throws at construction.
        _context = context as Activity
    }

    /**
     * Trims pasted or typed text so the field never goes past max. A toast warns whenever input is
     * cut or rejected.
     */
    inner class LengthFilter(private val max: Int) : InputFilter {
        /**
         * The toast is built once per filter and shown again on each rejection.
         */
        private val mToast = Toast.makeText(_context, String.format(_context.resources.getString(R.string.ask_and_report_editText_limit_1000characters), REASON_MAX_LEN), Toast.LENGTH_SHORT)

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // The room left is max minus the text that stays. Example: max 250, 248 chars, nothing
            // replaced gives 2.
            val i = max - (dest.length - (dend - dstart))
            return when {
                i <= 0 -> {
                    mToast.setGravity(17, 0, 0)
                    mToast.show()
                    ""
                }
                // Returning null keeps the input as typed when it fits.
                i >= end - start -> {
                    null
                }
                else -> {
                    MLog.error(start.toString() + "/" + end + "/" + dest + "/" + dstart + "/" + dend)
                    mToast.setGravity(17, 0, 0)
                    mToast.show()
                    // Example: room for 2 of "abcd" keeps "ab". If the last kept character is a
                    // high surrogate, it is dropped too. If that leaves nothing, "" is returned.
                    val last = start + i
                    val charAt = source[last - 1]
                    var offset: Int
                    offset = last
                    // Do not cut a surrogate pair in half
                    if (Character.isHighSurrogate(charAt)) {
                        offset = last - 1
                        if (offset == start) {
                            MLog.error(offset.toString() + "///")
                            return ""
                        }
                    }
                    source.subSequence(start, offset)
                }
            }
        }
    }
}
