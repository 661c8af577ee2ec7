/*
 * Turns one parsed survey question map into typed fields: id, title, question kind, required flag,
 * selection limits and its answer list.
 */
package com.samsung.android.voc.app.survey.model

import java.util.Locale

class SurveyQueryItemModel(dataMap: Map<String, Any>?) {

    enum class QUERY_TYPE {
        OBJECTIVE_SINGLE,
        OBJECTIVE_MULTI,
        SUBJECTIVE,
        NPS
    }

    var queryId = 0
        private set
    var title = ""
        private set
    lateinit var type: QUERY_TYPE
    var required = false
        private set
    var minSelect = 0
        private set
    var maxSelect = 0
        private set
    lateinit var answer: SurveyAnswerListModel

    init {
        setData(dataMap)
    }

    fun setData(dataMap: Map<String, Any>?) {
        dataMap?.let {
            // A null or empty map sets nothing, so type and answer stay uninitialized and reading
            // them throws.
            if (it.isEmpty()) return
            queryId = it["queryId"] as Int
            title = it["title"] as String
            // The value is upper-cased with the root locale before lookup, so "nps" becomes NPS;
            // an unknown name throws IllegalArgumentException.
            type = QUERY_TYPE.valueOf(it["type"].toString().uppercase(Locale.ROOT))
            required = it["required"] as Boolean
            // Selection limits are optional and stay 0 when their keys are absent.
            if (it.containsKey("minSelect")) {
                minSelect = it["minSelect"] as Int
            }
            if (it.containsKey("maxSelect")) {
                maxSelect = it["maxSelect"] as Int
            }
            answer =
                SurveyAnswerListModel(it["answer"] as? Map<String, Any>)
        }
    }

    companion object
}
