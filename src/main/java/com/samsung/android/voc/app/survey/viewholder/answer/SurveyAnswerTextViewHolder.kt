/*
 * A RecyclerView view holder for one survey answer row, bound through data binding, that records
 * taps and free-text opinions into a SurveyAnswerHelper shared by the question. bind must run
 * before any other method, because it sets the lateinit fields they all read. selectItem, select,
 * unselect and updateOpinion change answerHelper.answerList, a list of maps keyed "id" with an
 * optional "text", and call notifyChange after each change. updateAnswerValid then recomputes
 * answerComplete from that list. A touch listener lets the opinion field scroll its own text
 * inside the scrolling list.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerTextBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAnswerTextViewHolder(private val binding: ItemSurveyAnswerTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var answer: SurveyAnswerItemModel
    lateinit var answerHelper: SurveyAnswerHelper
    lateinit var queryType: QUERY_TYPE

    init {
        binding.viewHolder = this
        // Stores the y of each down, move or up event. While the field has focus and can scroll in
        // the gesture's direction, it asks the parent not to intercept, so the text box scrolls
        // instead of the list. It returns false so the field still handles the event itself.
        binding.opinion.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> pointY = event.y.toInt()
                    MotionEvent.ACTION_UP -> movedPointY = event.y.toInt()
                    MotionEvent.ACTION_MOVE -> {
                        movedPointY = event.y.toInt()
                    }
                }
                if (binding.opinion.hasFocus()) {
                    // The direction is pointY - movedPointY: a finger moving from y=100 to y=80
                    // gives 20, and a positive value checks whether the field can scroll down.
                    if (binding.opinion.canScrollVertically(pointY - movedPointY)) {
                        pointY = event.y.toInt()
                        // Disallow the touch request for parent scroll on touch of child view
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_SCROLL) {
                            // Let the parent intercept touch events again
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                // Resetting to the latest y makes the next move compare against this event rather
                // than the original down.
                pointY = event.y.toInt()
                return false
            }
        })
    }

    /**
     * These are declared after init, but the listener reads them only during touch events, which
     * come after construction.
     */
    private var movedPointY = 0
    private var pointY = 0

    fun bind(
        model: SurveyAnswerItemModel,
        answerHelper: SurveyAnswerHelper,
        type: QUERY_TYPE,
        visible: Int
    ) {
        answer = model
        this.answerHelper = answerHelper
        queryType = type
        binding.answer = answer
        binding.answerHelper = answerHelper
        binding.queryType = queryType
        binding.divider.visibility = visible
        // Only non-empty saved text is pushed back into the field and the counter.
        if (!TextUtils.isEmpty(answerHelper.opinionText)) {
            binding.opinion.setText(answerHelper.opinionText)
            updateOpinionLength(answerHelper.opinionText)
        }
    }

    /**
     * Overwrites "text" in this answer's entry, if one exists. opinionText is updated even when
     * the answer is not selected.
     */
    fun updateOpinion(editable: Editable) {
        val keyword = editable.toString()
        val answerCount = answerHelper.answerList.size
        var i = 0
        while (i < answerCount) {
            // Each entry's "id" must be an Int, or this cast throws.
            if (answer.id == (answerHelper.answerList[i] as Map<*, *>)["id"] as Int) {
                (answerHelper.answerList[i] as MutableMap<String, Any>)["text"] = keyword
                break
            }
            i++
        }
        answerHelper.opinionText = keyword
        answerHelper.notifyChange()
        updateOpinionLength(keyword)
        updateAnswerValid()
    }

    private fun updateOpinionLength(enteredText: String?) {
        var length: Int
        // Null or empty text counts as 0. Otherwise it is the character count, shown against
        // answer.maxLength.
        length = if (TextUtils.isEmpty(enteredText)) {
            0
        } else {
            enteredText?.length ?: 0
        }
        binding.answerByte.text = binding.root.context.getString(
            R.string.survey_byte_count,
            length,
            answer.maxLength
        )
    }

    fun selectItem() {
        // Single choice: tapping an unselected answer clears the list and then adds it. Tapping
        // the selected answer again leaves it selected.
        if (queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            if (!isSelected()) {
                clearList()
                select()
            }

            UsabilityLogger.eventLog("SSV1", "ESV3")
        } else if (queryType == QUERY_TYPE.OBJECTIVE_MULTI) {
            // Multi choice: an answer is added only while fewer than maxCount are chosen. For
            // example, with maxCount 3 and three chosen, tapping a fourth does nothing, while
            // tapping a chosen one removes it.
            val size = selectedCount
            if (size < answerHelper.maxCount && !isSelected()) {
                select()
                if (answer.answerType == SurveyAnswerItemModel.ANSWER_TYPE.OPINION) {
                    binding.opinion.requestFocus()
                }
            } else if (isSelected()) {
                unselect()
            }

            UsabilityLogger.eventLog("SSV1", "ESV4")
        }
        updateAnswerValid()
    }

    fun isSelected(): Boolean = answerHelper.isSelected(answer.id)

    fun select() {
        // Callers check isSelected first, which keeps duplicate ids out of the list.
        val data: MutableMap<String, Any?> = HashMap()
        data["id"] = answer.id
        if (answer.answerType == SurveyAnswerItemModel.ANSWER_TYPE.OPINION) {
            data["text"] = binding.opinion.text.toString()
        }
        answerHelper.answerList.add(data)
        answerHelper.notifyChange()
    }

    private fun unselect() {
        // The break stops iteration right after the removal, which avoids a
        // ConcurrentModificationException on the next step.
        for (data in answerHelper.answerList) {
            if (answer.id == data["id"] as Int) {
                answerHelper.answerList.remove(data)
                break
            }
        }
        answerHelper.notifyChange()
    }

    private val selectedCount: Int
        get() = answerHelper.answerList.size

    private fun clearList() {
        answerHelper.answerList.clear()
        answerHelper.notifyChange()
    }

    /**
     * check whether the answer is valid
     */
    private fun updateAnswerValid() {
        // For a required question, any entry with an empty or null "text" makes it incomplete,
        // whatever the count.
        if (answerHelper.isRequired) {
            for (data in answerHelper.answerList) {
                if (data.containsKey("text") && TextUtils.isEmpty(data["text"] as String?)) {
                    answerHelper.answerComplete = false
                    answerHelper.notifyChange()
                    return
                }
            }
        }
        if (queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            // Single choice needs exactly one entry. Multi choice needs a count from minCount to
            // maxCount inclusive, so min 1, max 3 and 2 entries is complete.
            answerHelper.answerComplete = answerHelper.answerList.size == 1
        } else {
            answerHelper.answerComplete = answerHelper.minCount <= answerHelper.answerList.size && answerHelper.maxCount >= answerHelper.answerList.size
        }
        answerHelper.notifyChange()
    }


}
