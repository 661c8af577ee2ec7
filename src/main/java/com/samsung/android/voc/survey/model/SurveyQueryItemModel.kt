/*
 * Parses one survey question: its id, title, kind, required flag, selection bounds and answer
 * block. The constructor runs setData, and setData may run again, overwriting fields whose keys
 * are present.
 */
package com.samsung.android.voc.survey.model

class SurveyQueryItemModel(dataMap: Map<String, Any>?) {
    var queryId = 0
        private set
    var title: String = ""
        private set
    /**
     * Left uninitialized when the map is null or empty, so reading type or answer then throws
     * UninitializedPropertyAccessException.
     */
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
        if (dataMap != null && dataMap.isNotEmpty()) {
            queryId = dataMap["queryId"] as Int
            title = dataMap["title"] as String
            type = QUERY_TYPE.valueOf(dataMap["type"].toString().uppercase())
            required = dataMap["required"] as Boolean
            if (dataMap.containsKey("minSelect")) {
                minSelect = dataMap["minSelect"] as Int
            }
            if (dataMap.containsKey("maxSelect")) {
                maxSelect = dataMap["maxSelect"] as Int
            }
            // An absent or non-map answer still yields a SurveyAnswerListModel, with no items and
            // column 0.
            answer = SurveyAnswerListModel(dataMap["answer"] as? Map<String, Any>)
        }
    }

    enum class QUERY_TYPE {
        OBJECTIVE_SINGLE,  /* 객관식 단수형 */
        OBJECTIVE_MULTI,  /* 객관식 복수형 */
        SUBJECTIVE,  /* 주관식 */
        NPS
    }

    companion object
}
