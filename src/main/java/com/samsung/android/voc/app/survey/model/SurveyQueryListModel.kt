/*
 * Builds a survey from a parsed map: code, title, description and start and end times, then each
 * map in privacyQueries and queries becomes a SurveyQueryItemModel, kept in list order.
 */
package com.samsung.android.voc.app.survey.model

class SurveyQueryListModel(dataMap: Map<String, Any>?) {

    private var surveyCode = ""
    var title = ""
        private set
    private lateinit var description: SurveyDescriptionModel
    var startDt: Long = 0
        private set
    var endDt: Long = 0
        private set
    val privacyQueries = mutableListOf<SurveyQueryItemModel>()
    val queries = mutableListOf<SurveyQueryItemModel>()

    init {
        setData(dataMap)
    }

    fun setData(dataMap: Map<String, Any>?) {
        // A null or empty map keeps the defaults and leaves description uninitialized.
        if (dataMap == null || dataMap.isEmpty()) return
        surveyCode = dataMap["surveyCode"] as String
        title = dataMap["title"] as String
        description = SurveyDescriptionModel(dataMap["description"] as? Map<String, Any>)
        // The casts need Long values; an Int stored here throws ClassCastException.
        startDt = dataMap["startDt"] as Long
        endDt = dataMap["endDt"] as Long
        // A missing key or a non-list value adds nothing; the lists are appended to, not cleared.
        if (dataMap.containsKey("privacyQueries")) {
            (dataMap["privacyQueries"] as? List<Map<String, Any>>)?.forEach { item ->
                privacyQueries.add(SurveyQueryItemModel(item))
            }
        }
        if (dataMap.containsKey("queries")) {
            (dataMap["queries"] as? List<Map<String, Any>>)?.forEach { item ->
                queries.add(SurveyQueryItemModel(item))
            }
        }
    }

    companion object
}
